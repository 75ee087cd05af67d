/*
 * Wires the feedback screen. It finds the text field and submit button by id, assigns them to the
 * activity and routes button clicks to onViewClicked. It keeps the button view so that unbind can
 * detach the listener.
 */
package com.dw.chopstickshealth.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener after the activity's own field is cleared.
   */
  private View btnSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.feedBack_et_content, "field 'etContent'", EditText.class);
    View view;
    btnSubmitView = view = Utils.findRequiredView(source, R.id.feedBack_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.feedBack_btn_submit, "field 'btnSubmit'", TextView.class);
    // The debouncing listener ignores a further click that comes before the first has been
    // handled, so a double tap sends one feedback request.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.btnSubmit = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity through the anonymous listener.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
