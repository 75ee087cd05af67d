/*
 * Lets the user rate the sender of a message with stars, free text and optional labels. The
 * message comes from the intent, and its keystr is used to load the evaluation data.
 * `setEvaluationData` marks the message read unless its sendtype is -1, shows the doctor and
 * organisation, and builds one toggleable chip per label. Each chip keeps its label bean in its
 * tag, and that bean's chosen flag is what submit later reads. A successful submit sets result
 * 0x0400 and goes back.
 */
package com.dw.chopstickshealth.ui.message;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.EvaluationBean;
import com.dw.chopstickshealth.bean.MessageBean;
import com.dw.chopstickshealth.iview.MessageContract;
import com.dw.chopstickshealth.presenter.MessagePresenterContract;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.StarBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 评价
 */
public class EvaluationActivity extends BaseMvpActivity<MessageContract.EvaluationView, MessagePresenterContract.EvaluationPresenter>
    implements MessageContract.EvaluationView {
  @BindView(R.id.evaluation_tv_title)
  TextView tvTitle;
  @BindView(R.id.evaluation_et_content)
  EditText etContent;
  @BindView(R.id.evaluation_star)
  StarBar star;
  @BindView(R.id.evaluation_fluidLayout)
  FluidLayout fluidLayout;
  @BindView(R.id.evaluation_btn_submit)
  TextView btnSubmit;
  @BindView(R.id.evaluation_loadingLayout)
  LoadingLayout loadingLayout;

  /**
   * Read from the "message" extra. `initView` and the reload listener dereference it, so a missing
   * extra ends in `NullPointerException`.
   */
  private MessageBean.ItemsBean message; // 保存当前评价的消息

  @Override protected int getContentViewId() {
    return R.layout.activity_evaluation;
  }

  @Override protected void initData() {
    message = (MessageBean.ItemsBean) getIntent().getSerializableExtra("message");
  }

  @Override protected void initView() {
    // Loads the evaluation data for this message's keystr.
    presenter.getEvaluationData(message.getKeystr());
  }

  @Override protected void initListener() {
    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override public void onReload(View v) {
        presenter.getEvaluationData(message.getKeystr());
      }
    });
  }

  @OnClick(R.id.evaluation_btn_submit) public void onViewClicked() {
    // The chosen label ids are joined with a trailing comma, so ids 3 and 7 give "3,7,". With
    // nothing chosen, an empty string is sent.
    String lables_str = "";

    for (int i = 0; i < fluidLayout.getChildCount(); i++) {
      TextView textView = (TextView) fluidLayout.getChildAt(i);
      // The cast relies on every child having been made by `createTag`, which stores the label
      // bean as the tag.
      EvaluationBean.LablesBean lables = (EvaluationBean.LablesBean) textView.getTag();
      if (lables.isChoose()) {
        lables_str += lables.getId() + ",";
      }
    }

    // The star mark is truncated to an int, so 3.5 stars is sent as 3.
    presenter.addEvaluation(message.getId(), message.getKeystr(),
        HUtil.ValueOf(etContent), (int) star.getStarMark(), lables_str);
  }

  @Override public MessagePresenterContract.EvaluationPresenter initPresenter() {
    return new MessagePresenterContract.EvaluationPresenter();
  }

  @Override public void setEvaluationData(EvaluationBean evaluationBean) {
    isFirst = false;
    // A sendtype of -1 skips marking the message as read.
    if (message.getSendtype() != -1) {
      presenter.read(message);
    }
    tvTitle.setText(evaluationBean.getDoctor().getName() + "-" + evaluationBean.getDoctor().getOrg_name());

    // -2 is wrap-content for both width and height. The 10 dp right and bottom margins space the
    // chips apart.
    FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(-2, -2);
    params.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0),
        DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));

    // Clearing first keeps a reload from stacking a second set of chips.
    fluidLayout.removeAllViews();

    // A null label list hides the area. An empty list leaves it visible but empty.
    if (evaluationBean.getLables() == null) {
      fluidLayout.setVisibility(View.GONE);
      return;
    }

    for (EvaluationBean.LablesBean lable : evaluationBean.getLables()) {
      fluidLayout.addView(createTag(lable), params);
    }
  }

  @Override public void evaluationSuccess() {
    showMessage("评价成功");
    // Result 0x0400 tells the caller that the evaluation was saved.
    setResult(0x0400);
    backHelper.backward();
  }

  private TextView createTag(EvaluationBean.LablesBean lable) {
    if (lable == null) {
      return null;
    }
    final TextView tv = new TextView(context);
    tv.setText(lable.getTitle());
    tv.setTag(lable);
    tv.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
    tv.setTextSize(11);
    tv.setMaxLines(1);
    tv.setEllipsize(TextUtils.TruncateAt.END);
    // A long title stays on one line of at most 120 dp and ends in an ellipsis.
    tv.setMaxWidth(DisplayUtil.dip2px(context, 120));

    tv.setPadding(DisplayUtil.dip2px(context, 8), DisplayUtil.dip2px(context, 5),
        DisplayUtil.dip2px(context, 8), DisplayUtil.dip2px(context, 5));
    tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

    tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        EvaluationBean.LablesBean lables = (EvaluationBean.LablesBean) tv.getTag();
        // The click flips the bean's chosen flag and swaps the styles together. Chosen chips show
        // white text on the filled accent shape; unchosen chips show accent text on the hollow
        // shape.
        if (!lables.isChoose()) {
          lables.setChoose(true);
          tv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
          tv.setBackgroundResource(R.drawable.shape_btn_round_accent);
        } else {
          lables.setChoose(false);
          tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
          tv.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        }
      }
    });

    return tv;
  }

  @Override public void noNetWork() {
    super.noNetWork();
    // The no-network page appears only before the first successful load.
    if (isFirst) {
      loadingLayout.setStatus(LoadingLayout.No_Network);
    }
  }

  @Override public void showLoading() {
    if (isFirst) {
      loadingLayout.setStatus(LoadingLayout.Loading);
    } else {
      super.showLoading();
    }
  }

  @Override public void hideLoading() {
    // Always switches to the content state when any request finishes.
    loadingLayout.setStatus(LoadingLayout.Success);
    super.hideLoading();
  }
}
