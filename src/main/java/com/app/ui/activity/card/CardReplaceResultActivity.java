/*
 * Displays the outcome of a card replacement: init reads four string extras from the launching
 * intent, puts three of them into text views and turns the fourth into a QR code bitmap shown in
 * an image view.
 */
package com.app.ui.activity.card;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ui.activity.MyBaseActivity;
import com.app.utils.QRStringToBitMap;
import com.gh2.xyyz.R;

public class CardReplaceResultActivity extends MyBaseActivity<String> {

	@Override
	protected int getActivitylayout() {
		return R.layout.card_replace_result_layout;
	}

	@Override
	protected String getTitleText() {
		return "卡置换";
	}

	@Override
	protected void init() {
		TextView number=(TextView)findViewById(R.id.card_replace_number);
		number.setText(getIntent().getStringExtra("Docnumber"));
		
		TextView money=(TextView)findViewById(R.id.card_replace_money);
		money.setText(getIntent().getStringExtra("money"));
		
		TextView time=(TextView)findViewById(R.id.card_replace_time);
		time.setText(getIntent().getStringExtra("Expiry"));
		
		ImageView imageView=(ImageView)findViewById(R.id.card_replace_img);
		// The extra keys, including their capitalisation, must match the keys the launching code
		// puts into the intent.
		Bitmap bitmap=QRStringToBitMap.generateQRCode(getIntent().getStringExtra("Qrcode"));
		imageView.setImageBitmap(bitmap);
	}

}
