/*
 * Binds the views of AddFamilyActivity into its fields and sends clicks on the sex text, scan text
 * and relation row to its single onViewClicked method. unbind reverses this: it nulls every field
 * and detaches each click listener, and the instance can be cleared only once.
 */
package com.dw.chopstickshealth.ui.my.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

/**
* Provide views to a {@link AddFamilyActivity}
*/
public class AddFamilyActivity_ViewBinding<T extends AddFamilyActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View tvSexClickView;

    private View scanCardClickView;

    private View linearRelationClickView;

    @UiThread
    public AddFamilyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.addFamily_titleBar, "field 'titleBar'", TitleBar.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.addFamily_tv_relation, "field 'tvRelation'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.addFamily_et_name, "field 'etName'", XEditText.class);
        // A required lookup: a layout without this id fails at bind time instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.addFamily_tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.addFamily_tv_sex, "field 'tvSex'", TextView.class);
        tvSexClickView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so fast
        // double taps don't open two screens; onViewClicked tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.addFamily_et_cardNumber, "field 'etCardNumber'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.addFamily_tv_scanCard, "field 'tvScanCard' and method 'onViewClicked'");
        target.tvScanCard = Utils.castView(view, R.id.addFamily_tv_scanCard, "field 'tvScanCard'", TextView.class);
        scanCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addFamily_linear_relation, "field 'linearRelation' and method 'onViewClicked'");
        target.linearRelation = Utils.castView(view, R.id.addFamily_linear_relation, "field 'linearRelation'", LinearLayout.class);
        linearRelationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.tvRelation = null;
        target.etName = null;
        target.tvSex = null;
        target.etCardNumber = null;
        target.tvScanCard = null;
        target.linearRelation = null;

        // Listeners are cleared so the views no longer hold references back to the activity.
        tvSexClickView.setOnClickListener(null);
        tvSexClickView = null;
        scanCardClickView.setOnClickListener(null);
        scanCardClickView = null;
        linearRelationClickView.setOnClickListener(null);
        linearRelationClickView = null;

        this.target = null;
    }
}
