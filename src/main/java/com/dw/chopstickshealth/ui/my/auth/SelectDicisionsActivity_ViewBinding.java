/*
 * Looks up the picker's three views in source by id and assigns them to the activity's fields.
 * unbind sets those fields to null and can run only once; a second call throws
 * IllegalStateException.
 */
package com.dw.chopstickshealth.ui.my.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;

public class SelectDicisionsActivity_ViewBinding<T extends SelectDicisionsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectDicisionsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if a view is missing or of another type, and
        // names the field in its message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.divisions_titleBar, "field 'titleBar'", TitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.divisions_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.divisions_easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.tabLayout = null;
        target.easyRecyclerView = null;

        // Dropping the target is what makes a second unbind throw.
        this.target = null;
    }
}
