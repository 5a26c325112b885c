/*
 * Shows the current user's leave records with status 1 or 2 in a pull-to-refresh list and lets the
 * user call or text the person on each entry. The adapter holds LAData itself, so each response
 * rewrites that list in place and only notifies the adapter. Button taps inside a row arrive
 * through onItemSonClick and pass through a confirm dialog before any intent is started.
 */
package com.app.ui.fragment.sign;

import android.content.DialogInterface;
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

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.LeaveApprovalEntity;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.interfaces.OnItemSonClickListener;
import com.app.ui.adapter.LeaveApprovalAdapter;
import com.app.ui.view.dialog.CustomDialog;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AlreadyApproveFragment extends Fragment implements OnItemSonClickListener {
    private View myView;
    private PullToRefreshListView refreshListView;
    private LeaveApprovalAdapter adapter;
    /**
     * Shared with the adapter; it is changed in place and never reassigned, so the adapter keeps
     * seeing the current rows.
     */
    List<LeaveApprovalEntity> LAData = new ArrayList<LeaveApprovalEntity>();
    private LinearLayout none_data;
    private ImageView image_none;
    private TextView text_none;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once; later calls return the same view.
        if (null == myView) {
            myView = inflater.inflate(R.layout.fragment_approval, null);
        }
        return myView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        none_data = (LinearLayout) getView().findViewById(R.id.layout_no_data);
        image_none = (ImageView) getView().findViewById(R.id.image_none);
        text_none = (TextView) getView().findViewById(R.id.text_none);
        refreshListView = (PullToRefreshListView) getView().findViewById(R.id.refreshListView);
        // Only pull-down is enabled, and each pull reloads the whole list because there is no
        // paging.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });

        ListView atuoList = refreshListView.getRefreshableView();
        adapter = new LeaveApprovalAdapter(getActivity(), LAData);
        adapter.setState(1);
        adapter.setSonClickListener(this);
        atuoList.setAdapter(adapter);
        requestData();
    }

    /**
     * Sends the token from shared preferences as uid; each call builds a fresh request tool and
     * callback.
     */
    private void requestData() {
        String url = "https://api.campus.example/api/common.ashx?action=getWaitingPendingLeaveData&uid=" + SharedPreferencesUtil.getInstance().getToken()
                + "&status=1,2";
        HttpRequestTool<BaseModel<List<LeaveApprovalEntity>>> requestTool = new HttpRequestTool<>();
        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<LeaveApprovalEntity>>>() {
            @Override
            public void success(BaseModel<List<LeaveApprovalEntity>> data) {
                refreshListView.onRefreshComplete();
                // A null body keeps the current rows. Otherwise the rows are replaced, and an
                // empty result shows the no-data panel with its message.
                if (null != data) {
                    LAData.clear();
                    LAData.addAll(data.getData());
                    if (LAData.size() > 0) {
                        none_data.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        none_data.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        text_none.setText("这儿暂时没有记录");
                    }
                }
            }

            @Override
            public void failed(VolleyError error) {
                // On failure only the spinner stops, and the rows from the last successful load
                // stay.
                refreshListView.onRefreshComplete();
            }

            @Override
            public void requestType(String Type) {
            }
        });
        requestTool.cloneRequest(0, url, new TypeToken<BaseModel<List<LeaveApprovalEntity>>>() {
        }, "WaitingPendingLeaveData");
    }

    /**
     * position indexes LAData directly. The phone and send_message buttons each open a dialog for
     * that entry's mobile number.
     */
    @Override
    public void onItemSonClick(int position, View view) {
        LeaveApprovalEntity entity = LAData.get(position);
        switch (view.getId()) {
            case R.id.phone:
                dialShowDialog(entity.getName(), entity.getMobile());
                break;
            case R.id.send_message:
                sendMessageShowDialog(entity.getName(), entity.getMobile());
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the call
     * there.
     */
    public void dial(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        startActivity(intent);
    }

    /**
     * The number is captured as final so that the positive button can dial it after the user
     * confirms; cancel just closes the dialog.
     */
    public void dialShowDialog(String name, final String mobile) {
        new CustomDialog.Builder(getActivity()).setTitle(R.string.confirm_title).setMessage("呼叫-" + name)
                .setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dial(mobile);
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    /**
     * The smsto: URI sets the recipient, and the sms_body extra prefills the text in the messaging
     * app.
     */
    public void sendMessage(String mobile, String message) {
        Uri uri = Uri.parse("smsto:" + mobile);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        sendIntent.putExtra("sms_body", message);
        startActivity(sendIntent);
    }

    /**
     * The message box text is read when Send is pressed, not when the dialog opens.
     */
    public void sendMessageShowDialog(String name, final String mobile) {
        View root = View.inflate(getActivity(), R.layout.layout_send_message, null);
        final EditText send_text = (EditText) root.findViewById(R.id.send_text);

        new CustomDialog.Builder(getActivity()).setTitle(name).setContentView(root)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendMessage(mobile, send_text.getText().toString());
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }
}
