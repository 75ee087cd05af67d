// Stand-in for the app's missing YoutuCardBean: the ID card fields answered by the Youtu OCR service.
package com.dw.chopstickshealth.bean;

public class YoutuCardBean {
    private int errorcode;//错误码 0-成功
    private String name;//姓名
    private String sex;//性别
    private String id;//身份证号

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
