/*
 * Shows the signed-in user's shopping cart as a pull-to-refresh list, with a footer gallery of
 * suggested products and an empty-cart view when there is nothing to show. Every resume calls
 * requestData, which either fetches the cart (result arrives in success or failed through the base
 * class's request tool) or, for a signed-out user, clears both lists and shows the empty view. The
 * first signed-out visit opens the login screen; a later signed-out visit switches the main
 * activity back to the tab given by its "history" extra. Adapter deletions report back through
 * deleteCall, which refreshes or lowers the activity's cart badge.
 */
package com.app.ui.fragment.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.shop.CampusinnShopCardBean;
import com.app.bean.shop.detail.ProductSimilar;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.adapter.shopping.CampusinnShoppingAdapter;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;
import com.app.ui.view.viewgridview.GridViewGallery;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MainThreeFragment extends MyBaseFragment<BaseModel<CampusinnShopCardBean>>
		implements View.OnClickListener, LikeNeteasePull2RefreshListView.OnRefreshListener,
		CampusinnShoppingAdapter.deleteAllCall {

	/**
	 * Hosts both the cart rows and, once suggestions arrive, the gallery footer; its visibility is
	 * swapped with the empty-cart view by notShoppingData.
	 */
	protected LikeNeteasePull2RefreshListView mLikeListView;

	/**
	 * Starts false and becomes true after the first login prompt or any signed-in request, so the
	 * login screen is opened automatically at most once per fragment instance.
	 */
	private boolean isFirst;

	private CampusinnShoppingAdapter mAdapter;

	/**
	 * Created lazily by initViews the first time suggestions arrive; stays null until then, hence
	 * the null check before clearing it.
	 */
	private GridViewGallery<ProductSimilar> mGallery;

	public MainThreeFragment() {
		super();
		// The no-argument constructor chooses the cart layout, while the int constructor leaves
		// the layout to the caller.
		noConstructor(R.layout.campusinn_main_center_3_layout);
	}

	public MainThreeFragment(int resId) {
		super(resId);
	}

	@Override
	protected void emptyLayoutClick() {
		// Reloads before the base class handles the tap on the empty layout.
		requestData();
		super.emptyLayoutClick();
	}

	@Override
	protected void init() {
		mAdapter = new CampusinnShoppingAdapter(getActivity());
		// Registering this fragment lets the adapter call deleteCall after a cart row is removed.
		mAdapter.setdeleteAllCall(this);
		mLikeListView = (LikeNeteasePull2RefreshListView) mView.findViewById(R.id.app_listview);
		mLikeListView.setAdapter(mAdapter);
		mLikeListView.setOnRefreshListener(this);
		// Only pull-to-refresh is enabled; the cart is loaded in one request, so load-more stays
		// off.
		mLikeListView.setAutoLoadMore(false);
		mLikeListView.setCanLoadMore(false);
		mLikeListView.setCanRefresh(true);
		mView.findViewById(R.id.main_center_3_click_1).setOnClickListener(this);
		mView.findViewById(R.id.main_center_3_click_2).setOnClickListener(this);
		isVisableView(3);
		if(mEmptyLayout != null) {
			mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestData();
				}
			});
		}
	}

	@Override
	protected void requestData() {
		isVisableView(3);
		// The login flag decides between clearing the screen and fetching the cart.
		if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
            if (mGallery != null) {
                mGallery.clearAll();
            }
			if (mAdapter != null) {
				mAdapter.clearAll();
			}
			// Passing null sends success down its empty-cart branch and stops any running refresh
			// indicator.
			success(null);
			if (!isFirst) {
				startMyActivity(CampusinnUserLoginActivity.class);
				isFirst = true;
			} else {
				// Not logged in after the login screen: switch back to the previously selected tab
				int pos = getActivity().getIntent().getIntExtra("history", 0);
				// Only acts while the main activity is on position 2; history values 0 to 3 map to
				// the four bottom buttons, any other value leaves the tab unchanged.
				if (getActivity() instanceof CampusinnMainActivity && ((CampusinnMainActivity) getActivity()).getCurrentPosition() == 2) {
					if (pos == 0) {
						((CampusinnMainActivity) getActivity()).click(getActivity().findViewById(R.id.rbOne));
					}
					if (pos == 1) {
						((CampusinnMainActivity) getActivity()).click(getActivity().findViewById(R.id.rbTwo));
					}
					if (pos == 2) {
						((CampusinnMainActivity) getActivity()).click(getActivity().findViewById(R.id.rbThree));
					}
					if (pos == 3) {
						((CampusinnMainActivity) getActivity()).click(getActivity().findViewById(R.id.rbFour));
					}
				}
			}
		} else {
			// Marks the fragment as visited so a later sign-out goes to the tab switch rather than
			// reopening login.
			isFirst = true;
			if(getActivity() != null) {
				((MyBaseActivity)getActivity()).getUserInfo(false);
			}
			newRequest();
			// The TypeToken is built once and reused for every cart request.
			if (mTypeToken == null) {
				mTypeToken = new TypeToken<BaseModel<CampusinnShopCardBean>>() {
				};
			}
			// The request is tagged "SHOP_CART" and keyed by the stored token; its result comes
			// back through success or failed.
			mCallBackUi.cloneRequest(
					0,
					"https://api.shop-service.example/api/common.ashx?action=getShoppingCartData&uid=" + SharedPreferencesUtil.getInstance().getToken(),
					mTypeToken,
					"SHOP_CART");

		}
	}

	@Override
	public void success(BaseModel<CampusinnShopCardBean> model) {
		// The refresh indicator is stopped first so it ends on every branch, including the null
		// model used for signed-out users.
		mLikeListView.stopCommplete();
		isVisableView(0);
		super.success(model);
		if (model != null) {
			// A model with data and at least one product shows the list and suggestions; missing
			// data or an empty product list shows the empty-cart view.
			if (model.getData() != null&&model.getData().getProductData().size()!=0) {
				notShoppingData(1);
				initViews(model.getData().getSuggestData());
				mAdapter.addData(model.getData().getProductData());
			} else {
				notShoppingData(0);
			}
		} else {
			notShoppingData(0);
		}
	}

	/**
	 * 购物车有无商品
	 * @param type 1 有  0 无
	 * */
	private void notShoppingData(int type){
		// Only 0 shows the empty view; any other value shows the list.
		if (type == 0) {
			mLikeListView.setVisibility(View.GONE);
			mView.findViewById(R.id.shopping_is_null_root_id).setVisibility(View.VISIBLE);
		} else {
			mLikeListView.setVisibility(View.VISIBLE);
			mView.findViewById(R.id.shopping_is_null_root_id).setVisibility(View.GONE);
		}
	}

	@Override
	public void failed(VolleyError error) {
		// A failed request also shows the empty-cart view before the base class handles the error.
		notShoppingData(0);
		super.failed(error);
	}

	/**
	 * 初始化商品推荐
	 * */
	private void initViews(List<ProductSimilar> data) {
		// The footer is inflated and attached once; later calls only refresh the gallery's
		// contents.
		if (mGallery == null) {
	    	View view =  LayoutInflater.from(getActivity()).inflate(R.layout.campusinn_shopping_item_footer_layout, null);
	    	mGallery = new GridViewGallery<ProductSimilar>(getActivity(), 3, 2, 2);
			mGallery.setmTypeView(1);
            LinearLayout mLayout = (LinearLayout)view.findViewById(R.id.main_shopping_gallery);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayout.addView(mGallery, params);
	    	mLikeListView.addFooterView(view);
		}
		// Clearing before adding makes each response replace the previous suggestions instead of
		// appending to them.
		mGallery.clearAll();
		mGallery.addData(data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/* 专辑区  */
		case R.id.main_center_3_click_1:
			AppConfig.startTypeActivity("ProductCategory", getActivity(), false);
			break;
		/* 我喜欢  */
		case R.id.main_center_3_click_2:
			AppConfig.startTypeActivity("ProductFavorite", getActivity(), false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Runs before super.onResume so that returning from the login screen immediately reflects
		// the new login state.
		requestData();
		super.onResume();
	}

	/*-----------------| Pull 2 Refresh Listener |----------------*/
	@Override
	public void onRefresh() {
		// A signed-out pull opens login directly instead of going through requestData's tab-switch
		// branch.
		if(!SharedPreferencesUtil.getInstance().getIsLogin()) {
			startMyActivity(CampusinnUserLoginActivity.class);
		} else {
			requestData();
		}
	}

	/**
	 * 删除产品
	 * */
	@Override
	public void deleteCall(int size) {
		// Zero remaining items triggers a full reload, which ends in the empty-cart view.
		if (size == 0) {
			onRefresh();
			return;
		}

		// The badge lives in the hosting activity's layout, so it may be absent and is checked for
		// null.
		TextView mNum = (TextView) getActivity().findViewById(R.id.main_goods_shoping_num_id);
		if (mNum != null) {
			String num = mNum.getText().toString();
			if (!StringUtil.isEmptyString(num)) {
				// Expects numeric badge text; for example "5" becomes 4 and is shown, while "1"
				// becomes 0 and the badge is hidden.
				int size2 = Integer.valueOf(num);
				if (size2 > 0) {
					size2 = size2 - 1;
				}
				if (size2 > 0) {
					mNum.setText(size2 + "");
				} else {
					mNum.setVisibility(View.GONE);
				}
			}
		}
	}
}
