/*
 * Checks login, real-name verification and signing status, all read from the App singleton, and
 * sends the user through BackHelper to the login, verification, signing or appointment screen.
 * Several checks also show dialogs as a side effect, so their Boolean answers are meant to stop
 * the caller rather than be queried silently. jumpAuthentiWithSign chains these checks in a fixed
 * order: login, signed, signing, doctor info, then verification. The RecyclerView helpers work
 * together for paged lists: initRecyclerView sets up the list, then onSuccess or onFailed runs
 * after each page request.
 */
package com.dw.chopstickshealth.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dw.chopstickshealth.App
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.bean.DoctorBean
import com.dw.chopstickshealth.ui.home.appointment.SeeDoctorActivity
import com.dw.chopstickshealth.ui.home.community.hospital.HealthAssessmentReportActivity
import com.dw.chopstickshealth.ui.home.community.hospital.SignSureActivity
import com.dw.chopstickshealth.ui.login.LoginActivity
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity
import com.dw.chopstickshealth.widget.HSelector
import com.loper7.base.utils.BackHelper
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebStorage

import kotlin.jvm.JvmStatic

object CommonUtils {
    /**
     * Page length that onSuccess compares against; a page shorter than this is treated as the last
     * one.
     */
    const val PAGE_SIZE = 10

    /**
     * 功能相关的验证：登录、实名认证
     * { @return} true：验证通过
     */
    @JvmStatic
    fun allVerify(context: Context, backHelper: BackHelper): Boolean {
        // Login is checked first, so a logged-out user goes to the login screen and never sees a
        // verification dialog.
        if (!isLogin(backHelper))
            return false
        val isVerified = App.getInstance().isVerified
        val isSign = App.getInstance().isSign
        // Only 1 passes; 2 shows the in-review alert and falls through to false, and any other
        // value offers to open AuthenticationActivity.
        when (isVerified) {
            1 -> return true
            2 -> HSelector.alert(context, "实名认证审核中...")
            else -> HSelector.choose(context, "您还未进行实名认证，是否前往认证？", "取消", "前往", HSelector.TransparentDialogListener.OnClick {
                val it = Intent(context, AuthenticationActivity::class.java)
                backHelper.forward(it)
            })
        }

        return false
    }

    /**
     * 是否已经签约
     */
    @JvmStatic
    fun isSigned(): Boolean {
        return App.getInstance().isSign == 1
    }


    /**
     * 签约信息处理中时提示并返回 true
     */
    @JvmStatic
    fun isSigning(context: Context, backHelper: BackHelper): Boolean {
        // Only a status of 3 triggers this; the dialog offers the signing details screen, and true
        // tells the caller to stop its own flow.
        if (App.getInstance().isSign == 3) {
            HSelector.choose(context, "您的签约信息正在处理中", "取消", "查看签约信息", HSelector.TransparentDialogListener.OnClick {
                backHelper.forward(HealthAssessmentReportActivity::class.java)
            })
            return true
        }
        return false
    }


    /**
     * 实名认证审核中时提示并返回 false
     */
    @JvmStatic
    fun notRequireVerified(context: Context): Boolean {
        // Despite the name, this blocks only the in-review state (2); unverified and verified
        // users both get true.
        if (App.getInstance().isVerified == 2) {
            HSelector.alert(context, "实名认证审核中...")
            return false
        } else {
            return true
        }
    }

    /**
     * 是否登录，未登录跳转登录页
     */
    @JvmStatic
    fun isLogin(backHelper: BackHelper): Boolean {
        // Has a side effect: a false result has already forwarded to LoginActivity, so callers
        // should just return.
        if (App.getInstance().isLogin) {
            return true
        } else {
            backHelper.forward(LoginActivity::class.java)
            return false
        }
    }

    /**
     * 签约流程
     *
     * @param doctorBean
     */
    @JvmStatic
    fun jumpAuthentiWithSign(context: Context, backHelper: BackHelper, doctorBean: DoctorBean?) {
        if (!isLogin(backHelper)) {
            return
        }
        // A user who has already signed skips signing and goes to the appointment screen, but only
        // if the region's function flags allow visits.
        if (isSigned()) {
            //已经签约，去看病流程
            val function = App.getInstance().function
            if (!function.isCanAppointmentVisit) {
                ToastUtils.showShort("该区域未开通此功能")
                return
            }
            val intent = Intent(context, SeeDoctorActivity::class.java)
            intent.putExtra("type", 1)
            backHelper.forward(intent)
            return
        }
        // Must run before the doctor check, so a user with a pending signing sees its dialog even
        // when doctorBean is null.
        if (isSigning(context, backHelper)) {
            return
        }
        if (doctorBean == null || doctorBean.doctor_info == null) {
            ToastUtils.showShort("当前医生信息不完善，请稍后重试")
            return
        }
        val isVerified = App.getInstance().isVerified
        // Same status meanings as allVerify; a verified user goes straight to signing confirmation
        // with the doctor's org, id and site.
        when (isVerified) {
            1 -> {
                val intent = Intent(context, SignSureActivity::class.java)
                intent.putExtra("org_id", doctorBean.doctor_info.org_id)
                intent.putExtra("doctor_id", doctorBean.doctor_info.doctor_id)
                intent.putExtra("siteid", doctorBean.doctor_info.siteid)
                backHelper.forward(intent)
            }
            2 -> HSelector.alert(context, "实名认证审核中...")
            else -> {
                // Unverified users go to verification with jump set to "sign" plus the doctor
                // keys, so that screen can continue signing. Note the site key here is
                // doctorSiteId, not siteid, and forward is called with 0.
                val intent = Intent(context, AuthenticationActivity::class.java)
                intent.putExtra("jump", "sign")

                intent.putExtra("org_id", doctorBean.doctor_info.org_id)
                intent.putExtra("doctor_id", doctorBean.doctor_info.doctor_id)
                intent.putExtra("doctorSiteId", doctorBean.doctor_info.siteid)
                backHelper.forward(intent, 0)
            }
        }
    }


    /**
     * 初始化RecyclerView样式
     */
    fun <T> initRecyclerView(recyclerView: RecyclerView, refreshLayout: SwipeRefreshLayout, adapter: BaseQuickAdapter<T, *>) {

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(Utils.getApp().applicationContext, R.color.colorAccent), ContextCompat.getColor(Utils.getApp().applicationContext, R.color.colorAccent))
        recyclerView.layoutManager = LinearLayoutManager(Utils.getApp().applicationContext)
        recyclerView.adapter = adapter
    }


    /**
     * RecyclerView成功的调用方法
     */
    fun <T> onSuccess(adapter: BaseQuickAdapter<T, *>, data: List<T>?, recyclerView: RecyclerView, refreshLayout: SwipeRefreshLayout, isRefresh: Boolean) {

        // A null list counts as size 0.
        val size = data?.size ?: 0
        if (isRefresh) {
            if (size > 0) {
                adapter.setNewData(data)
            } else {
                adapter.setNewData(null)
                // The empty view is inflated against the list's parent, so the RecyclerView must
                // sit inside a ViewGroup.
                adapter.setEmptyView(LayoutInflater.from(Utils.getApp().applicationContext).inflate(R.layout.view_empty, recyclerView.parent as ViewGroup, false))
            }
            adapter.setEnableLoadMore(true)
            refreshLayout.isRefreshing = false
        } else {
            if (data != null) {
                adapter.addData(data)
            }
        }
        // For example, a page of 7 items ends paging, while 10 items calls loadMoreComplete so the
        // next page can load; a null load-more page also ends paging.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(false)
        } else {
            adapter.loadMoreComplete()
        }
    }

    /**
     * RecyclerView请求错误调用
     */
    fun <T> onFailed(adapter: BaseQuickAdapter<T, *>, refreshLayout: SwipeRefreshLayout, refresh: Boolean) {
        // A failed refresh only re-enables load-more and stops the spinner, keeping the old data;
        // a failed page lets the adapter offer a retry.
        if (refresh) {
            adapter.setEnableLoadMore(true)
            refreshLayout.setRefreshing(false)
        } else {
            adapter.loadMoreFail()
        }
    }


    /**
     * Clears all cookies and web storage for the Tencent X5 web view.
     */
    @JvmStatic
    fun clearWevViewCache(context: Context) {
        // Creates the sync manager first, so the getInstance call in the older-platform branch has
        // an instance to return.
        CookieSyncManager.createInstance(context.applicationContext)
        val manager = CookieManager.getInstance()
        // Lollipop and newer persist the removal with flush; older versions use
        // CookieSyncManager.sync instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager.removeSessionCookies(null) //移除
            manager.removeAllCookie()
            manager.flush()
        } else {
            manager.removeSessionCookies(null)
            manager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }
        WebStorage.getInstance().deleteAllData()
    }

}
