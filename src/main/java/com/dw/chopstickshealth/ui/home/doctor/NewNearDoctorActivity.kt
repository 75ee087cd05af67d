/*
 * Shows a paged list of nearby doctors, filtered by search text, by an area picked in a
 * three-column popup and by a hospital picked in a second popup. Requests go out through the
 * presenter. Results come back through setDicisionsList, setAdInfoByAdcode, setNearCommunity and
 * setDoctorList. Area picking is a cascade: each new left or middle pick asks for the next level,
 * and currentType tells setDicisionsList which column the reply fills. A right pick fixes
 * searchcodingid, clears orgid and reloads doctors and hospitals. Tapping a doctor either opens
 * the signing flow or starts a chat, depending on the jump extra.
 */
package com.dw.chopstickshealth.ui.home.doctor

import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.view.inputmethod.EditorInfo

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dw.chopstickshealth.App
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.adapter.NearDoctorAdapter
import com.dw.chopstickshealth.bean.DicionsBean.CodingBean
import com.dw.chopstickshealth.bean.MessageEvent
import com.dw.chopstickshealth.bean.NearCommunityBean
import com.dw.chopstickshealth.bean.NearDoctorBean
import com.dw.chopstickshealth.iview.CommunityContract
import com.dw.chopstickshealth.nim.session.SessionHelper
import com.dw.chopstickshealth.presenter.CommunityPresenterContract
import com.dw.chopstickshealth.widget.HSelector
import com.dw.chopstickshealth.widget.neardoctor.ChoseAreaAttachPopupView
import com.dw.chopstickshealth.widget.neardoctor.NearHospitalAttachPopupView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.loper7.base.adapter.EasyRecyclerAdapter
import com.loper7.base.utils.DisplayUtil
import com.lxj.xpopup.XPopup
import com.rxmvp.basemvp.BaseMvpActivity
import com.xw.repo.XEditText
import kotlinx.android.synthetic.main.activity_new_doctor.*

import org.greenrobot.eventbus.EventBus

class NewNearDoctorActivity :
        BaseMvpActivity<CommunityContract.NearDoctorView, CommunityPresenterContract.NearDoctorPresenter>(),
        CommunityContract.NearDoctorView, ChoseAreaAttachPopupView.OnChoseListener, NearHospitalAttachPopupView.OnChoseListener {

    override fun initPresenter() = CommunityPresenterContract.NearDoctorPresenter()

    override fun getContentViewId(): Int = R.layout.activity_new_doctor

    /**
     * Sent with every doctor-list request and used to choose the title. It is set once in initData
     * from the jump extra.
     */
    private var doctortype = 0
    private var adCode: String? = null
    /**
     * Gates the hospital selector. It becomes true only when setNearCommunity receives a non-empty
     * items list.
     */
    private var hasHospitalDatas = false

    private var isSearch = false
    override fun initData() {
        jump = intent.getStringExtra("jump")
        doctortype = if (TextUtils.equals("sign", jump)) {//签约进入时为1； 咨询为0
            1
        } else {
            0
        }
    }

    /**
     * Top-level areas. They are filled only when currentType is 0, which is the case for the
     * startup getDicisions("") reply. The list is handed to the area popup when that popup is
     * first built.
     */
    private val firstdicisionsList = mutableListOf<CodingBean>()
    /**
     * Indices of the chosen left and middle columns. -1 means nothing is chosen, so the first pick
     * in a column always triggers a request.
     */
    private var firstcurrentposition = -1
    private var secondposition = -1
    /**
     * The three chosen area names, joined for the tv_area label.
     */
    private var leftString = ""
    private var middlestring = ""
    private var rightString = ""
    private var nearCommunityBean: NearCommunityBean? = null
    /**
     * Guards onLoadMore so that hospital pages are requested only while this is true.
     */
    private var canLoadMore = false
    /**
     * Both popups are built lazily on the first click and then reused.
     */
    private var choseAreaAttachPopupView: ChoseAreaAttachPopupView? = null
    private var nearHospitalAttachPopupView: NearHospitalAttachPopupView? = null


    override fun initView() {

        titleBar.setNameText(if (doctortype == 1) "签约附近医生" else "咨询附近医生")
        easyRecyclerView.run {
            val context = this@NewNearDoctorActivity.context
            setLayoutManager(LinearLayoutManager(context))
            setRefreshingColorResources(R.color.colorAccent)
            addItemDecoration(
                    DividerDecoration(
                            resources.getColor(R.color.colorBorder),
                            DisplayUtil.dip2px(context, 0.5f),
                            DisplayUtil.dip2px(context, 16f),
                            0
                    )
            )
            adapter = nearDoctorAdapter
        }

        // An empty coding id asks for the top level. currentType is still 0 here, so the reply
        // goes into firstdicisionsList.
        presenter.getDicisions("")//获取区域列表
        // The first doctor page loads with empty search text, area and hospital filters.
        presenter.getNearDoctorListV2(page, doctortype, searchText, searchcodingid, orgid, isSearch)


        // The adCode from the intent wins; otherwise the app-wide code is used. If both are empty,
        // the label asks the user to choose.
        adCode = this@NewNearDoctorActivity.intent.getStringExtra("adCode")
        if (adCode.isNullOrEmpty()) {
            adCode = App.getInstance().adMapCode
        }
        if (adCode.isNullOrEmpty()) {
            tv_area.text = "请选择"
        } else {
            // The reply arrives in setAdInfoByAdcode, which shows the area name and loads
            // hospitals.
            presenter.getAdInfoByAdcode(adCode)
        }

    }

    private val nearDoctorAdapter = NearDoctorAdapter(context)
    private var nearDoctorList = mutableListOf<NearDoctorBean.ItemsBean>()

    private var searchText = ""

    private var orgid = ""


    private var searchcodingid = ""


    private var jump: String? = null

    override fun initListener() {


        edt_search_doctor.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // With empty search text the search key is still consumed, but no request is sent.
                if (!TextUtils.isEmpty(searchText)) {
                    val allData: List<NearDoctorBean.ItemsBean> = nearDoctorAdapter.allData
                    if (allData.isNotEmpty()) {
                        nearDoctorList = nearDoctorAdapter.allData
                    }
                    page = 1
                    // A search always restarts at page 1 with the search flag true.
                    presenter.getNearDoctorListV2(1, doctortype, searchText, searchcodingid, orgid, true)
                    KeyboardUtils.hideSoftInput(this@NewNearDoctorActivity)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        edt_search_doctor.setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank input clears the filter at once by reloading page 1 without text.
                // Non-blank input is only stored until the search key is pressed.
                searchText = if (s.toString().isBlank()) {
                    isSearch = false
                    page = 1
                    presenter.getNearDoctorListV2(page, doctortype, "", searchcodingid, orgid, isSearch)
                    ""
                } else s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // Pull-to-refresh reloads page 1 with the current filters, but is skipped while isSearch
        // is true.
        easyRecyclerView.setRefreshListener{
            if (isSearch) return@setRefreshListener
            page = 1
            presenter.getNearDoctorListV2(page, doctortype, searchText, searchcodingid, orgid, false)
        }

        nearDoctorAdapter.setOnItemClickListener { position ->
            if (TextUtils.equals(jump, "sign")) {//签约
                // The sticky event with code 103 is kept by EventBus, so a subscriber that
                // registers after DoctorActivity starts still receives it.
                val event = MessageEvent(103, null)
                EventBus.getDefault().postSticky(event)
                DoctorActivity.start(this@NewNearDoctorActivity.context, nearDoctorAdapter.getItem(position)?.id, nearDoctorAdapter.getItem(position).doctor_site, nearDoctorAdapter.getItem(position).orgid)
            } else {
                // A doctor without im_account cannot be chatted with, so an alert is shown instead
                // of opening a session.
                if (TextUtils.isEmpty(nearDoctorAdapter.getItem(position).im_account)) {
                    HSelector.alert(this@NewNearDoctorActivity.context, "医生暂时不能提供咨询服务")
                    return@setOnItemClickListener
                }
                SessionHelper.startP2PSession(this@NewNearDoctorActivity.context, nearDoctorAdapter.getItem(position).im_account)
            }
        }

        tv_area.setOnClickListener {
            if (choseAreaAttachPopupView == null) {
                choseAreaAttachPopupView = XPopup.Builder(context)
                        .atView(tv_area)
                        .moveUpToKeyboard(false) //如果不加这个，弹窗会移动到软键盘上面
                        .enableDrag(false)
                        .asCustom(ChoseAreaAttachPopupView(context).setLeftData(firstdicisionsList).setOnChoseListener(this)) as ChoseAreaAttachPopupView
            }
            choseAreaAttachPopupView?.show()
        }
        tv_org.setOnClickListener {//选择医院
            // Hospitals can be chosen only after a non-empty hospital list has arrived. If
            // nearCommunityBean is still null, the popup stays null and the safe-call show does
            // nothing.
            if (!hasHospitalDatas) {
                ToastUtils.showShort("请重新选择地区")
                return@setOnClickListener
            } else if (nearHospitalAttachPopupView == null) {
                if (nearCommunityBean != null) {
                    nearHospitalAttachPopupView = XPopup.Builder(context)
                            .atView(tv_org)
                            .moveUpToKeyboard(false) //如果不加这个，弹窗会移动到软键盘上面
                            .enableDrag(false)
                            .asCustom(NearHospitalAttachPopupView(context).setData(nearCommunityBean!!).setOnChoseListener(this)) as NearHospitalAttachPopupView
                }
            }
            nearHospitalAttachPopupView?.show()
        }
    }

    private var currentType: Int = 0//为 0 填充左侧列表 为 1 填充中间列表 为 2 填充最右侧列表

    /**
     * Tapping the already chosen left item sends no request. A new one resets the middle choice,
     * clears the right column and asks for its children. The reply is routed by currentType, which
     * is set from type.
     */
    override fun choseLeft(type: Int, position: Int, data: CodingBean) {
        if (firstcurrentposition != position) {
            firstcurrentposition = position
            secondposition = -1
            presenter.getDicisions(data.coding_id)//获取下一级区域
            choseAreaAttachPopupView?.clearRightData()
        }
        currentType = type
        leftString = data.coding_name
    }

    /**
     * Same rule one level down: only a new middle position clears the right column and requests
     * the next level.
     */
    override fun choseMiddle(type: Int, position: Int, data: CodingBean) {
        currentType = type
        if (secondposition != position) {
            secondposition = position
            choseAreaAttachPopupView?.clearRightData()
            presenter.getDicisions(data.coding_id)
        }
        middlestring = data.coding_name
    }

    /**
     * Finishes area selection. For example, picking A, B and C shows "A·B·C". The doctor list
     * restarts at page 1 with this coding id and no hospital.
     */
    override fun choseRight(type: Int, position: Int, data: CodingBean) {
        currentType = type
        rightString = data.coding_name
        tv_area.text = "$leftString·$middlestring·$rightString"
        // Loads the hospital list for the chosen area as a refresh.
        presenter.getNearCommunityLoadMore(data.coding_id, "", true)
        searchcodingid = data.coding_id
        orgid = ""
        page = 1
        presenter.getNearDoctorListV2(page, doctortype, searchText, searchcodingid, orgid, false)
        choseAreaAttachPopupView?.dismiss()
        // The previous hospital belongs to the old area, so its popup data and label are reset.
        nearHospitalAttachPopupView?.clearData()
        tv_org.text = "请选择"
    }

    /**
     * A null or empty reply leaves all columns unchanged, and a currentType other than 0, 1 or 2
     * is ignored.
     */
    override fun setDicisionsList(coding: MutableList<CodingBean>?) {
        isFirst = false
        if (coding.isNullOrEmpty()) return
        when (currentType) {
            0 -> {
                // Appends, so a second reply while currentType is 0 would add the same areas
                // again.
                firstdicisionsList.addAll(coding)
            }
            1 -> {
                choseAreaAttachPopupView?.setMiddleData(coding)
            }
            2 -> {
                choseAreaAttachPopupView?.setrightData(coding)
            }
        }
    }

    override fun setAdInfoByAdcode(data: CodingBean?) {
        if (data != null) {
            tv_area.text = data.coding_name
            presenter.getNearCommunityLoadMore("", "", true)
        }
    }

    override fun setNearCommunity(data: NearCommunityBean?) {
    }

    /**
     * Null data and empty items both disable the hospital selector. Only null data also closes the
     * area popup. Non-empty data is stored, closes the area popup, resets the hospital label and
     * refreshes or appends in the hospital popup according to isRefresh.
     */
    override fun setNearCommunity(data: NearCommunityBean?, isRefresh: Boolean) {
        if (data == null) {
            hasHospitalDatas = false
            choseAreaAttachPopupView?.dismiss()
            nearHospitalAttachPopupView?.clearData()
        }
        if (data != null) {
            if (data.items.isNullOrEmpty()) {
                hasHospitalDatas = false
                nearHospitalAttachPopupView?.clearData()
            } else {
                nearCommunityBean = data
                choseAreaAttachPopupView?.dismiss()
                hasHospitalDatas = true
                tv_org.text = "请选择"
                nearHospitalAttachPopupView?.refreshData(data, isRefresh)
            }
        }
    }

    override fun onSelectNearHospital(position: Int, data: NearCommunityBean.ItemsBean) {
        // A null or empty orgname shows a blank label, while orgid is still taken from data.
        tv_org.text = if (data.orgname.isNullOrEmpty()) ""
        else data.orgname
        orgid = data.orgid
        page = 1
        presenter.getNearDoctorListV2(page, doctortype, searchText, searchcodingid, orgid, false)
    }

    /**
     * Requests further hospital pages for the current area, without refreshing.
     */
    override fun onLoadMore() {
        if (canLoadMore) {
            presenter.getNearCommunityLoadMore(searchcodingid, "", false)
        }
    }


    /**
     * The total is compared with page * 10, i.e. pages of 10 items. Example: with total 25, page 2
     * and 10 items, 25 > 20, so the items are added and a more-listener is set. On page 3, 25 > 30
     * fails, so the last items are added and no more is shown.
     */
    override fun setDoctorList(data: NearDoctorBean?, search: Boolean) {
        isFirst = false
        if (this.isSearch) {
            page = 1
            isSearch = search
        }
        data?.run {
            if (total == 0) {
                nearDoctorAdapter.clear()
                ToastUtils.showShort("暂无相关数据")
                return
            }
            // Page 1 replaces the list, and later pages append.
            if (page <= 1) nearDoctorAdapter.clear()
            if (total > page * 10 && items.size >= 10) {
                nearDoctorAdapter.addAll(items)
                nearDoctorAdapter.setOnMoreShowListener(object : EasyRecyclerAdapter.OnMoreShowListener {
                    override fun onMoreShow() {
                        this@NewNearDoctorActivity.isRefresh = false
                        // Pre-increment, so page moves forward before the request and stays
                        // advanced for the next one.
                        presenter.getNearDoctorListV2(++this@NewNearDoctorActivity.page, doctortype, searchText, searchcodingid, orgid, search)
                    }
                })
            } else {
                nearDoctorAdapter.showNoMore()
                nearDoctorAdapter.addAll(items)
                // 传入空数组以通知列表没有更多数据
                nearDoctorAdapter.addAll(null as Array<NearDoctorBean.ItemsBean>?)
            }
        }
    }

    /**
     * Any load error replaces the list with the empty view.
     */
    override fun loadDoctorListError() {
        easyRecyclerView.showEmpty()
    }


    /**
     * The first load shows full-screen progress. Later loads show the swipe spinner only for page
     * 1, so load-more requests do not trigger it.
     */
    override fun showLoading() {
        if (isFirst) easyRecyclerView.showProgress()
        else if (!easyRecyclerView.swipeToRefresh.isRefreshing && page == 1) easyRecyclerView.swipeToRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        super.hideLoading()
        easyRecyclerView.setRefreshing(false)
    }

    override fun noNetWork() {
        super.noNetWork()
        // The error view appears only if nothing has loaded yet. Later failures keep the current
        // list.
        if (isFirst) easyRecyclerView.showError()
    }

}
