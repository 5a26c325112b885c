/*
 * Lists monitoring device groups for the current user token and opens playback for a tapped
 * device. The list loads in init, on pull-to-refresh, from the empty layout and after the search
 * box is cleared, and each load goes through the shared HttpRequestTool back to success or failed.
 * mList is the one list behind MyListViewAdapter, so results are copied into it and the adapter is
 * notified rather than replaced. The search button sends a second request filtered by class name.
 * A text watcher shows the delete icon only while the box holds text.
 */
package com.app.ui.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.video.MonitoringEquipmentEntity;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.video.MyListViewAdapter;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class VideoListShowActivity extends MyBaseActivity<BaseModel<List<MonitoringEquipmentEntity>>> implements View.OnClickListener, MyListViewAdapter.onitemclick {

    private LinearLayout mLlBack;
    private TextView mBtnSelect;
    private ImageView img_delete;
    private EditText mEditText;
    private PullToRefreshListView mPullToRefreshListView;
    MyListViewAdapter adapter;
    private List<MonitoringEquipmentEntity> mList;
    /**
     * Set true by the pull-to-refresh listener; requestData checks it to skip the base-class step.
     */
    private Boolean isRefresh = false;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_video_list_show;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void init() {
        mLlBack = (LinearLayout) findViewById(R.id.app_title_back_root1);
        mBtnSelect = (TextView) findViewById(R.id.ibtn_select);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        // Hidden at start; the text watcher shows it once the box has text.
        img_delete.setVisibility(View.GONE);
        mEditText = (EditText) findViewById(R.id.edit_input);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.mPullToListView);

        mLlBack.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        mBtnSelect.setOnClickListener(this);
        mEditText.setOnClickListener(this);

        mList = new ArrayList<>();

        mEditText.clearFocus();

        mEditText.addTextChangedListener(mTextWatcher);

        setRefirsh();

        // mList is handed to the adapter here and afterward is only cleared and refilled, never
        // reassigned, so notifyDataSetChanged is enough to redraw it.
        adapter = new MyListViewAdapter(this, mList, this);
        mPullToRefreshListView.setAdapter(adapter);
        requestData();
    }

    /**
     * onTextChanged stores the new text in temp, and afterTextChanged then reads it; Android calls
     * the two in that order for each edit.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        private CharSequence temp;// 当前文本

        private int editStart;// 光标开始位置

        private int editEnd;// 光标结束位置

        @Override
        public void afterTextChanged(Editable s) {

            editStart = mEditText.getSelectionStart();
            editEnd = mEditText.getSelectionEnd();

            // Typing one character gives length 1 and shows the delete icon; deleting back to
            // empty gives 0 and hides it.
            if (temp.length() > 0) {
                img_delete.setVisibility(View.VISIBLE);
            } else {
                img_delete.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Allows pulling only from the top of the list, and each pull sets isRefresh before reloading
     * the full list.
     */
    public void setRefirsh() {
        // 设置下拉刷新
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 设置刷新监听事件
        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        isRefresh = true;
                        requestData();
                    }
                });
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void requestData() {
        // When isRefresh is true the base-class requestData step is skipped and only the network
        // request is sent.
        if (!isRefresh) {
            super.requestData();
        }
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<MonitoringEquipmentEntity>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        // This unfiltered request and the class search in requestVideoClass use the same action
        // and tag and differ only in the className parameter.
        mHttpRequestTool.cloneRequest(
                Request.Method.GET,
                "https://api.campus-portal.example/api/common.ashx?action=getMonitorDeviceData&uid="
                        + SharedPreferencesUtil.getInstance().getToken(),
                mTypeToken,
                "getMonitorDeviceData"
        );
    }

    @Override
    public void success(BaseModel<List<MonitoringEquipmentEntity>> data) {
        super.success(data);
        // The refresh header is closed on both success and failure, so a pull never stays
        // spinning.
        mPullToRefreshListView.onRefreshComplete();
        if (data != null) {
            // The list is cleared only when a model arrives, so a null model leaves the previous
            // rows and view state unchanged. A model with an empty list clears the rows and shows
            // state 1.
            mList.clear();
            if (data.getData() != null && data.getData().size() != 0) {
                isVisableView(0);
                mList.addAll(data.getData());
                adapter.notifyDataSetChanged();
            } else {
                isVisableView(1);
            }
        }
    }

    @Override
    public void failed(VolleyError error) {
        super.failed(error);
        mPullToRefreshListView.onRefreshComplete();
        isVisableView(2);
    }

    // 根据班级搜索视频列表
    public void requestVideoClass() {
        // Opens a progress dialog; the callback built below closes it in its success method.
        shouCustomProgressDialog();
        HttpRequestTool<BaseModel<List<MonitoringEquipmentEntity>>> http = new HttpRequestTool<>();
        TypeToken<BaseModel<List<MonitoringEquipmentEntity>>> token = new TypeToken<BaseModel<List<MonitoringEquipmentEntity>>>(){};
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<MonitoringEquipmentEntity>>>() {
            @Override
            public void success(BaseModel<List<MonitoringEquipmentEntity>> baseModel) {
                dissmisCustomProgressDialog();
                if (baseModel != null) {
                    if (baseModel.getData() != null && baseModel.getData().size() != 0) {
                        VideoListShowActivity.this.isVisableView(0);
                        // This callback appends the results to mList without clearing it first.
                        mList.addAll(baseModel.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        VideoListShowActivity.this.isVisableView(1);
                    }
                }
            }

            @Override
            public void failed(VolleyError volleyError) {
                VideoListShowActivity.this.isVisableView(2);
            }

            @Override
            public void requestType(String s) {

            }
        });
        // mHttpRequestTool is already set here because init calls requestData first. The class
        // name is trimmed and URI-encoded, so an entry of Class 1 is sent as Class%201.
        mHttpRequestTool.cloneRequest(Request.Method.GET, "https://api.campus-portal.example/api/common.ashx?action=getMonitorDeviceData&uid=" + SharedPreferencesUtil.getInstance().getToken()
                + "&className=" + Uri.encode(mEditText.getText().toString().trim()), token, "getMonitorDeviceData");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                // Emptying the box makes the watcher hide the delete icon, and the full unfiltered
                // list is then reloaded.
                mEditText.setText("");
                mEditText.clearFocus();
                requestData();
                break;
            case R.id.app_title_back_root1:
                this.finish();
                break;
            case R.id.edit_input:
                mEditText.requestFocus();
                break;
            case R.id.ibtn_select:
                // Trimmed so that a name padded with spaces is checked and sent without them.
                String medit = mEditText.getText().toString().trim();
                if (StringUtil.isEmptyString(medit)) {
                    Toast.makeText(VideoListShowActivity.this, "请输入要查询的班级", Toast.LENGTH_SHORT).show();
                } else {
                    requestVideoClass();
                }
                break;
        }
    }

    @Override
    public void onitemClick(int pos1, int pos2) {
        // pos1 picks a group in mList and pos2 picks a device in that group's device data. Only a
        // device whose online flag is the string "1" opens VideoPlayActivity, passing its device
        // ID, its remark as the title and its monitor device ID as extras.
        if (mList.get(pos1).getDeviceData().get(pos2).getIsOnLine().equals("1")) {
            Intent in = new Intent(this, VideoPlayActivity.class);
            in.putExtra("id", mList.get(pos1).getDeviceData().get(pos2).getDeviceID());
            in.putExtra("title", mList.get(pos1).getDeviceData().get(pos2).getDeviceRemark());
            in.putExtra("monitorDeviceID", mList.get(pos1).getDeviceData().get(pos2).getMonitorDeviceID());
            startActivity(in);
        }
    }
}
