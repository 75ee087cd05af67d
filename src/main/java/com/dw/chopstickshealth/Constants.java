/*
 * Collects app-wide fixed values: keys for outside SDKs, default sizes, angles and animation time,
 * option lists for pickers, and small code tables. The nested classes turn a code or label into
 * display text, a unit or a number. The nested interfaces hold the integer or string codes that
 * those tables and other code switch on. None of these types keeps any state between calls, so
 * nothing here needs to be called in a set order.
 */
package com.dw.chopstickshealth;

public interface Constants {
    /*微信*/
    String WX_APPID = "YOUR_WX_APPID";
    String WX_APPSECRET = "YOUR_WX_APPSECRET";

    /*腾讯bugly*/
    String Bugly_AppID = "YOUR_BUGLY_APPID";

    /*QQ*/
    String QQ_APPID = "YOUR_QQ_APPID";
    String QQ_APPKEY = "YOUR_QQ_APPKEY";
    int SCAN_CALLBACK = 1234;


    boolean ANTI_ALIAS = true;

    String YUTU_AppID = "YOUR_YUTU_APPID";//腾讯优图Appid
    String YUTU_SecretID = "YOUR_YUTU_SECRET_ID";//腾讯优图SecretID
    String YUTU_SecretKey = "YOUR_YUTU_SECRET_KEY";//腾讯优图SecretKey
    String YUTU_QQNumber = "YOUR_YUTU_QQ_NUMBER";//腾讯优图QQNumber

    int DEFAULT_ANIM_TIME = 1000;// 默认动画时间
    int DEFAULT_START_ANGLE = 270;// 默认起始角度
    int DEFAULT_SWEEP_ANGLE = 360;// 默认扫过角度
    /**
     * With DEFAULT_VALUE 50 against DEFAULT_MAX_VALUE 100, a default reading sits at exactly half
     * of the range.
     */
    int DEFAULT_VALUE = 50; // 默认值
    int DEFAULT_MAX_VALUE = 100; // 默认最大值
    int DEFAULT_SIZE = 150; // 默认尺寸
    int DEFAULT_ARC_WIDTH = 15;// 默认圆弧宽度
    int DEFAULT_HINT_SIZE = 15;// 默认提示文字大小
    int DEFAULT_VALUE_SIZE = 15;// 默认值文字大小
    int DEFAULT_WAVE_HEIGHT = 40; //默认波浪高度
    int DEFAULT_UNIT_SIZE = 30; //默认单位字体大小

    String[] REPORT_TYPE_VALUES = new String[]{"化验报告", "门诊报告", "检验报告"};

    /**
     * 测量时段
     */
    public class RecordingPeriod {
        /**
         * Maps a measurement-period label to its code from 1 to 9 by exact string match, for
         * example "午餐后" gives 5. Any label not listed, including an empty one, falls back to 1,
         * the same code as "空腹", so a caller cannot tell an unknown label from a fasting one. A
         * null key throws NullPointerException, as a switch on String does.
         */
        public static int getRecordingPeriodCode(String key) {
            switch (key) {
                case "空腹":
                    return 1;
                case "早餐前":
                    return 2;
                case "早餐后":
                    return 3;
                case "午餐前":
                    return 4;
                case "午餐后":
                    return 5;
                case "晚餐前":
                    return 6;
                case "晚餐后":
                    return 7;
                case "睡前":
                    return 8;
                case "凌晨1-3时":
                    return 9;
            }
            return 1;
        }
    }

    public interface TRANSACTION_CATRGORY {
        String KUAIZIBI = "1";  // 充值快子币
        String JIFEN = "2";  // 充值积分
        String CONSUME_KUAIZIBI = "3";  // 快子币消费
        String CONSUME_JIFEN = "4";  // 积分消费
    }

    public class IndicatorUint {
        /**
         * These unit fields have no access modifier, so only code in this package can read them
         * directly; other code reaches units through getIndicatorUint.
         */
        static final String TEMPERATURE = "℃";
        static final String HEIGHT = "cm";
        static final String WEIGHT = "kg";
        static final String BLOOD_PRESSURE = "mmHg";
        static final String BLOOD_SUGAR = "mmol/L";
        static final String ECG = "bpm";
        static final String BLOOD_OXYGEN = "%";
        static final String WAIST = "cm";

        /**
         * Returns the unit for a health-indicator code, mixing HEALTH_TYPE constants with the
         * literal codes 1, 2 and 9; for example 7 gives "bpm" and 3 gives "mmHg". Any code not
         * listed, such as 0 or 4, takes the default branch and gets the blood-sugar unit. So the
         * result is never the empty string it starts as.
         */
        public static String getIndicatorUint(int code) {
            String unit = "";
            switch (code) {
                case HEALTH_TYPE.HEART_RATE:
                    unit = ECG;
                    break;
                case HEALTH_TYPE.BLOOD_OXYGEN:
                    unit = BLOOD_OXYGEN;
                    break;
                case 1:
                    unit = BLOOD_SUGAR;
                    break;
                case HEALTH_TYPE.BLOOD_PRESSURE:
                    unit = BLOOD_PRESSURE;
                    break;
                case 2:
                    unit = "cm";
                    break;
                case HEALTH_TYPE.TEMPERATURE:
                    unit = "℃";
                    break;
                case HEALTH_TYPE.WEIGHT:
                    unit = "kg";
                    break;
                case 9:
                    unit = "cm";
                    break;
                default:
                    unit = BLOOD_SUGAR;
                    break;

            }
            return unit;
        }

    }

    public class ProcessingStatus {
        static final int SUBMIT_COMPLAINT = 0;
        static final int ADMISSIBLE = 1;
        static final int NOT_ADMISSIBLE = 2;

        /**
         * Turns a complaint-handling code from 0 to 2 into its label. Any other code returns an
         * empty string rather than throwing.
         */
        public static String getProcessingStatus(int code) {
            String text = "";
            switch (code) {
                case SUBMIT_COMPLAINT:
                    text = "提交投诉";
                    break;
                case ADMISSIBLE:
                    text = "已受理";
                    break;
                case NOT_ADMISSIBLE:
                    text = "未受理";
                    break;
            }
            return text;
        }
    }

    public static final String TITLETEXT = "titletext";

    interface Verified {
        //        0.未认证
//        1.已认证
//        2.正在受理
//        3认证失败
        int UNVERIFIED = 0;
        int VERIFIED = 1;
        int VERIFIEDING = 2;
        int VERIFIEDFAILURE = 3;
    }

    /**
     * getIndicatorUint uses these values as case labels, so they must stay constant expressions,
     * and no two labels in that switch may share a value.
     */
    interface HEALTH_TYPE {
        int BLOOD_SUGER = 1;
        int BLOOD_PRESSURE = 3;

        int TEMPERATURE = 5;
        int WEIGHT = 6;
        int HEART_RATE = 7;
        int BLOOD_OXYGEN = 8;
    }

    //    我的视图类型：体检中心、门诊、住院、出诊
    interface HeakthViewType {
        String ALL = "";
        String TIJIAN = "6B7FA429-E724-401D-AAF7-47315901A53C";
        String MENZHENG = "F4DA8ED2-5033-47EB-A08F-E442A5E65DAB";
        String ZHUYUAN = "EC3E41BF-BACD-46BA-9D3C-E2493D73C1DF";
        String CHUYUAN = "EBCC89D1-88CF-4302-9FF7-FF4E29F4A44A";
    }

    /*===========时间选择配置==========*/
    String[] TIME_BEFORE = {"08:00",
            "09:00",
            "10:00",
            "11:00",
            "12:00",
    };
    /**
     * Hourly slots split at noon: TIME_BEFORE holds five entries from 08:00 to 12:00, and
     * TIME_AFTER holds six from 13:00 to 18:00.
     */
    String[] TIME_AFTER = {"13:00",
            "14:00",
            "15:00",
            "16:00",
            "17:00",
            "18:00",
    };

    interface Function_Code {
        int APPOINTMENT = 61;//（61.爱预约 62.预约上门 63.预约会诊）
        int APPOINTMENTVISIT = 62;
        int APPOINTMENTRESERVATION = 63;
    }

    interface PayMentCode {
        int MYSIGN = 1;//我的签约
        int RESERVATION = 2;//预约列表
        int ORDERDETAIL = 3;//订单详情
        /**
         * Reuses the Function_Code values, so APPOINTMENTVISIT is 62 in both interfaces, and a
         * switch on payment codes meets the same numbers as function codes.
         */
        int APPOINTMENTVISIT = Function_Code.APPOINTMENTVISIT;//预约上门列表
        int APPOINTMENTRESERVATION = Function_Code.APPOINTMENTRESERVATION;//预约会诊列表

    }

    /**
     * 签约状态
     */
    interface Sign_Status {
        int REFUSE = -1;
        int UNSIGN = 0;
        int SIGNED = 1;
        int EXPIRED = 2;
        int SIGNING = 3;
    }

    interface EditPersonKey {
        String NIKENAME = "nickname";
        String AVATAR = "avatar";
        String HEIGHT = "height";
        String WEIGHT = "weight";

    }

    public static final String PAYMENTCODE = "PAYMENTCODE";
    public static final String NEEDCHOSEDOCTOR = "needchosedoctor";

    /**
     * 30 × 24 × 60 × 60 = 2,592,000 seconds, a 30-day month; the product fits easily in an int.
     */
    int EXPIRED_SECONDS = 30 * 24 * 60 * 60;//一个月


}
