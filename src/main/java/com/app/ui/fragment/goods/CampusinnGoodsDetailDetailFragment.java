/*
 * Shows the product's HTML description in a progress web view. setFragementData only stores the
 * converted HTML in the view's tag, and notifyData loads whatever the tag holds, so the page
 * renders only when notifyData runs after the data has arrived. Before that, the tag set in init
 * gives an empty load.
 */
package com.app.ui.fragment.goods;

import android.os.Handler;
import android.os.Message;

import com.app.bean.BaseModel;
import com.app.bean.shop.detail.GoodsDetailBean;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

public class CampusinnGoodsDetailDetailFragment extends MyBaseFragment<String>{

	private AppProgressWebView mAppProgressWebView;
	
	public CampusinnGoodsDetailDetailFragment() {
		super.noConstructor(R.layout.campusinn_goods_fragment_two_layout);
	}
	
	@Override
	protected void init() {
		mAppProgressWebView=(AppProgressWebView)mView.findViewById(R.id.app_progresswebview_id);
		mAppProgressWebView.dissmisCustomProgressDialog();
		mAppProgressWebView.setProgressHandler(mHandler);
		// Starts the tag as an empty string so notifyData's cast and load have a value before any
		// data has been bound.
		mAppProgressWebView.setTag("");
	}
	
	@SuppressWarnings("incomplete-switch")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// A message with what == -1 from the web view's progress handler switches the view
				// state to 2; every other message is ignored.
				case -1:
					isVisableView(2);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void notifyData() {
		mAppProgressWebView.loadTextToHtml((String) mAppProgressWebView.getTag());
		isVisableView(0);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void setFragementData(BaseModel<?> data) {
		if (data != null && getActivity() != null) {
			BaseModel<GoodsDetailBean> temp = (BaseModel<GoodsDetailBean>) data;
			if (mAppProgressWebView != null) {
				// Storing the HTML is skipped when init has not yet found the web view, so data
				// set before init is not kept here.
				mAppProgressWebView.setTag(AppConfig.getStringToImg(temp.getData().getProductIntroduction()));
			}
		}
		super.setFragementData(data);
	}

}
