/*
 * Validates 15- and 18-character ID card numbers, converts between the two lengths, and reads
 * birth date and gender from them. checkIDCard accepts a number by its length and by whether its
 * embedded birth date parses strictly; for the 15-digit form it prefixes the century "19" before
 * the date check. Two check-character routes exist. getNewIDCard uses the Wi weights filled by
 * setWiBuffer together with the CheckCode table. convertIdcarBy15bit uses the power weights with
 * getCheckCodeBySum. getGender and getBirthday first convert 15-digit numbers to 18 and then read
 * fixed positions.
 */
package com.dw.chopstickshealth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @class describe 验证身份证
 */
public class IDCardUtils {
    /**
     * Index where the birth date starts, right after the 6-digit area prefix.
     */
    private final static byte fPart = 6;
    private final static byte newIDLen = 18;
    private final static byte oldIDLen = 15;
    private final static byte fMod = 11;
    private final static String yearFlag = "19";
    private final static int minCode = 150000;
    private final static int maxCode = 700000;
    /**
     * Indexed by the weighted sum modulo 11: remainder 0 gives '1', 1 gives '0', 2 gives 'X', 3
     * gives '9'.
     */
    private final static String CheckCode = "10X98765432";
    /**
     * Weights for the 17 leading digits, filled by setWiBuffer; getCheckFlag reads them, so they
     * must be filled before it runs, which getNewIDCard does.
     */
    private static byte[] Wi = new byte[17];
    /**
     * Same values as Wi once filled, but written out directly; getPowerSum uses these.
     */
    private static int[] power = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private String[] verifyCode = new String[]{"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    public IDCardUtils() {
        IDCardUtils.setWiBuffer();
    }

    /**
     * 将身份证号码的中间位数替换成*
     * @param idCard
     * @return
     */
    public static String encryptIdCard(String idCard){
        // 18-character case: keeps the first 4 and the last 4 characters (the last may be X or x)
        // and masks the 10 in between; the pattern is unanchored.
        idCard = idCard.replaceAll("(\\d{4})\\d{10}(\\d{3}[\\dXx])","$1**********$2");
        // 15-digit case: anchored to the whole string, keeps the first and last 4 digits and masks
        // the middle 7; an 18-character input already holds '*' after the line above and no longer
        // matches.
        idCard = idCard.replaceAll("^(\\d{4})\\d{7}(\\d{4})$","$1*******$2");
        return idCard;
    }
    private static void setWiBuffer() {
        for (int i = 0; i < Wi.length; i++) {
            // The weight for position i is 2^(17-i) mod 11: i=0 gives 131072 mod 11 = 7, and i=16
            // gives 2 mod 11 = 2, matching power.
            int result = (int) Math.pow(2, (Wi.length - i));
            Wi[i] = (byte) (result % 11);
        }
    }

    private static String getCheckFlag(String sID) {
        int result = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 characters must be a digit; a non-digit throws
            // NumberFormatException.
            int v = Integer.parseInt(sID.substring(i, i + 1)) * Wi[i];
            result = result + v;
        }
        result = result % 11;
        result = (byte) result;
        // Example: a weighted sum of 200 leaves 200 mod 11 = 2, so the check character is "X".
        return CheckCode.substring(result, result + 1);
    }

    private static boolean checkLength(String sID, boolean isNew) {
        boolean result = (sID.length() == oldIDLen) || (sID.length() == newIDLen);
        if (result) {
            if (sID.length() == oldIDLen) {
                isNew = false;
            } else {
                isNew = true;
            }
        }
        return result;
    }

    private static String getIDDate(String sID, boolean isNew) {
        String date = "";
        if (isNew) {
            // Characters 6 to 13 of an 18-digit number are the full yyyyMMdd birth date.
            date = sID.substring(fPart, fPart + 6 + 2);
        } else {
            // A 15-digit number stores only yyMMdd, so "19" is prefixed to form yyyyMMdd.
            date = yearFlag + sID.substring(fPart, fPart + 6);
        }
        return date;
    }

    /**
     * 日期的验证
     * @param sID 校验的时候的日期
     * @return boolean
     */
    private static boolean checkDate(String sID) {
        boolean result = false;
        String year = sID.substring(0, 4);
        String month = sID.substring(4, 6);
        String day = sID.substring(6, 8);
        String date = year + "-" + month + "-" + day;
        System.out.println(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects impossible dates such as month 13 or a 30th of February instead
        // of rolling them into the next month.
        sdf.setLenient(false);
        try {
            Date date2 = sdf.parse(date);
            if (date2 != null) result = true; // 不抛出异常了直接成功
        } catch (ParseException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 将15位的身份证号码转化为18位
     * @param sID
     * @return
     */
    public static String getNewIDCard(String sID) {
        boolean result = false;
        IDCardUtils.setWiBuffer();
        result = checkIDCard(sID);
        if (!result) {
            return sID;
        }
        if (sID.length() == newIDLen) return sID;
        // Inserting "19" after the area prefix turns 15 digits into 17 (6 + 2 + 9), and the
        // appended check character brings the total to 18.
        String head = sID.substring(0, fPart) + yearFlag;
        sID = head + sID.substring(fPart, sID.length());
        String CheckFlag = IDCardUtils.getCheckFlag(sID);
        sID += CheckFlag;
        return sID;
    }

    /**
     * 将18位的身份证号码转化为15位
     * @param sID
     * @return
     */
    public static String getOldIDCard(String sID) {
        boolean result = false;
        IDCardUtils.setWiBuffer();
        result = checkIDCard(sID);
        if (!result) {
            return sID;
        }
        if (sID.length() == oldIDLen) return sID;
        String head = sID.substring(0, fPart);
        // Drops the two century digits and the trailing check character, leaving 6 + 9 = 15
        // characters.
        sID = head + sID.substring(fPart + 2, sID.length() - 1);
        return sID;
    }

    /**
     * 验证身份证号码
     * @param sID
     * @return
     */
    public static boolean checkIDCard(String sID) {
        boolean result = false;
        boolean isNew = false;
        IDCardUtils.setWiBuffer();
        int idLen = sID.length();
        // Acceptance rests only on length and a strictly valid birth date; the check character is
        // not compared.
        if ((idLen == oldIDLen)) {
            isNew = false;
        } else if ((idLen == newIDLen)) {
            isNew = true;
        } else {
            return false;
        }
        result = checkLength(sID, isNew);
        if (!result) {
            return false;
        }
        String birthDate = getIDDate(sID, isNew);

        result = checkDate(birthDate);
        if (!result) {
            return false;
        }
        return true;
    }

    /**
     * 15位换18位
     * @param idcardBefore
     * @return
     */
    public static String convertIdcarBy15bit(String idcardBefore) {
        char[] idcardArr = null;
        int lw[] = null;
        String idcardAfter = null;
        int iSum17 = 0;
        if (idcardBefore.length() != 15) {
            return null;
        }
        if (isDigital(idcardBefore)) {
            String birthday = idcardBefore.substring(6, 12);
            Date birthdate = null;
            try {
                // Positions 6 to 11 hold yyMMdd; with "19" prefixed they parse as a full date
                // whose year is read back through a Calendar.
                birthdate = new SimpleDateFormat("yyyyMMdd").parse(yearFlag + birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cday = Calendar.getInstance();
            cday.setTime(birthdate);
            String year = String.valueOf(cday.get(Calendar.YEAR));

            // Area prefix plus 4-digit year plus substring(8), which starts at the month: 6 + 4 +
            // 7 = 17 digits before the check character.
            idcardAfter = idcardBefore.substring(0, 6) + year + idcardBefore.substring(8);

            idcardArr = idcardAfter.toCharArray();
            if (null != idcardArr) {
                lw = new int[idcardAfter.length()];
                String sVal = "";
                // Each of the 17 digits is multiplied by its power weight and summed, and
                // getCheckCodeBySum maps that sum to the check character.
                iSum17 = getPowerSum(converCharToInt(idcardArr));
                sVal = getCheckCodeBySum(iSum17);
                if (null == sVal) {
                    return null;
                }
                idcardAfter += sVal;
            }
        }
        return idcardAfter;
    }

    /**
     * 是否为数字型字符串
     * @param strnum
     * @return
     */
    public static boolean isDigital(String strnum) {
        if (strnum == null || "".equals(strnum)) {
            return false;
        }
        // Accepts only ASCII digits; the empty string is rejected above because "*" would
        // otherwise match it.
        return strnum.matches("^[0-9]*$");
    }

    /**
     * 数字转换
     * @param iArr
     * @return
     * @throws NumberFormatException
     * @return int[]
     */
    public static int[] converCharToInt(char[] iArr) throws NumberFormatException {
        int[] cArr = new int[iArr.length];
        int i = 0;

        for (char c : iArr) {
            // Any non-digit character, such as X, throws NumberFormatException to the caller.
            cArr[i++] = Integer.parseInt(String.valueOf(c));
        }
        return cArr;
    }

    /**
     * 将身份证的每位和对应位的加权因子相乘之后，再得到和值
     * @param iArr
     * @return
     * @return int
     */
    public static int getPowerSum(int[] iArr) {
        int ret = 0;
        // An array of any length other than 17 yields 0 rather than an error.
        if (power.length != iArr.length) {
            return ret;
        }
        for (int i = 0; i < iArr.length; i++) {
            // Only the pair with j equal to i adds anything, so the result is the plain dot
            // product of iArr and power.
            for (int j = 0; j < power.length; j++) {
                if (i == j) {
                    ret = ret + iArr[i] * power[j];
                }
            }
        }
        return ret;
    }

    /**
     * 将和值与11取模得到余数进行校验码判断
     * @param sum_17
     * @return
     * @return String
     */
    public static String getCheckCodeBySum(int sum_17) {
        String retStr = null;
        // Same mapping as CheckCode, e.g. remainder 0 gives "1" and 10 gives "2", except that
        // remainder 2 yields lowercase "x".
        switch (sum_17 % 11) {
            case 10:
                retStr = "2";
                break;
            case 9:
                retStr = "3";
                break;
            case 8:
                retStr = "4";
                break;
            case 7:
                retStr = "5";
                break;
            case 6:
                retStr = "6";
                break;
            case 5:
                retStr = "7";
                break;
            case 4:
                retStr = "8";
                break;
            case 3:
                retStr = "9";
                break;
            case 2:
                retStr = "x";
                break;
            case 1:
                retStr = "0";
                break;
            case 0:
                retStr = "1";
                break;
        }
        return retStr;
    }

    /**
     * 性别区分
     * -- 7-14位是出生日期
     * -- 第17位奇数是男，偶数是女
     * @param cardNo
     * @return
     */
    public static String getGender(String cardNo) {
        int gender = 0;
        // A 15-digit number is converted first so that the sequence digit read below sits at index
        // 16.
        if (cardNo.length() == 15) {
            cardNo = convertIdcarBy15bit(cardNo);
        }
        // Index 16 is the 17th character: odd means male and even means female, e.g. 3 gives "男"
        // and 4 gives "女".
        String pre = cardNo.substring(16, 17);
        gender = Integer.parseInt(pre);
        if (gender % 2 == 0)//偶数-女
        {
            return "女";
        }
        return "男";
    }

    public static String getBirthday(String cardNo) {
        if (cardNo.length() == 15) {
            cardNo = convertIdcarBy15bit(cardNo);
        }
        StringBuilder birthday = new StringBuilder();
        // Takes yyyy, MM and dd from indices 6 to 13 and joins them with hyphens.
        birthday.append(cardNo.substring(6, 10)).append("-");
        birthday.append(cardNo.substring(10, 12)).append("-");
        birthday.append(cardNo.substring(12, 14));
        return birthday.toString();
    }

}
