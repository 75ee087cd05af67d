/*
 * Binds the ten view fields of RegisterActivity from a source view. Five of them, the back, login,
 * send, register and agreement views, get click listeners that call onViewClicked. The other five
 * are looked up without listeners. unbind sets every field to null, detaches the five listeners
 * and clears the target, and a second call throws.
 */
package com.dw.chopstickshealth.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.xw.repo.XEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    protected T target;

    /**
     * Back view, kept so that unbind can detach its listener.
     */
    private View view2131297502;

    /**
     * Login view, kept for the same reason.
     */
    private View view2131297504;

    /**
     * Send view, kept for the same reason.
     */
    private View view2131297506;

    /**
     * Register view, kept for the same reason.
     */
    private View view2131297505;

    /**
     * Agreement view, kept for the same reason.
     */
    private View view2131297503;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the quoted text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.register_iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.register_iv_back, "field 'ivBack'", ImageView.class);
        view2131297502 = view;
        // Back and login both call onViewClicked, which handles the two in the same case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.register_tv_login, "field 'tvLogin'", TextView.class);
        view2131297504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two field lookups below have no listener; findRequiredViewAsType also throws if the
        // view has another type.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etPhone'", XEditText.class);
        target.etVersionCode = Utils.findRequiredViewAsType(source, R.id.register_et_versionCode, "field 'etVersionCode'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.register_tv_sendVersion, "field 'tvSendVersion' and method 'onViewClicked'");
        target.tvSendVersion = Utils.castView(view, R.id.register_tv_sendVersion, "field 'tvSendVersion'", TextView.class);
        view2131297506 = view;
        // Debounced like the others, so a quick double tap does not send two check requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.register_et_psw, "field 'etPsw'", XEditText.class);
        target.etRePsw = Utils.findRequiredViewAsType(source, R.id.register_et_rePsw, "field 'etRePsw'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.register_tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.register_tv_register, "field 'tvRegister'", TextView.class);
        view2131297505 = view;
        // Register clicks also pass through onViewClicked, which checks isPhoneExist before
        // calling the presenter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The checkbox gets no listener; RegisterActivity reads its state only when register is
        // clicked.
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.register_cb_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.register_tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.register_tv_agreement, "field 'tvAgreement'", TextView.class);
        view2131297503 = view;
        // Agreement clicks open the agreement page through onViewClicked.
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
        target.ivBack = null;
        target.tvLogin = null;
        target.etPhone = null;
        target.etVersionCode = null;
        target.tvSendVersion = null;
        target.etPsw = null;
        target.etRePsw = null;
        target.tvRegister = null;
        target.cbAgreement = null;
        target.tvAgreement = null;

        // The five stored views are detached in turn, so none of them keeps a reference to the
        // activity.
        view2131297502.setOnClickListener(null);
        view2131297502 = null;
        view2131297504.setOnClickListener(null);
        view2131297504 = null;
        view2131297506.setOnClickListener(null);
        view2131297506 = null;
        view2131297505.setOnClickListener(null);
        view2131297505 = null;
        view2131297503.setOnClickListener(null);
        view2131297503 = null;

        // Clearing the target makes any later unbind throw the exception above.
        this.target = null;
    }
}
