/*
 * Assigns SystemMessageActivity's title bar and recycler view from the layout, failing with the
 * field name if either is missing or of the wrong type; unbind clears both fields and the target,
 * and throws if called a second time.
 */
package com.dw.chopstickshealth.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlsoft.fuyunhealth.R;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The recycler id comes from the base library's resources while the title bar id comes from
    // the app's, matching the ids used in SystemMessageActivity's own annotations.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
