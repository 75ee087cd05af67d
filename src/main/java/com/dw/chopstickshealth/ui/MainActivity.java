// Replacement for the app's missing launcher, written from its callers: the four main tabs switched by show/hide, the message badge and the update check.
package com.dw.chopstickshealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.ui.health.HealthFragment;
import com.dw.chopstickshealth.ui.home.NewHomeFragment;
import com.dw.chopstickshealth.ui.message.MessageFragment;
import com.dw.chopstickshealth.ui.my.MyFragment;
import com.dw.chopstickshealth.update.UpdateManager;

import java.util.ArrayList;
import com.loper7.base.ui.BaseActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

/**
 * 主页：首页、健康、消息、我的. Opens without a login (guest mode); the tabs send to login on demand.
 */
public class MainActivity extends BaseActivity implements App.OnUnreadPushNumListener {

    /**
     * Tab ids double as indexes into TAGS and tabs, so all three must keep the same order.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_HEALTH = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MY = 3;

    private static final String KEY_TAB = "tab";
    /**
     * Fragments are found again by these tags. A fragment the FragmentManager already holds is
     * shown instead of being added a second time.
     */
    private static final String[] TAGS = {"home", "health", "message", "my"};

    private TextView[] tabs;
    private TextView tvMessageUnread;
    /**
     * -1 means no tab shown yet, so the first showTab never returns early.
     */
    private int currentTab = -1;
    /** Started from a login or a family member switch: a new session. */
    private boolean isFromLogin;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved tab comes back; a fresh start opens TAB_HOME.
        int tab = savedInstanceState == null ? TAB_HOME : savedInstanceState.getInt(KEY_TAB, TAB_HOME);
        // showTab colours the tabs array, so tabs must already be filled by initView when this
        // runs.
        showTab(tab);
        UpdateManager.init(this);
    }

    @Override
    protected void initData() {
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{
                (TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_health),
                (TextView) findViewById(R.id.main_tv_message),
                (TextView) findViewById(R.id.main_tab_my)};
        tvMessageUnread = (TextView) findViewById(R.id.main_tv_message_unread);
        // The activity registers first and then applies the current count, so the badge is correct
        // before the next change arrives.
        App.getInstance().setOnUnreadPushNumListener(this);
        onUnreadPushNum(App.getInstance().getUnreadPushNum());
        // isFromLogin is read here, so initData must already have set it.
        if (isFromLogin) {
            // A new session: its unread notices replace the last one's.
            App.getInstance().getUnreadNumByAPI();
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.main_tab_home).setOnClickListener(new TabClick(TAB_HOME));
        findViewById(R.id.main_tab_health).setOnClickListener(new TabClick(TAB_HEALTH));
        findViewById(R.id.main_tab_message).setOnClickListener(new TabClick(TAB_MESSAGE));
        findViewById(R.id.main_tab_my).setOnClickListener(new TabClick(TAB_MY));
    }

    private class TabClick implements View.OnClickListener {
        private final int tab;

        TabClick(int tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            showTab(tab);
        }
    }

    /**
     * Shows the tab's fragment (made on its first show) and hides the others.
     */
    public void showTab(int tab) {
        // Tapping the tab that is already shown does nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Example, switching from home to message the first time: home is hidden, health and my
        // are skipped while null, and message is added.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(R.id.main_frame, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // The commit runs at once, so the next findFragmentByTag sees its result. It also does not
        // throw if state has already been saved.
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == tab ? R.color.colorAccent : R.color.colorTextGray));
        }
    }

    /**
     * Any index that matches no case falls back to the home page.
     */
    private Fragment newTab(int tab) {
        switch (tab) {
            case TAB_HEALTH:
                return new HealthFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_MY:
                return new MyFragment();
            default:
                return new NewHomeFragment();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onUnreadPushNum(int num) {
        // 5 shows "5", 120 shows "99+", and 0 or a negative count hides the badge.
        if (num > 0) {
            tvMessageUnread.setText(num > 99 ? "99+" : String.valueOf(num));
            tvMessageUnread.setVisibility(View.VISIBLE);
        } else {
            tvMessageUnread.setVisibility(View.GONE);
        }
    }

    /** The contact selector that the message tab's 创建群组 starts (request 2): a group chat of the chosen accounts. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MessageFragment.REQUEST_CODE_ADVANCED && resultCode == RESULT_OK && data != null) {
            ArrayList<String> members = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            if (members != null && !members.isEmpty()) {
                // The group name is the first up to three accounts joined by "、", for example [a,
                // b, c, d] gives "a、b、c".
                String name = TextUtils.join("、", members.subList(0, Math.min(3, members.size())));
                NIMClient.getService(TeamService.class).createTeam(name, members);
                showMessage("群组已创建");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentTab is saved so that onCreate can reopen the same tab.
        outState.putInt(KEY_TAB, currentTab);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops App from updating the badge of a destroyed
        // activity.
        App.getInstance().removeOnUnreadPushNumListener(this);
        super.onDestroy();
    }
}
