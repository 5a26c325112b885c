/*
 * Lets the user bind a child by typing the child's name and picking a birthday, then sends both as
 * query parameters to a student search request when the next button is tapped. Tapping the
 * birthday text view opens a date dialog through the application object. The chosen date comes
 * back through getDatePicker, which writes it into that same view. The view's text therefore does
 * three jobs: it is the dialog's starting date, it is the Birthday parameter, and it holds the
 * fixed prompt string while no date has been picked.
 */
package com.app.ui.activity.mychildren;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.SynonymStudentInfoEntity;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BindChildRenActivity_New extends MyBaseActivity<BaseModel<List<SynonymStudentInfoEntity>>> implements View.OnClickListener, ISublimePickerView {

    @Bind(R.id.edit_s_name_new)//输入孩子姓名
            EditText medit_s_name_new;

    @Bind(R.id.tv_time_new)//选择生日
            TextView mtv_time_new;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_new:
                setTime(); //设置选择时间
                break;
        }
    }

    //该方法是实现类ISublimePickerView中的，为了获得选择的时间，返回时间，并且给控件赋值
    @Override
    public void getDatePicker(Message date) {
        mtv_time_new.setText(date.obj.toString());
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.bindchildren_new;
    }

    @Override
    protected String getTitleText() {
        return "绑定小孩";
    }

    @Override
    protected void init() {
        // Only the birthday view is given this listener, so onClick's switch needs just that one
        // case.
        mtv_time_new.setOnClickListener(this);
    }

    //点击下一步
    @OnClick(R.id.btn_next_new)
    void btn_next_new() {
        // IsNull returns true when the input is complete, so the search runs only once both fields
        // are filled.
        if (IsNull()) {
            getBindingSearchStudents();
        } else {
            Toast.makeText(this, "信息输入不完整,请重新输入", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 绑定小孩搜索学生接口
     */
    private void getBindingSearchStudents() {
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        map.put("StudentName", medit_s_name_new.getText().toString());
        map.put("Birthday", mtv_time_new.getText().toString());
        // The tag holds the request path, and the map entries become its query parameters.
        entity.setTag("User/BindingSearchStudents?");
        entity.setMap(map);
        // The request is tagged with this activity and runs through a DialogCallback built with
        // this activity and true.
        HttpUtils.get(entity).tag(this).execute(new DialogCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean isregister, Call call, Response response) {

            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });
    }

    //设置时间
    private void setTime() {
        Calendar cal = Calendar.getInstance();

        final String time = mtv_time_new.getText().toString();
        // The prompt text or an empty view means no date has been picked yet, so the dialog opens
        // with 0, 0, 0 instead of a parsed date.
        if (!time.equals("请选择与身份证一致的出生年月") && !TextUtils.isEmpty(time)) {
            // The text is read by fixed positions, for example "2010-03-15": year 2010, month 03
            // minus 1 gives 2, since Calendar months start at 0, and day 15.
            int year = Integer.parseInt(time.subSequence(0, 4).toString());
            int month = Integer.parseInt(time.subSequence(5, 7).toString()) - 1;
            int day = Integer.parseInt(time.subSequence(8, time.length()).toString());
            cal.set(year, month, day);
            ThisAppApplication.getInstance().getDateDialog(1, getSupportFragmentManager(), this, 1, year, month, day);
        } else {
            ThisAppApplication.getInstance().getDateDialog(1, getSupportFragmentManager(), this, 1, 0, 0, 0);

        }
    }

    //判断输入信息是否完整
    public boolean IsNull() {
        // True only when the trimmed name is non-empty and the birthday text is not the prompt
        // string.
        return !StringUtil.isEmptyString(medit_s_name_new.getText().toString().trim())
                && !(mtv_time_new.getText().toString().trim().equals("请选择与身份证一致的出生年月"));
    }
}
