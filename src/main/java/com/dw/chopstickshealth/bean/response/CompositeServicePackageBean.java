// Stand-in for the app's missing CompositeServicePackageBean: the service items to build a custom package from, answered by PublicAPI/GetServicePackProject.
package com.dw.chopstickshealth.bean.response;

import java.util.List;

public class CompositeServicePackageBean {
    private List<PersonOrgAllPackage.PackagesBean.ItemsBean> packagesDetail;//可选的服务项目

    public List<PersonOrgAllPackage.PackagesBean.ItemsBean> getPackagesDetail() {
        return packagesDetail;
    }

    public void setPackagesDetail(List<PersonOrgAllPackage.PackagesBean.ItemsBean> packagesDetail) {
        this.packagesDetail = packagesDetail;
    }
}
