/*
 * Runs a camera QR-code scanner and hands the first decoded text back to the screen that started
 * it. The scanner view is looked up in init, started with its scan box on every resume, stopped in
 * onStop and released in onDestroy. Results arrive through the QRCodeView.Delegate callbacks. On
 * success the phone vibrates, then scanResult puts the text into the result Intent under "qrcode"
 * with result code 2 and closes the screen. An image button turns the flashlight on and off.
 */
package com.app.ui.activity.mychildren;

import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.android.volley.updown.util.LogUtils;
import com.app.ui.activity.MyBaseActivity;
import com.gh2.xyyz.R;

public class ScanQRCodeActivity extends MyBaseActivity implements QRCodeView.Delegate ,ActivityCompat.OnRequestPermissionsResultCallback{

    private QRCodeView mQRCodeView;
    private ImageView imgFlashlight;
    /**
     * True while the flashlight is on. The click handler flips it together with the torch and the
     * icon, and it starts false each time the screen is created.
     */
    private boolean flag=false;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_scanqrcode;
    }

    @Override
    protected String getTitleText() {
        return "扫一扫";
    }

    @Override
    protected void init() {
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        imgFlashlight = (ImageView) findViewById(R.id.shoudian);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning is restarted on every resume because onStop shuts the camera down.
        // startshaomiao also reattaches the delegate and the flashlight click listener each time.
        startshaomiao();
    }

    @Override
    protected void onStop() {
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 开始扫描并显示
     */
    private void startshaomiao() {
        mQRCodeView.setDelegate(this);
        if (mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpotAndShowRect();


        }

        // 点击按钮切换闪光灯的开关
        imgFlashlight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!flag) {
                    mQRCodeView.openFlashlight();// 打开闪光灯
                    imgFlashlight.setImageResource(R.drawable.openfire);
                    flag = true;
                } else {
                    mQRCodeView.closeFlashlight();// 关闭闪光灯
                    imgFlashlight.setImageResource(R.drawable.closefire);
                    flag = false;
                }
            }
        });

    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.e("result:" + result);
        vibrate();
        if (mQRCodeView != null) {
            // Spotting is restarted before scanResult runs, but with a non-empty result the screen
            // finishes right after.
            mQRCodeView.startSpot();
        }
        scanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.e("打开相机出错");
    }

    private void vibrate() {

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        vibrator.vibrate(200);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    // 将扫描结果返回给上一个页面
    public void scanResult(String str) {
        // An empty decode is replaced by the fixed not-found message, so the second call takes the
        // else branch and the caller still receives result code 2 with some text.
        if (TextUtils.isEmpty(str)) {
            scanResult("未找到二维码");
        } else {
            Intent intent = new Intent();
            intent.putExtra("qrcode", str);
            // Result code 2 is the value SchoolChooseActivity.onActivityResult checks before it
            // reads the "qrcode" extra.
            setResult(2, intent);
            finish();
        }

    }
}
