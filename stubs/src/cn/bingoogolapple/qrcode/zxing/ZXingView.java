// Stand-in for cn.bingoogolapple.qrcode.zxing.ZXingView (BGAQRCode, not served): the QRCodeView
// stand-in under the name the layouts use; it never scans by itself.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
