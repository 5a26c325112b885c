/*
 * Lists the current student's homework for the day, read from the server with the stored token.
 * requestData runs on every onResume, so the list reloads each time the screen comes back. success
 * drops items marked "未发布", rebuilds the adapter and calls isVisableView with 0 for content or 1
 * for nothing to show; failed passes 2. A row tap routes by status text, and the title-bar button
 * opens WorkRecordActivity.
 */
package com.app.ui.activity.work;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.work.HomeWorkListEntity;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.FamilyWorkAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/*
 *家庭作业
 */
public class FamilyWorkActivity extends MyBaseActivity<BaseModel<List<HomeWorkListEntity>>> implements View.OnClickListener{
	FamilyWorkAdapter adapter;
	private NestListView mRearn_nesLv;
	List<HomeWorkListEntity> mlist = new ArrayList<HomeWorkListEntity>();
	private TextView mTv_right;

	@Override
	protected int getActivitylayout() {
		return R.layout.activity_familywork;
	}

	@Override
	protected String getTitleText() {
		// No title is returned here; init sets it with setMyTitle.
		return null;
	}

	@Override
	protected void init() {
		mTv_right = (TextView) findViewById(R.id.app_title_right_id);
		mRearn_nesLv = (NestListView) findViewById(R.id.rearn_nesLv);
		mTv_right.setText("作业记录");
		// The title is the stored student name followed by "-家庭作业".
		setMyTitle(SharedPreferencesUtil.getInstance().getStudentName() + "-家庭作业");
		mTv_right.setOnClickListener(this);
		mRearn_nesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Items marked "未发布" or "无作业" do nothing. "已完成" opens the finished work, and any
				// other status opens SubjectWorkInfoActivity.
				if (mlist.get(position).getWorkStatusText().equals("未发布") || mlist.get(position).getWorkStatusText().equals("无作业")) {
					// 未发布或无作业时不跳转
				}
				else if(mlist.get(position).getWorkStatusText().equals("已完成")){
					Intent intent = new Intent();
					// Type 1 and no student id; ClassWorkListActivity sends type 0 with "stuid".
					intent.putExtra("type", 1);
					intent.putExtra("schoolworkid", mlist.get(position).getSchoolWorkInfoID());
					startMyActivity(intent,TercherWorkInfoActivity.class);
				}else {
					Intent ii = new Intent(FamilyWorkActivity.this, SubjectWorkInfoActivity.class);
					ii.putExtra("workid", mlist.get(position).getSchoolWorkInfoID());
					startMyActivity(ii);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		// This runs on the first show as well as on every return, so the data reloads each time.
		requestData();
		super.onResume();
	}

	@Override
	protected void requestData() {
		String url = "https://api.school.example/api/common.ashx?action=getTodayWorkData&uid=" + SharedPreferencesUtil.getInstance().getToken();
		// The tool and token are created once and then reused by every later resume.
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<List<HomeWorkListEntity>>>();
			mTypeToken = new TypeToken<BaseModel<List<HomeWorkListEntity>>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.cloneRequest(0, url, mTypeToken, "");
		super.requestData();
	}

	@Override
	public void success(BaseModel<List<HomeWorkListEntity>> data) {
		if (data != null) {
			List<HomeWorkListEntity> list = data.getData();
			if (list == null || list.size() == 0) {
				isVisableView(1);
			} else {
				// mlist is cleared only when the response has items. An empty response switches
				// the view to state 1 but keeps the previous list in memory.
				mlist.clear();
				for (int i = 0; i < list.size(); i++) {
					// Three returned items with one marked "未发布" leave two in mlist. If every item
					// is "未发布", state 1 is shown.
					if (!list.get(i).getWorkStatusText().equals("未发布")) {
						mlist.add(list.get(i));
					}
				}
				if (mlist.size() > 0) {
					isVisableView(0);
					adapter = new FamilyWorkAdapter(FamilyWorkActivity.this, mlist);
					mRearn_nesLv.setAdapter(adapter);
				} else {
					isVisableView(1);
				}
			}
		} else {
			isVisableView(1);
		}
		super.success(data);
	}

	@Override
	public void failed(VolleyError error) {
		isVisableView(2);
		super.failed(error);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_title_right_id:
                Intent intent = new Intent();
                // State 1 is passed to WorkRecordActivity.
                intent.putExtra("state", 1);
                startMyActivity(intent,WorkRecordActivity.class);
                break;
            default:
                break;
        }
    }
}
