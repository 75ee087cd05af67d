/*
 * Holds the fragment from view creation until unbind, setting its easyRecyclerView field from
 * source and later clearing the field, then the fragment.
 */
package com.dw.chopstickshealth.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

/**
 * Fills the fragment's view fields by id. A missing or wrongly typed view throws.
 */
public class ServicePackagesFragment_ViewBinding<T extends ServicePackagesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServicePackagesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field before the target stops the fragment keeping the list view, and the null
    // target lets a repeated unbind be caught above.
    target.easyRecyclerView = null;

    this.target = null;
  }
}
