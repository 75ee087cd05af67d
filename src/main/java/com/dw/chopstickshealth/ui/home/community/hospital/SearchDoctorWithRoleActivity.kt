/*
 * Shows a list of doctors handed in by the launching screen and lets the user narrow it by name.
 * initData reads the list from the intent. initView builds the adapter over that list and routes
 * row taps to the doctor page and button taps to signing or chat. initListener filters on the
 * keyboard's search action and restores the full list when the box is cleared. doctorRoleList
 * stays the unfiltered source throughout and only the adapter's data is swapped, so it must be
 * loaded before initView builds the adapter.
 */
package com.dw.chopstickshealth.ui.home.community.hospital

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.adapter.hospitalmain.DoctorRoleAdapter
import com.dw.chopstickshealth.bean.response.DoctorChoose
import com.dw.chopstickshealth.nim.session.SessionHelper
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity
import com.dw.chopstickshealth.utils.CommonUtils
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.loper7.base.ui.BaseActivity
import com.loper7.base.utils.HUtil
import kotlinx.android.synthetic.main.activity_search_doctor_with_role.*

/**
 * @description：搜索本页医生
 */
class SearchDoctorWithRoleActivity : BaseActivity() {

    private lateinit var doctorRoleAdapter: DoctorRoleAdapter
    // Full list as received; search results never replace it, so clearing the box can bring every
    // doctor back.
    private var doctorRoleList: List<DoctorChoose> = emptyList()

    override fun initData() {
        // Unchecked cast: the caller must put a serializable List<DoctorChoose> under the "list"
        // extra.
        doctorRoleList = intent.getSerializableExtra("list") as List<DoctorChoose>
    }

    override fun initView() {
        doctorRoleAdapter = DoctorRoleAdapter(doctorRoleList)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, R.color.colorBackGround),
                SizeUtils.dp2px(1f)
            )
        )

        recyclerView.adapter = doctorRoleAdapter

        // getItem can return null, in which case doctor id, site and org are all passed as null.
        doctorRoleAdapter.setOnItemClickListener { adapter, view, position ->
            DoctorActivity.start(
                context,
                doctorRoleAdapter.getItem(position)?.doctor_id,
                doctorRoleAdapter.getItem(position)?.doctor_site,
                doctorRoleAdapter.getItem(position)?.org_id
            )

        }

        doctorRoleAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DoctorChoose
            when (view.id) {
                R.id.tv_sign -> {
                    //签约
                    if (CommonUtils.isLogin(backHelper)) {
                        // When isSigning reports true the handler returns without opening
                        // verification.
                        if (CommonUtils.isSigning(context, backHelper)) return@setOnItemChildClickListener
                        if (CommonUtils.notRequireVerified(context)) {
                            val intent = Intent(context, AuthenticationActivity::class.java)
                            intent.putExtra("org_id", item.org_id)
                            // The "sign" jump value travels with the doctor, org and site ids to
                            // the verification screen.
                            intent.putExtra("jump", "sign")
                            intent.putExtra("doctor_id", item.doctor_id)
                            intent.putExtra("doctorSiteId", item.doctor_site)
                            backHelper.forwardAndFinish(intent)
                        }
                    }
                }

                R.id.tv_chat -> {
                    //咨询
                    if (CommonUtils.isLogin(backHelper)) {
                        // A doctor with an empty IM account gets a message instead of a chat
                        // session.
                        if (item.im_account.isEmpty()) {
                            //未绑定IM账号
                            showMessage("医生暂时不能提供咨询服务")
                        } else {
                            SessionHelper.startP2PSession(context, item.im_account)
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        edt_search_doctor.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                if (actionId == EditorInfo.IME_ACTION_SEARCH){

                        // When the received list is empty, nothing is filtered, yet the search
                        // action is still consumed.
                        if (doctorRoleList.isNotEmpty()){
                            val listTemp: MutableList<DoctorChoose> = mutableListOf()
                            for (doctorChoose in doctorRoleList){
                                // Case-sensitive substring match on the current box text: for the
                                // query "Li", "Li Wei" matches but "li wei" does not. An empty
                                // query matches every doctor, so the whole list is shown.
                                if (doctorChoose.doctor_name.contains(HUtil.ValueOf(edt_search_doctor))){
                                    listTemp.add(doctorChoose)
                                }
                            }

                            // The keyboard is hidden only when something matched; with no match
                            // the toast appears and the displayed list stays as it was.
                            if (listTemp.isNotEmpty()){
                                KeyboardUtils.hideSoftInput(this@SearchDoctorWithRoleActivity)
                                doctorRoleAdapter.setNewData(listTemp)
                            }else{
                                ToastUtils.showShort("暂无此医生,请重新搜索")
                            }
                        }

                    // Returning true consumes the search action; other editor actions return false
                    // so default handling still runs.
                    return true
                }

                return false
            }
        })

        edt_search_doctor.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Whitespace-only text also counts as blank and restores the full list; other
                // edits do not filter until search is pressed.
                if (s.toString().isBlank())
                {
                    doctorRoleAdapter.setNewData(doctorRoleList)
                }
            }

        })

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_search_doctor_with_role
    }

}
