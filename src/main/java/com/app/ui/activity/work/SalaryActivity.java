/*
 * Fetches the signed-in user's salary records and shows them in an ExpandableListView with every
 * group expanded. requestData builds a GET through HttpRequestTool tagged "teacherSalary", with
 * this activity as the callback and the stored token as uid. success and failed then choose the
 * visible state through isVisableView: 0 for content, 1 for empty and 2 for a network failure.
 * Tapping the empty layout sends the request again.
 */
package com.app.ui.activity.work;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.work.SalaryBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.SalaryAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SalaryActivity extends MyBaseActivity<BaseModel<List<SalaryBean>>> {
    private ExpandableListView mLv;
    private List<SalaryBean> mList;
    private BaseExpandableListAdapter adapter;
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_salary;
    }

    @Override
    protected String getTitleText() {
        return "工资查询";
    }

    @Override
    protected void init() {
        mLv=(ExpandableListView)findViewById(R.id.elv);
        mList= new ArrayList<>();
        // The arrow is hidden because groups can never collapse.
        mLv.setGroupIndicator(null);
        // groups stay expanded; clicks on headers are swallowed
        mLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        requestData();
    }

    @Override
    protected void emptyLayoutClick() {
        // A retry builds a new request before the base class handles the click.
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void requestData() {
        // A fresh HttpRequestTool is created on every call, including retries.
        mHttpRequestTool=new HttpRequestTool<>();
        // The TypeToken keeps the generic type, so the response parses as
        // BaseModel<List<SalaryBean>>.
        mTypeToken=new TypeToken<BaseModel<List<SalaryBean>>>(){};
        mHttpRequestTool.setHttpCallBackUi(this);
        mHttpRequestTool.cloneRequest(Request.Method.GET, "https://api.school.example/api/common.ashx?action=getSalaryData&uid="+SharedPreferencesUtil.getInstance().getToken(),mTypeToken,"teacherSalary");
        super.requestData();
    }


    @Override
    public void success(BaseModel<List<SalaryBean>> data) {
        if (data!=null){
            mList=data.getData();
            // Null data, a null list and an empty list all end in the empty state 1.
            if (mList!=null && mList.size()>0){
                isVisableView(0);
                adapter=new SalaryAdapter(this,mList);
                mLv.setAdapter(adapter);
                if (adapter == null)
                    return;
                // Each group index is expanded after setAdapter, and the click listener above
                // keeps them all open.
                for( int i=0; i<mList.size(); i++)
                {
                    mLv.expandGroup(i);
                }
            }else {
                isVisableView(1);
            }
        }else {
            isVisableView(1);
        }

        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {
        // Any network error shows state 2, and the base class then handles the failure.
        isVisableView(2);
        super.failed(error);
    }
}
