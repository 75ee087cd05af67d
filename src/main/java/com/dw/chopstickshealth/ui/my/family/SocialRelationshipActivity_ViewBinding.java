/*
 * Connects the activity's title bar and list fields to views found under the given root, and sets
 * them back to null on unbind. The title bar id comes from the app's R class and the list id from
 * the base library's R class.
 */
package com.dw.chopstickshealth.ui.my.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlsoft.fuyunhealth.R;

public class SocialRelationshipActivity_ViewBinding<T extends SocialRelationshipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SocialRelationshipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has a different type,
    // so a layout mismatch shows up here rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
