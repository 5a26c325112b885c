/*
 * Lists leave requests waiting for approval by the signed-in user and lets them approve or refuse
 * each one, or contact the applicant by phone or text. The view is inflated once in onCreateView;
 * onActivityCreated then binds the widgets, attaches the adapter over LAData and loads the list
 * through requestData. Row buttons reach onItemSonClick with the row position. Approve and refuse
 * first show a confirmation dialog, then agreeRequest posts the decision and, when the server
 * returns data, removes that row from LAData locally instead of reloading the list.
 */
package com.app.ui.fragment.sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.LeaveApprovalEntity;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.interfaces.OnItemSonClickListener;
import com.app.ui.adapter.LeaveApprovalAdapter;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.ui.view.dialog.CustomDialog;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.AppUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//待审批
public class StayApproveFragment extends Fragment implements OnItemSonClickListener {
    private View myView;
    private LeaveApprovalAdapter adapter;
    /**
     * Shared with the adapter; requestData replaces its whole contents and agreeRequest removes
     * single entries, each followed by notifyDataSetChanged.
     */
    List<LeaveApprovalEntity> LAData = new ArrayList<LeaveApprovalEntity>();
    private PullToRefreshListView refreshListView;
    private ListView atuoList;
    private LinearLayout none_data;
    private ImageView image_none;
    private TextView text_none;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping the inflated view means the same tree is returned when the fragment's view is
        // created again.
        if (myView == null) {
            myView = inflater.inflate(R.layout.fragment_approval, null);

        }

        return myView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup happens here because getView() returns the view from onCreateView only after that
        // method has returned.
        none_data = (LinearLayout) getView().findViewById(R.id.layout_no_data);
        image_none = (ImageView) getView().findViewById(R.id.image_none);
        text_none = (TextView) getView().findViewById(R.id.text_none);

        refreshListView = (PullToRefreshListView) getView().findViewById(R.id.refreshListView);

        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // A pull down reloads the whole pending list from the server.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });

        atuoList = refreshListView.getRefreshableView();

        adapter = new LeaveApprovalAdapter(getActivity(), LAData);
        adapter.setSonClickListener(this);
        atuoList.setAdapter(adapter);

        // Initial load; onActivityCreated runs on each view creation, so this request repeats
        // whenever the fragment's view is rebuilt.
        requestData();

    }


    private void requestData() {
        // status=0 asks for requests still waiting for a decision; the stored token is sent as
        // uid.
        final String url = "https://api.campus.example/api/common.ashx?action=getWaitingPendingLeaveData&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&status=0";
        LogUtils.e("url>>>>>>>>"+url);

        HttpRequestTool<BaseModel< List<LeaveApprovalEntity>>> requestTool = new HttpRequestTool<>();

        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel< List<LeaveApprovalEntity>>>() {
            @Override
            public void success(BaseModel< List<LeaveApprovalEntity>> data) {
                // Completing the refresh first stops the spinner even when data is null, in which
                // case the list is left as it was.
                refreshListView.onRefreshComplete();
                if (data != null) {
                    LAData.clear();
                    // The list is replaced, not appended to, so items the server no longer returns
                    // disappear on refresh.
                    LAData.addAll(data.getData());

                    // Zero items shows the no-data panel with placeholder text; in both branches
                    // the adapter is notified.
                    if (LAData.size() > 0) {
                        none_data.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        none_data.setVisibility(View.VISIBLE);
                        text_none.setText("这儿暂时没有记录");
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(VolleyError error) {
                // On failure the list keeps its previous contents and only the spinner is stopped.
                refreshListView.onRefreshComplete();
            }

            @Override
            public void requestType(String Type) {

            }
        });

        requestTool.cloneRequest(Request.Method.GET, url, new TypeToken<BaseModel< List<LeaveApprovalEntity>>>() {
        }, "WaitingPendingLeaveData");
    }

    @Override
    public void onItemSonClick(int position, View view) {
        // entity is final so the dialog callbacks below can still read it after this method has
        // returned.
        final LeaveApprovalEntity entity = LAData.get(position);

        switch (view.getId()) {
            case R.id.phone: //拨打电话
                dialShowDialog(entity.getName(), entity.getMobile());
                break;
            case R.id.send_message: //发送短信
                sendMessageShowDialog(entity.getName(), entity.getMobile());
                break;
            case R.id.submit_record: //同意申请
                AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(getActivity(), R.style.shared_dialog, 1);
                delete.setDialogButtonText("", "确定", "审批成功");
                delete.setCanceledOnTouchOutside(false);
                delete.setCancelable(false);
                // The decision is sent only when the dialog reports type 1; any other type leaves
                // the request pending.
                delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
                    @Override
                    public void call(int type) {
                        if (type == 1) {
                            // position is captured now and used later to remove the row once the
                            // server replies.
                            agreeRequest(entity.getStudentLeaveID(), position, 1);
                        }
                    }
                });
                delete.show();

                break;

            case R.id.btn_refuse: //拒绝申请
                AppConfirmDeleteDialog deletes = new AppConfirmDeleteDialog(getActivity(), R.style.shared_dialog, 1);
                deletes.setDialogButtonText("", "确定", "审批成功");
                deletes.setCanceledOnTouchOutside(false);
                deletes.setCancelable(false);
                deletes.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
                    @Override
                    public void call(int type) {
                        if (type == 1) {
                            // Same flow as approval, but status 2 is sent.
                            agreeRequest(entity.getStudentLeaveID(), position, 2);
                        }
                    }
                });
                deletes.show();
                break;
        }
    }


    //同意or 拒绝申请  审批参数：studentLeaveID（记录Id）、status（1 同意，2 拒绝）
    private void agreeRequest(final String studentLeaveID, final int position, final int state) {
        String url = "https://api.campus.example/api/common.ashx?action=agreeStudentLeave";

        // Volley delivers this listener on the main thread, so the list and adapter can be updated
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    com.android.volley.updown.util.LogUtils.e("获取活动内容详细=" + response);
                    Gson gson = new Gson();

                    JSONObject obj = new JSONObject(response);
                    // A missing or JSON-null data field counts as failure; any value present
                    // counts as success.
                    String opg = obj.isNull("data") ? null : obj.getString("data");

                    if (opg != null) {
                        // Removes the row at the position captured when the button was tapped,
                        // then redraws the list without another server call.
                        LAData.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Unparseable responses end up here and are only logged, so the row stays in
                    // the list.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // Concatenating with an empty string turns the values into text; a null id would
                // be sent as the word null.
                map.put("studentLeaveID", "" + studentLeaveID);
                map.put("status", "" + state);
                AppUtils.printUrlWithParams(map);
                return map;
            }
        };

        // Tagging, then cancelling that tag before adding, drops any earlier decision request that
        // has not yet delivered its response, so only the latest one completes.
        stringRequest.setTag("submitStudentLeaveData");
        ThisAppApplication.getHttpQueues().cancelAll("submitStudentLeaveData");
        ThisAppApplication.getHttpQueues().add(stringRequest);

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
                        // The text is read when send is pressed, so whatever the user typed in the
                        // dialog is sent.
                        sendMessage(phone, send_text.getText().toString());
                    }
                }).
                setNegativeButton(R.string.cancel, null).
                create().show();
    }

}
