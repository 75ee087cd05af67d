/*
 * Binds the activity's title bar and list fields to views found under the given source view, and
 * fails if either view is absent or of the wrong type. unbind nulls both fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlsoft.fuyunhealth.R;

public class ChooseDoctorActivity_ViewBinding<T extends ChooseDoctorActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ChooseDoctorActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // The list is looked up by the base library's id, matching the id on the activity's field.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;

        this.target = null;
    }
}
