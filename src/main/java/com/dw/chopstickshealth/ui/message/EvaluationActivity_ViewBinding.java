/*
 * Connects `EvaluationActivity`'s fields to its layout views and routes taps on the submit view to
 * the activity's no-argument `onViewClicked`. The constructor looks up and casts each view.
 * `unbind` clears the fields, removes the submit listener and may be called only once.
 */
package com.dw.chopstickshealth.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.widget.StarBar;
import com.weavey.loading.lib.LoadingLayout;

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  /**
   * Null after `unbind`, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so that `unbind` can detach the submit listener.
   */
  private View view2131296775;

  @UiThread
  public EvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.evaluation_tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.evaluation_et_content, "field 'etContent'", EditText.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.evaluation_star, "field 'star'", StarBar.class);
    target.fluidLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_fluidLayout, "field 'fluidLayout'", FluidLayout.class);
    view = Utils.findRequiredView(source, R.id.evaluation_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.evaluation_btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296775 = view;
    // The debouncing listener swallows rapid repeat taps, so one tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling `unbind` twice throws `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etContent = null;
    target.star = null;
    target.fluidLayout = null;
    target.btnSubmit = null;
    target.loadingLayout = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;

    this.target = null;
  }
}
