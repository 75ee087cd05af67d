/*
 * Binds AddAddressActivity's six view fields from its layout and routes clicks on the area text
 * and the save button to onViewClicked through debouncing listeners. The two clickable views are
 * kept so unbind can detach them. unbind nulls every field and then the target, so a second call
 * throws.
 */
package com.dw.chopstickshealth.ui.my.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the area view so unbind can remove the listener set on it.
   */
  private View view2131296326;

  /**
   * Keeps the save button for the same reason.
   */
  private View view2131296321;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.addAddress_titleBar, "field 'titleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.addAddress_et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.addAddress_et_phone, "field 'etPhone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addAddress_tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.addAddress_tv_area, "field 'tvArea'", TextView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id addAddress_tv_address is bound into an EditText field, and the check fails at bind
    // time if that view is not an EditText.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addAddress_btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.addAddress_btn_save, "field 'btnSave'", TextView.class);
    view2131296321 = view;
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
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.btnSave = null;

    // Removing the listeners drops the reference to the target that each of them captured.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;

    this.target = null;
  }
}
