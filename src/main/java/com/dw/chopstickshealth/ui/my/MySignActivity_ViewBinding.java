/*
 * Connects MySignActivity's annotated view fields to views in the inflated layout and routes the
 * floating button's clicks to onViewClicked. The constructor looks up every id under source.
 * unbind reverses the work by nulling the fields and detaching the click listener. After that the
 * binder is spent, and a second unbind throws.
 */
package com.dw.chopstickshealth.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class MySignActivity_ViewBinding<T extends MySignActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Keeps the floating button view so unbind can detach its listener after the target's field has
   * been nulled.
   */
  private View view2131296810;

  @UiThread
  public MySignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted string names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.signSure_iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.signSure_tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.signSure_tv_userSex, "field 'tvUserSex'", TextView.class);
    target.tvUserNational = Utils.findRequiredViewAsType(source, R.id.signSure_tv_userNational, "field 'tvUserNational'", TextView.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.signSure_tv_userBirthday, "field 'tvUserBirthday'", TextView.class);
    target.tvUserCardNumber = Utils.findRequiredViewAsType(source, R.id.signSure_tv_userCardNumber, "field 'tvUserCardNumber'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.signSure_tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.signSure_tv_userAddress, "field 'tvUserAddress'", TextView.class);
    target.tvSignTeam = Utils.findRequiredViewAsType(source, R.id.signSure_tv_signTeam, "field 'tvSignTeam'", TextView.class);
    target.tvSignDoctor = Utils.findRequiredViewAsType(source, R.id.signSure_tv_signDoctor, "field 'tvSignDoctor'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.signSure_tv_signTime, "field 'tvSignTime'", TextView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.mySign_recyclerView_service, "field 'recyclerViewService'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.mySign_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.mySign_titleBar, "field 'titleBar'", TitleBar.class);
    target.tvContinueSign = Utils.findRequiredViewAsType(source, R.id.mySign_tv_continueSign, "field 'tvContinueSign'", TextView.class);
    target.tvAllServicePackage = Utils.findRequiredViewAsType(source, R.id.signSure_tv_allServicePackage, "field 'tvAllServicePackage'", TextView.class);
    // Looked up and cast in two steps because the raw view is also needed below for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton' and method 'onViewClicked'");
    target.floatingActionButton = Utils.castView(view, R.id.floatingActionButton, "field 'floatingActionButton'", FloatingActionButton.class);
    view2131296810 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap opens the purchase screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.zlsoft.fuyunhealth.R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserNational = null;
    target.tvUserBirthday = null;
    target.tvUserCardNumber = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvSignTeam = null;
    target.tvSignDoctor = null;
    target.tvSignTime = null;
    target.recyclerViewService = null;
    target.loadingLayout = null;
    target.titleBar = null;
    target.tvContinueSign = null;
    target.tvAllServicePackage = null;
    target.floatingActionButton = null;
    target.refreshLayout = null;

    // Detaching the listener drops the anonymous listener's reference to target, so the view no
    // longer keeps the activity alive.
    view2131296810.setOnClickListener(null);
    view2131296810 = null;

    this.target = null;
  }
}
