/*
 * Shows the activity enrollment records that the server returns, as a list, and opens a detail
 * screen for a tapped record. On the first resume it posts the "getMyCampEnterData" action with
 * the default request params. A successful reply replaces the contents of the shared entities
 * list, and the adapter is then told to redraw. The adapter reads that same list for its count and
 * its rows, so any change to it must be followed by notifyDataSetChanged. Tapping a row passes
 * that record's campEnterID to JiLuXiangQingActivity.
 */
package com.app.ui.activity.summerCampActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.entity.ActivityEntity;
import com.app.json.ActivityJson;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppUtils;
import com.gh2.xyyz.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityJiLuActivity extends MyBaseActivity implements
		OnClickListener {
	private Context context;
	private ListView activityJiLu_list;
	/**
	 * Makes the fetch run once per instance, on the first onResume, so coming back from the detail
	 * screen does not reload the list.
	 */
	private boolean isFirst = true;
	/**
	 * The adapter's only data source: getCount and getView both read this field, and it is cleared
	 * and refilled only when a reply succeeds.
	 */
	private List<ActivityEntity> entities = new ArrayList<ActivityEntity>();
	private ActivityJiLuAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		init();
	}

	@Override
	protected int getActivitylayout() {
		return R.layout.activityjilu_layout;
	}

	@Override
	protected String getTitleText() {
		return "活动报名记录";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared after the request is queued, so later resumes skip the fetch even if
		// this one fails.
		if (isFirst) {
			getMyCampEnterData();
			isFirst = false;
		}
	}

	@Override
	protected void init() {
		activityJiLu_list = (ListView) findViewById(R.id.activityJiLu_list);
		adapter = new ActivityJiLuAdapter();
		activityJiLu_list.setAdapter(adapter);
	}

	private void getMyCampEnterData() {
		String strURL = "https://api.schoolapp.example/api/common.ashx";
		Response.Listener<String> listener = new Response.Listener<String>() {// 正确返回
					@Override
					public void onResponse(String response) {
						// A parse failure, or a successful reply whose data is null (addAll(null)
						// throws), is caught and printed, and the previous rows stay on screen.
						try {
							LogUtils.d("获取活动报名记录=" + response);
							Gson gson = new Gson();
							ActivityJson jsonEntity = gson.fromJson(response,
									ActivityJson.class);
							if (jsonEntity.isSuccess()) {
								entities.clear();
								entities.addAll(jsonEntity.getData());
								adapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
		// Network errors are not handled here, so the list keeps whatever it showed before.
		ErrorListener errorListener = new ErrorListener() {// 错误
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				};
		final int method = Request.Method.POST;
		StringRequest stringRequest = new StringRequest(method, strURL,
				listener, errorListener) {
			// Volley calls this to build the POST form, which is the default params plus the
			// action name.
			protected Map<String, String> getParams() {
				Map<String, String> map = AppUtils.getDefaultParams(context);
				map.put("action", "getMyCampEnterData");
				AppUtils.printUrlWithParams(map);
				return map;
			}
		};
		stringRequest.setTag("getMyCampEnterData");
		// Cancelling by the same tag before adding drops any earlier fetch that is still pending,
		// so only the newest reply fills the list.
		ThisAppApplication.getHttpQueues().cancelAll("getMyCampEnterData");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}

	@Override
	public void onClick(View v) {
	}

	class ActivityJiLuAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return entities.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ActivityEntity entity = entities.get(position);
			MoreViewHolder holder = null;
			// A new row is inflated and its three TextViews are cached in a holder stored as the
			// view's tag. A recycled row reuses that holder instead of looking the views up again.
			if (convertView == null) {
				holder = new MoreViewHolder();
				convertView = View
						.inflate(context, R.layout.activityjilu_item, null);
				holder.activityjilu_riqi = (TextView) convertView
						.findViewById(R.id.activityjilu_riqi);
				holder.activityjilu_name = (TextView) convertView
						.findViewById(R.id.activityjilu_name);
				holder.activityjilu_jiage = (TextView) convertView
						.findViewById(R.id.activityjilu_jiage);
				convertView.setTag(holder);
			} else {
				holder = (MoreViewHolder) convertView.getTag();
			}
			holder.activityjilu_riqi.setText(entity.getEnterDateTime());
			holder.activityjilu_name.setText(entity.getActivityName());
			// The amount is shown after a ￥ prefix, e.g. getEnterMoney "120" shows "￥120".
			holder.activityjilu_jiage.setText("￥" + entity.getEnterMoney());
			// The listener is replaced on every bind, so a recycled row opens the record it now
			// shows and not the one it was first inflated for.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, JiLuXiangQingActivity.class);
					// The key "campEnterID" matches the extra that JiLuXiangQingActivity reads in
					// onCreate.
					intent.putExtra("campEnterID", entity.getCampEnterID());
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	class MoreViewHolder {
		TextView activityjilu_riqi;
		TextView activityjilu_name;
		TextView activityjilu_jiage;
	}
}
