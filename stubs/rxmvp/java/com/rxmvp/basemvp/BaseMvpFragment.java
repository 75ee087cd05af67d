// Stand-in for the rxmvp library's BaseMvpFragment: a com.loper7.base BaseFragment that creates its presenter and answers BaseView.
package com.rxmvp.basemvp;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.loper7.base.ui.BaseFragment;
import com.rxmvp.http.exception.ApiException;

public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment implements BaseView {

    protected P presenter;
    /**
     * True until the screen clears it after its first result.
     */
    protected boolean isFirst = true;
    protected int page = 1;
    protected boolean isRefresh = false;

    private ProgressDialog progressDialog;

    public abstract P initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before onCreateView runs initData/initView/initListener, which already use it.
        presenter = initPresenter();
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void noNetWork() {
        showMessage(ApiException.NETWORK_MESSAGE);
    }

    @Override
    public void apiException(ApiException e) {
        showMessage(e.message);
    }
}
