/*
 * Shows the user's chat groups from the EMGroupManager cache, narrowed by the launch extras, and
 * opens a group chat when a row is tapped. The "type" extra picks the mode: "群发" keeps only groups
 * described as "群发" and treats row 0 as a new-group entry, while any other value keeps groups
 * whose description matches an id in the "classid" list. onCreate, onResume and refresh each
 * rebuild grouplist, run filterData and install a new GroupAdapter, so those two fields are
 * replaced rather than edited. Pull-to-refresh asks HXSDKHelper to fetch groups, and the
 * registered SyncListener then stops the spinner and reloads the list. Class groups have their
 * mute state checked over HTTP before the chat opens.
 */
package com.chat.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.ThisAppApplication;
import com.app.utils.ActivityStartAndFinshAnimation;
import com.chat.adapter.GroupAdapter;
import com.chat.bean.GroupState;
import com.chat.controller.HXSDKHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表
 */
public class GroupsActivity extends BaseActivity {
    public static final String TAG = "GroupsActivity";
    private ListView groupListView;
    private List<EMGroup> grouplist;
    public GroupAdapter groupAdapter;
    /**
     * Points at the live activity from onCreate until onDestroy and is null outside that span.
     */
    public static GroupsActivity instance;
    private EditText query;
    private ImageButton clearSearch;
    private InputMethodManager inputMethodManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SyncListener syncListener;
    private View progressBar;

    private TextView mtvHead;
    String type = "";

    /**
     * Read from the GroupZ extra with -1 as the default, so a missing extra sends taps down the
     * class group path, not the plain group chat path.
     */
    int GroupZ = 0;//0:群聊  其他：班级群

    /**
     * Ids from the classid extra; in any mode other than 群发, filterData keeps only groups whose
     * description equals one of them.
     */
    private List<String> classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_groups);
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        mtvHead = (TextView) findViewById(R.id.tv_head);
        type = getIntent().getStringExtra("type");
        GroupZ = getIntent().getIntExtra("GroupZ", -1);
        classId = (List<String>) getIntent().getSerializableExtra("classid");
        Log.e("TAG", "classId=" + classId);
        mtvHead.setText(type);
        instance = this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        groupListView = (ListView) findViewById(R.id.list);

        query = (EditText) findViewById(R.id.query);
        String strSearch = getResources().getString(R.string.search);
        query.setHint(strSearch);
        clearSearch = (ImageButton) findViewById(R.id.search_clear);
        // Reads groupAdapter at each keystroke, so filtering always reaches whichever adapter the
        // last rebuild installed.
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                groupAdapter.getFilter().filter(s);
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
                hideSoftKeyboard();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.btn_pressed_yellow_solid);
        // 设置下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                asyncFetchGroupsFromServer();
            }
        });

        // The adapter must exist before refresh runs at the end of onCreate, because refresh
        // returns early while groupAdapter is null.
        List<EMGroup> allGroups = EMGroupManager.getInstance().getAllGroups();
        grouplist = new ArrayList<EMGroup>();
        for (EMGroup emGroup : allGroups) {
            grouplist.add(emGroup);
        }
        filterData();
        groupAdapter = new GroupAdapter(GroupsActivity.this, 1, grouplist,type);
        groupListView.setAdapter(groupAdapter);
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In 群发 mode row 0 opens NewGroupActivity, and every later row maps to adapter
                // item position - 1; in other modes rows map to items one to one.
                if (type.equals("群发")) {
                    if (position == 0) {
                        startActivityForResult(new Intent(GroupsActivity.this, NewGroupActivity.class), 0);
                        ActivityStartAndFinshAnimation.ActivityStartAnimation(GroupsActivity.this);
                    } else {
                        // 进入群聊
                        Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                        // it is group chat
                        intent.putExtra("chatType", 2);
                        intent.putExtra("groupId", groupAdapter.getItem(position - 1).getGroupId());
                        intent.putExtra("type", "群发");
                        startActivityForResult(intent, 0);
                        ActivityStartAndFinshAnimation.ActivityStartAnimation(GroupsActivity.this);
                    }
                } else {
                    String groupId = groupAdapter.getItem(position).getGroupId();
                    if (GroupZ == 0) {
                        // 进入群聊
                        Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                        // it is group chat
                        intent.putExtra("chatType", 2);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("type", "群聊");
                        startActivityForResult(intent, 0);
                        ActivityStartAndFinshAnimation.ActivityStartAnimation(GroupsActivity.this);
                    } else {
                        // For class groups the chat is not opened here; the dialog stays up until
                        // requestBannedToPost's response or error callback dismisses it and
                        // decides.
                        pd.show();
                        View pView = View.inflate(GroupsActivity.this, R.layout.anim_item, null);
                        TextView tvView = (TextView) pView.findViewById(R.id.tvv);
                        tvView.setText("正在获取群组状态，请稍后...");
                        pd.setContentView(pView);
                        requestBannedToPost(groupId);
                    }
                }

            }

        });
        groupListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard when the list is touched, and returns false so the list still
                // scrolls and receives item clicks.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        && getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });

        progressBar = (View) findViewById(R.id.progress_bar);
        syncListener = new SyncListener();
        // The listener is registered before the sync check, so a sync finishing later still hides
        // the progress bar shown here.
        HXSDKHelper.getInstance().addSyncGroupListener(syncListener);
        if (!HXSDKHelper.getInstance().isGroupsSyncedWithServer()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        refresh();
    }

    private ProgressDialog pd;

    // 查询群组禁言状态，未禁言时进入群聊
    private void requestBannedToPost(final String groupId) {
        String baseURL = "https://api.app.example/api/common.ashx?action=getGroupData&groupID=";
        baseURL += groupId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, baseURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    GroupState groupState = JSON.parseObject(s, GroupState.class);
                    // Defaults to "0" (not muted) when the response has no data entries, so an
                    // empty result still opens the chat.
                    String state = "0";
                    if (groupState.getData() != null && groupState.getData().size() != 0) {
                        state = groupState.getData().get(0).getIsgag();
                    }
                    boolean isShut = false;
                    // Only the exact string "0" counts as open; for example "1" or any other value
                    // makes isShut true and shows the not-open toast instead of the chat.
                    if (state.equals("0")) {
                        isShut = false;
                    } else {
                        isShut = true;
                    }

                    // Dismissed before either branch so the dialog never outlives the decision.
                    pd.dismiss();
                    if (!isShut) {
                        // 进入群聊
                        Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                        // it is group chat
                        intent.putExtra("chatType", 2);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("type", "群聊");
                        startActivityForResult(intent, 0);
                        ActivityStartAndFinshAnimation.ActivityStartAnimation(GroupsActivity.this);
                    } else {
                        Toast.makeText(GroupsActivity.this, "班级群暂未开放！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception in parsing or reading the response, such as a null result from
                    // parseObject or a null isgag value, lands here and shows the error toast
                    // after closing the dialog.
                    pd.dismiss();
                    Toast.makeText(GroupsActivity.this, "获取群组信息异常", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failures arrive here; the dialog is closed and no chat is
                // opened.
                if (pd != null) {
                    pd.dismiss();
                }
                Toast.makeText(GroupsActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
            }
        });
        // The request is queued and runs asynchronously; Volley delivers both callbacks on the
        // main thread, so they can touch the dialog and start activities.
        ThisAppApplication.getRequestQueue().add(stringRequest);
    }

    // 隐藏软键盘
    void hideSoftKeyboard() {
        // Skips hiding when the window already declares the soft input hidden, and when nothing
        // has focus there is no window token to pass.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every return to the screen so groups joined or left elsewhere show
        // up; the copy keeps filterData from changing the manager's own list.
        List<EMGroup> allGroups = EMGroupManager.getInstance().getAllGroups();
        grouplist = new ArrayList<EMGroup>();
        for (EMGroup emGroup : allGroups) {
            grouplist.add(emGroup);
        }
        filterData();
        groupAdapter = new GroupAdapter(GroupsActivity.this, 1, grouplist,type);
        groupListView.setAdapter(groupAdapter);
        groupAdapter.notifyDataSetChanged();

        // A new adapter starts unfiltered, so the current search text, trimmed, is applied again
        // to keep the visible list matching the search box.
        if (!TextUtils.isEmpty(query.getText())) {
            groupAdapter.getFilter().filter(query.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener so a sync that finishes after destruction does not call back
        // into this activity's views.
        if (syncListener != null) {
            HXSDKHelper.getInstance().removeSyncGroupListener(syncListener);
            syncListener = null;
        }
        super.onDestroy();
        instance = null;

    }

    public void refresh() {

        // Returns early until onCreate has created the list view and adapter, so a call before
        // then does nothing.
        if (groupListView == null || groupAdapter == null) {
            return;
        }


        List<EMGroup> allGroups = EMGroupManager.getInstance().getAllGroups();
        grouplist = new ArrayList<EMGroup>();
        for (EMGroup emGroup : allGroups) {
            grouplist.add(emGroup);
        }

        filterData();

        groupAdapter = new GroupAdapter(GroupsActivity.this, 1, grouplist,type);
        groupListView.setAdapter(groupAdapter);
        groupAdapter.notifyDataSetChanged();

    }

    private void filterData() {
        // Collects the groups whose description is not "群发" and removes them; for example
        // descriptions ["群发", "A", "群发"] leave the first and third groups.
        if (type.equals("群发")) {
            // 只保留群描述为“群发”的群
            List<EMGroup> list = new ArrayList<>();
            for (int i = 0; i < grouplist.size(); i++) {
                if (!grouplist.get(i).getDescription().equals("群发")) {
                    list.add(grouplist.get(i));
                }
            }

            for (int i = 0; i < list.size(); i++) {
                grouplist.remove(list.get(i));
            }
        } else {
            // 群描述与班级ID相同的群才保留
            List<EMGroup> list = new ArrayList<>();
            Log.e("TAG", "ClassID集合长度：" + classId.size());
            // For each class id the inner loop keeps the first group whose description matches and
            // then jumps to the next id, so output follows classId order: ids ["A", "B"] against
            // descriptions ["B", "C", "A"] give the A group then the B group, and a repeated id
            // adds its group twice.
            group_for:
            for (int j = 0; j < classId.size(); j++) {
                for (int i = 0; i < grouplist.size(); i++) {
                    String groupName = grouplist.get(i).getDescription();
                    if (groupName.equals(classId.get(j))) {
                        list.add(grouplist.get(i));
                        continue group_for;
                    }
                }
            }

            // grouplist is refilled in place from the kept groups, since the caller passes this
            // same list to the new adapter.
            grouplist.clear();
            for (int i = 0; i < list.size(); i++) {
                grouplist.add(list.get(i));
            }
        }


    }

    void asyncFetchGroupsFromServer() {
        HXSDKHelper.getInstance().asyncFetchGroupsFromServer(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Notifies every registered group sync listener, including this activity's
                // SyncListener, which is what stops the pull-to-refresh spinner.
                HXSDKHelper.getInstance().noitifyGroupSyncListeners(true);
                // Events are only released once contacts are synced as well.
                if (HXSDKHelper.getInstance().isContactsSyncedWithServer()) {
                    HXSDKHelper.getInstance().notifyForRecevingEvents();
                }

            }

            @Override
            public void onError(int code, String message) {
                HXSDKHelper.getInstance().noitifyGroupSyncListeners(false);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public void back(View view) {
        finish();
        ActivityStartAndFinshAnimation.ActivityFinish(this);
    }


    /**
     * Receives HXSDKHelper's group sync results, which may arrive off the main thread, and applies
     * them to the views.
     */
    class SyncListener implements HXSDKHelper.HXSyncListener {
        @Override
        public void onSyncSucess(final boolean success) {
            EMLog.d("GroupsActivity", "onSyncGroupsFinish success:" + success);
            // View changes must happen on the main thread, hence the hop through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                    if (success) {
                        // On success the list is rebuilt after a 1000 ms delay and only then is
                        // the progress bar hidden.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refresh();
                                progressBar.setVisibility(View.GONE);
                            }
                        }, 1000);
                    } else {
                        // On failure the toast is skipped and the progress bar left as is when the
                        // activity is already finishing.
                        if (!GroupsActivity.this.isFinishing()) {
                            String s1 = getResources().getString(R.string.Failed_to_get_group_chat_information);
                            Toast.makeText(GroupsActivity.this, s1, Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.GONE);
                        }

                    }
                }
            });

        }
    }

    /**
     * Created during construction on the main thread, so it is bound to the main looper and
     * postDelayed runs refresh there.
     */
    Handler handler = new Handler();

}
