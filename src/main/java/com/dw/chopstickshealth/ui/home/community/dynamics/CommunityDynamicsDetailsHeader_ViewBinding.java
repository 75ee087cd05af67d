/*
 * Connects CommunityDynamicsDetailsHeader to its inflated layout. The constructor looks up the
 * header's five labels and the join button by id, stores them in the target's fields, and routes
 * join-button clicks to target.onViewClicked. unbind reverses all of this: it nulls the fields,
 * detaches the click listener and drops the target.
 */
package com.dw.chopstickshealth.ui.home.community.dynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class CommunityDynamicsDetailsHeader_ViewBinding<T extends CommunityDynamicsDetailsHeader> implements Unbinder {
  protected T target;

  /**
   * Keeps the join button after construction so unbind can remove its click listener.
   */
  private View view2131296584;

  @UiThread
  public CommunityDynamicsDetailsHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type. The
    // quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.communityDynamics_tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.communityDynamics_tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.communityDynamics_tv_content, "field 'tvContent'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.communityDynamics_iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.communityDynamics_tv_from, "field 'tvFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.communityDynamics_btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.communityDynamics_btn_join, "field 'btnJoin'", TextView.class);
    view2131296584 = view;
    // ButterKnife's debouncing listener ignores a repeated tap that arrives before the previous
    // click has been handled.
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivLogo = null;
    target.tvFrom = null;
    target.btnJoin = null;

    view2131296584.setOnClickListener(null);
    view2131296584 = null;

    this.target = null;
  }
}
