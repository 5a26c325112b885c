/*
 * Checks the two WeChat entry points. The first finds the receivers the manifest registers for
 * WeChat's refresh broadcast and calls the only one directly; the second registers a listener on
 * the payment broadcast, hands a payment to WeChat and waits for the answer to come back through
 * that broadcast.
 */
package com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.app.AppCase;
import com.gh2.xyyz.wxapi.AppRegister;
import com.gh2.xyyz.wxapi.WeiXinPay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** WeChat's entry classes: the register receiver as the manifest names it, and a payment handed to WeChat. */
public class WeChatTest extends AppCase {

    @Test
    public void registerReceiverTakesWeChatsRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(refresh);
        // Exactly one receiver must match, and it must be the app's register class.
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof AppRegister);
        // Called by hand; the test passes as long as onReceive does not throw.
        receivers.get(0).onReceive(app, refresh);
    }

    @Test
    public void paymentGoesToWeChatAndItsAnswerComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> answers = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing errCode extra reads as 1.
                answers.add(intent.getIntExtra("errCode", 1));
            }
        }, new IntentFilter("xyyz_com.app.ui.activity.order.payBroadcastReceiver"));
        WeiXinPay.getInstance().payForWX(app, "wx0000000000000000", "1900000109", "wx201410272009395522657a690389285100",
                "5K8264ILTKCH16CQ2502SI8ZNMTM67VS", "1412000000", "C380BEC2BFD727A4B6845133519F3AD6");
        assertTrue(waitFor(() -> !answers.isEmpty()));
        // The first answer must carry -2 as errCode; a missing extra would have read as 1 and
        // failed here.
        assertEquals(-2, (int) answers.get(0));
    }
}
