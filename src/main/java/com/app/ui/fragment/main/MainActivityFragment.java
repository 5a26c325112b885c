/*
 * Two-tab screen: one tab is a list of activity banners loaded from a paged POST endpoint, and the
 * other is a web page loaded the first time its tab is checked. init wires the tab switch, the
 * title button that opens the activity record screen, and the pull-to-refresh list, then starts
 * the first load. getCampActivityData posts through the application-wide Volley queue and replaces
 * or extends the entities list that the inner adapter reads. Tapping a summer-camp banner opens
 * its detail screen.
 */
package com.app.ui.fragment.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.entity.ActivityEntity;
import com.app.json.ActivityJson;
import com.app.ui.activity.summerCampActivity.ActivityJiLuActivity;
import com.app.ui.activity.summerCampActivity.SummerCampDetailsActivity;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppUtils;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivityFragment extends MyBaseFragment<String> implements BaseSliderView.OnSliderClickListener, View.OnClickListener {

	private PullToRefreshListView activity_list;
	private AppProgressWebView activity_webview;
	
	private RadioGroup activity_radioGroup;
	private RadioButton activity_radio1;
	private RadioButton activity_radio2;
	
	private LayoutInflater moreInflater;
	ActivityAdapter adapter;
	private List<ActivityEntity> entities = new ArrayList<ActivityEntity>();
	
	private boolean isFirst1 = true;
	/**
	 * Ensures the web page is loaded only on the first selection of the second tab. Later switches
	 * only toggle visibility, so the loaded page is kept.
	 */
	private boolean isFirst2 = true;
	
	private TextView title_right;
	
	/**
	 * Paging state sent with every request. _pageIndex is changed inside getParams, not by the
	 * caller.
	 */
	private int _isDoPaging = 1;
	private int _pageSize = 10;
	private int _pageIndex = 1;
	
	public MainActivityFragment(){
		
	}
	
	public MainActivityFragment(int view){
		super(view);
	}
	
	@Override
	protected void init() {
		title_right = (TextView) mView.findViewById(R.id.title_right);
		title_right.setOnClickListener(this);
		
		activity_radioGroup = (RadioGroup) mView.findViewById(R.id.activity_radioGroup);
		// The listener reads activity_list and activity_webview, which are assigned further down
		// in init. It relies on no checked change arriving before then.
		activity_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.activity_radio1:
					activity_list.setVisibility(View.VISIBLE);
					activity_webview.setVisibility(View.GONE);
					break;
					
				case R.id.activity_radio2:
					activity_list.setVisibility(View.GONE);
					activity_webview.setVisibility(View.VISIBLE);
					if (isFirst2) {
						activity_webview.loadUrl("http://api.shop.example/modules/custompage/?flag=promation");
						isFirst2 = false;
					}
					break;

				default:
					break;
				}
			}
		});
		
		activity_radio1 = (RadioButton) mView.findViewById(R.id.activity_radio1);
		activity_radio2 = (RadioButton) mView.findViewById(R.id.activity_radio2);
		
		activity_webview = (AppProgressWebView) mView.findViewById(R.id.activity_webview);
		
		activity_list = (PullToRefreshListView) mView.findViewById(R.id.activity_list);
		// Pull gestures are disabled, so the list is filled by the getCampActivityData call at the
		// end of init.
		activity_list.setMode(PullToRefreshBase.Mode.DISABLED);
		activity_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				new GetDataTask(false).execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				new GetDataTask(true).execute();
			}

		});
		
		ListView actualListView = activity_list.getRefreshableView();
		adapter = new ActivityAdapter();
		actualListView.setAdapter(adapter);
		
		getCampActivityData(false);
	}
	
	/**
	 * doInBackground does no work and returns an empty array. onPostExecute runs on the main
	 * thread and starts the request with isMore, so the task only defers the call by one
	 * asynchronous step.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		boolean isMore = false;
		GetDataTask(boolean isMore){
			this.isMore = isMore;
		}
		
		@Override
		protected String[] doInBackground(Void... params) {

			return new String[]{};
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			getCampActivityData(isMore);
		}
	}
	
	/**
	 * With more false, the page resets to 1 and a successful response replaces the list. With more
	 * true, the page advances and items are appended. For example, after the first load sends page
	 * 1, two more-calls send pages 2 and 3, and a refresh sends 1 again.
	 */
	private void getCampActivityData(final boolean more){
		String strURL = "https://api.shop.example/api/common.ashx";
		StringRequest stringRequest=new StringRequest(Request.Method.POST, strURL,
				
				new Response.Listener<String>() {
					@Override
					public void onResponse(String url) {
						// The string passed in is the response body, not a URL.
						try{
							LogUtils.d("获取活动内容="+url);
							Gson gson = new Gson();
							ActivityJson json = gson.fromJson(url, ActivityJson.class);
							if(json.isSuccess()){
								// The list is cleared only after a successful parse, so a failed
								// refresh keeps the old items on screen.
								if (!more) 
									entities.clear();
								entities.addAll(json.getData());
								adapter.notifyDataSetChanged();
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						activity_list.onRefreshComplete();
					}
				}, 
				
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						activity_list.onRefreshComplete();
					}
				})
		{
			@Override
			protected Map<String,String> getParams // 在这里设置需要post的参数
			(){
				// Starts from the app's default parameter map and adds the action and paging
				// fields.
				Map<String,String> map=AppUtils.getDefaultParams(getActivity());
				
				map.put("action", "getCampActivityData");
				
				map.put("_isDoPaging", ""+_isDoPaging); //是否分页
				map.put("_pageSize", ""+_pageSize);		//每页记录数
				// This runs when Volley builds the request body, so the index is already advanced
				// even if the request later fails.
				if(more)
					_pageIndex++;
				else
					_pageIndex=1;
				map.put("_pageIndex", _pageIndex+"");		//当前页码

				AppUtils.printUrlWithParams(map);
				return map;
			};
		};
		
		stringRequest.setTag("getSpecialityQueryList");
		ThisAppApplication.getHttpQueues().cancelAll("getCampActivityData");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}
	
	@Override
	public void onSliderClick(BaseSliderView slider) {

	}
	
	
	/**
	 * Row holder stored as the row's tag, so recycled rows skip the findViewById lookup.
	 */
	class MoreViewHolder{
		ImageView activity_item_IMG;
	}
	
	class ActivityAdapter extends BaseAdapter{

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			MoreViewHolder viewHolder;
			
			final ActivityEntity entity = entities.get(position);
			if(convertView == null){
				viewHolder = new MoreViewHolder();
				convertView = View.inflate(getActivity(), R.layout.activity_item, null);
				viewHolder.activity_item_IMG = (ImageView) convertView.findViewById(R.id.activity_item_IMG);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (MoreViewHolder) convertView.getTag();
			}
			
			// The banner height is 55% of the screen width. For example, a 1080 px wide screen
			// gives (int)(594.0) = 594 px.
			viewHolder.activity_item_IMG.getLayoutParams().height = (int)(ThisAppApplication.metric.widthPixels*0.55);
			String url = entity.getActivityMainUrl();
			ThisAppApplication.display(url, viewHolder.activity_item_IMG);
			
			// A new listener is set on each bind and captures that position's entity. Only type
			// "summerCamp" reacts, passing campActivityID as the "id" extra. Other types do
			// nothing.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					if("summerCamp".equals(entity.getType())){
						intent.putExtra("id", entity.getCampActivityID());
						intent.setClass(getActivity(), SummerCampDetailsActivity.class);
						getActivity().startActivity(intent);
					}
				}
			});
			
			return convertView;
		}
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The title's right button opens the activity record screen.
		case R.id.title_right:
			Intent intent = new Intent();
			intent.setClass(getActivity(), ActivityJiLuActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	
}
