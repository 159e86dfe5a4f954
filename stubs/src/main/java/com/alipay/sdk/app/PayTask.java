// Stand-in for the Alipay SDK's PayTask: Alipay cannot be reached from this build, so payV2 answers
// "not paid" (resultStatus 6002, network error). Only a test may make the next answer "paid".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextResultStatusForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus of the next payV2 answer (e.g. "9000", paid); then back to not paid. */
    public static synchronized void answerNextPaymentForTests(String resultStatus) {
        nextResultStatusForTests = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatusForTests;
        nextResultStatusForTests = null;
        return status;
    }

    /** Answers as Alipay's result map: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo and isShowPayLoading are ignored here; the real PayTask sends the order string
        // to Alipay and can show a loading view.
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", "6002");
            result.put("result", "");
            result.put("memo", "could not reach Alipay");
        } else {
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "answer set by a test");
        }
        return result;
    }
}
