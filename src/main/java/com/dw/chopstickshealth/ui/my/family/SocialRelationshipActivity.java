/*
 * Lists the user's social relationship entries and hands the tapped one back to the screen that
 * opened this one. initView sets up the list and makes the first request. initListener adds
 * pull-to-refresh and the item tap. setSocialRelationshipList fills the adapter from the
 * presenter's reply. The isFirst and isRefresh flags decide the loading style: the first load
 * shows a full-screen progress or error view, and later refreshes show only the swipe spinner.
 */
package com.dw.chopstickshealth.ui.my.family;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.adapter.SocialRelationshipAdapter;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.SocialRelationshipBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.YoutuCardBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.File;

/**
 * 社会关系
 */
public class SocialRelationshipActivity extends BaseMvpActivity<MyContract.FamilyView, MyPresenterContract.FamilyPresenter> implements MyContract.FamilyView {
    @BindView(com.zlsoft.fuyunhealth.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields. The binding class looks each view up as required, so the layout
        // must already be inflated by this point.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_list;
    }

    @Override
    protected void initView() {
        titleBar.setNameText("关系");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        // Divider is 0.5dp tall in the border colour, inset 16dp on the left and 0 on the right.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBorder), DisplayUtil.dip2px(context, 0.5F), DisplayUtil.dip2px(context, 16F), 0));
        // The adapter is assigned here, and initListener dereferences it, so this must run before
        // the listeners are wired.
        easyRecyclerView.setAdapter(adapter = new SocialRelationshipAdapter(context));
        presenter.getSocialRelationshipList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the next result as a refresh, so setSocialRelationshipList replaces the
                // list instead of appending to it.
                isRefresh = true;
                presenter.getSocialRelationshipList();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reuses the launching Intent as the result. The caller reads the tapped entry
                // from the "relation" extra when it gets result code 1024.
                Intent intent = getIntent();
                intent.putExtra("relation",adapter.getItem(position));
                setResult(1024,intent);
                backHelper.backward();
            }
        });
    }

    SocialRelationshipAdapter adapter;

    @Override
    public MyPresenterContract.FamilyPresenter initPresenter() {
        return new MyPresenterContract.FamilyPresenter();
    }
    /**
     * These callbacks are required by MyContract.FamilyView. This screen only requests the
     * relationship list, so they do nothing.
     */
    @Override
    public void setFamilyList(FamilyBean familyBean) {

    }

    @Override
    public void addFamilySuccess() {

    }

    @Override
    public void changeFamilyMemberSuccess(UserBean userBean) {

    }

    @Override
    public void setCardInfo(int type, File file, YoutuCardBean youtuCardBean) {

    }

    @Override
    public void setSocialRelationshipList(SocialRelationshipBean socialRelationshipBean) {
        // Once any data has arrived, later loads use the swipe spinner, and network errors no
        // longer replace the list.
        isFirst = false;
        // A refresh clears the old entries first; otherwise the new entries are appended after the
        // existing ones.
        if (isRefresh) {
            adapter.clear();
            adapter.addAll(socialRelationshipBean.getSocialRelationship());
        } else {
            adapter.addAll(socialRelationshipBean.getSocialRelationship());
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Before the first data arrives, the list shows its error view; after that, the loaded
        // entries stay on screen.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
