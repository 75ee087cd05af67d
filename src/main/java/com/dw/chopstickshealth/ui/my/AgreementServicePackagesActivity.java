/*
 * Shows the service packages signed under the sign number passed in the "sign_no" extra, in a
 * pull-to-refresh list. initData reads the extra. initView sets up the list and asks the presenter
 * for packages only on the first pass, and a swipe-refresh repeats the same request. The presenter
 * answers through setServicePackages, which replaces the list contents. The inherited isFirst
 * flag, cleared by the first answer, decides whether a load shows the full progress view or only
 * the refresh spinner.
 */
package com.dw.chopstickshealth.ui.my;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.servicepackage.signed.SignedServicePackageAdapter;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;
import com.rxmvp.basemvp.BaseMvpActivity;

public class AgreementServicePackagesActivity
        extends BaseMvpActivity<MyContract.AgreementServicePackagesView, MyPresenterContract.AgreementServicePackagesPresenter>
        implements MyContract.AgreementServicePackagesView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView recycler;

    SignedServicePackageAdapter adapter;

    /**
     * Read once in initData and reused by every request, including refreshes; it is null if the
     * extra is absent.
     */
    private String sign_no;

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_agreement_service_packages;
    }

    @Override
    protected void initData() {
        sign_no = getIntent().getStringExtra("sign_no");
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setRefreshingColor(ContextCompat.getColor(context, com.dw.chopstickshealth.R.color.colorAccent));
        recycler.setAdapter(adapter = new SignedServicePackageAdapter(context, false));

        // Only the first pass issues the request; later data arrives through swipe-refresh.
        if (isFirst) {
            presenter.getPersonSignV2Package(sign_no);
        }
    }

    @Override
    protected void initListener() {
        recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getPersonSignV2Package(sign_no);
            }
        });
    }

    @Override
    public MyPresenterContract.AgreementServicePackagesPresenter initPresenter() {
        return new MyPresenterContract.AgreementServicePackagesPresenter();
    }

    @Override
    public void setServicePackages(PersonOrgAllPackage bean) {
        // Cleared before the null check, so even a null answer switches later loads to the spinner
        // only.
        isFirst = false;
        if (bean != null) {
            // Clearing before addAll replaces rather than appends, so each refresh shows only the
            // latest packages.
            adapter.clear();
            adapter.addAll(bean.getPackages());
        }
    }

    @Override
    public void showLoading() {
        // The full progress view is used only before the first answer; refreshes rely on the swipe
        // spinner, which hideLoading stops.
        if (recycler != null && isFirst) {
            recycler.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
    }

    @Override
    public void noNetWork() {
        if (recycler != null) {
            // The null check covers calls that arrive while the view field is not bound.
            recycler.showError();
        }
    }
}
