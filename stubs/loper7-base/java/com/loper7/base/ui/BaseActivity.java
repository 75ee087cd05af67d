// Stand-in for the com.loper7.base library's BaseActivity: sets the content view, binds it with ButterKnife, then runs initData, initView and initListener.
package com.loper7.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.BackHelper;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;
    public BackHelper backHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        backHelper = new BackHelper(this);
        AppManager.getAppManager().addActivity(this);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // A white bar with dark icons unless the screen overrides setStatusBar.
        setDarkStatusIcon(true);
        setStatusBar(android.R.color.white);
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getContentViewId();

    /**
     * Reads the intent and prepares data; runs first, after the views are bound.
     */
    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * Colours the status bar with the colour resource statusBarColor.
     */
    protected void setStatusBar(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        }
    }

    /**
     * Dark status bar icons (for a light bar) or light ones; from Android 6.0 on.
     */
    protected void setDarkStatusIcon(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
