/*
 * Shows one system message. The id from the launching intent goes to the presenter, and its reply
 * fills the title, time, content and an image grid; the message is then reported as read. Link
 * spans in the content are replaced by a span that opens links in the in-app web screen. Tapping a
 * grid image zooms it into a full-screen PhotoView over a fading background, and tapping the photo
 * or pressing back shrinks it back to the thumbnail's recorded position and hides the overlay. The
 * inherited isFirst flag decides whether loading and no-network states use the full-page
 * LoadingLayout or the base class's handling.
 */
package com.dw.chopstickshealth.ui.message;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.MessageImageAdapter;
import com.dw.chopstickshealth.bean.MessageBean;
import com.dw.chopstickshealth.bean.SystemMessageDetailsBean;
import com.dw.chopstickshealth.iview.MessageContract;
import com.dw.chopstickshealth.presenter.MessagePresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class SystemMessageDetailsActivity extends BaseMvpActivity<MessageContract.MessageListView, MessagePresenterContract.MessageListPresenter> implements MessageContract.MessageListView {
    @BindView(R.id.messageDetails_titleBar)
    TitleBar        titleBar;
    @BindView(R.id.messageDetails_tv_title)
    TextView        tvTitle;
    @BindView(R.id.messageDetails_tv_time)
    TextView        tvTime;
    @BindView(R.id.messageDetails_tv_content)
    TextView        tvContent;
    @BindView(R.id.messageDetails_loadingLayout)
    LoadingLayout   loadingLayout;
    @BindView(R.id.reportDetails_recycler_img)
    RecyclerView    recyclerImg;
    @BindView(R.id.reportDetails_tv_imgTag)
    TextView        tvImgTag;
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.photoView)
    PhotoView       mPhotoView;
    @BindView(R.id.parent)
    FrameLayout mParent;

    private MessageImageAdapter imageAdapter;
    private String              message_id;
    /**
     * Fade-in and fade-out for the viewer's background. Their 300 ms durations are set in
     * initData, and the end listener of out is attached in initListener.
     */
    AlphaAnimation in = new AlphaAnimation(0,1);
    AlphaAnimation out= new AlphaAnimation(1,0);
    /**
     * Screen bounds of the last tapped thumbnail, captured on tap and reused to animate the photo
     * back to the same spot when the viewer closes.
     */
    Info mInfo;

    @Override
    public MessagePresenterContract.MessageListPresenter initPresenter() {
        return new MessagePresenterContract.MessageListPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initData() {
        // This id is passed unchanged to the first details request, to every retry and to the read
        // call.
        message_id = getIntent().getStringExtra("msg_id");
        in.setDuration(300);
        out.setDuration(300);
    }

    @Override
    protected void initView() {
        // Two-column grid for the message's attached images.
        recyclerImg.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerImg.setAdapter(imageAdapter = new MessageImageAdapter(context));
        mPhotoView.enable();
        // First details request. The response arrives in setMessageDetails; a failure while
        // isFirst is still true leaves the LoadingLayout showing its error state.
        presenter.getMessageDetails(message_id);
    }

    @Override
    protected void initListener() {
        // A view animation does not change the view's own visibility, so the background is made
        // invisible once the fade-out ends; otherwise it would reappear at full opacity.
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // imageAdapter is created in initView, so this registration needs initView to have run
        // first.
        imageAdapter.setOnHandleListener(new MessageImageAdapter.OnHandleListener() {
            @Override
            public void onClick(ImageView view, int position) {
                // Records the thumbnail bounds before the viewer opens. The steps below then load
                // the full image, fade the background in, make the overlay visible and only then
                // start the zoom from those bounds.
                mInfo = PhotoView.getImageViewInfo(view);
                ImageLoadTool.picassoLoad(context, mPhotoView, imageAdapter.getItem(position), R.drawable.ic_default_icon);
                mBg.startAnimation(in);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.VISIBLE);
                mPhotoView.animaFrom(mInfo);
            }

            @Override
            public void onLongClick(ImageView view, final int position) {
                // A long press asks for confirmation in a dialog, and only the confirm callback
                // saves the image at that position and reports it.
                HSelector.choose(context, "您要保存该图片至相册吗？", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        ImageLoadTool.savePicture(context, imageAdapter.getItem(position));
                        showMessage("图片已保存");
                    }
                });
            }
        });

        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing reverses the opening: the background fades out while the photo shrinks
                // back to mInfo. The overlay is hidden only in the completion callback, so the
                // shrink stays visible until it finishes.
                mBg.startAnimation(out);
                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retry from the LoadingLayout's error view repeats the same request with the same
                // id.
                presenter.getMessageDetails(message_id);
            }
        });
    }

    @Override
    public void setMessageDetails(SystemMessageDetailsBean messageDetailsBean) {
        // Clearing isFirst after the first successful load makes later loading and no-network
        // events use the base class handling instead of replacing the page.
        isFirst = false;

        tvTitle.setText(messageDetailsBean.getItem().getTitle());
        tvContent.setText(messageDetailsBean.getItem().getContent());
        tvTime.setText(messageDetailsBean.getItem().getSendtime());
        
        // Reads back what the TextView stored. Its URLSpans are rewritten only when that text is
        // Spannable.
        CharSequence text = tvContent.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = ((Spannable) text);
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans drops every span from the copy, including the original URLSpans, so each
            // link range carries only the MyURLSpan added below; any other styling spans are
            // dropped as well.
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                // Each replacement keeps the start and end offsets of the URLSpan it stands for.
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvContent.setText(style);
        }

        imageAdapter.clear();
        imageAdapter.addAll(messageDetailsBean.getItem().getFile_urls());
        // Only a null list hides the image label; an empty list still shows it.
        tvImgTag.setVisibility(messageDetailsBean.getItem().getFile_urls() == null ? View.GONE : View.VISIBLE);
        //更新已读
        presenter.read(message_id, messageDetailsBean.getItem().getSendtype(), messageDetailsBean.getItem().getState());

    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only the first load swaps the page to the no-network view. Once content is shown, only
        // super's handling runs.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Always sets Success, which also covers reloads started from the error view.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        // That exact failure message is dropped here and never shown; any other message goes to
        // super.
        if (msg.equals("操作失败")) {
            return;
        }
        super.showMessage(msg);
    }

    /**
     * 截获URL点击事件，跳转URL处理
     */
    private class MyURLSpan extends ClickableSpan {

        /**
         * Link target copied from the URLSpan this span replaces.
         */
        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // Opens the link in WebActivity instead of URLSpan's default handling.
            WebActivity.openWeb(activity, mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image viewer with the same animation as tapping the photo.
        // Only when the viewer is hidden does back leave the screen.
        if (mParent.getVisibility() == View.VISIBLE) {
            mBg.startAnimation(out);
            mPhotoView.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    mParent.setVisibility(View.GONE);
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Required by the shared MessageListView contract. This screen does not use list, delete,
     * status or no-more callbacks, so they do nothing.
     */
    @Override
    public void setMessageList(MessageBean messageBean) {
    }

    @Override
    public void deleteMessageSuccess(MessageBean.ItemsBean data) {
    }

    @Override
    public void updateMessageStatusSuccess(boolean isFirst) {
    }

    @Override
    public void setNoMoreMessage() {
    }
}
