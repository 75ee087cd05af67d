/*
 * Attaches click listeners to the complaints and feedback entries of ComplaintsAndSuggestsActivity
 * and sends both to its onViewClicked. It fills no fields, so unbind only removes the two
 * listeners and drops the activity reference.
 */
package com.dw.chopstickshealth.ui.my.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class ComplaintsAndSuggestsActivity_ViewBinding<T extends ComplaintsAndSuggestsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the complaints entry so that unbind can remove its listener.
   */
  private View view2131297333;

  /**
   * Keeps the feedback entry so that unbind can remove its listener.
   */
  private View view2131297339;

  @UiThread
  public ComplaintsAndSuggestsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no such view, so both entries must be in the
    // layout.
    view = Utils.findRequiredView(source, R.id.my_tv_complaints, "method 'onViewClicked'");
    view2131297333 = view;
    // Debounced, so a quick repeat tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myFeedback, "method 'onViewClicked'");
    view2131297339 = view;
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
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131297333.setOnClickListener(null);
    view2131297333 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;

    this.target = null;
  }
}
