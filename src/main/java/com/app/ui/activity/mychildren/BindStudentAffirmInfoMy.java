/*
 * Runs the same-name query again for the name and birthday received in bundle "b" and lists every
 * matching student for the user to pick one. init finds the views and calls requestData. success
 * fills the list through bindAdapter, and tapping a row opens StudentInfoActivity with that
 * student's fields plus the saved form values. Result code 11 from there is passed back, and this
 * screen finishes, which in turn lets BindChildrenActivity finish.
 */
package com.app.ui.activity.mychildren;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.SynonymStudentInfoEntity;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.BindStudentAffirminfoAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 绑定学生,确认信息界面
 */
public class BindStudentAffirmInfoMy extends MyBaseActivity<BaseModel<List<SynonymStudentInfoEntity>>> implements View.OnClickListener {

    private NestListView mNlv;
    private LinearLayout mll;
    private TextView mtv_find_record;

    @Override
    protected int getActivitylayout() {
        return R.layout.bind_student_affirm_inifo;
    }

    @Override
    protected String getTitleText() {
        return "确认信息";
    }

    @Override
    protected void init() {
        mNlv = (NestListView) findViewById(R.id.nlv_select_multi_synonym);
        mll = (LinearLayout) findViewById(R.id.ll_bind);
        mtv_find_record = (TextView) findViewById(R.id.find_record);
        requestData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing 11 on ends the whole bind chain at once, not just this screen.
        switch (resultCode) {
            case 11:
                setResult(11);
                finish();
                break;
        }
    }

    /**
     * Copied from the bundle in requestData and read later by the row click listener, so
     * requestData has to run first, as init does.
     */
    private String day;
    private String name1;
    private String pName;
    private String gg;

    @Override
    protected void requestData() {
        // The tool and token are created only once, so repeated calls reuse them.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<SynonymStudentInfoEntity>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        SharedPreferencesUtil.getInstance().getToken();
        // This screen needs the "b" extra; without it, bundle is null and the getString calls
        // throw. The parent name arrives under "pname" but is sent on under "pName".
        Bundle bundle = getIntent().getBundleExtra("b");
        day = bundle.getString("day");
        name1 = bundle.getString("name");
        pName = bundle.getString("pname");
        gg = bundle.getString("gg");
        // A null tag is passed here, where BindChildrenActivity passes "samestudent".
        mHttpRequestTool.cloneRequest(0, "https://api.school.example/api/common.ashx?action=getSameNameData&name=" + Uri.encode(name1)
                + "&birthday=" + Uri.encode(day)
                , mTypeToken, null);
        super.requestData();
    }

    @Override
    public void success(BaseModel<List<SynonymStudentInfoEntity>> data) {
        // Any non-null reply shows the list, even one with no rows; only a null reply hides it and
        // shows the empty message.
        if (data != null) {
            mll.setVisibility(View.VISIBLE);
            bindAdapter(data.getData());
        } else {
            mll.setVisibility(View.GONE);
            mtv_find_record.setText("找到的数据为空");
        }
        super.success(data);
    }

    /**
     * The list is captured by the listener, and the clicked position is used directly as its
     * index.
     */
    public void bindAdapter(final List<SynonymStudentInfoEntity> data) {
        BindStudentAffirminfoAdapter adapter = new BindStudentAffirminfoAdapter(data, this);
        mNlv.setAdapter(adapter);
        mNlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BindStudentAffirmInfoMy.this, StudentInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("school", data.get(position).getSchoolName());
                bundle.putString("tername", data.get(position).getTeacherName());
                bundle.putString("name", data.get(position).getName());
                bundle.putString("grade", data.get(position).getGradeName());
                bundle.putString("class", data.get(position).getClassName());
                bundle.putString("stuId", data.get(position).getStudentInfoID());
                bundle.putString("schId", data.get(position).getSchoolInfoID());
                // The form values entered earlier are forwarded, not values from the chosen row.
                bundle.putString("day", day);
                bundle.putString("pName", pName);
                bundle.putString("gg", gg);
                intent.putExtra("bind", bundle);
                startActivityForResult(intent, 11);
            }
        });
    }


}
