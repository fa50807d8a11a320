package com.torvetra.ms.infrastructure.ali.pay;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及 result 串（key=value&...）中的 result_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // Without a result string, resultCode stays null.
        if (result == null) {
            return;
        }
        // Every pair is checked, so if result_code appears twice, the last one wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // length() > 1 keeps a lone quote from being cut into an invalid substring. For
                // example, "\"200\"" becomes "200".
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
