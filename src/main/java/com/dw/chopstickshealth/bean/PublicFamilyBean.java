// Stand-in for the app's missing PublicFamilyBean: the family members answered by PublicAPI/PubFamilyMember.
package com.dw.chopstickshealth.bean;

import java.util.List;

public class PublicFamilyBean {
    private List<FamilyBean.RowDataBean> member_family;//家庭成员，第一个为默认就诊人

    public List<FamilyBean.RowDataBean> getMember_family() {
        return member_family;
    }

    public void setMember_family(List<FamilyBean.RowDataBean> member_family) {
        this.member_family = member_family;
    }
}
