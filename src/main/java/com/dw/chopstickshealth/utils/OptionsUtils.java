/*
 * Supplies fixed Chinese labels for pickers: gender, identity document type, family relationship
 * and ethnic group. Each call builds and returns a new ArrayList, so callers may change it without
 * affecting later calls. Positions follow the insertion order, so reordering entries changes what
 * any chosen index refers to.
 */
package com.dw.chopstickshealth.utils;

import java.util.ArrayList;

/**
 * 选项工具类
 */
public class OptionsUtils {
    public ArrayList<String> fillGenderOptions(){
        ArrayList<String> genderOptions = new ArrayList<>();
        genderOptions.clear();
        genderOptions.add("男");
        genderOptions.add("女");
        // Three choices at indices 0, 1 and 2: male, female and unknown.
        genderOptions.add("未知");

        return genderOptions;
    }

    public ArrayList<String> illCardTypeOptions() {
        ArrayList<String> cardTypeOptions = new ArrayList<>();
        cardTypeOptions.clear();
        cardTypeOptions.add("驾驶证");
        cardTypeOptions.add("健康卡");
        cardTypeOptions.add("出生医学证明");
        cardTypeOptions.add("社会保障卡");
        cardTypeOptions.add("学生证");
        cardTypeOptions.add("护照");
        // Ten document types in all, with the resident identity card at index 6.
        cardTypeOptions.add("身份证");
        cardTypeOptions.add("军官证");
        cardTypeOptions.add("档案号");
        cardTypeOptions.add("港澳台通行证");

        return cardTypeOptions;
    }

    /**
     * 亲属关系
     * @param isOwnerIS
     * @return
     */
    public ArrayList<String> fillRelationshipOptions(boolean isOwnerIS){
        ArrayList<String> relationshipOptions = new ArrayList<>();
        relationshipOptions.clear();

        // With isOwnerIS true, the self or head-of-household entry comes first and every other
        // entry shifts by one, so "配偶" moves from index 0 to index 1.
        if (isOwnerIS){
            relationshipOptions.add("本人或户主");
        }

        relationshipOptions.add("配偶");
        relationshipOptions.add("子");
        relationshipOptions.add("女婿");
        relationshipOptions.add("女");
        relationshipOptions.add("儿媳");
        relationshipOptions.add("孙子、孙女或外孙子、外孙女");
        relationshipOptions.add("父母");
        relationshipOptions.add("祖父母或外祖父母");
        relationshipOptions.add("兄、弟、姊、妹");
        // The list holds 11 entries with the owner option and 10 without it.
        relationshipOptions.add("其他");

        return relationshipOptions;
    }

    public ArrayList<String> fillNationOptions(){
        ArrayList<String> nationOptions = new ArrayList<>();
        // The first 56 entries name ethnic groups, followed by "其他" and one final entry, 58 in
        // total.
        nationOptions.add("汉族");
        nationOptions.add("蒙古族");
        nationOptions.add("回族");
        nationOptions.add("藏族");
        nationOptions.add("维吾尔族");
        nationOptions.add("苗族");
        nationOptions.add("彝族");
        nationOptions.add("壮族");
        nationOptions.add("布依族");
        nationOptions.add("朝鲜族");
        nationOptions.add("满族");
        nationOptions.add("侗族");
        nationOptions.add("瑶族");
        nationOptions.add("白族");
        nationOptions.add("土家族");
        nationOptions.add("哈尼族");
        nationOptions.add("哈萨克族");
        nationOptions.add("傣族");
        nationOptions.add("黎族");
        nationOptions.add("傈僳族");
        nationOptions.add("佤族");
        nationOptions.add("畲族");
        nationOptions.add("高山族");
        nationOptions.add("拉祜族");
        nationOptions.add("水族");
        nationOptions.add("东乡族");
        nationOptions.add("纳西族");
        nationOptions.add("景颇族");
        nationOptions.add("柯尔克孜族");
        nationOptions.add("土族");
        nationOptions.add("达斡尔族");
        nationOptions.add("仫佬族");
        nationOptions.add("羌族");
        nationOptions.add("布朗族");
        nationOptions.add("撒拉族");
        nationOptions.add("毛南族");
        nationOptions.add("仡佬族");
        nationOptions.add("锡伯族");
        nationOptions.add("阿昌族");
        nationOptions.add("普米族");
        nationOptions.add("塔吉克族");
        nationOptions.add("怒族");
        nationOptions.add("乌孜别克族");
        nationOptions.add("俄罗斯族");
        nationOptions.add("鄂温克族");
        nationOptions.add("德昂族");
        nationOptions.add("保安族");
        nationOptions.add("裕固族");
        nationOptions.add("京族");
        nationOptions.add("塔塔尔族");
        nationOptions.add("独龙族");
        nationOptions.add("鄂伦春族");
        nationOptions.add("赫哲族");
        nationOptions.add("门巴族");
        nationOptions.add("珞巴族");
        nationOptions.add("基诺族");
        nationOptions.add("其他");
        nationOptions.add("外国血统中国籍人士1");

        return nationOptions;
    }
}
