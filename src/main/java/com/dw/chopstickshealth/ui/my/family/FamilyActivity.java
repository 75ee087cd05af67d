/*
 * Shows the user's family members in a pull-to-refresh list, and also serves as a picker that
 * returns one member when it is started with type 5555. The verification state gates loading:
 * unverified or under-review users see an empty list and a disabled add button. Reloads happen on
 * pull-to-refresh, and when AddFamilyActivity returns 1024. Switching to a member logs in as that
 * member and restarts at MainActivity.
 */
package com.dw.chopstickshealth.ui.my.family;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.adapter.FamilyAdapter;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.SocialRelationshipBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.YoutuCardBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.DisplayUtil;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.File;

public class FamilyActivity extends BaseMvpActivity<MyContract.FamilyView, MyPresenterContract.FamilyPresenter> implements MyContract.FamilyView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(com.dw.chopstickshealth.R.id.family_btn_add)
    TextView familyBtnAdd;
    private FamilyAdapter adapter;

    /**
     * 业务类别（5555-代表 选择家庭成员后返回结果）
     */
    private int jumpType = 0;


    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_my_family;
    }

    @Override
    protected void initData() {
        jumpType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBackGround), DisplayUtil.dip2px(context, 10)));

        // The adapter is told whether it is in picker mode, and initListener later attaches
        // handlers to this same instance.
        easyRecyclerView.setAdapter(adapter = new FamilyAdapter(context, jumpType == 5555));


        // States 0 and 3 offer to start verification; 2 only alerts; any other state loads the
        // list.
        switch (App.getInstance().isVerified()) {
            case 0:
            case 3:
                HSelector.choose(context, "您还未进行实名认证，是否前往认证？", "取消", "前往",new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(context, AuthenticationActivity.class);
                        startActivityForResult(intent, 0);
                    }
                });
                easyRecyclerView.showEmpty();
                familyBtnAdd.setEnabled(false);
                break;

            case 2:
                //实名认证审核中
                HSelector.alert(context, "实名认证审核中...");
                easyRecyclerView.showEmpty();
                familyBtnAdd.setEnabled(false);
                break;

            default:
                presenter.getFamilyList(App.getInstance().getUser_2().getFamily_id());
                break;
        }

    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting isFirst makes showLoading use the list's own progress view, and
                // isRefresh makes setFamilyList clear the old rows first.
                isFirst = true;
                isRefresh = true;
                presenter.getFamilyList(App.getInstance().getUser_2().getFamily_id());
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Outside picker mode, tapping a row does nothing.
                if (jumpType == 5555) {

                    // Members in state "0" (verifying) or "2" (returned) can't be picked; any
                    // other state is returned under the "family" extra with result 1024.
                    if (TextUtils.equals("0", adapter.getItem(position).getMember_state())) {
                        showMessage("该家庭成员正在认证中");
                        return;
                    }

                    if (TextUtils.equals("2", adapter.getItem(position).getMember_state())) {
                        showMessage("该家庭成员的认证已退回");
                        return;
                    }
                    //将选中的成员返回
                    Intent intent = getIntent();
                    intent.putExtra("family", adapter.getItem(position));
                    setResult(1024, intent);
                    backHelper.backward();
                }
            }
        });

        adapter.setOnHandleListener(new FamilyAdapter.OnHandleListener() {
            @Override
            public void onChangeFamilyMember(int position) {
                presenter.changeFamilyMember(App.getInstance().getUser_2().getFamily_id(), adapter.getItem(position).getMember_id_card());
            }
        });
    }

    @OnClick(com.dw.chopstickshealth.R.id.family_btn_add)
    public void onViewClicked() {

        backHelper.forward(AddFamilyActivity.class, 0);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloading with isRefresh set replaces the rows instead of appending duplicates.
        if (resultCode == 1024) {
            isRefresh = true;
            presenter.getFamilyList(App.getInstance().getUser_2().getFamily_id());
        }
    }

    @Override
    public MyPresenterContract.FamilyPresenter initPresenter() {
        return new MyPresenterContract.FamilyPresenter();
    }

    @Override
    public void setFamilyList(FamilyBean model) {
        // Clearing isFirst means later loads use the base loading UI and no longer show the list's
        // error view.
        isFirst = false;
        if (isRefresh) {
            adapter.clear();
        }
        // Without a refresh flag the rows are appended, so an initial load followed by another
        // load without the flag would list members twice.
        adapter.addAll(model.getRow_data());
    }

    @Override
    public void setCardInfo(int type, File file, YoutuCardBean cardInfo) {

    }

    @Override
    public void setSocialRelationshipList(SocialRelationshipBean model) {

    }

    @Override
    public void addFamilySuccess() {

    }


    @Override
    public void changeFamilyMemberSuccess(UserBean user) {
        showMessage("切换家庭成员成功");
        // MainActivity is started before the session is swapped and the back stack is finished;
        // the new session belongs to the chosen member.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isFromLogin", true);
        backHelper.forward(intent);
        App.getInstance().loginOut();
        App.getInstance().setLogin(user);
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void showLoading() {
        // The first load shows progress inside the list; later loads use the base class's
        // indicator.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            super.showLoading();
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
        // The error view replaces the list only on a first load, so a failed refresh keeps the
        // rows already shown.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
