/*
 * Loads one organisation's service packages, groups them into tabs by package level shortcode,
 * keeps a running total of what the user picks, and passes the picks on for purchase. initView
 * asks the presenter for the packages of orgId and siteid, which initData reads from the launching
 * Intent. The reply reaches setPersonOrgAllPackageData, which fills listMap and titlesMap and then
 * calls initFragments to build one fragment per shortcode plus a final custom "Z" tab. Child
 * fragments report their subtotals through modifyTotalPrice, which re-sums priceMap into the total
 * text. The submit handler checks login and signing state, gathers the picks from every tab, and
 * forwards them to ChosenServicePackagesActivity, asking for a name first when custom items exist.
 */
package com.dw.chopstickshealth.ui.service;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.iview.ServicePackageContract;
import com.dw.chopstickshealth.presenter.ServicePackagePresenterContract;
import com.dw.chopstickshealth.ui.home.community.hospital.ChoseRoleActivity;
import com.dw.chopstickshealth.utils.CalculateUtils;
import com.dw.chopstickshealth.utils.CommonUtils;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * description：购买服务包
 */
public class BuyServicePackagesActivity extends BaseMvpActivity<ServicePackageContract.PersonOrgAllPackageView, ServicePackagePresenterContract.ServicePackagePresenter> implements ServicePackageContract.PersonOrgAllPackageView {
    @BindView(R.id.service_packages_tabLayout)
    TabLayout servicePackagesTabLayout;
    @BindView(R.id.service_packages_viewPager)
    ViewPager servicePackagesViewPager;
    @BindView(R.id.service_packages_tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.service_packages_payPrice)
    LinearLayout servicePackagesPayPrice;
    @BindView(R.id.service_packages_tv_submit)
    TextView servicePackagesTvSubmit;
    /**
     * When isSigned is true this comes from the user's register site, otherwise from the "siteid"
     * extra.
     */
    private String siteid;

    private String orgId;
    private boolean needChoseDoctor;
    private boolean needSign;
    private boolean isSigned;
    private String titleText;
    private List<String> typeList = new ArrayList<>();

    /**
     * Packages grouped by shortcode. It stays null until a response with at least one package
     * arrives.
     */
    private Map<String, ArrayList<PersonOrgAllPackage.PackagesBean>> listMap;
    /**
     * Holds one subtotal per entry of typeList, including "Z". It is created only when the
     * fragment and title counts match, so until then modifyTotalPrice returns at once.
     */
    private Map<String, Double> priceMap;

    /**
     * Tab labels of the form "shortcode(level)" for each shortcode. The set collapses repeated
     * labels, but two different level names under one shortcode give two labels for one fragment.
     */
    private Map<String, HashSet<String>> titlesMap;
    /**
     * Level fragments come first in key order and the custom fragment is always last.
     * onViewClicked depends on that position when it casts the entries.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private int paymentcode = 0;

    @Override
    public ServicePackagePresenterContract.ServicePackagePresenter initPresenter() {
        return new ServicePackagePresenterContract.ServicePackagePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_buy_service_packages;
    }


    /**
     * Returns a TreeMap copy ordered by String.compareTo. It returns null for null or empty input,
     * so callers must check for emptiness first, as initFragments does.
     */
    public static Map<String, ArrayList<PersonOrgAllPackage.PackagesBean>> sortMapByKey(Map<String, ArrayList<PersonOrgAllPackage.PackagesBean>> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, ArrayList<PersonOrgAllPackage.PackagesBean>> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Uses plain String.compareTo, so keys sort as natural string order, for example "A" before
     * "B".
     */
    static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    @Override
    protected void initView() {
        // The result comes back through setPersonOrgAllPackageData, or through noNetWork on a
        // timeout.
        presenter.getPersonOrgAllPackageData(orgId, siteid);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The dialog gets two listeners: one re-issues the same package request and the other
        // leaves the screen.
        HSelector.choose(context, false, "网络请求超时，请重试", "返回", "刷新", new HSelector.TransparentDialogListener.OnClick() {
            @Override
            public void onClick() {
                presenter.getPersonOrgAllPackageData(orgId, siteid);
            }
        }, new HSelector.TransparentDialogListener.OnClick() {
            @Override
            public void onClick() {
                backHelper.backward();
            }
        });
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        orgId = getIntent().getStringExtra("org_id");
        isSigned = getIntent().getBooleanExtra("isSigned", false);
        if (isSigned) {
            siteid = App.getInstance().user.getRegister_site();
        } else {
            siteid = getIntent().getStringExtra("siteid");
        }
        needSign = getIntent().getBooleanExtra("needsign", false);
        needChoseDoctor = getIntent().getBooleanExtra("needchosedoctor", false);
        titleText = getIntent().getStringExtra("titletext");
        paymentcode = getIntent().getIntExtra("PAYMENTCODE", 0);
    }

    private void initFragments() {
        List<String> titles = new ArrayList<>();
        if (listMap == null || listMap.isEmpty()) {
        } else {
            if (titlesMap == null || titlesMap.isEmpty()) {
            } else {
                // typeList and fragmentList grow in step, so the same index in each refers to the
                // same shortcode.
                for (Map.Entry<String, ArrayList<PersonOrgAllPackage.PackagesBean>> entry : sortMapByKey(listMap).entrySet()) {
                    typeList.add(entry.getKey());
                    fragmentList.add(ServicePackagesFragment.newInstance(entry.getKey(), entry.getValue()));
                }
                // titlesMap is a TreeMap with the same keys as listMap, so the labels line up with
                // the fragments as long as each set holds a single label.
                for (HashSet<String> stringHashSetEntry : titlesMap.values()) {
                    titles.addAll(stringHashSetEntry);
                }
            }
        }
        // 自定义服务包
        typeList.add("Z");
        // The custom tab is added even when no packages came back, so the pager always has at
        // least this one page.
        fragmentList.add(CompositeServicePackagesFragment.newInstance(0, orgId, siteid));
        titles.add("Z(自定义)");
        // If the counts differ, for example when one shortcode carries two level names, no adapter
        // is set and priceMap stays null.
        if (fragmentList.size() == titles.size()) {
            // 防止切换界面页面销毁造成数据丢失
            servicePackagesViewPager.setOffscreenPageLimit(fragmentList.size());
            ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
            adapter.setmFragments(fragmentList, titles);
            servicePackagesViewPager.setAdapter(adapter);
            servicePackagesTabLayout.setupWithViewPager(servicePackagesViewPager);
            servicePackagesViewPager.setCurrentItem(0);

            // Every type starts at 0, so the total counts only the tabs that have reported a
            // subtotal.
            priceMap = new HashMap<>(typeList.size());
            for (String type : typeList) {
                priceMap.put(type, (double) 0);
            }
        }
    }

    /**
     * 修改选中项目的重计总价
     *
     * @param type  项目类型
     * @param price 重计总价
     */
    public void modifyTotalPrice(String type, double price) {
        // Guards calls that arrive before initFragments has built priceMap, or after it skipped
        // building it.
        if (priceMap == null) return;
        // An unknown type is not added, but the total below is still recomputed and redrawn.
        if (priceMap.containsKey(String.valueOf(type))) {
            priceMap.put(String.valueOf(type), price);
        }

        // 重计所有选中项目总价
        allPrice = 0;
        // Sums every subtotal through CalculateUtils.addPrice. For example, A = 100 and Z = 20.5
        // with every other type at 0 shows "￥120.5".
        for (Map.Entry<String, Double> itemType : priceMap.entrySet()) {
            allPrice = CalculateUtils.addPrice(itemType.getValue(), allPrice);
        }
        tvTotalPrice.setText(String.format("￥%s", allPrice));
    }

    /**
     * The last computed total. Only modifyTotalPrice writes it.
     */
    private double allPrice;

    @Override
    public void setPersonOrgAllPackageData(PersonOrgAllPackage personOrgAllPackage) {
        // A null or empty response still calls initFragments, so the custom tab appears on its
        // own.
        if (personOrgAllPackage == null || personOrgAllPackage.getPackages() == null || personOrgAllPackage.getPackages().size() <= 0) {
            initFragments();
        } else {
            listMap = new TreeMap<>();
            titlesMap = new TreeMap<>();
            for (PersonOrgAllPackage.PackagesBean entity : personOrgAllPackage.getPackages()) {
                String type = entity.getPackage_level_shortcode();
                // Packages with an empty shortcode are dropped and get no tab.
                if (!TextUtils.isEmpty(type)) {
                    ArrayList<PersonOrgAllPackage.PackagesBean> entities = listMap.get(type);
                    if (entities == null) {
                        entities = new ArrayList<>();
                        listMap.put(type, entities);
                    }
                    entities.add(entity);
                    HashSet<String> strings = titlesMap.get(type);
                    if (strings == null) {
                        strings = new HashSet<>();
                        titlesMap.put(type, strings);
                    }
                    // For example, shortcode "A" with level "L" gives the label "A(L)".
                    strings.add(entity.getPackage_level_shortcode() + "(" + entity.getPackage_level() + ")");
                }
            }
            initFragments();
        }
    }

    @OnClick(R.id.service_packages_tv_submit)
    public void onViewClicked() {
        // Each check ends the submit early. isSigning ends it when it returns true, while the
        // other checks end it when they return false.
        if (!CommonUtils.isLogin(backHelper)) return;
        if (!CommonUtils.notRequireVerified(context)) return;
        if (CommonUtils.isSigning(context, backHelper)) return;
        // When the user is not signed, the submit only offers signing if needChoseDoctor is set,
        // and otherwise does nothing.
        if (!CommonUtils.isSigned()) {
            if (needChoseDoctor) {
                HSelector.choose(context, "是否去签约家庭医生", "否", "是",
                        new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                //去签约
                                Intent intent = new Intent(context, ChoseRoleActivity.class);
                                // Passes the same org, site, title and doctor flag on.
                                // forwardAndFinish closes this screen.
                                intent.putExtra("org_id", orgId);
                                intent.putExtra("siteid", siteid);
                                intent.putExtra("titletext", titleText);
                                intent.putExtra("needchosedoctor", needChoseDoctor);
                                backHelper.forwardAndFinish(intent);
                            }
                        });
            }
        } else {
            List<PersonOrgAllPackage.PackagesBean> list = new ArrayList<>();
            list.clear();
            // 只有前面项目则直接跳转到已选小界面，
            for (int i = 0; i < fragmentList.size() - 1; i++) {
                list.addAll(((ServicePackagesFragment) fragmentList.get(i)).getChooseData());
            }
            CompositeServicePackagesFragment compositeServicePackagesFragment = (CompositeServicePackagesFragment) fragmentList.get(fragmentList.size() - 1);
            // Without custom items, at least one level package must be picked before moving on.
            if (compositeServicePackagesFragment.getChooseData() == null || compositeServicePackagesFragment.getChooseData().size() <= 0) {
                if (list.size() == 0) {
                    ToastUtils.showShort("请至少选择一项服务包");
                    return;
                }
                // 跳转到选择小页面
                Intent intent = new Intent(this, ChosenServicePackagesActivity.class);
                // The list is an ArrayList, so it can travel as a Serializable extra, provided the
                // beans it holds are serializable too.
                intent.putExtra("packages", (Serializable) list);
                intent.putExtra("PAYMENTCODE", paymentcode);
                backHelper.forward(intent);

            } else {
                // 有则弹出命名框界面
                final CompositeServicePackagesFragment finalCompositeServicePackagesFragment = compositeServicePackagesFragment;
                final List<PersonOrgAllPackage.PackagesBean> finalList = list;
                HSelector.edit(context, "输入自由组合包的名字", String.format("%s的自由组合包", App.getInstance().getUser_2().getUser_name()), new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String name) {
                        // Builds the custom package as one preselected bean with "-1" ids, type 3,
                        // a start time of now, and the custom fragment's price and items. It is
                        // then appended after the level packages.
                        PersonOrgAllPackage.PackagesBean selfBean = new PersonOrgAllPackage.PackagesBean();
                        selfBean.setPackage_name(name);
                        selfBean.setSing_pack_type(3);
                        selfBean.setChose(true);
                        selfBean.setPackage_id("-1");
                        selfBean.setPackage_bid("-1");
                        selfBean.setAgre_effe_time(TimeUtils.getNowString());
                        // 有效期为一年，单位为一天的毫秒数
                        selfBean.setQgre_expi_time(TimeUtils.getString(TimeUtils.getNowMills(), 365L, 86400000));
                        selfBean.setPrice(finalCompositeServicePackagesFragment.getChooseProjectsPrice());
                        selfBean.setItems(finalCompositeServicePackagesFragment.getChooseData());
                        finalList.add(selfBean);
                        Intent intent = new Intent(BuyServicePackagesActivity.this, ChosenServicePackagesActivity.class);
                        intent.putExtra("packages", (Serializable) finalList);
                        intent.putExtra("PAYMENTCODE", paymentcode);
                        backHelper.forward(intent);
                        // The dialog is dismissed only after the next screen has been started.
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
