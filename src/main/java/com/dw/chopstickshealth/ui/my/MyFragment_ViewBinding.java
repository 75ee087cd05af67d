/*
 * Connects MyFragment to its inflated layout. The constructor finds each view by id, fills the
 * five annotated fields and gives each of the sixteen clickable views a debouncing listener that
 * forwards to onViewClicked. Each clickable view is also kept in its own field so that unbind can
 * remove its listener. unbind clears all of this and may run only once; a second call throws.
 */
package com.dw.chopstickshealth.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  protected T target;

  /**
   * One field per clickable view, held only so that unbind can detach its listener and drop the
   * reference.
   */
  private View view2131297328;

  private View view2131297337;

  private View view2131297340;

  private View view2131297335;

  private View view2131297339;

  private View view2131297338;

  private View view2131297345;

  private View view2131297336;

  private View view2131297329;

  private View view2131297330;

  private View view2131297343;

  private View view2131297344;

  private View view2131297341;

  private View view2131297334;

  private View view2131297845;

  private View view2131297342;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.my_iv_userHead, "field 'ivUserHead' and method 'onViewClicked'");
    // castView checks that the found view matches the field's declared type, here CircleImageView.
    target.ivUserHead = Utils.castView(view, R.id.my_iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    view2131297330 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_userName, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.my_tv_userName, "field 'tvUserName'", TextView.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_userAge, "field 'tvUserAge' and method 'onViewClicked'");
    target.tvUserAge = Utils.castView(view, R.id.my_tv_userAge, "field 'tvUserAge'", TextView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is only bound, never clicked, so it needs no listener and no view field
    // here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", SuperTextView.class);
    view2131297845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no field in the fragment; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.my_iv_erweima, "method 'onViewClicked'");
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_iv_saoyisao, "method 'onViewClicked'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myDoctor, "method 'onViewClicked'");
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myAppoint, "method 'onViewClicked'");
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_mySubscribe, "method 'onViewClicked'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myDevice, "method 'onViewClicked'");
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myComment, "method 'onViewClicked'");
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myOrder, "method 'onViewClicked'");
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myFamily, "method 'onViewClicked'");
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myRecommend, "method 'onViewClicked'");
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_setting, "method 'onViewClicked'");
    view2131297343 = view;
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
    // The first unbind sets target to null at the end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to the destroyed view tree.
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserAge = null;
    target.swipeRefreshLayout = null;
    target.tvAccount = null;

    // Each listener is removed before its reference is dropped, breaking the link from the views
    // back to the fragment.
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297845.setOnClickListener(null);
    view2131297845 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;

    this.target = null;
  }
}
