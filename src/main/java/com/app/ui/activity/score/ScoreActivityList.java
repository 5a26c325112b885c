/*
 * Loads a student's exam results and shows them as an expandable list with one group per entry of
 * getResultStudentData. The type extra picks the request: 1 fetches one result batch for a class
 * from the id and classid extras and shows a batch header, while any other value fetches batch
 * data for the stored token. requestData builds a new HttpRequestTool on each call. success or
 * failed then take the reply, and success stores it in ResultBean, which the click handlers and
 * the popup builder read later. The group click handler keeps one group open at a time by tracking
 * lastClick. The popup lists a subject's single data items, with the comment entry moved to its
 * own text view.
 */
package com.app.ui.activity.score;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.score.ResultStudentDataBean;
import com.app.bean.score.SubjectDateBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.score.scoredetail.UserScoreDetailActivity;
import com.app.ui.adapter.score.ScoreListAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreActivityList extends MyBaseActivity<BaseModel<ResultStudentDataBean>> {
	private TextView mTvTitle, mTvExamType, mTvExamTime;
	private ExpandableListView mELv;
	private LinearLayout mLinear;
	/**
	 * Holds the payload of the last successful reply and stays null until success runs. The child
	 * click handler and setpopupwindow both index into it.
	 */
	private ResultStudentDataBean ResultBean;
	private int type = 0;
	private String Bid = null;
	private PullToRefreshScrollView mPullRSv;

	private ScoreListAdapter adapter;
	private NestListView listview;
	private TextView tv_pp, tv_subject, tv_score;

	@Override
	protected int getActivitylayout() {
		return R.layout.score_activity_list;
	}

	@Override
	protected String getTitleText() {
		return "学习成绩";
	}

	@Override
	protected void init() {
		mTvTitle = (TextView) findViewById(R.id.app_title_txt_id);
		mTvExamType = (TextView) findViewById(R.id.tv_exam_type);
		mTvExamTime = (TextView) findViewById(R.id.tv_exam_time);
		mELv = (ExpandableListView) findViewById(R.id.score_nes_lv);
		mLinear = (LinearLayout) findViewById(R.id.linear_head);
		// The extra defaults to 1, so an intent without a type counts as batch mode.
		type = getIntent().getIntExtra("type", 1);
		if (type == 1) {
			Bid = getIntent().getStringExtra("id");
		}
		mELv.setGroupIndicator(null);
		mELv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				// The child row's tv_xx label decides whether the tap is handled. Any of the three
				// matching texts consumes the click, even when the group has no subject data to
				// open.
				TextView tv = (TextView) v.findViewById(R.id.tv_xx);
				if (tv.getText().equals("详情") || tv.getText().equals("详细") || tv.getText().equals("查看")) {
					if (ResultBean.getResultStudentData().get(groupPosition).getResultSubjectData() != null
							&& ResultBean.getResultStudentData().get(groupPosition).getResultSubjectData()
									.size() != 0) {
						Intent in = new Intent(ScoreActivityList.this, UserScoreDetailActivity.class);
						// Passes the tapped subject, the whole student group, the student info and
						// the group's comment. The casts throw unless these beans implement
						// Serializable.
						in.putExtra("data",
								(Serializable) ResultBean.getResultStudentData().get(groupPosition)
										.getResultSubjectData().get(childPosition));
						in.putExtra("stuData",
								(Serializable) ResultBean.getResultStudentData().get(groupPosition));
						in.putExtra("stuInfo", ResultBean.getStudentInfo());
						in.putExtra("comm",
								ResultBean.getResultStudentData().get(groupPosition).getComment());
						startActivity(in);
					}
					return true;
				}
				return false;
			}
		});
		mELv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// lastClick starts at 0, which matches group 0 being expanded by success, so a
				// first tap on group 0 collapses it.
				if (lastClick == -1) {
					mELv.expandGroup(groupPosition);
				}
				// keep only one group expanded at a time
				if (lastClick != -1 && lastClick != groupPosition) {

					// Example: with lastClick at 2, a tap on group 5 collapses 2 and expands 5,
					// and a second tap on 5 closes it again.
					mELv.collapseGroup(lastClick);
					mELv.expandGroup(groupPosition);
				} else if (lastClick == groupPosition) {
					if (mELv.isGroupExpanded(groupPosition)) {
						mELv.collapseGroup(groupPosition);
					} else if (!mELv.isGroupExpanded(groupPosition)) {
						mELv.expandGroup(groupPosition);
					}
				}
				lastClick = groupPosition;
				// Returning true stops the list's own expand and collapse handling, so only the
				// logic above applies.
				return true;
			}
		});

		requestData();
	}
	@Override
	protected void emptyLayoutClick() {
		// Retries the load before the base class handles the empty-layout tap.
		requestData();
		super.emptyLayoutClick();
	}

	@Override
	protected void requestData() {
		// Builds a new tool and type token on every call and registers this activity for the reply
		// callbacks.
		mHttpRequestTool = new HttpRequestTool<BaseModel<ResultStudentDataBean>>();
		mHttpRequestTool.setHttpCallBackUi(this);
		mTypeToken = new TypeToken<BaseModel<ResultStudentDataBean>>() {
		};
		if (type == 1) {
			// In batch mode the request is sent only when an id extra exists, and the URL reads id
			// and classid from the intent again. super.requestData runs in either case.
			if (!StringUtil.isEmptyString(Bid))
				mHttpRequestTool.cloneRequest(Request.Method.GET, "https://api.school.example/api"
						+ "/common.ashx?action=getResultStudentData&resultBatchID="
						+ getIntent().getStringExtra("id") + "&schoolClassID=" + getIntent().getStringExtra("classid"),
						mTypeToken, "studentresultlist");
		} else {
			mHttpRequestTool.cloneRequest( Request.Method.GET, "https://api.school.example/api"
					+ "/common.ashx?action=getResultBatchData&uid=" + SharedPreferencesUtil.getInstance().getToken(),
					mTypeToken, "studentresultlist");

		}
		super.requestData();
	}

	@Override
	public void success(BaseModel<ResultStudentDataBean> data) {
		if (data != null) {
			ResultBean = data.getData();
			String name;
			// Batch mode passes an empty name to the adapter. Otherwise the name comes from the
			// reply's student info.
			if (type == 1) {
				name = "";
			} else {
				name = ResultBean.getStudentInfo().getStudentName();
			}
			// isVisableView gets 0 when groups exist and 1 when the reply is null or has no
			// groups; failed passes 2.
			if (ResultBean.getResultStudentData() != null && ResultBean.getResultStudentData().size() > 0) {
				isVisableView(0);
				adapter = new ScoreListAdapter(ScoreActivityList.this, ResultBean.getResultStudentData(), type, name);
				mELv.setAdapter(adapter);
				mELv.expandGroup(0);
			} else {
				isVisableView(1);
			}

			// The batch name and date header shows only in batch mode and is hidden for type 0.
			if (type == 1) {
				mLinear.setVisibility(View.VISIBLE);
				mTvExamType.setText(ResultBean.getResultBatchInfo().getBatchName());
				mTvExamTime.setText(ResultBean.getResultBatchInfo().getBatchDateTime());
			} else if (type == 0) {
				mLinear.setVisibility(View.GONE);
			}
		} else {
			isVisableView(1);
		}
		super.success(data);
	}

	/**
	 * The popup, its list and its text views are created on the first setpopupwindow call and
	 * reused after that.
	 */
	private PopupWindow mPop;
	private int lastClick = 0;

	@Override
	public void failed(VolleyError error) {
		// String.valueOf turns a null message into the text "null", so the log call always gets a
		// string.
		Log.e("error", String.valueOf(error.getMessage()));
		isVisableView(2);
		super.failed(error);
	}

	@SuppressWarnings("deprecation")
	private void setpopupwindow(int pos1, int pos2) {
		if (mPop == null) {
			View pview = View.inflate(this, R.layout.result_ppp, null);
			pview.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPop.dismiss();
				}
			});
			listview = (NestListView) pview.findViewById(R.id.dialog_score_nes_list);
			tv_pp = (TextView) pview.findViewById(R.id.tv_pp);
			tv_subject = (TextView) pview.findViewById(R.id.tv_subject);
			mPop = new PopupWindow(pview);
		}
		// Copying the single data list means removing the comment entry below leaves ResultBean
		// untouched.
		List<SubjectDateBean> data2 = new ArrayList<>(ResultBean.getResultStudentData().get(pos1)
				.getResultSubjectData().get(pos2).getResultSingleData());
		// Starts with the no-comment text. An entry labelled as the comment replaces it unless its
		// value is empty, and that entry is then dropped from the list shown.
		tv_pp.setText("无评语");
		for (int i = 0; i < data2.size(); i++) {
			if (data2.get(i).getDataItem().equals("评语")) {
				if (StringUtil.isEmptyString(data2.get(i).getDataValue())) {
					tv_pp.setText("无评语");
				} else {
					tv_pp.setText(data2.get(i).getDataValue());
				}
				data2.remove(i);
			}
		}
		tv_subject.setText(
				ResultBean.getResultStudentData().get(pos1).getResultSubjectData().get(pos2).getSubjectName());
		listview.setAdapter(new myAdapterD(data2));

		mPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		mPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Shows each data item's label and value on a dialog_score_item row.
	 */
	class myAdapterD extends BaseAdapter {
		private List<SubjectDateBean> data1;

		public myAdapterD(List<SubjectDateBean> data) {
			data1 = data;
		}

		@Override
		public int getCount() {
			return data1.size();
		}

		@Override
		public Object getItem(int position) {
			return data1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewhode hh;
			// A null convertView means a new row is inflated and its holder is stored as the tag.
			// Recycled rows read that holder back instead of looking up the views again.
			if (convertView == null) {
				hh = new viewhode();
				convertView = View.inflate(ScoreActivityList.this, R.layout.dialog_score_item, null);
				hh.tv_title = (TextView) convertView.findViewById(R.id.dialog_exam_type);
				hh.tv_num = (TextView) convertView.findViewById(R.id.tv_fullScore);
				convertView.setTag(hh);
			} else {
				hh = (viewhode) convertView.getTag();

			}
			hh.tv_title.setText(data1.get(position).getDataItem());
			hh.tv_num.setText(data1.get(position).getDataValue());
			return convertView;
		}

		class viewhode {
			TextView tv_title;
			TextView tv_num;
		}
	}
}
