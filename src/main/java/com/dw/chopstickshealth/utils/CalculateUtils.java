package com.dw.chopstickshealth.utils;

import java.math.BigDecimal;

/**
 * 价格计算（按十进制计算，避免 double 相加的误差，例如 0.1 + 0.2 得 0.3）
 */
public class CalculateUtils {

    /**
     * 两个价格相加
     */
    public static double addPrice(double price1, double price2) {
        return new BigDecimal(String.valueOf(price1)).add(new BigDecimal(String.valueOf(price2))).doubleValue();
    }

    /**
     * 无优惠时累加一个项目的价格：总价 + 单价 × 次数
     *
     * @param price     当前总价
     * @param unitPrice 项目单价
     * @param count     项目次数
     */
    public static double modifyNoOffer(double price, double unitPrice, int count) {
        BigDecimal itemPrice = new BigDecimal(String.valueOf(unitPrice)).multiply(new BigDecimal(count));
        return new BigDecimal(String.valueOf(price)).add(itemPrice).doubleValue();
    }
}
