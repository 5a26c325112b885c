/*
 * Shows the signed-in user's leave records for one month in a pull-to-refresh list, with a no-data
 * panel when the month is empty. curDate is the shared state: it is set to the current time when
 * the view is first created, and it drives both the month label and the month parameter sent by
 * requestDa2. The month picker calls back into getDatePicker, which replaces curDate, clears the
 * list and fetches again. Row buttons reach onItemSonClick, which opens a confirm dialog to dial
 * the record's mobile number or a compose dialog to text it.
 */
package com.app.ui.fragment.sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.LeaveRecordsEntity;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.interfaces.OnItemSonClickListener;
import com.app.ui.adapter.HistoryRecordAdapter;
import com.app.ui.view.dialog.CustomDialog;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 历史请假记录
 */
public class HistroicRecordFragment extends Fragment implements OnItemSonClickListener, View.OnClickListener, ISublimePickerView {
    /**
     * Inflated once and kept, so a later onCreateView returns the same view tree instead of
     * inflating again.
     */
    private View myView;
    private HistoryRecordAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter's
     * reference stays valid.
     */
    List<LeaveRecordsEntity> leaveData = new ArrayList<LeaveRecordsEntity>();
    private PullToRefreshListView refreshListView;
    private ListView atuoList;
    private LinearLayout none_data;
    private ImageView image_none;
    private TextView text_none;
    private TextView select_time;
    /**
     * Selected month; only its year and month are used, for the label and for the request
     * parameter.
     */
    private Date curDate;//当前日期
    private Calendar calendar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both null checks let the view and curDate survive view re-creation, so coming back to
        // this fragment keeps the month the user picked.
        if (myView == null) {
            myView = inflater.inflate(R.layout.fragment_leave, null);

            if (curDate == null) {
                curDate = new Date(); //获得系统时间.
            }
        }
        // Runs on every onCreateView, even when the cached view is reused, so widgets, listeners
        // and the adapter are rebound and a new request is sent each time.
        initFind();


        return myView;
    }

    private void initFind() {
        none_data = (LinearLayout) myView.findViewById(R.id.layout_no_data);
        image_none = (ImageView) myView.findViewById(R.id.image_none);
        text_none = (TextView) myView.findViewById(R.id.text_none);
        select_time = (TextView) myView.findViewById(R.id.select_time);

        select_time.setText(AppConfig.getStringDate(curDate, "yyyy年MM月"));

        select_time.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) myView.findViewById(R.id.refreshListView);
        // Only a pull down from the top of the list triggers a refresh.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestDa2();
            }
        });

        atuoList = refreshListView.getRefreshableView();
        // The adapter wraps leaveData before the first response arrives, so later in-place changes
        // only need notifyDataSetChanged.
        adapter = new HistoryRecordAdapter(getActivity(), leaveData);
        adapter.setSonClickListener(this);
        atuoList.setAdapter(adapter);

        requestDa2();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void requestDa2() {
        // The stored token is sent as uid, and the month is taken from curDate as year followed by
        // two-digit month, so each request covers exactly one month.
        String schoolSignReadUrl = "https://api.campus.example/api/common.ashx?action=getStudentLeaveData&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&yearmonth=" + AppConfig.getStringDate(curDate, "yyyyMM");
        HttpRequestTool<BaseModel<List<LeaveRecordsEntity>>> schoolSignRequest = new HttpRequestTool<>();


        schoolSignRequest.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<LeaveRecordsEntity>>>() {
            @Override
            public void success(BaseModel<List<LeaveRecordsEntity>> data) {
                if (data != null) {
                    // Replacing the contents rather than appending means the list always holds
                    // just the latest response for the current month.
                    leaveData.clear();
                    leaveData.addAll(data.getData());

                    // An empty result shows the no-data panel with placeholder text; in both
                    // branches the adapter is notified so stale rows disappear.
                    if (leaveData.size() > 0) {
                        none_data.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        none_data.setVisibility(View.VISIBLE);
                        text_none.setText("这儿暂时没有记录");
                        adapter.notifyDataSetChanged();
                    }

                    // Stops the pull-to-refresh spinner; this line is reached only when data is
                    // non-null.
                    refreshListView.onRefreshComplete();
                }
            }

            @Override
            public void failed(VolleyError error) {
                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_LONG).show();

                refreshListView.onRefreshComplete();
            }

            @Override
            public void requestType(String Type) {

            }
        });
        // Method 0 is Volley's GET.
        schoolSignRequest.cloneRequest(0, schoolSignReadUrl, new TypeToken<BaseModel<List<LeaveRecordsEntity>>>() {
        }, "schoolSignRead");
    }


    @Override
    public void onItemSonClick(int position, View view) {
        // position indexes leaveData, the same list the adapter renders, so it refers to the
        // tapped row.
        final LeaveRecordsEntity entity = leaveData.get(position);

        switch (view.getId()) {
            case R.id.phone: //拨打电话
                dialShowDialog(entity.getName(), entity.getMobile());
                break;
            case R.id.send_message: //发送短信
                sendMessageShowDialog(entity.getName(), entity.getMobile());
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_time:
                Calendar calendar = Calendar.getInstance(); //获得系统时间.
                calendar.setTime(curDate); //设置使Date使用当前时间.
                // Opens the picker with this fragment as the ISublimePickerView target, so the
                // chosen value comes back through getDatePicker.
                ThisAppApplication.getInstance().getDateDialog(1, getFragmentManager(), HistroicRecordFragment.this, 1, 0, 0, 0);
                break;
        }
    }

    //拨打电话
    public void dial(final String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to start
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        startActivity(intent);
    }

    public void dialShowDialog(final String name, final String mobile) {
        // The dialer opens only when the positive button is pressed.
        new CustomDialog.Builder(getActivity()).
                setTitle(R.string.confirm_title).
                setMessage("呼叫-" + name).
                setPositiveButton(R.string.ensure, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int i) {
                        dial(mobile);
                    }
                }).
                setNegativeButton(R.string.cancel, null).
                create().show();
    }

    //调用短信发送功能
    public void sendMessage(final String phone, final String message) {
        Uri uri = Uri.parse("smsto:" + phone);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        // The smsto: scheme addresses the number and the sms_body extra pre-fills the text in the
        // messaging app.
        sendIntent.putExtra("sms_body", message);
        startActivity(sendIntent);
    }

    public void sendMessageShowDialog(final String name, final String phone) {
        View root = View.inflate(getActivity(), R.layout.layout_send_message, null);
        final EditText send_text = (EditText) root.findViewById(R.id.send_text);
        new CustomDialog.Builder(getActivity()).
                setTitle(name).
                setContentView(root).
                setPositiveButton(R.string.send, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int i) {
                        // The text is read when send is pressed, not when the dialog opens, so
                        // whatever the user typed is used.
                        sendMessage(phone, send_text.getText().toString());
                    }
                }).
                setNegativeButton(R.string.cancel, null).
                create().show();
    }


    @Override
    public void getDatePicker(Message date) {
        // The picker's Message carries the chosen date in obj, and its string is parsed as
        // yyyy-MM-dd below.
        String time = date.obj.toString();

        try {
            // Parsing gives midnight of the chosen day; only its year and month are used
            // afterwards, so any day within a month loads the same records.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dd = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dd);
            curDate = calendar.getTime();

            select_time.setText(AppConfig.getStringDate(curDate, "yyyy年MM月"));

            // The previous month's rows are cleared before the request, so they are not shown
            // under the new month's label while loading.
            leaveData.clear();
            adapter.notifyDataSetChanged();

            requestDa2();

        } catch (Exception e) {
        }

    }
}
