/*
 * Runs a ZXingView scanner tied to the activity lifecycle: the camera starts on resume, stops on
 * stop and is released on destroy. Each non-empty result triggers a vibration and opens one screen
 * before the activity finishes. Results that AppConfig.getHost accepts open the in-app web page;
 * any other result is trimmed and used as a goods-search keyword.
 */
package com.app.ui.activity.camera;

import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.app.ui.activity.CampusinnWebViewActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

/**
 * 扫一扫: 扫商品条码/二维码. 网址在应用内网页打开, 其他内容(商品条码)作为关键字搜索商品.
 */
public class CaptureActivity extends MyBaseActivity<String> implements QRCodeView.Delegate {
    private QRCodeView mQRCodeView;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_capture_layout;
    }

    @Override
    protected String getTitleText() {
        return "扫一扫";
    }

    @Override
    protected void init() {
        mQRCodeView = (ZXingView) findViewById(R.id.capture_zxing_view);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mQRCodeView.startCamera();
        // The camera must be started before spotting begins; doing both on every resume restarts
        // scanning after the activity returns from the background.
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result restarts spotting, so the user can keep scanning instead of leaving the
        // screen.
        if (TextUtils.isEmpty(result)) {
            mQRCodeView.startSpot();
            return;
        }
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
        Intent in = new Intent();
        // The raw, untrimmed result is passed as "id" for the web page, while the search keyword
        // is trimmed.
        if (AppConfig.getHost(result)) {
            in.putExtra("id", result);
            startMyActivity(in, CampusinnWebViewActivity.class);
        } else {
            in.putExtra("keyword", result.trim());
            startMyActivity(in, SearchGoodsMainActivity.class);
        }
        // Finishing after handing off the result keeps back navigation from reopening the camera.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }
}
