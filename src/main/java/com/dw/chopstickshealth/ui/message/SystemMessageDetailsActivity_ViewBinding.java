/*
 * Binds SystemMessageDetailsActivity's view fields to views found by id under the given root view,
 * and clears them again on unbind. The constructor looks up each id and casts the view to the
 * field's type. Butter Knife's findRequiredViewAsType throws when an id is missing or the type
 * differs, and names the field in its message. unbind nulls every field and then the stored
 * target.
 */
package com.dw.chopstickshealth.ui.message;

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
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class SystemMessageDetailsActivity_ViewBinding<T extends SystemMessageDetailsActivity>
        implements Unbinder {
    protected T target;

    /**
     * Target fields can be used only after this constructor returns.
     */
    @UiThread
    public SystemMessageDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.messageDetails_titleBar, "field 'titleBar'", TitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageDetails_tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.messageDetails_tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.messageDetails_tv_content, "field 'tvContent'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.messageDetails_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.reportDetails_recycler_img, "field 'recyclerImg'", RecyclerView.class);
        target.tvImgTag = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_imgTag, "field 'tvImgTag'", TextView.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
        target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of a previous unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleBar = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.loadingLayout = null;
        target.recyclerImg = null;
        target.tvImgTag = null;
        target.mBg = null;
        target.mPhotoView = null;
        target.mParent = null;

        this.target = null;
    }
}
