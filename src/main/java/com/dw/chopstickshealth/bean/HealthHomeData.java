// Stand-in for the app's missing HealthHomeData: the health tab header answered by ResidentApp/HealthHome.
package com.dw.chopstickshealth.bean;

public class HealthHomeData {
    private String name;//姓名
    private String avatar;//头像
    private String age;//年龄
    private String gender;//性别 1-男 2-女
    private String year_report_url;//年度报告地址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getYear_report_url() {
        return year_report_url;
    }

    public void setYear_report_url(String year_report_url) {
        this.year_report_url = year_report_url;
    }
}
