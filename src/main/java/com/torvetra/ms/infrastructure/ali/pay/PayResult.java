package com.torvetra.ms.infrastructure.ali.pay;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的 Map（resultStatus、result、memo）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Missing keys give null. memo is not kept.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
