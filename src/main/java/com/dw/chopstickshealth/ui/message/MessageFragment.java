/*
 * Shows the messaging home screen: two summary rows for push messages of send type 1 and send type
 * 2, above a tab strip whose pager holds the recent-chats, contacts and group-list fragments.
 * initData builds the fragment and title lists before initView hands them to the pager adapter, so
 * the two lists must stay the same length and in the same order. Every onResume asks the presenter
 * for fresh summary data, which comes back through setData. The title bar menu opens a popup for
 * adding a friend or choosing contacts for a new group.
 */
package com.dw.chopstickshealth.ui.message;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.MessageHomeBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.iview.MessageContract;
import com.dw.chopstickshealth.nim.contact.AddFriendActivity;
import com.dw.chopstickshealth.presenter.MessagePresenterContract;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.teamlist.TeamListFragment;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.rxmvp.basemvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseMvpFragment<MessageContract.MessageHomeView, MessagePresenterContract.MessageHomePresenter> implements MessageContract.MessageHomeView {


    @BindView(R.id.message_tv_systemTitle)
    TextView tvSystemTitle;
    @BindView(R.id.message_tv_systemTime)
    TextView tvSystemTime;
    @BindView(R.id.message_tv_systemContent)
    TextView tvSystemContent;
    @BindView(R.id.message_tv_doctorTitle)
    TextView tvDoctorTitle;
    @BindView(R.id.message_tv_doctorTime)
    TextView tvDoctorTime;
    @BindView(R.id.message_tv_doctorContent)
    TextView tvDoctorContent;
    @BindView(R.id.message_system_unread_number)
    DropFake tvSystemUnreadNumber;
    @BindView(R.id.message_doctor_unread_number)
    DropFake tvDoctorUnreadNumber;
    @BindView(R.id.message_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.message_appbar)
    AppBarLayout appBar;
    @BindView(R.id.message_viewPager)
    ViewPager viewPager;
    @BindView(R.id.message_coordinator)
    CoordinatorLayout coordinator;
    @BindView(com.netease.nim.uikit.R.id.title_bar)
    TitleBar titleBar;

    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Request code passed to the contact selector opened by the group-creation menu entry.
     */
    public static final int REQUEST_CODE_ADVANCED = 2;
    private boolean isRefresh = false;


    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        initFragments();

    }

    @Override
    protected void initView() {
        // The title bar keeps its layout default unless the stored user has site info with a
        // non-empty app name.
        UserBean newUser = App.getInstance().getUser_2();
        if (newUser != null && newUser.getSiteInfo() != null) {
            String title = newUser.getSiteInfo().getApp_name();
            if (!TextUtils.isEmpty(title)) {
                titleBar.setNameText(title);
            }
        }
        // With three pages and a limit of 3, every page stays alive off-screen, so switching tabs
        // does not tear down and rebuild the chat lists.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The child fragment manager is used because the pages are nested inside this fragment.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getActivity(), getChildFragmentManager());
        viewPagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Runs on every return to the screen, so unread counts read or cleared in
     * SystemMessageActivity show up here without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.getData();
    }

    @Override
    protected void initListener() {
        // Tab positions match the order of fragments in initFragments, so a tab index maps
        // straight to a pager page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                //更多按钮列表
                List<PopupMenuItem> actions = new ArrayList<>();
                actions.add(new PopupMenuItem(1, "添加好友"));
                actions.add(new PopupMenuItem(2, "创建群组"));
                NIMPopupMenu popupMenu = new NIMPopupMenu(context, actions, new NIMPopupMenu.MenuItemClickListener() {

                    @Override
                    public void onItemClick(PopupMenuItem item) {
                        // Tag 1 is the add-friend entry; any other tag, here only 2, opens the
                        // contact selector for creating a group.
                        if (item.getTag() == 1) {
                            AddFriendActivity.start(context);
                        } else {
                            ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(null, 50);
                            NimUIKit.startContactSelector(getContext(), option, REQUEST_CODE_ADVANCED);
                        }
                    }
                });
                // The popup is anchored to the title bar's menu text view.
                popupMenu.show(titleBar.getTv_menu());
            }
        });


    }


    @OnClick({R.id.message_linear_system, R.id.message_linear_doctor})
    public void onViewClicked(View view) {
        // Both rows open the same activity; the sendType extra, 1 or 2, selects its title and
        // which messages it loads, and SystemMessageActivity falls back to 1 if the extra is
        // absent.
        Intent intent = new Intent(context, SystemMessageActivity.class);
        switch (view.getId()) {
            case R.id.message_linear_system:
                intent.putExtra("sendType", 1);
                break;
            case R.id.message_linear_doctor:
                intent.putExtra("sendType", 2);
                break;
        }
        backHelper.forward(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setData(MessageHomeBean data) {
        // Marks the first load as done once any response arrives, even an empty one.
        isFirst = false;
        // A null response or item list leaves both rows untouched; items whose sendtype is neither
        // 1 nor 2 are ignored, and if several share a type the last one wins.
        if (data != null && data.getItems() != null) {
            for (MessageHomeBean.ItemsBean item : data.getItems()) {
                if (item.getSendtype() == 1) {
                    tvSystemContent.setText(item.getTitle());
                    tvSystemTime.setText(item.getSendtime());
                    tvSystemContent.setVisibility(View.VISIBLE);
                    // A count of 0 hides the badge; a count of 3, for example, shows it with the
                    // text "3".
                    if (item.getNums() != 0) {
                        tvSystemUnreadNumber.setVisibility(View.VISIBLE);
                        tvSystemUnreadNumber.setText(String.valueOf(item.getNums()));
                    } else {
                        tvSystemUnreadNumber.setVisibility(View.GONE);
                    }
                } else if (item.getSendtype() == 2) {
                    tvDoctorContent.setText(item.getTitle());
                    tvDoctorTime.setText(item.getSendtime());
                    tvDoctorContent.setVisibility(View.VISIBLE);
                    if (item.getNums() != 0) {
                        tvDoctorUnreadNumber.setVisibility(View.VISIBLE);
                        tvDoctorUnreadNumber.setText(String.valueOf(item.getNums()));
                    } else {
                        tvDoctorUnreadNumber.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    @Override
    public MessagePresenterContract.MessageHomePresenter initPresenter() {
        return new MessagePresenterContract.MessageHomePresenter();
    }


    /**
     * Index 0 is recent chats, 1 contacts and 2 groups; titles are added in the same order so each
     * tab label lines up with its page.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        //最近联系人列表
        fragments.add(RecentContactsFragment.newInstance());
        //通讯录fragment
        fragments.add(ContactsFragment.newInstance());
        //群聊列表页面
        fragments.add(TeamListFragment.newInstance());
        titles.add("会话");
        titles.add("好友");
        titles.add("群聊");
    }
}
