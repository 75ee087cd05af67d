/*
 * Binds the three views of the edit-personal screen to the activity's fields and later releases
 * them. The constructor looks up each view by id in the source and fails if one is missing or has
 * the wrong type. unbind nulls the fields and refuses a second call.
 */
package com.dw.chopstickshealth.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

public class EditPersonalInfoActivity_ViewBinding<T extends EditPersonalInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditPersonalInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or of the wrong
    // class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.editPersonal_titleBar, "field 'titleBar'", TitleBar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.editPersonal_edit, "field 'edit'", XEditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.editPersonal_unit, "field 'unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.edit = null;
    target.unit = null;

    this.target = null;
  }
}
