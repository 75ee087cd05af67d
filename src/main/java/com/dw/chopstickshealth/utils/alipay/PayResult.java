/*
 * Holds the resultStatus and memo entries of a payment result map.
 */
package com.dw.chopstickshealth.utils.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 9000 成功，8000 处理中，其余为未支付；memo 为说明
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, which Alipay routes to onCancel.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
