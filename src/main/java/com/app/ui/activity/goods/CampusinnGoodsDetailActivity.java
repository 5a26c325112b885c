/*
 * Shows one product's details, fetched either by product id or by a scanned barcode id, across
 * three pager pages (info, detail, comments), and handles favorite toggling, add-to-cart and
 * buy-now from the bottom bar. init builds the fragments and pager, and onResume then calls
 * requestData, whose response arrives in success or failed. success stores the product id and the
 * whole detail bean as extras on the activity's own Intent. The click handlers and payClick read
 * them back from there, together with the "select_attr", "select_type" and "select_num" extras.
 * The shared AppConfig.mTempSelectShopId overrides the stored shop for requests and is cleared on
 * finish.
 */
package com.app.ui.activity.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.shop.CampusinnShopCardListBean;
import com.app.bean.shop.detail.GoodsDetailBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.bean.user.UserAddFavReuqest;
import com.app.bean.user.UserAddStateBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.activity.shopping.CampusinnShopingOtherActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.ui.fragment.goods.CampusinnGoodsDetailCommentFragment;
import com.app.ui.fragment.goods.CampusinnGoodsDetailDetailFragment;
import com.app.ui.fragment.goods.CampusinnGoodsDetailInfoFragment;
import com.app.ui.view.TabsNotScrollIndicator;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CampusinnGoodsDetailActivity extends MyBaseActivity<BaseModel<GoodsDetailBean>> implements OnArticleSelectedListener {

	/**
	 * 顶部切换菜单
	 ***/
	private TabsNotScrollIndicator mTabsNotScrollIndicator;

	/**
	 * 顶部切换菜单标题
	 ***/
	private String[] mTitles = null;
	/**
	 * 主界面切换控制
	 ***/
	private ViewPager mViewPager;

	/**
	 * 详情Fragment
	 ***/
	private MyBaseFragment[] mDetailFragment = new MyBaseFragment[3];

	/**
	 * 商品id
	 ***/
	private String mId;
	/**
	 * Barcode value from the "qr_id" extra; requestData only fetches by barcode while mId is
	 * empty.
	 */
	private String mQrCodeId;
	private String mSelectShopId;
	private ImageView mFav;
	/**
	 * Set by changeSearchId; the next successful response calls notifyData on the info page before
	 * handing it the new data, and then clears the flag.
	 */
	private boolean isChangeData;

	/**
	 * 更新信息
	 ***/
	public void changeSearchId(String id) {
		// In barcode mode the new id always replaces the barcode and refetches, even if it is
		// unchanged. In id mode it refetches only for a different id. If both ids are empty
		// nothing is requested, but the flag is still set.
		if (!StringUtil.isEmptyString(mQrCodeId)) {// 说明是二维码进入
			mQrCodeId = id;
			requestData();
		} else if (!StringUtil.isEmptyString(mId) && !mId.equals(id)) {
			mId = id;
			requestData();
		}
		isChangeData = true;
	}

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_goods_detail_layout;
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes every later getIntent read use the new Intent, so the "_data" and
		// "productInfoID" extras are absent until the next success writes them again.
		setIntent(intent);
		mId = getIntent().getStringExtra("id");
		mQrCodeId = getIntent().getStringExtra("qr_id");
		requestData();
	}

	/**
	 * 初始化顶部
	 ***/
	private void initTopTitle() {
		// 获取用户信息
		getUserInfo(false);
		mId = getIntent().getStringExtra("id");
		mQrCodeId = getIntent().getStringExtra("qr_id");
		// Must run before setAdapter, because getItem hands out the entries of mDetailFragment.
		initFragemt();
		mTitles = getResources().getStringArray(R.array.goods_detail_top_txts);
		mTabsNotScrollIndicator = (TabsNotScrollIndicator) findView(R.id.tj_indicator);
		mViewPager = (ViewPager) findView(R.id.goods_detail_viewpager_id);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// A limit equal to the page count (three titles) keeps every page alive, so
		// setFragementData and notifyData always reach created fragments.
		mViewPager.setOffscreenPageLimit(mTitles.length);
		mTabsNotScrollIndicator.setViewPager(0, mViewPager);
		mTabsNotScrollIndicator.setAnimationWithTabChange(true);
		mTabsNotScrollIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Each selected page is told to refresh its views from the data it already holds.
				mDetailFragment[position].notifyData();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	protected void emptyLayoutClick() {
		// Retry from the empty or error layout re-sends the same detail request.
		requestData();
		super.emptyLayoutClick();
	}

	private void initFragemt() {
		CampusinnGoodsDetailInfoFragment f1 = new CampusinnGoodsDetailInfoFragment();
		CampusinnGoodsDetailDetailFragment f2 = new CampusinnGoodsDetailDetailFragment();
		CampusinnGoodsDetailCommentFragment f3 = new CampusinnGoodsDetailCommentFragment();
		mDetailFragment[0] = f1;
		mDetailFragment[1] = f2;
		mDetailFragment[2] = f3;
	}

	@Override
	protected void init() {
		initTopTitle();
		mFav = (ImageView) findView(R.id.goods_detail_fav_icon_id);
	}

	@Override
	public void onArticleSelected(int index, String... message) {
		// Index 0 jumps to the detail page and refreshes it, and index 1 jumps to the comments
		// page. Other indexes and the message arguments are ignored.
		if (index == 0) {
			mViewPager.setCurrentItem(1);
			mDetailFragment[1].notifyData();
		}
		if (index == 1) {
			mViewPager.setCurrentItem(2);
		}
	}

	@Override
	protected void requestData() {
		// The request tool is created once and reused for every refetch, with this activity as its
		// callback.
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<GoodsDetailBean>>();
			mTypeToken = new TypeToken<BaseModel<GoodsDetailBean>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		// Request choice: by barcode only when mId is empty and a barcode exists; otherwise by
		// product id plus a shop id, where a temporary shop selection wins over the stored shop.
		// E.g. mId "12" with an empty temp shop uses SharedPreferencesUtil's shop id.
		if (StringUtil.isEmptyString(mId) && !StringUtil.isEmptyString(mQrCodeId)) {
			System.out.println("mQrCodeId--" + mQrCodeId);
			mHttpRequestTool.cloneRequest(0, "https://api.campus-goods.example/api/common.ashx?action=getProductDetail&productBarcode=" + mQrCodeId + "&uid=" + SharedPreferencesUtil.getInstance().getUserId(), mTypeToken, "GOODS_DETAIL");
		} else {
			if (!StringUtil.isEmptyString(AppConfig.mTempSelectShopId)) {
				mHttpRequestTool.cloneRequest(0, "https://api.campus-goods.example/api/common.ashx?action=getProductDetail&productInfoID=" + mId + "&shopInfoID=" + AppConfig.mTempSelectShopId + "&uid=" + SharedPreferencesUtil.getInstance().getUserId(), mTypeToken, "GOODS_DETAIL");
			} else {
				mHttpRequestTool.cloneRequest(0, "https://api.campus-goods.example/api/common.ashx?action=getProductDetail&productInfoID=" + mId + "&shopInfoID=" + SharedPreferencesUtil.getInstance().getShopID() + "&uid=" + SharedPreferencesUtil.getInstance().getUserId(), mTypeToken, "GOODS_DETAIL");
			}
		}
	}

	@Override
	public void success(BaseModel<GoodsDetailBean> data) {
		// A null response or a null payload switches to empty state 1 and hides the bottom bar.
		if (data != null && data.getData() != null) {
			isVisableView(0);
			findViewById(R.id.goods_detail_buttom_id).setVisibility(View.VISIBLE);
			// The product name and cover URL are kept as view tags for whatever later reads those
			// views.
			findViewById(R.id.app_title_right_root).setTag(data.getData().getProductName());
			mFav.setTag(data.getData().getProductCoverUrl());
			// Storing the returned id means later requestData calls take the product-id branch,
			// since the barcode branch needs mId empty.
			mId = data.getData().getProductInfoID();
			// These Intent extras are the cache that click and payClick read; nothing is shown
			// from them until a response succeeds.
			getIntent().putExtra("productInfoID", data.getData().getProductInfoID());
			getIntent().putExtra("_data", data.getData());
			// 检测商品是否正常可预定
			if (data.getData().getTotalInventory().equals("0")) {
				findViewById(R.id.goods_detail_add_shopping).setBackgroundColor(getResources().getColor(R.color.list_click_color));
				findViewById(R.id.goods_detail_buy_shopping).setBackgroundColor(getResources().getColor(R.color.list_click_color));
				findViewById(R.id.goods_detail_add_shopping).setEnabled(false);
				findViewById(R.id.goods_detail_buy_shopping).setEnabled(false);
			} else {
				// Resource 0 removes the grey background that an earlier out-of-stock response
				// set.
				findViewById(R.id.goods_detail_add_shopping).setBackgroundResource(0);
				findViewById(R.id.goods_detail_buy_shopping).setBackgroundResource(0);
				findViewById(R.id.goods_detail_add_shopping).setEnabled(true);
				findViewById(R.id.goods_detail_buy_shopping).setEnabled(true);
			}
			// 检测商品是否收藏
			if (data.getData().getIsFavorite().equals("0")) {
				mFav.setBackgroundResource(R.drawable.goods_detail_fav);
			} else {
				mFav.setBackgroundResource(R.drawable.goods_detail_fav_s);
			}
			// The flag is checked before the data is set, so the info page refreshes only after a
			// changeSearchId call.
			if (isChangeData) {
				mDetailFragment[0].notifyData();
			}
			isChangeData = false;
			mDetailFragment[0].setFragementData(data);
			mDetailFragment[1].setFragementData(data);
			mDetailFragment[2].setFragementData(data);
		} else {
			isVisableView(1);
			findViewById(R.id.goods_detail_buttom_id).setVisibility(View.GONE);
		}
		super.success(data);
	}

	@Override
	public void failed(VolleyError error) {
		// Network failure shows empty state 2, distinct from the empty-data state 1.
		isVisableView(2);
		super.failed(error);
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.goods_detail_fav_click_id:
			// Every action below first requires login and redirects to the login screen otherwise;
			// the early return also skips super.click.
			if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
				startMyActivity(CampusinnUserLoginActivity.class);
				return;
			}

			String pj = getIntent().getStringExtra("productInfoID");
			if (!StringUtil.isEmptyString(pj)) {
				addFav(pj);
			}
			break;
		case R.id.goods_detail_click_shoping_id:
			if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
				Intent in = new Intent();
				// Only the cart-icon login redirect passes FLAG_ACTIVITY_NEW_TASK; the other
				// redirects start the login screen plainly.
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startMyActivity(in, CampusinnUserLoginActivity.class);
				return;
			}
			startMyActivity(CampusinnShopingOtherActivity.class);
			break;
		case R.id.goods_detail_add_shopping:
			if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
				startMyActivity(CampusinnUserLoginActivity.class);
				return;
			}
			/***
			 * 加入到购物车中
			 ***/
			GoodsDetailBean temp = (GoodsDetailBean) getIntent().getSerializableExtra("_data");
			if (temp != null) {
				if (temp.isRequireSelectAttribute()) {
					((CampusinnGoodsDetailInfoFragment) mDetailFragment[0]).showSelectType(0);
				} else {
					addShoppingCard(SharedPreferencesUtil.getInstance().getShopID(), temp.getProductInfoID(), getIntent().getStringExtra("select_attr"), getIntent().getIntExtra("select_num", 1));
				}
			}
			break;
		case R.id.goods_detail_buy_shopping:
			if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
				startMyActivity(CampusinnUserLoginActivity.class);
				return;
			}
			GoodsDetailBean temp1 = (GoodsDetailBean) getIntent().getSerializableExtra("_data");
			if (temp1 != null) {
				if (temp1.isRequireSelectAttribute()) {
					((CampusinnGoodsDetailInfoFragment) mDetailFragment[0]).showSelectType(1);
				} else {
					payClick();
				}
			}
			break;
		}
		// Reached after each handled case and for ids not matched above, except when a login
		// redirect returned early.
		super.click(v);
	}

	/***
	 * 付款
	 ***/
	public void payClick() {
		// Builds a one-item order list from the cached detail bean; the quantity is passed as a
		// string, e.g. select_num 2 becomes "2". The order screen also gets type -3 and the
		// selected attribute from "select_type". Nothing starts if no response has succeeded yet.
		CampusinnShopCardListBean list = new CampusinnShopCardListBean();
		GoodsDetailBean temp = (GoodsDetailBean) getIntent().getSerializableExtra("_data");
		if (temp != null) {
			list.setProductName(temp.getProductName());
			list.setProductCoverUrl(temp.getProductCoverUrl());
			list.setProductPrice(temp.getSalePrice());
			list.setAttributeInfo(getIntent().getStringExtra("select_type"));
			list.setProductQty(getIntent().getIntExtra("select_num", 1) + "");
			list.setPickAwake(temp.getPickAwake());
			list.setPickExplain(temp.getPickExplain());
			List<CampusinnShopCardListBean> data = new ArrayList<CampusinnShopCardListBean>();
			data.add(list);
			Intent in = new Intent();
			in.putExtra("_data", (Serializable) data);
			in.putExtra("productInfoID", mId);
			in.putExtra("select_num", getIntent().getIntExtra("select_num", 1) + "");
			in.putExtra("select_type", getIntent().getStringExtra("select_type"));
			in.putExtra("type", -3);
			startMyActivity(in, CampusinnOrderDetailActivity.class);
		}
	}

	/**
	 * getCount follows the title array, while getItem indexes the three-slot fragment array, so
	 * the title array must not hold more than three entries.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mTitles.length;
		}

		@Override
		public Fragment getItem(int num) {
			return mDetailFragment[num];
		}

		// a page the system recreated takes the place of the new one, so that the answers reach the page shown
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object page = super.instantiateItem(container, position);
			mDetailFragment[position] = (MyBaseFragment) page;
			return page;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}
	}

	/**
	 * 添加收藏
	 ***/
	private void addFav(String pjid) {
		if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
			DebugUntil.createInstance().toastStr("请登录！");
			startMyActivity(CampusinnUserLoginActivity.class);
			return;
		}
		UserAddFavReuqest fav = new UserAddFavReuqest();
		fav.setUid(SharedPreferencesUtil.getInstance().getUserId());// 期中的uid对应，id
		fav.setProductInfoID(pjid);
		HttpRequestTool<BaseModel<UserAddStateBean>> http = new HttpRequestTool<BaseModel<UserAddStateBean>>();
		TypeToken<BaseModel<UserAddStateBean>> token = new TypeToken<BaseModel<UserAddStateBean>>() {
		};
		http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<UserAddStateBean>>() {
			/**
			 * {\"status\":\"1\"}0未收藏1已收藏
			 ***/
			@Override
			public void success(BaseModel<UserAddStateBean> data) {
				dissmisCustomProgressDialog();
				if (data.getData().getStatus().equals("0")) {
					data.setStext("已成功取消收藏");
					mFav.setBackgroundResource(R.drawable.goods_detail_fav);
				} else {
					data.setStext("已成功添加收藏");
					mFav.setBackgroundResource(R.drawable.goods_detail_fav_s);
				}
				DebugUntil.createInstance().toastStr(data.getStext());

			}

			@Override
			public void requestType(String Type) {
			}

			@Override
			public void failed(VolleyError error) {
				// Failures are routed to the activity's shared error handler.
				CampusinnGoodsDetailActivity.this.error(error);
			}
		});
		http.setBodyData(fav);
		http.cloneRequest(1, "https://api.campus-goods.example/api/common.ashx?action=setProductFavorite", token, "fav");
	}

	@Override
	protected void addGoodsShoppingCall(int num) {
		// The new cart count is stored globally, and the user profile is re-read so that
		// userInfoCall updates the badge.
		AppConfig.mAppShoppingCardNum = num;
		// 获取用户信息
		getUserInfo(false);
		super.addGoodsShoppingCall(num);
	}

	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		if (cal != null && cal.getBaseInfo() != null) {
			// 购物车更新
			TextView txt = (TextView) findView(R.id.goods_detail_shoping_num_id);
			// A count of 0 or below hides the badge, and anything above 99 shows as 99; e.g. 150
			// displays "99".
			int num = cal.getBaseInfo().getShoppingCartItems();
			if (num > 0) {
				txt.setVisibility(View.VISIBLE);
			} else {
				txt.setVisibility(View.GONE);
			}
			if (num > 99) {
				num = 99;
			}
			txt.setText("" + num);
		}
		super.userInfoCall(cal);
	}

	@Override
	protected void onResume() {
		// Refetches whenever no temporary shop is set, or when one is set and mSelectShopId is
		// empty or differs from it; e.g. temp "5" with mSelectShopId "5" skips the request.
		if (!StringUtil.isEmptyString(AppConfig.mTempSelectShopId)) {
			if (StringUtil.isEmptyString(mSelectShopId)) {
				requestData();
			} else if (!mSelectShopId.equals(AppConfig.mTempSelectShopId)) {
				requestData();
			}
		} else {
			requestData();
		}
		super.onResume();
	}

	@Override
	public void finish() {
		// Clearing the temporary shop selection makes the next detail screen fall back to the
		// stored shop id.
		if (!StringUtil.isEmptyString(AppConfig.mTempSelectShopId)) {
			AppConfig.mTempSelectShopName = "";
			AppConfig.mTempSelectShopId = "";
			AppConfig.mTempSelectShopAddress = "";
		}
		super.finish();
	}
}
