/*
 * Loads the doctors for an organization and site through the presenter, groups them by
 * doctor_code, and shows one DoctorRoleFragment tab per code in a ViewPager linked to a TabLayout.
 * initData must run before initView, because the request uses the ids read from the Intent. The
 * full response list is kept so the search field can pass it to SearchDoctorWithRoleActivity.
 * Until a non-empty result arrives, taps on that field do nothing.
 */
package com.dw.chopstickshealth.ui.home.community.hospital

import android.content.Intent
import android.content.res.ColorStateList
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.bean.response.DoctorChoose
import com.dw.chopstickshealth.bean.response.DoctorRole
import com.dw.chopstickshealth.iview.CommunityContract
import com.dw.chopstickshealth.presenter.CommunityPresenterContract
import com.from.view.swipeback.ISwipeBack
import com.loper7.base.adapter.ViewPagerAdapter
import com.rxmvp.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_chose_role.*
import java.io.Serializable
import java.util.TreeMap

class ChoseRoleActivity : BaseMvpActivity<CommunityContract.DoctorRoleView, CommunityPresenterContract.DoctorRolePresenter>(), CommunityContract.DoctorRoleView, ISwipeBack {

    private lateinit var orgId: String // 机构id
    private lateinit var siteId: String //站点id
    private lateinit var titletext: String //标题
    /**
     * Read from the "needchosedoctor" extra, defaulting to false; when true, only doctors whose
     * code is "1" get a tab.
     */
    private var needChoseDoctor = false
    /**
     * Stays empty until a response with doctors arrives, and initListener checks it before opening
     * the search screen.
     */
    private var doctorRoleList: List<DoctorChoose> = emptyList()

    override fun initPresenter(): CommunityPresenterContract.DoctorRolePresenter {
        return CommunityPresenterContract.DoctorRolePresenter()
    }

    override fun initData() {
        orgId = intent.getStringExtra("org_id")
        siteId = intent.getStringExtra("siteid")
        titletext = intent.getStringExtra("titletext")
        needChoseDoctor = intent.getBooleanExtra("needchosedoctor",false)

    }

    override fun initView() {
        // Uses orgId and siteId, which are assigned in initData, so it has to run after it.
        presenter.getDoctorRole(orgId, siteId)
        titleBar.setNameText("医生选择")
    }

    override fun initListener() {
        edt_search_doctor.setOnClickListener {
            if (doctorRoleList.isNotEmpty()){
                val intent = Intent(this, SearchDoctorWithRoleActivity::class.java)
                // The whole list travels as one Serializable extra under the key "list".
                intent.putExtra("list", doctorRoleList as Serializable)
                backHelper.forward(intent)
            }
        }
    }

    override fun getDoctorRoleSuccess(role: DoctorRole?) {
        if (role != null && role.doctor_choose.isNotEmpty()){
            doctorRoleList = role.doctor_choose
            val title = ArrayList<String>()
            // The set keeps first-seen order, so codes 2,1,2 give {2,1}; that order is later
            // replaced by sorting on the key.
            val mTitle = mutableSetOf<String>() //使用set便于过滤重复字符串


            val mData = ArrayList<Fragment>()

            // Maps each distinct doctor_code to the doctors that carry it.
            val map = mutableMapOf<String, MutableList<DoctorChoose>>()

            if (needChoseDoctor){
                for (item in role.doctor_choose){
                    // In this mode at most one group is built; if no doctor has code "1", the map
                    // stays empty and no tabs appear.
                    if (item.doctor_code == "1") {
                        mTitle.add(item.doctor_code)
                    }
                }
            }else{
                for (item in role.doctor_choose){
                    mTitle.add(item.doctor_code)
                }
            }

            // For each distinct code the full response is scanned again, so doctors keep their
            // response order within a group.
            for (item in mTitle) {
                val doctorRole = ArrayList<DoctorChoose>()
                doctorRole.clear()
                for (item2 in role.doctor_choose) {
                    if (item2.doctor_code == item) {
                        doctorRole.add(item2)
                    }
                }

                map[item] = doctorRole
            }


            // Returns null only for an empty map; the let below then skips tab creation.
            val ret = sortMapByKey(map)


            ret?.let {
                for ((k, v) in it) {
                    if (v.isNotEmpty()) {
                        // The tab title comes from the first doctor's doctor_role, while the code
                        // k is passed to the fragment as its "type".
                        title.add(v[0].doctor_role)
                        mData.add(DoctorRoleFragment.newInstance(k, v))
                    }
                }
            }

            // With no groups, the pager gets no adapter and the tabs are never bound.
            if (mData.isNotEmpty()){
                val adapter = ViewPagerAdapter(context, supportFragmentManager)
                adapter.setmFragments(mData, title)

                // Caps retained off-screen pages at five: 3 tabs give 3 and 8 tabs give 5.
                viewPager.offscreenPageLimit = if (mData.size <= 5) mData.size else 5
                viewPager.currentItem = 0
                viewPager.adapter = adapter


                tabLayout.setTabIndicatorFullWidth(false)
                tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)))
                tabLayout.setupWithViewPager(viewPager)
            }


        }
    }



    /**
     * Copies the map into a TreeMap so iteration follows the comparator, and returns null for an
     * empty input.
     */
    fun sortMapByKey(map: Map<String, List<DoctorChoose>>): Map<String, List<DoctorChoose>>? {
        if (map.isEmpty()) {
            return null
        }
        val sortMap = TreeMap<String, List<DoctorChoose>>(MapKeyComparator())
        sortMap.putAll(map)

        return sortMap
    }

    /**
     * Plain String.compareTo, so keys sort character by character: "10" comes before "2".
     */
    class MapKeyComparator : Comparator<String> {
        override fun compare(str1: String, str2: String): Int {
            return str1.compareTo(str2)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_chose_role
    }


    /**
     * Turns off the swipe-back gesture on this screen.
     */
    override fun isEnableGesture(): Boolean {
        return false
    }
}
