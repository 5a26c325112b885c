/*
 * Collects a student name, a parent name, a relationship picked from a dropdown popup and a
 * birthday picked in a date dialog, then asks the server for students with that name and birthday.
 * init wires the views and click handlers. The next button runs IsNull before requestData, and
 * success routes on the result: one match opens StudentInfoActivity directly, several open
 * BindStudentAffirmInfoMy, and both are started with request code 11. The chosen relationship is
 * kept in the field str, which only the popup sets, and is forwarded as "gg". When a started
 * screen returns result code 11, this activity passes 11 back to its caller and finishes.
 */
package com.app.ui.activity.mychildren;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.SynonymStudentInfoEntity;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.NestListView;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.List;

public class BindChildrenActivity extends MyBaseActivity<BaseModel<List<SynonymStudentInfoEntity>>> implements View.OnClickListener, ISublimePickerView {
    EditText edit_s_name, edit_p_name;
    TextView tv_time;
    /**
     * Filled from the current date and time in init.
     */
    int year, month, day, hour, min;
    Button btn_next;
    public FrameLayout fl;
    private PopupWindow popupWindow;
    private NestListView list;
    private Spinner mSpinner;
    Calendar calendar;
    public CheckBox mCh;
    public TextView tv_gx;

    /**
     * Stays null until a popup row other than the first is picked; it is sent as "gg" to the next
     * screen.
     */
    String str = null;
    /**
     * Index 0 is a prompt row, not a relationship: the popup rejects it, and IsNull treats tv_gx
     * showing this same text as no selection.
     */
    String[] strs = {"请选择身份关系", "父亲", "母亲", "亲戚", "老师", "学生本人"};
    private String login;

    /**
     * UI布局
     */
    @Override
    protected int getActivitylayout() {
        return R.layout.bindchildren;
    }

    /**
     * UI标题
     */
    @Override
    protected String getTitleText() {
        return "绑定学生";
    }

    @Override
    protected void init() {

        // Extras are null when the activity is started without any, so the guard avoids a
        // NullPointerException and leaves login null.
        if (getIntent().getExtras() != null) {
            login = getIntent().getExtras().getString("isLogin");
        }
        fl = (FrameLayout) findViewById(R.id.fl_list);
        mCh = (CheckBox) findViewById(R.id.checkbox_0);
        tv_gx = (TextView) findViewById(R.id.tv_gx);
        edit_p_name = (EditText) findViewById(R.id.edit_p_name);
        edit_s_name = (EditText) findViewById(R.id.edit_s_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        mSpinner = (Spinner) findViewById(R.id.sp);

        // The checkbox is ticked while the popup is open, and a valid row pick unticks it.
        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCh.setChecked(true);
                showPopupWindow(v);

            }
        });
    }

    /**
     * The popup is built once and then reused, so its width is taken from fl on the first tap
     * only. For example, if fl is 600 px wide, the width is 585 px and stays 585 after later
     * layout changes.
     */
    private void showPopupWindow(View view) {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popu_item, null);
            list = (NestListView) contentView.findViewById(R.id.popu_list);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.poup_item_tv, R.id.tv_guanx, strs);
            list.setAdapter(adapter);
            Log.i("TAG", fl.getWidth() + "");
            int width = fl.getWidth() - 15;
            // The last constructor argument makes the popup focusable, so it takes input while it
            // is shown.
            popupWindow = new PopupWindow(contentView, width, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView tv = (TextView) view.findViewById(R.id.tv_guanx);
                    // Row 0 is the prompt, so it only shows a toast and leaves the popup open;
                    // other rows set str and tv_gx and close the popup.
                    if (position != 0) {
                        str = tv.getText().toString();
                        tv_gx.setText(str);
                        mCh.setChecked(false);
                        popupWindow.dismiss();
                    } else {
                        Toast.makeText(BindChildrenActivity.this, "请重新选择关系", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        popupWindow.showAsDropDown(view);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                setTime(); //设置选择时间
                break;
            case R.id.btn_next:
                // IsNull returns true when the input is complete, despite its name.
                if (IsNull()) {
                    requestData(); //请求网络
                } else {
                    Toast.makeText(this, "信息输入不完整,请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * An existing date is read by fixed positions. For "2010-05-07": year is chars 0-4 = 2010,
     * month is chars 5-7 = 05 minus 1 = 4 (Calendar months start at 0), and day is char 8 to the
     * end = 7. Text in any other shape makes parseInt throw.
     */
    private void setTime() {
        Calendar cal = Calendar.getInstance();

        final String time = tv_time.getText().toString();
        if (!time.equals("请选择学生生日") && !TextUtils.isEmpty(time)) {
            int year = Integer.parseInt(time.subSequence(0, 4).toString());
            int month = Integer.parseInt(time.subSequence(5, 7).toString()) - 1;
            int day = Integer.parseInt(time.subSequence(8, time.length()).toString());
            cal.set(year, month, day);
            ThisAppApplication.getInstance().getDateDialog(1, getSupportFragmentManager(), this, 1, year, month, day);
        } else {
            // With no date chosen yet (the placeholder or empty text), zeros are passed for year,
            // month and day.
            ThisAppApplication.getInstance().getDateDialog(1, getSupportFragmentManager(), this, 1, 0, 0, 0);

        }
    }

    //该方法是实现类ISublimePickerView中的，为了获得选择的时间，返回时间，并且给控件赋值
    @Override
    public void getDatePicker(Message date) {
        // The picked date text becomes both the birthday sent to the server and the input that
        // setTime parses later.
        tv_time.setText(date.obj.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch checks resultCode, not requestCode, so any child returning 11 ends this
        // screen too.
        switch (resultCode) {
            case 11:
                setResult(11);
                finish();
                break;
        }
    }

    //判断输入信息是否完整
    public boolean IsNull() {
        // True only when both names are non-blank after trimming and neither the relationship nor
        // the birthday still shows its placeholder text.
        return !StringUtil.isEmptyString(edit_s_name.getText().toString().trim()) && !StringUtil.isEmptyString(edit_p_name.getText().toString().trim()) && !(
                tv_gx.getText().toString().trim().equals("请选择身份关系"))

                && !(tv_time.getText().toString().trim().equals("请选择学生生日"));
    }

    @Override
    protected void requestData() {
        // A new tool and type token are made on each tap. The token lets Gson parse the reply into
        // the generic BaseModel of a student list.
        mHttpRequestTool = new HttpRequestTool<>();
        mTypeToken = new TypeToken<BaseModel<List<SynonymStudentInfoEntity>>>() {
        };
        mHttpRequestTool.setHttpCallBackUi(this);
        // Name and birthday are encoded with Uri.encode, so Chinese characters and spaces stay
        // intact in the query string.
        mHttpRequestTool.cloneRequest(0, "https://api.school.example/api/common.ashx?action=getSameNameData&name=" + Uri.encode(edit_s_name.getText().toString().trim()) + "&birthday=" + Uri.encode(tv_time.getText().toString().trim()), mTypeToken, "samestudent"
        );
        super.requestData();
    }

    @Override
    public void success(BaseModel<List<SynonymStudentInfoEntity>> data) {
        // A null reply skips routing, but super.success still runs below.
        if (data != null) {
            if (data.getData().size() > 0) {
                //一个存在的用户
                if (data.getData().size() == 1) {
                    Intent intent = new Intent(this, StudentInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("school", data.getData().get(0).getSchoolName());
                    bundle.putString("tername", data.getData().get(0).getTeacherName());
                    bundle.putString("name", data.getData().get(0).getName());
                    bundle.putString("grade", data.getData().get(0).getGradeName());
                    bundle.putString("class", data.getData().get(0).getClassName());
                    bundle.putString("stuId", data.getData().get(0).getStudentInfoID());
                    bundle.putString("schId", data.getData().get(0).getSchoolInfoID());
                    bundle.putString("day", tv_time.getText().toString());
                    bundle.putString("pName", edit_p_name.getText().toString());
                    bundle.putString("gg", str);
                    intent.putExtra("bind", bundle);
                    startActivityForResult(intent, 11);
                } else {   //多个存在的用户
                    Intent in = new Intent(this, BindStudentAffirmInfoMy.class);
                    Bundle b = new Bundle();
                    b.putString("day", tv_time.getText().toString());
                    b.putString("pname", edit_p_name.getText().toString());
                    b.putString("name", edit_s_name.getText().toString());
                    b.putString("gg", str);
                    in.putExtra("b", b);
                    startActivityForResult(in, 11);
                }


            } else {
                // An empty list means no student has this name and birthday.
                Toast.makeText(getApplicationContext(), "学生信息有误", Toast.LENGTH_SHORT).show();
            }
        }
        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {

        // Failures are left entirely to the base class.
        super.failed(error);
    }


}
