package com.ixnerel.videos.model.bean.bean;

import java.util.Map;

/**
 * The result map that the Alipay SDK's payV2 returns, read into its resultStatus and result
 * entries ("9000" in resultStatus means paid).
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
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
