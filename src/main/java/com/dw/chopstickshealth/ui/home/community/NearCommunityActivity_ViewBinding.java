/*
 * Connects NearCommunityActivity's view fields to the inflated layout and routes taps on the area
 * name label to its onViewClicked. The constructor fills the fields and installs the click
 * listener; unbind reverses both and may be called only once.
 */
package com.dw.chopstickshealth.ui.home.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlsoft.fuyunhealth.R;

public class NearCommunityActivity_ViewBinding<T extends NearCommunityActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the label.
     */
    private View adnameView;

    @UiThread
    public NearCommunityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if the layout lacks the view or the view has a
        // different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.nearCommunity_tv_adname, "field 'tvAdname' and method 'onViewClicked'");
        target.tvAdname = Utils.castView(view, com.dw.chopstickshealth.R.id.nearCommunity_tv_adname, "field 'tvAdname'", TextView.class);
        adnameView = view;
        // A debounced listener, so rapid repeated taps do not open the area picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.evSearch = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.nearCommunity_tv_search, "field 'evSearch'", XEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;
        target.tvAdname = null;
        target.evSearch = null;

        adnameView.setOnClickListener(null);
        adnameView = null;

        this.target = null;
    }
}
