/*
 * Binds the five view fields of LoginVerifyActivity from a source view and sends clicks on the
 * send view and the submit view to onViewClicked. unbind undoes this, and a second call to unbind
 * throws.
 */
package com.dw.chopstickshealth.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.xw.repo.XEditText;

public class LoginVerifyActivity_ViewBinding<T extends LoginVerifyActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    protected T target;

    /**
     * Send view, kept so that unbind can detach its listener.
     */
    private View view2131297219;

    /**
     * Submit view, kept for the same reason.
     */
    private View view2131297216;

    @UiThread
    public LoginVerifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.loginVerify_et_phone, "field 'etPhone'", XEditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.loginVerify_et_verifyCode, "field 'etVerifyCode'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.loginVerify_tv_sendVersion, "field 'tvSendVersion' and method 'onViewClicked'");
        target.tvSendVersion = Utils.castView(view, R.id.loginVerify_tv_sendVersion, "field 'tvSendVersion'", TextView.class);
        view2131297219 = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the first one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.loginVerify_btn_submit, "field 'BtnSubmit' and method 'onViewClicked'");
        target.BtnSubmit = Utils.castView(view, R.id.loginVerify_btn_submit, "field 'BtnSubmit'", TextView.class);
        view2131297216 = view;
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
        // A second unbind fails here instead of calling setOnClickListener on the views already
        // set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etPhone = null;
        target.etVerifyCode = null;
        target.tvSendVersion = null;
        target.easyRecyclerView = null;
        target.BtnSubmit = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        view2131297219.setOnClickListener(null);
        view2131297219 = null;
        view2131297216.setOnClickListener(null);
        view2131297216 = null;

        this.target = null;
    }
}
