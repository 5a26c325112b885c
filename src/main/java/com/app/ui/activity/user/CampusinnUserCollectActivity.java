/*
 * Shows the user's favourite products in a refreshable list loaded for the user id kept in shared
 * preferences, and deletes checked items from an edit mode. The title-bar button switches the
 * adapter between normal and edit mode. In edit mode a delete button starts a chain: click sends a
 * request for the first checked item, and each successful reply removes that row and sends a
 * request for the next checked one until none are left. A full-screen popup list opens under the
 * header row, and an arrow image next to the header points up while it is open.
 */
package com.app.ui.activity.user;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.user.UserAddFavReuqest;
import com.app.bean.user.UserAddStateBean;
import com.app.bean.user.UserCollectBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.adapter.search.SearchGoodsDialogAdapter;
import com.app.ui.adapter.user.CampusinnUserCollectAdapter;
import com.app.utils.DebugUntil;
import com.app.utils.TDevice;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 个人收藏
 */
public class CampusinnUserCollectActivity extends MyRefreshActivity<UserCollectBean> {

	/**
	 * Arrow image next to the header; it is set to the up image when the popup opens and back to
	 * the down image on any dismiss.
	 */
	private ImageView jt_img;
	/**
	 * Built once by initPopuWindows during init; click uses it without a null check, so init must
	 * run first.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Title-bar label that follows the adapter's edit flag: "编辑" when editing is off and "完成" when
	 * it is on.
	 */
	private TextView tv_right;

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_user_collect_layout;
	}

	@Override
	protected String getTitleText() {
		return "个人收藏";
	}

	@Override
	protected void init() {
		jt_img = (ImageView) findViewById(R.id.head_jt);
		tv_right = (TextView) findViewById(R.id.app_title_right_id);
		tv_right.setText("编辑");
		mAdapter = new CampusinnUserCollectAdapter(this);
		super.init();
		// setDivider(null) resets the divider height to zero, so the height is set afterwards.
		// This leaves a 10-pixel empty gap between rows with no line drawn.
		mLikeListView.setDivider(null);
		mLikeListView.setDividerHeight(10);
		mLikeListView.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		mLikeListView.setSelector(R.drawable.item_tran_select);
		isVisableView(3);
		initPopuWindows();
		requestData();
	}

	/**
	 * The null guard builds the popup only once. Its content is sized to the full screen, and
	 * tapping its bottom root area closes it.
	 */
	private void initPopuWindows() {
		if (mPopupWindow == null) {
			View popupwindow = LayoutInflater.from(this).inflate(
					R.layout.campusinn_user_collect_dialog_layout, null);
			popupwindow
					.findViewById(R.id.popu_buttom_root_id)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPopupWindow.dismiss();
						}
					});
			ListView list = (ListView) popupwindow
					.findViewById(R.id.listview_collect);
			SearchGoodsDialogAdapter adapter = new SearchGoodsDialogAdapter(
					CampusinnUserCollectActivity.this);
			list.setAdapter(adapter);
			mPopupWindow = new PopupWindow(popupwindow,
					(int) TDevice.getScreenWidth(),
					(int) TDevice.getScreenHeight());
			mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
			// An empty background is set because on older platform versions a PopupWindow only
			// closes on outside touches when it has a background.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setFocusable(true);
			mPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// Runs however the popup closes (outside touch, bottom area or header
							// tap), so the arrow always returns to pointing down.
							jt_img.setBackgroundResource(R.drawable.jt_down);
						}
					});
		}
	}

	@Override
	protected void requestData() {

		// The tool and token are built once and then reused by every reload. The user id is read
		// again on each call, so a later login change is picked up.
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<List<UserCollectBean>>>();
			mTypeToken = new TypeToken<BaseModel<List<UserCollectBean>>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool
				.cloneRequest(
						0,
						"https://api.campus.example/api/common.ashx?action=getUserProductFavoriteData&uid="
								+ SharedPreferencesUtil.getInstance()
										.getUserId(), mTypeToken,
						"getUserProductFavoriteData");
		super.requestData();

	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.app_title_right_root:// 编辑
			// The adapter's edit flag decides the direction of the toggle. Leaving edit mode also
			// clears the selections so that old checks do not carry into the next edit session.
			boolean is = ((CampusinnUserCollectAdapter) mAdapter).getEdit();
			if (!is) {
				tv_right.setText("完成");
				findViewById(R.id.user_collect_delete_id).setVisibility(
						View.VISIBLE);
			} else {
				tv_right.setText("编辑");
				findViewById(R.id.user_collect_delete_id).setVisibility(
						View.GONE);
				((CampusinnUserCollectAdapter) mAdapter)
						.clearSelect();
			}
			((CampusinnUserCollectAdapter) mAdapter).setEdit(!is);
			break;
		case R.id.collect_relative:
			// A second tap on the header closes the popup and returns early, so super.click is
			// skipped only in this branch.
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
				return;
			} else {
				jt_img.setBackgroundResource(R.drawable.jt_top);
				mPopupWindow.showAsDropDown(v);
			}
			break;
		case R.id.user_collect_delete_id:
			// Only the first checked row is sent here, and the rest are sent from the success
			// callback. Its index goes along so that the reply removes the same row.
			int size = mAdapter.getAllData().size();
			for (int i = 0; i < size; i++) {
				if (mAdapter.getAllData().get(i).isChecked()) {
					addFav(mAdapter.getAllData().get(i).getProductInfoID(), i);
					break;
				}
			}
			break;
		}
		super.click(v);
	}

	/**
	 * Without a login the chain stops after a toast and opens the login screen. Each call makes a
	 * new tool with its own callback, separate from the list loader.
	 */
	private void addFav(String pjid, final int pos) {
		if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
			DebugUntil.createInstance().toastStr("请登录！");
			startMyActivity(CampusinnUserLoginActivity.class);
			return;
		}
		UserAddFavReuqest fav = new UserAddFavReuqest();
		fav.setUid(SharedPreferencesUtil.getInstance().getUserId());
		fav.setProductInfoID(pjid);

		HttpRequestTool<BaseModel<UserAddStateBean>> http = new HttpRequestTool<BaseModel<UserAddStateBean>>();
		TypeToken<BaseModel<UserAddStateBean>> token = new TypeToken<BaseModel<UserAddStateBean>>() {
		};
		http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<UserAddStateBean>>() {
			@Override
			public void success(BaseModel<UserAddStateBean> data) {
				// A status of "0" is the only case that removes the row. Any other status leaves
				// the list unchanged and ends the chain with no toast.
				if (data.getData().getStatus().equals("0")) {
					// pos is the row's index when the request was sent, so the list must not
					// change while the request is in flight.
					mAdapter.getAllData().remove(pos);
					mAdapter.notifyDataSetChanged();
					// continue with the next checked item until none are left
					int size = mAdapter.getAllData().size();
					boolean isdeleteSuccess = true;
					for (int i = 0; i < size; i++) {
						if (mAdapter.getAllData().get(i).isChecked()) {
							addFav(mAdapter.getAllData().get(i)
									.getProductInfoID(), i);
							isdeleteSuccess=false;
							break;
						}
					}
					// Reached only when the scan finds no checked row remaining.
					if (isdeleteSuccess) {
						dissmisCustomProgressDialog();
						DebugUntil.createInstance().toastStr("删除成功！");
					}
				}
			}

			@Override
			public void requestType(String Type) {
				
			}

			@Override
			public void failed(VolleyError error) {
				error(error);
			}
		});
		// The body carries the user id and the product id. The request is sent with kind 1 under
		// the tag "fav".
		http.setBodyData(fav);
		http.cloneRequest(1, "https://api.campus.example/api/common.ashx?action=setProductFavorite", token, "fav");
	}
}
