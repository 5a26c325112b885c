/*
 * Shows a two-level product category browser: a left list of top-level categories and a right list
 * of their children, both drawn from one flat list fetched from the server. The fragment itself is
 * the HTTP callback, so requestData leads to success or failed, which fill the adapters and switch
 * the EmptyLayout state. Top-level entries are those whose parent ID is "0"; choosing one on the
 * left tags a banner with its ID and refilters the flat list for the right side. Title-bar
 * controls open search, the main activity, or the QR scanner after a camera permission check using
 * request code 5.
 */
package com.app.ui.fragment.main;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.shop.CampusinnShopingSortListBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.camera.CaptureActivity;
import com.app.ui.activity.search.SearchActivity;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.ui.adapter.category.CategoryLeftAdapter;
import com.app.ui.adapter.category.CategoryRightAdapter;
import com.app.ui.view.EmptyLayout;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * MainTwoFragment 商铺分类
 */
public class MainTwoFragment extends Fragment implements View.OnClickListener , HttpCallBackUi<BaseModel<List<CampusinnShopingSortListBean>>>{
	private View mView;
	/** 左侧列表*/
	private ListView leftListView;
	/** 右侧列表*/
	private ListView rightListView;

	private EmptyLayout mEmptyLayout;
	private View mSuccessView;
	/**
	 * Full flat category list from the last successful response; children are found by scanning it
	 * for a matching parent ID.
	 */
	private  List<CampusinnShopingSortListBean> listdata ;
	/**
	 * Top-level categories shown on the left, in the same order as their left-list rows, so a row
	 * index also indexes this list.
	 */
	private  List<CampusinnShopingSortListBean> chilid ;
	
	private CategoryLeftAdapter leftAdapter;
	private CategoryRightAdapter rightAdapter;

    private View headView;

	private LinearLayout mLayoutRV;

	private ImageView img;
	private HttpRequestTool<BaseModel<List<CampusinnShopingSortListBean>>> mCallBackUi;
    private String mRequestType;
    private TypeToken<BaseModel<List<CampusinnShopingSortListBean>>> mTypeToken;
	/**
	 * Index of the checked left row; starts at 0 to match the first category checked in success.
	 */
	private int pos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = View.inflate(getActivity(), R.layout.campusinn_main_center_2_layout, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	    // These views are looked up before init because isVisableView, called from requestData,
	    // toggles them.
	    mSuccessView = mView.findViewById(R.id.view_holder_id);
		mEmptyLayout = (EmptyLayout) mView.findViewById(R.id.error_layout);
		init();
	}

	private void init(){
		mView.findViewById(R.id.app_title_back_root).setOnClickListener(this);
        mView.findViewById(R.id.category_search).setOnClickListener(this);
		mView.findViewById(R.id.main_two_qr_click_id).setOnClickListener(this);
		leftListView = (ListView) mView.findViewById(R.id.category_left_listveiw);
        rightListView = (ListView) mView.findViewById(R.id.category_right_listveiw);
        leftAdapter = new CategoryLeftAdapter(getActivity());
        leftListView.setAdapter(leftAdapter);
        rightAdapter = new CategoryRightAdapter(getActivity());
        rightListView.setAdapter(rightAdapter);
		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Tapping the already checked row does nothing; otherwise the check mark moves,
				// the banner is retagged and the right list is refiltered.
				if(pos != arg2 ){
					chilid.get(pos).setIschecked(false);
					chilid.get(arg2).setIschecked(true);
					pos=arg2;
					leftAdapter.notifyDataSetChanged();
					initHeaderView(chilid.get(arg2).getCategoryADUrl(), chilid.get(arg2).getProductCategoryID());
					String id=chilid.get(pos).getProductCategoryID();
					setSecodData(id);
				}
			}
		});
		// The first load starts as soon as the views are wired; tapping the empty layout retries
		// the same request.
		requestData();
		if(mEmptyLayout != null)
		mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				requestData();
			}
		});
	}

	private void initHeaderView(String url, String pid) {
		// The banner views belong to the activity's layout and are looked up and sized only once;
		// later calls just change the image and tag.
		if (mLayoutRV == null) {
			mLayoutRV = (LinearLayout) getActivity().findViewById(R.id.ll_rv);
			img = (ImageView) getActivity().findViewById(R.id.grid_item_img_id);
			int le = (int) getResources().getDimension(R.dimen.space_10); // 图片距离左右边距	
			// Width is the screen minus a 3.5th of it and both margins, height scales it by
			// 154/567; a 1080 px screen with a 20 px margin gives 731 by 198.
			float temp = (float) ((AppConfig.getScreenWidth() - AppConfig.getScreenWidth() / 3.5  - le*2) / 567.0 * (float) 154.0);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(AppConfig.getScreenWidth() - AppConfig.getScreenWidth() / 3.5  - le*2), (int)temp);
			lp.topMargin = le;
			mLayoutRV.setOnClickListener(this);
			img.setLayoutParams(lp);
		}
		// An empty URL hides the image but the layout is still tagged, so a tap still opens that
		// category's goods.
		if (StringUtil.isEmptyString(url)) {
			img.setVisibility(View.GONE);
		} else {
			img.setVisibility(View.VISIBLE);
			ThisAppApplication.display(url, img);
		}
		mLayoutRV.setTag(pid);
	}

	private void newRequest() {
		// The request tool is created once and points back to this fragment for results.
		if(mCallBackUi == null) {
			mCallBackUi = new HttpRequestTool<BaseModel<List<CampusinnShopingSortListBean>>>();
			mCallBackUi.setHttpCallBackUi(this);
		}
	}

	private void requestData() {
		// State 3 shows the loading view until success or failed replaces it.
		isVisableView(3);
		newRequest();
		if(mTypeToken == null) {
			mTypeToken = new TypeToken<BaseModel<List<CampusinnShopingSortListBean>>>() {
			};
		}
		mCallBackUi.cloneRequest(0, "https://api.shop-service.example/api/common.ashx?action=getProductCategory", mTypeToken, "GET_SHOPPING_SORT");
	}
	
	@Override
	public void failed(VolleyError error) {
		// Any request error shows the network-error state.
		isVisableView(2);
	}

	@Override
	public void success(BaseModel<List<CampusinnShopingSortListBean>> data) {
		// A null response, null data or no top-level categories all show the load-failed state.
		if (data != null) {
			if (data.getData() == null) {
                isVisableView(1);
            } else {
				isVisableView(0);
				listdata=data.getData();
				// "0" as the parent ID selects the top-level categories for the left list.
				chilid=getParaentData("0");
				if (chilid.isEmpty()) {
					isVisableView(1);
					return;
				}
				// The first category is checked and its children shown, matching pos starting at
				// 0.
				chilid.get(0).setIschecked(true);
				leftAdapter.addData(chilid);
				initHeaderView(chilid.get(0).getCategoryADUrl(), chilid.get(0).getProductCategoryID());
				// The right adapter receives the whole flat list as well as the filtered children.
				rightAdapter.setlistAllData(listdata);
				String id=chilid.get(0).getProductCategoryID();
				setSecodData(id);
			}
		}else {
			isVisableView(1);
		}
	}

	/**
	 * set右阶菜单数据
	 * */
	private void setSecodData(String id) {
		List<CampusinnShopingSortListBean> secodData = getParaentData(id);
		rightAdapter.setlistData(secodData);
	}
	
	
	
	/**
	 * Returns null when no list is loaded or the ID is empty, otherwise a new list, possibly
	 * empty, of entries whose parent ID equals the given ID.
	 */
	private List<CampusinnShopingSortListBean> getParaentData(String id) {
		List<CampusinnShopingSortListBean> child = null;
		if(listdata != null && !StringUtil.isEmptyString(id)) {
            child = new ArrayList<CampusinnShopingSortListBean>();
   		    for (CampusinnShopingSortListBean item : listdata) {
				String parentId = item.getProductCategoryParentID();
				if (parentId.equals(id)) {
					child.add(item);
				}
			}
		}
        return child;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Code 5 is the one used for the camera request in onClick; the scanner opens only if
			// the first result is granted.
			case 5: {
				if ((grantResults.length > 0)
						&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					Intent intent1 = new Intent(getActivity(),
							com.app.ui.activity.camera.CaptureActivity.class);
					startActivity(intent1);
				}
			}
			break;
		}
	}

	@Override
	public void requestType(String Type) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.category_search:
				startActivity(new Intent(getActivity(), SearchActivity.class));
				break;
			// Opens the main activity with extra type 1 instead of finishing this fragment's
			// activity.
			case R.id.app_title_back_root:
				Intent in = new Intent();
				in.setClass(getActivity(), CampusinnMainActivity.class);
				in.putExtra("type", 1);
				startActivity(in);
				break;
			case R.id.main_two_qr_click_id:
				int intpermissionCheck = ContextCompat.checkSelfPermission(getActivity(),
						android.Manifest.permission.CAMERA);
				// Without camera permission the system prompt is shown and the scanner is opened
				// later from onRequestPermissionsResult.
				if (intpermissionCheck == PackageManager.PERMISSION_DENIED) {
					requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 5);
				} else if (intpermissionCheck == PackageManager.PERMISSION_GRANTED) {
					Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
					startActivity(intent1);
				}
				break;
			case R.id.ll_rv:
				// The tag is the category ID set by initHeaderView; it is passed as the "id" extra
				// to the goods search screen.
				if (v.getTag() != null) {
					String pid = (String) v.getTag();
					Intent intent = new Intent(getActivity(),
							SearchGoodsMainActivity.class);
					intent.putExtra("id", pid);
					startActivity(intent);
				}
				break;
			default:break;
		}
	}

	/**
	 * 加载状态更改
	 * @param type 0 加载成功，1 加载失败，2 网络错误，3 加载中
	 */
	private void isVisableView(int type) {
		// Does nothing before the empty layout is found; 0 hides the empty layout's message and
		// shows content, 1 to 3 hide content behind the matching error or loading view.
		if(mEmptyLayout != null) {
			if(type == 0) {
				mEmptyLayout.setErrorType(4);
				mSuccessView.setVisibility(View.VISIBLE);
			} else if(type == 1) {
				mEmptyLayout.setErrorType(3);
				mSuccessView.setVisibility(View.GONE);
			} else if(type == 2) {
				mEmptyLayout.setErrorType(1);
				mSuccessView.setVisibility(View.GONE);
			}  else if(type == 3) {
				mEmptyLayout.setErrorType(2);
				mSuccessView.setVisibility(View.GONE);
			}
		}
	}
}
