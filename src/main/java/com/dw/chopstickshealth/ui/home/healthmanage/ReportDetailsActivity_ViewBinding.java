/*
 * Looks up each report-details view by id under a root view and stores it in the matching field of
 * the activity, then clears those fields again on unbind. The constructor fills every field in one
 * pass, so the activity can use its views only after it has run. unbind reverses the binding once;
 * a second call throws because target is null by then.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.dw.chopstickshealth.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Description:报告详情
 */
public class ReportDetailsActivity_ViewBinding<T extends ReportDetailsActivity> implements Unbinder {
    /**
     * Activity whose fields get filled. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public ReportDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class. The quoted field name goes into the message, so a layout mismatch fails
        // here rather than later.
        target.tvPatientTag = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientTag, "field 'tvPatientTag'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientName, "field 'tvPatientName'", TextView.class);
        target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientAge, "field 'tvPatientAge'", TextView.class);
        target.tvPatientNumber = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientNumber, "field 'tvPatientNumber'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_title, "field 'tvTitle'", TextView.class);
        target.tvTimeAndType = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_timeAndType, "field 'tvTimeAndType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_content, "field 'tvContent'", TextView.class);
        target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.reportDetails_recycler_img, "field 'recyclerImg'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.reportDetails_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.tvImageTag = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_imgTag, "field 'tvImageTag'", TextView.class);
        // These last three ids carry no reportDetails prefix but are found in the same way, under
        // the same source view.
        target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
        target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind so that clearing never runs against a target that is already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each view field drops the activity's references to its views, so they are not
        // reachable through it after unbind.
        target.tvPatientTag = null;
        target.tvPatientName = null;
        target.tvPatientAge = null;
        target.tvPatientNumber = null;
        target.tvTitle = null;
        target.tvTimeAndType = null;
        target.tvContent = null;
        target.recyclerImg = null;
        target.loadingLayout = null;
        target.tvImageTag = null;
        target.mBg = null;
        target.mPhotoView = null;
        target.mParent = null;

        // Cleared after the fields are nulled, so any later unbind call hits the guard above.
        this.target = null;
    }
}
