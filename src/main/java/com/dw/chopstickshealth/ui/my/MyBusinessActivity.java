/*
 * Shows the user's business card: head image, name with a sex icon, address and a QR image, all
 * from a BusinessCardBean that the presenter delivers. initListener fires the request. setBusiness
 * fills the views, or shows the empty state when the answer is null. The LoadingLayout switches
 * between loading, empty, success and no-network states. The inherited isFirst flag limits the
 * full-page loading and no-network states to the time before the first card arrives.
 */
package com.dw.chopstickshealth.ui.my;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.BusinessCardBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class MyBusinessActivity extends
        BaseMvpActivity<MyContract.MyBusinessView, MyPresenterContract.MyBusinessPresenter>
        implements MyContract.MyBusinessView {
    @BindView(R.id.business_iv_head)
    CircleImageView ivHead;
    @BindView(R.id.business_tv_name)
    TextView tvName;
    @BindView(R.id.business_tv_area)
    TextView tvArea;
    @BindView(R.id.business_iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.business_loadingLayout)
    LoadingLayout loadingLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_business;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The fetch is made here, not in initView, and runs once each time the activity
        // initialises.
        presenter.getBusiness();
    }

    @Override
    public MyPresenterContract.MyBusinessPresenter initPresenter() {
        return new MyPresenterContract.MyBusinessPresenter();
    }

    @Override
    public void setBusiness(BusinessCardBean bean) {
        if (bean == null) {
            // A null answer shows the empty state and leaves isFirst true, so a later failure
            // still shows the no-network page.
            loadingLayout.setStatus(LoadingLayout.Empty);
        } else {
            loadingLayout.setStatus(LoadingLayout.Success);
            isFirst = false;
            if (!TextUtils.isEmpty(bean.getMember_relation())) {
                // The head image is read from getMember_relation; when that is empty the view
                // keeps its layout default.
                ImageLoadTool.load(context, ivHead, bean.getMember_relation(), R.mipmap.ic_default_head);
            }
            tvName.setText(bean.getMember_name());
            // "1" takes ic_boy_big and "2" takes ic_girl_big; any other value, null included, also
            // takes ic_girl_big.
            if (TextUtils.equals("1", bean.getMember_sex())) {
                HUtil.setTextViewDrawable(context, tvName, R.mipmap.ic_boy_big, 0, 10);
            } else if (TextUtils.equals("2", bean.getMember_sex())) {
                HUtil.setTextViewDrawable(context, tvName, R.mipmap.ic_girl_big, 0, 10);
            } else {
                HUtil.setTextViewDrawable(context, tvName, R.mipmap.ic_girl_big, 0, 10);
            }
            tvArea.setText(bean.getAddress());
            // The QR image is loaded only when a value is present; otherwise the layout default
            // stays.
            if (!TextUtils.isEmpty(bean.getQr_code())) {
                ImageLoadTool.load(context, ivErweima, bean.getQr_code(), R.drawable.ic_default_icon);
            }
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // After the first card, a network failure leaves the shown card in place and only the base
        // behaviour runs.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // The full-page loading state is used only before the first card; later loads fall back to
        // the base indicator.
        if (isFirst){
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
