/*
 * Binds two views of the address-management screen into the target activity's fields, then nulls
 * them again on unbind. The binding holds the target only until the first unbind.
 */
package com.dw.chopstickshealth.ui.my.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;

public class AddressMangeActivity_ViewBinding<T extends AddressMangeActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the view is missing or has the wrong type.
     */
    @UiThread
    public AddressMangeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.address_titleBar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds no target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;

        this.target = null;
    }
}
