/*
 * Binds TeamListActivity's list and title bar fields to views from its layout when constructed,
 * and clears them in unbind.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;
import com.loper7.base.widget.TitleBar;

/**
 * Fills the activity's view fields by id. A missing or wrongly typed view throws.
 */
public class TeamListActivity_ViewBinding<T extends TeamListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids come from library R classes, com.loper7.base and netease uikit, so the activity's
    // layout must contain views with those ids.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views. After unbind, the activity reads null from both
    // fields.
    target.easyRecyclerView = null;
    target.titleBar = null;

    this.target = null;
  }
}
