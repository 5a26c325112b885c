// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), which is not on any
// registry and whose payment service is out of reach. It answers "not paid": every payment
// comes back cancelled (6001) unless a test has called setPaidForTest(true), then it answers 9000.
package com.alipay.sdk.app;

import android.content.Context;

/**
 * pay answers with the bare status code, while the Alipay SDK's pay returns a longer result string
 * with the status inside it.
 */
public class PayTask {
    private static volatile boolean sPaidForTest;

    /** For tests only: make the following payments answer paid (true) or not paid (false). */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    public PayTask(Context context) {
    }

    /** Returns the result status of the payment of the given order string. */
    public String pay(String orderInfo) {
        return sPaidForTest && orderInfo != null && !orderInfo.isEmpty() ? "9000" : "6001";
    }
}
