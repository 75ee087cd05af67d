/*
 * Binds the family list and add button of FamilyActivity, and routes debounced clicks on the add
 * button to onViewClicked, which opens AddFamilyActivity. unbind nulls both fields, detaches the
 * click listener and may run only once.
 */
package com.dw.chopstickshealth.ui.my.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

/**
* Provide views to a {@link FamilyActivity}
*/
public class FamilyActivity_ViewBinding<T extends FamilyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener after the target's fields are nulled.
     */
    private View familyBtnAddClickView;

    @UiThread
    public FamilyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.family_btn_add, "field 'familyBtnAdd' and method 'onViewClicked'");
        target.familyBtnAdd = Utils.castView(view, com.dw.chopstickshealth.R.id.family_btn_add, "field 'familyBtnAdd'", TextView.class);
        familyBtnAddClickView = view;
        // Quick repeated taps are dropped, so one tap opens one add screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, so unbind must run exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyRecyclerView = null;
        target.familyBtnAdd = null;

        familyBtnAddClickView.setOnClickListener(null);
        familyBtnAddClickView = null;

        this.target = null;
    }
}
