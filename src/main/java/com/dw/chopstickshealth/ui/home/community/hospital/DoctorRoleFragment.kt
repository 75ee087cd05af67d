/*
 * Shows one group of doctors in a RecyclerView list. newInstance packs the group's code and list
 * into the fragment arguments, initData reads the list back, and onViewCreated wraps it in a
 * DoctorRoleAdapter. Tapping a row opens that doctor's page. Tapping the chat or sign controls
 * inside a row first goes through CommonUtils checks that use backHelper and context, and only
 * then opens a chat session or the authentication screen.
 */
package com.dw.chopstickshealth.ui.home.community.hospital

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.adapter.hospitalmain.DoctorRoleAdapter
import com.dw.chopstickshealth.bean.response.DoctorChoose
import com.dw.chopstickshealth.nim.session.SessionHelper
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity
import com.dw.chopstickshealth.utils.CommonUtils
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.loper7.base.ui.BaseFragment
import com.loper7.base.utils.DisplayUtil
import java.io.Serializable

class DoctorRoleFragment : BaseFragment() {

    /**
     * Replaced by the list from the arguments in initData; the adapter built in onViewCreated
     * wraps whatever this holds then.
     */
    private  var doctorRoleList: List<DoctorChoose> = ArrayList()
    private lateinit var doctorRoleAdapter: DoctorRoleAdapter


    companion object {

        /**
         * The list is cast to Serializable, so the list passed in must implement it at runtime.
         */
        fun newInstance(type: String, list: List<DoctorChoose>): DoctorRoleFragment {
            val fragment = DoctorRoleFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putSerializable("list", list as Serializable)
            fragment.arguments = args
            return fragment
        }

    }

    override fun getLayout(): Int {

        return R.layout.fragment_doctor_role
    }

    override fun initData() {
        // The cast only restores the List type; element types are not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        doctorRoleList = arguments?.getSerializable("list") as List<DoctorChoose>
    }

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doctorRoleAdapter  = DoctorRoleAdapter(doctorRoleList)

        // A vertical list whose items are separated by a divider in the background color.
        getView()!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // The divider thickness is 1dp converted to pixels for the current screen density.
        getView()!!.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerDecoration(ContextCompat.getColor(context, R.color.colorBackGround), DisplayUtil.dip2px(context, 1f)))
        getView()!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = doctorRoleAdapter
        // The row's doctor_id, doctor_site and org_id go to DoctorActivity.start; with the
        // nullable casts, a null item passes nulls.
        doctorRoleAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                DoctorActivity.start(context, (doctorRoleAdapter.getItem(i) as DoctorChoose?)?.doctor_id,
                        (doctorRoleAdapter.getItem(i) as DoctorChoose?)?.doctor_site, (doctorRoleAdapter.getItem(i) as DoctorChoose?)?.org_id)
            }
        })

        doctorRoleAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Each row holds a DoctorChoose, so the child view's position maps straight to a
                // doctor.
                val doctor = adapter.getItem(i) as DoctorChoose
                when (view.id) {

                    R.id.tv_chat -> {

                        // Chat needs the login check to pass; a doctor with an empty im_account
                        // gets a message instead of a session.
                        if (CommonUtils.isLogin(backHelper)) {
                            if (doctor.im_account.isEmpty()){
                                showMessage("医生暂时不能提供咨询服务")
                            }else{
                                SessionHelper.startP2PSession(context, doctor.im_account)
                            }
                        }
                    }

                    R.id.tv_sign -> {
                        if (CommonUtils.isLogin(backHelper)) {
                            // When isSigning returns true, the handler stops here and nothing more
                            // happens for this tap.
                            if (CommonUtils.isSigning(context, backHelper)) {
                                return
                            }else{
                                // Only when notRequireVerified is true does it open
                                // AuthenticationActivity with jump "sign" and the doctor's ids,
                                // and forwardAndFinish also leaves the current screen.
                                if (CommonUtils.notRequireVerified(context)){
                                    val intent = Intent(context, AuthenticationActivity::class.java)
                                    intent.putExtra("org_id", doctor.org_id)
                                    intent.putExtra("jump", "sign")
                                    intent.putExtra("doctor_id",doctor.doctor_id)
                                    intent.putExtra("doctorSiteId",doctor.doctor_site)
                                    backHelper.forwardAndFinish(intent)
                                }

                            }
                        }
                    }

                }
            }
        })

    }
}
