/*
 * Binds the doctor list screen's title bar, list and search field by id onto the activity's
 * fields, throwing if any view is missing or of another type. unbind nulls those fields and throws
 * if it is run twice. No click listeners are attached, so no views are kept here.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlsoft.fuyunhealth.R;

public class DoctorListActivity_ViewBinding<T extends DoctorListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.xetSearch = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.doctorList_xet_search, "field 'xetSearch'", XEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag and is set to null last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;
    target.xetSearch = null;

    this.target = null;
  }
}
