/*
 * Shows one student passed in the launching intent for the user to check and, on confirm, binds
 * that student with the same POST to User/BindingStudent that ChongMingStudentListActivity sends.
 * init reads the bean from the ENEITY extra and fills five labels from it. confirm_btn does
 * nothing if no bean arrived. A true reply stores the bound flag, opens the main screen, posts
 * BandSuccess and closes this screen.
 */
package com.app.ui.activity.mychildren;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.updown.util.LogUtils;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppConact;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 信息核对
 */
public class InformationCheckActivity extends MyBaseActivity {
    /**
     * Stays null when the extra is missing; confirm_btn checks it before sending any request.
     */
    private BandIndexSearchStudentBean bean; // 接受上页面传递数据

    @Bind(R.id.school_name)
    TextView mschool_name; //学校名称

    @Bind(R.id.student_name)
    TextView mstudent_name; //学生姓名

    @Bind(R.id.teacher_name)
    TextView mteacher_name; // 班主任

    @Bind(R.id.grade_name)
    TextView mgrade_name; // 年级名称

    @Bind(R.id.class_name)
    TextView mclass_name; // 班级名称

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_infomationcheck;
    }

    @Override
    protected String getTitleText() {
        return "信息核对";
    }

    @Override
    protected void init() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey(AppConact.ENEITY)) {
                // Reads a single bean under ENEITY, whereas ChongMingStudentListActivity reads a
                // list under the same key.
                bean = (BandIndexSearchStudentBean) b.getSerializable(AppConact.ENEITY);
                LogUtils.e(bean.getSchoolId() + "mt");
                setData(bean);
            }
        }
    }

    /**
     * With a null bean the labels keep the text from the layout.
     */
    private void setData(BandIndexSearchStudentBean bean) {
        if (bean != null) {
            mschool_name.setText(bean.getSchoolName());//学校名称
            mstudent_name.setText(bean.getStudentName()); // 学生姓名
            mteacher_name.setText(bean.getClassTeacher());//班主任
            mgrade_name.setText(bean.getGradeName()); // 年级
            mclass_name.setText(bean.getClassName()); // 班级
        }
    }

    @OnClick(R.id.confirm_btn)
    void confirm_btn() {
        if (bean != null)
            getBindingStudent();
    }

    /**
     * 绑定学生
     */
    private void getBindingStudent() {
        Map<String, String> map = new HashMap<String, String>();
        HttpEntity entity = new HttpEntity();
        map.put("StudentId", bean.getStudentId());
        map.put("SchoolId", bean.getSchoolId());
        map.put("StudentName", bean.getStudentName());
        map.put("Birthday", bean.getBirthday());
        // 男 gives 1; any other value, null included, gives 2.
        map.put("Sex", "男".equals(bean.getSex()) ? "1" : "2");
        map.put("ClassId", bean.getClassId());
        map.put("GradeId", bean.getGradeId());
        entity.setTag("User/BindingStudent?");
        entity.setMap(map);
        HttpUtils.post(entity).tag(this).execute(new DialogCallback<Boolean>(this, true) {
            @Override
            public void onFailure(TentativeJson json) {

            }

            @Override
            public void onSuccess(Boolean isband, Call call, Response response) {
                // Only a true reply acts; a false reply or a failure leaves this screen as it is.
                if (isband) {
                    showToast("绑定学生成功");
                    startMyActivity(CampusinnMainActivity.class);
                    SharedPreferencesUtil.getInstance().setBindChild(true);
                    mRxManager.post(AppConact.BandSuccess, true);
                    mainFinish();
                }
            }
        });
    }
}
