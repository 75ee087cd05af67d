/*
 * Connects UserInfoActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id and casts it into the target's field. For the five
 * clickable ids it installs a DebouncingOnClickListener that forwards to onViewClicked, and it
 * keeps those views in private fields. unbind reverses this: it nulls the target's fields, removes
 * the listeners through the kept views and drops the target, so a second call throws.
 */
package com.dw.chopstickshealth.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a repeat call.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clickable view so that unbind can remove the listener set
   * on it.
   */
  private View view2131297967;

  private View view2131297973;

  private View view2131297968;

  private View view2131297971;

  private View view2131297978;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is not in the layout, and the description string
    // names the field and method in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.userInfo_iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.userInfo_iv_head, "field 'ivHead'", CircleImageView.class);
    view2131297967 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_stv_nickName, "field 'stvNickName' and method 'onViewClicked'");
    target.stvNickName = Utils.castView(view, R.id.userInfo_stv_nickName, "field 'stvNickName'", SuperTextView.class);
    view2131297973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.stvPhone = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_phone, "field 'stvPhone'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.userInfo_stv_address, "field 'stvAddress' and method 'onViewClicked'");
    target.stvAddress = Utils.castView(view, R.id.userInfo_stv_address, "field 'stvAddress'", SuperTextView.class);
    view2131297968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stvRealName = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_realName, "field 'stvRealName'", SuperTextView.class);
    target.stvSex = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_sex, "field 'stvSex'", SuperTextView.class);
    target.stvAge = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_age, "field 'stvAge'", SuperTextView.class);
    target.stvCardNumber = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_cardNumber, "field 'stvCardNumber'", SuperTextView.class);
    target.stvNation = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_nation, "field 'stvNation'", SuperTextView.class);
    target.stvUserAddress = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_userAddress, "field 'stvUserAddress'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // Height and weight have no field in the activity; only the click listener is bound, and the
    // view is kept just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.userInfo_stv_height, "method 'onViewClicked'");
    view2131297971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_stv_weight, "method 'onViewClicked'");
    view2131297978 = view;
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
    // Calling unbind a second time throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.stvNickName = null;
    target.stvPhone = null;
    target.stvAddress = null;
    target.stvRealName = null;
    target.stvSex = null;
    target.stvAge = null;
    target.stvCardNumber = null;
    target.stvNation = null;
    target.stvUserAddress = null;
    target.loadingLayout = null;

    // Each listener captures target, so clearing them drops those references to the activity along
    // with the kept views.
    view2131297967.setOnClickListener(null);
    view2131297967 = null;
    view2131297973.setOnClickListener(null);
    view2131297973 = null;
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
    view2131297971.setOnClickListener(null);
    view2131297971 = null;
    view2131297978.setOnClickListener(null);
    view2131297978 = null;

    // Cleared last, so the null check at the top catches any later call.
    this.target = null;
  }
}
