/*
 * Connects CommunityDynamicsActivity's list and title bar fields to the inflated layout, with no
 * click handlers. unbind clears both fields and throws if it is called again.
 */
package com.dw.chopstickshealth.ui.home.community.dynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;
import com.loper7.base.widget.TitleBar;

public class CommunityDynamicsActivity_ViewBinding<T extends CommunityDynamicsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommunityDynamicsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the view is missing or has a different type.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, com.zlsoft.fuyunhealth.R.id.titleBar, "field 'titleBar'", TitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyRecyclerView = null;
        target.titleBar = null;

        this.target = null;
    }
}
