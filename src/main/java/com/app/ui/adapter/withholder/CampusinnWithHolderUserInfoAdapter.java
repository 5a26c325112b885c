/*
 * Shows the children bound to the current account as swipeable rows, each with a name, grade plus
 * class, and school, and lets the user edit or unbind each one. The swipe base class calls
 * generateView to build a row and fillValues to bind it. Swiping reveals two buttons: one opens
 * the edit screen with the row's bean, the other posts a remove request. A successful removal
 * drops the row from mData and redraws the list, and each success or failure callback closes the
 * progress dialog opened on tap.
 */
package com.app.ui.adapter.withholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.withholder.CampusinnWithHolderListBean;
import com.app.bean.withholder.CampusinnWithHolderRemoveReqBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.withholder.CampusinnWithHolderChangeInfoActivity;
import com.app.utils.DebugUntil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class CampusinnWithHolderUserInfoAdapter extends BaseSwipeAdapter<CampusinnWithHolderListBean> {


	public CampusinnWithHolderUserInfoAdapter(Context c,String rootUrl) {
		super(c,rootUrl);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		// Inflating against parent with attachToRoot false applies the parent's layout params
		// without adding the row to the list.
		View v = LayoutInflater.from(mContext).inflate(R.layout.campusinn_withholding_list_item_layout, parent,false);
		SwipeLayout swipeLayout = (SwipeLayout)v.findViewById(getSwipeLayoutResourceId(position));
		swipeLayout.addSwipeListener(new SimpleSwipeListener() {
			@Override
			public void onOpen(SwipeLayout layout) {
			}
		});

		return v;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		TextView tx_name = (TextView) convertView.findViewById(R.id.withholder_item_name_id);
		TextView tx_bj = (TextView) convertView.findViewById(R.id.withholder_item_bj_id);
		TextView tx_xx = (TextView) convertView.findViewById(R.id.withholder_item_xx_id);

		tx_name.setText(mData.get(position).getStudentName());
		// Grade and class are joined with no separator, so "Grade 3" and "Class 2" show as "Grade
		// 3Class 2".
		tx_bj.setText(mData.get(position).getInGrade() + mData.get(position).getInClass());
		tx_xx.setText(mData.get(position).getSchoolName());

		View changeInfoClick = convertView.findViewById(R.id.delete_change_click_id);
		changeInfoClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The Serializable cast throws ClassCastException unless the list bean implements
				// Serializable. mContext must also be a MyBaseActivity for the call that follows.
				intent.putExtra("bean",(Serializable) mData.get(position));
				((MyBaseActivity)mContext).startMyActivity(intent,CampusinnWithHolderChangeInfoActivity.class);
			}
		});

		View deleteClick = convertView.findViewById(R.id.delete_delete_click_id);
		deleteClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//发送删除请求

				CampusinnWithHolderRemoveReqBean bean = new CampusinnWithHolderRemoveReqBean();
				bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
				bean.setAccountBindChildID(mData.get(position).getAccountBindChildID());
				bean.setForceRemove(true);

				((MyBaseActivity)mContext).shouCustomProgressDialog();
				// The swiped-open row is closed first. The request then carries the position this
				// row was bound at, and the success handler removes that index.
				closeItem(position);
				postRemoveChild(bean,mData.get(position).getAccountBindChildID(),position);
			}
		});
	}

	/*
	* 从绑定列表中移除一个人
	* */
	private void postRemoveChild(CampusinnWithHolderRemoveReqBean bean,String childID, final int pos) {
		// A fresh request tool is made for each delete, and its callback is attached before
		// cloneRequest sends anything.
		HttpRequestTool<BaseModel<?>> mHttpRequestTool = new HttpRequestTool<BaseModel<?>>();

		mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<?>>() {
			@Override
			public void success(BaseModel<?> data) {
				if (data != null) {
					// Only a true status removes the row; a null body just closes the dialog
					// without a message.
					if (data.getStatus()) {
						// Removes the entry at the index captured when the row was bound, then
						// redraws the whole list.
						mData.remove(pos);
						notifyDataSetChanged();
						DebugUntil.createInstance().toastStr("删除成功！");
						((MyBaseActivity)mContext).dissmisCustomProgressDialog();
					} else {
						// The progress dialog is dismissed here as well, before the server message is shown.
						((MyBaseActivity)mContext).dissmisCustomProgressDialog();
						DebugUntil.createInstance().toastStr(data.getStext());
					}
				} else {
					((MyBaseActivity)mContext).dissmisCustomProgressDialog();
				}
			}

			@Override
			public void requestType(String Type) {}

			@Override
			public void failed(VolleyError error) {
				((MyBaseActivity)mContext).dissmisCustomProgressDialog();
				DebugUntil.createInstance().toastStr("删除失败！");
			}
		});


		// The anonymous subclass keeps the full generic type BaseModel<?>, so the response can be
		// parsed into it despite type erasure.
		final TypeToken<BaseModel<?>> smTypeToken = new TypeToken<BaseModel<?>>(){};
		mHttpRequestTool.setBodyData(bean);
		// 1 = POST
		mHttpRequestTool.cloneRequest(1,"https://api.app.example/api/common.ashx?action=removeAccountBindChild",smTypeToken,"removeChild");
	}
}
