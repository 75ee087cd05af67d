package com.dw.chopstickshealth.utils;

/**
 * 状态编码转中文名称
 */
public class StateCodeUtils {

    private static final String NORMAL = "正常";
    private static final String HIGH = "偏高";
    private static final String LOW = "偏低";

    /**
     * 健康监测值的状态。调用方按文字中是否含"偏高"/"偏低"标红。
     *
     * @param value 监测值
     * @param type  1：血糖 3：收缩压 4：舒张压 5：体温 6：体重 7：心率 8：血氧饱和度 10：运动步数
     */
    public static String getMonitorState(float value, int type) {
        switch (type) {
            case 1://空腹血糖: 3.9 - 6.1 mmol/L
                return range(value, 3.9f, 6.1f);
            case 3://90mmHg < 收缩压 < 140 mmHg
                return range(value, 90f, 140f);
            case 4://60mmHg < 舒张压 < 90 mmHg
                return range(value, 60f, 90f);
            case 5://体温: 36.3 - 37.2℃
                return range(value, 36.3f, 37.2f);
            case 6://体重的标准与身高有关，只显示名称，其状态由接口的标题给出
                return "体重";
            case 7://心率: 60 - 100 次/分
                return range(value, 60f, 100f);
            case 8://动脉血血氧饱和度: 约98%，低于95%偏低
                return value < 95f ? LOW : NORMAL;
            case 10://5000<正常运动步数<15000
                return range(value, 5000f, 15000f);
        }
        return "";
    }

    private static String range(float value, float min, float max) {
        if (value < min) {
            return LOW;
        }
        if (value > max) {
            return HIGH;
        }
        return NORMAL;
    }

    /**
     * 签约状态名称（-1 拒绝，0 未签约，1 已签约，2 已过期，3 签约中，4 续约中，5 已解约）
     */
    public static String getAgreementStateName(int state) {
        switch (state) {
            case -1:
                return "已拒绝";
            case 0:
                return "未签约";
            case 1:
                return "已签约";
            case 2:
                return "已过期";
            case 3:
                return "签约中";
            case 4:
                return "续约中";
            case 5:
                return "已解约";
        }
        return "";
    }
}
