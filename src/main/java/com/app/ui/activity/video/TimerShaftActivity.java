/*
 * Loads the open time periods of one monitoring device and lists them. init reads the device ID
 * from the monitorDeviceID intent extra and sends a GET request. The shared HttpRequestTool
 * reports back to success or failed, which either fill a TimeAdapter or pick one of three
 * visibility states: 0 for a non-empty list, 1 for a null or empty result, 2 for a failed request.
 * Tapping the empty layout repeats the request.
 */
package com.app.ui.activity.video;

import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.video.VideoOpenTimeEntity;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.video.TimeAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TimerShaftActivity extends MyBaseActivity<BaseModel<List<VideoOpenTimeEntity>>> {
    private String deviceID;
    private ListView mListView;
    private TimeAdapter adapter;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_timer_shaft;
    }

    @Override
    protected String getTitleText() {
        return "开放时段概览";
    }

    @Override
    protected void init() {
        mListView = (ListView) findViewById(R.id.lv_item_shaft);
        // Must be read before requestData, which appends it to the query.
        deviceID = getIntent().getStringExtra("monitorDeviceID");
        requestData();
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The tool and its type token are built once and reused by every later retry. The
        // anonymous TypeToken subclass keeps the full generic list type so Gson can parse the
        // response into it.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<VideoOpenTimeEntity>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool.cloneRequest(
                Request.Method.GET,
                "https://api.campus-portal.example/api/common.ashx?action=getMonitorTimeData&uid="
                        + SharedPreferencesUtil.getInstance().getToken()
                        + "&monitorDeviceID=" + deviceID,
                mTypeToken,
                "getMonitorTimeData"
        );
    }

    @Override
    public void success(BaseModel<List<VideoOpenTimeEntity>> data) {
        super.success(data);
        if (data != null) {
            // A model that is present but holds an empty list shows the same state as a null
            // model.
            if (data.getData() != null && data.getData().size() != 0) {
                isVisableView(0);
                adapter = new TimeAdapter(this, data.getData());
                mListView.setAdapter(adapter);
            } else {
                isVisableView(1);
            }
        } else {
            isVisableView(1);
        }
    }

    @Override
    public void failed(VolleyError error) {
        super.failed(error);
        isVisableView(2);
    }
}
