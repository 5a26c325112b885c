/*
 * Shows the signed-in user's children in a list fetched from the server, and lets the user open
 * one child's details or start binding a new child. init wires the row click and the bind button
 * to activities started for a result, subscribes to a bind-success event, and loads data unless
 * the "type" extra is "1". requestData sends the request, success replaces mData and attaches a
 * fresh adapter that reads mData directly, and onActivityResult reloads or closes the screen
 * depending on the returned result code.
 */
package com.app.ui.activity.mychildren;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.child.MyChildBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.NestListView;
import com.app.utils.AppConact;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的小孩列表
 */
public class MyChildList extends MyBaseActivity<BaseModel<List<MyChildBean>>> {
    private NestListView mNesListView;
    MyChildListAdapter myChildListAdapter;
    /**
     * The list the adapter reads on every call; success replaces it wholesale instead of mutating
     * it, and builds a new adapter at the same time.
     */
    List<MyChildBean> mData;
    /**
     * Read from the "type" intent extra in init; the value "1" skips the initial load.
     */
    private String type = "0";
    /**
     * Read from the "clicType" extra and forwarded to SelectChildInfo as "ClickType"; when it is
     * "1", the bind button clears ThisAppApplication.bandisGoMain before opening school selection.
     */
    private String ClickType = "0";
    LinearLayout ll_bind_child;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_my_child_list;
    }

    @Override
    protected String getTitleText() {
        return "我的小孩";
    }

    @Override
    protected void init() {
        ll_bind_child = (LinearLayout) findViewById(R.id.ll_bind_child);
        mNesListView = (NestListView) findViewById(R.id.my_nesListviwe_child);
        mData = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        ClickType = getIntent().getStringExtra("clicType");
        mNesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both navigation paths set the into-child flag to 1 before leaving this screen.
                SharedPreferencesUtil.getInstance().setIntoChild(1);
                Intent in = new Intent(MyChildList.this, SelectChildInfo.class);
                // position indexes mData directly, so row positions must match the order of mData;
                // the chosen bean is passed as the "info" extra.
                in.putExtra("info", mData.get(position));
                in.putExtra("ClickType", ClickType);
                startActivityForResult(in, 0);
            }
        });
        // Reloads the list whenever a bind-success event arrives through mRxManager.
        mRxManager.on(AppConact.BandSuccess, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                requestData();
            }
        });


        ll_bind_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(ClickType)) {
                    ThisAppApplication.bandisGoMain = false;
                }
                SharedPreferencesUtil.getInstance().setIntoChild(1);
                Intent in = new Intent(MyChildList.this, SchoolChooseActivity.class);
                startActivityForResult(in, 0);

            }
        });


        if (!type.equals("1")) {
            requestData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both refresh flags are set on every return, whatever the result code.
        ThisAppApplication.autoRefresh01 = true;
        ThisAppApplication.autoRefresh02 = true;
        // Result codes 10 and 11 both reload the list, 12 closes this screen, and any other code
        // leaves the list as it is.
        switch (resultCode) {
            case 10:
                requestData();
                break;
            case 11:
                requestData();
                break;
            case 12:
                finish();
        }
    }

    @Override
    protected void requestData() {
        // The token stored in shared preferences is sent as the uid query parameter.
        String url = "https://api.school.example/api/common.ashx?action=getMyChild&uid=" + SharedPreferencesUtil.getInstance().getToken();
        // The tool and type token are created on the first call only and reused; later calls just
        // issue a new request with id 0.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<MyChildBean>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool.cloneRequest(0, url, mTypeToken, "");
        super.requestData();
    }

    @Override
    public void success(BaseModel<List<MyChildBean>> data) {
        if (data != null) {
            // A non-null response replaces the data and attaches a new adapter; a null response
            // leaves the previous rows on screen.
            mData = data.getData();
            myChildListAdapter = new MyChildListAdapter(this);
            mNesListView.setAdapter(myChildListAdapter);
        }
        super.success(data);
    }

    /**
     * Holds no copy of the data; getCount, getItem and getView read the outer mData each time they
     * run.
     */
    class MyChildListAdapter extends BaseAdapter {
        Context context;

        public MyChildListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            // A row is inflated once and its child views are cached in a MyHolder tag, so recycled
            // rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_my_child_list, null);
                holder = new MyHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.tv_child_info0);
                holder.name = (TextView) convertView.findViewById(R.id.tv_child_info_name);
                holder.classGrade = (TextView) convertView.findViewById(R.id.tv_child_info_gra_cla);
                holder.school = (TextView) convertView.findViewById(R.id.tv_child_info_sch);
                holder.ll = (LinearLayout) convertView.findViewById(R.id.ll0_child_info);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            holder.name.setText(mData.get(position).getName());
            // Grade and class names are joined with no separator, so grade "Three" and class "2"
            // display as "Three2".
            holder.classGrade.setText(mData.get(position).getGradeName() + mData.get(position).getClassName());
            holder.school.setText(mData.get(position).getSchoolName());
            // An isMain value of "1" shows the tv view and the shape_child2 background; any other
            // value hides tv and uses shape_child.
            if (mData.get(position).getIsMain().equals("1")) {
                holder.tv.setVisibility(View.VISIBLE);
                holder.ll.setBackgroundResource(R.drawable.shape_child2);
            } else {
                holder.tv.setVisibility(View.GONE);
                holder.ll.setBackgroundResource(R.drawable.shape_child);
            }
            return convertView;
        }


        class MyHolder {
            TextView name;
            TextView tv;
            TextView classGrade;
            TextView school;
            LinearLayout ll;
        }
    }
}
