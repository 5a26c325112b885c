package com.app.utils.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * Hands an Alipay order string to the Alipay client off the main thread and reports the outcome
 * on the main thread: 0 paid, -2 cancelled, -1 failed.
 */
public class PayUtils {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = -1;
    public static final int PAY_CANCEL = -2;

    public interface callSuccess {
        void payCall(int code);
    }

    private callSuccess mCallSuccess;

    public void setCallSuccess(callSuccess callSuccess) {
        mCallSuccess = callSuccess;
    }

    public void pay(final Context context, final String payInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = new PayTask(context).pay(payInfo);
                final int code = "9000".equals(status) ? PAY_SUCCESS
                        : "6001".equals(status) ? PAY_CANCEL : PAY_FAIL;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallSuccess != null) {
                            mCallSuccess.payCall(code);
                        }
                    }
                });
            }
        }).start();
    }
}
