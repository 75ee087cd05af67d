/*
 * Connects a service-package row's views to its holder: it fills six view fields and sends clicks
 * on the name, arrow and remaining-days views to the holder's onViewClicked. The three clickable
 * views are kept in fields so that unbind can detach their click listeners as well as clear the
 * holder's fields. Unbind may run only once; a second call throws because target is already null.
 */
package com.dw.chopstickshealth.adapter.servicepackage.signed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SignedServicePackageAdapter$ViewHolder_ViewBinding<T extends SignedServicePackageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the name view.
   */
  private View view2131297122;

  /**
   * Kept only so unbind can remove the click listener from the arrow view.
   */
  private View view2131297113;

  /**
   * Kept only so unbind can remove the click listener from the remaining-days view.
   */
  private View view2131297878;

  @UiThread
  public SignedServicePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done separately so the same View can be kept for listener removal and
    // also stored, cast, in the holder field. Either step throws, naming the field and method, if
    // the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.item_servicePackage_tv_name, "field 'tvName'", TextView.class);
    view2131297122 = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap toggles the section once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_servicePackage_iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.item_servicePackage_iv_more, "field 'ivMore'", ImageView.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listViewSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_listView_sub, "field 'listViewSub'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_hasDay, "field 'tvHasDay' and method 'onViewClicked'");
    target.tvHasDay = Utils.castView(view, R.id.tv_hasDay, "field 'tvHasDay'", TextView.class);
    view2131297878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'linearLayout'", LinearLayout.class);
    // This id comes from the base library's R class, not the app's, matching the holder's
    // @BindView.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivMore = null;
    target.listViewSub = null;
    target.tvHasDay = null;
    target.linearLayout = null;
    target.easyRecyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that point at target.
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297878.setOnClickListener(null);
    view2131297878 = null;

    this.target = null;
  }
}
