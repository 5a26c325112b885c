/*
 * Collects a student's school, name, birthday, sex, grade and class, then sends a request to bind
 * that student to the user. Launch extras can prefill the school, name and birthday; when they
 * carry a school id, the grades are fetched into nianjiList. Choosing a grade from its dropdown
 * records GradeId, clears the class and fetches that grade's classes into banjiList, and choosing
 * a class records ClassId. The shared isgrade flag tells the one dropdown click handler which list
 * it is showing. Confirm runs the checks in isNull and, if they pass, posts the request; a true
 * reply returns to the main screen and records that a child is bound.
 */
package com.app.ui.activity.user;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.ThisAppApplication;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.mychildren.SchoolChooseActivity;
import com.app.ui.adapter.user.ChooseGradeAdapter;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.utils.AppConact;
import com.app.utils.AppUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InformationPerfectionActivity extends MyBaseActivity implements ISublimePickerView {

    @Bind(R.id.sex_man_image)
    ImageView msex_man_image;
    @Bind(R.id.sex_woman_image)
    ImageView msex_woman_image;
    @Bind(R.id.choose_grade_layout)
    LinearLayout mchoose_grade_layout;
    @Bind(R.id.choose_class_layout)
    LinearLayout choose_class_layout;
    @Bind(R.id.choose_grade)
    TextView mchoose_grade;
    @Bind(R.id.choose_class)
    TextView mchoose_class;
    @Bind(R.id.class_image)
    ImageView mclass_image;
    @Bind(R.id.grade_image)
    ImageView mgrade_image;

    //生日
    @Bind(R.id.bri_name)
    TextView mbri_name;
    //选择学校
    @Bind(R.id.sch_name)
    TextView msch_name;
    //输入姓名
    @Bind(R.id.input_name)
    TextView minput_name;

    /**
     * Holds the dropdown shown last, because the item click handler dismisses it through this
     * field.
     */
    PopupWindow popupWindow;

    /**
     * Grade and class options filled by the network callbacks; while a list is empty, its selector
     * ignores taps.
     */
    private List<BandIndexSearchStudentBean> nianjiList = new ArrayList<>();
    private List<BandIndexSearchStudentBean> banjiList = new ArrayList<>();

    //是否年级菜单
    private boolean isgrade = true;

    /**
     * schoolId, GradeId and ClassId stay empty until set from the extras or a dropdown, and are
     * sent in the bind request exactly as they are.
     */
    private String schoolId = "";
    private String GradeId = "";
    private String ClassId = "";
    /**
     * 0 means no sex chosen yet, which isNull rejects; setcheck stores 1 for man and 2 for woman.
     */
    private int sex = 0;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_informationperfect;
    }

    @Override
    protected String getTitleText() {
        return "信息完善";
    }

    @Override
    protected void init() {
        setdata();
    }

    private void setdata() {
        // Extras are optional, and each key is applied only when present, so a launch without them
        // shows an empty form.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(AppConact.SchoolName)) {
                msch_name.setText(bundle.getString(AppConact.SchoolName));
            }
            if (bundle.containsKey(AppConact.NAME)) {
                minput_name.setText(bundle.getString(AppConact.NAME));
            }
            if (bundle.containsKey(AppConact.TIME)) {
                mbri_name.setText(bundle.getString(AppConact.TIME));
            }
            // Grades are fetched only when a school id arrives; without one, nianjiList stays
            // empty and the grade selector never opens.
            if (bundle.containsKey(AppConact.SchoolId)) {
                schoolId = bundle.getString(AppConact.SchoolId);
                getBindingSearchStudents();

            }
        }

    }

    @OnClick(R.id.confirm_btn)
    void confirm_btn() {
        //绑定学生
        if (isNull()) {
            // Runs only when every check in isNull passes.
            getBindingStudent();
        }
    }

    /**
     * 选择生日
     */
    @OnClick(R.id.choose_bri)
    void choose_bri() {
    }


    /**
     * 选择男
     */
    @OnClick(R.id.sex_man)
    void sex_man() {
        setcheck(true);
    }

    /**
     * 选择校区
     */
    @OnClick(R.id.choose_school)
    void choose_school() {
        startMyActivity(SchoolChooseActivity.class);
    }

    /**
     * 选择女
     */
    @OnClick(R.id.sex_woman)
    void sex_woman() {
        setcheck(false);
    }

    /**
     * 选择年级
     */
    @OnClick(R.id.choose_grade_layout)
    void choose_grade_layout() {
        // isgrade is set before the popup opens because the item click handler reads the field,
        // not the argument passed in.
        if (!AppUtils.isNullOrEmpty(nianjiList)) {
            isgrade = true;
            // The arrow points up while the list is open; the popup's dismiss listener turns both
            // arrows back down.
            mgrade_image.setImageResource(R.drawable.jiantou_top);
            loginListPou(mchoose_grade_layout, nianjiList, isgrade);
        }
    }

    /**
     * 选择班级
     */
    @OnClick(R.id.choose_class_layout)
    void choose_class_layout() {
        if (!AppUtils.isNullOrEmpty(banjiList)) {
            isgrade = false;
            mclass_image.setImageResource(R.drawable.jiantou_top);
            loginListPou(choose_class_layout, banjiList, isgrade);
        }
    }


    /**
     * 设置check 是否被选择 true 为男，false为女
     */
    private void setcheck(boolean ismancheck) {
        // Both boxes are unchecked first, so exactly one ends up checked.
        msex_man_image.setImageResource(R.drawable.check_no);
        msex_woman_image.setImageResource(R.drawable.check_no);
        if (ismancheck) {
            sex = 1;
            msex_man_image.setImageResource(R.drawable.check_yes);
        } else {
            sex = 2;
            msex_woman_image.setImageResource(R.drawable.check_yes);
        }
    }


    /**
     * 获取年级接口
     */
    private void getBindingSearchStudents() {
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        // The grades depend only on the school, so this is the single parameter sent.
        map.put("SchoolId", schoolId);
        entity.setTag("School/GetGrades?");
        entity.setMap(map);
        HttpUtils.get(entity).tag(this)
                .execute(new DialogCallback<List<BandIndexSearchStudentBean>>(this, true) {
                    @Override
                    public void onFailure(TentativeJson Tentative) {
                    }

                    @Override
                    public void onSuccess(List<BandIndexSearchStudentBean> bean, Call call,
                                          Response response) {
                        // The contents are replaced rather than appended, so a repeated fetch does
                        // not duplicate grades.
                        nianjiList.clear();
                        nianjiList.addAll(bean);
                    }
                });
    }

    /**
     * 获取班级接口
     */
    private void getGetClasses() {
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        // GradeId is set by the grade click just before this call, so the classes come from the
        // grade just picked.
        map.put("GradeId", GradeId);
        entity.setTag("School/GetClasses?");
        entity.setMap(map);
        HttpUtils.get(entity).tag(this)
                .execute(new DialogCallback<List<BandIndexSearchStudentBean>>(this, true) {
                    @Override
                    public void onFailure(TentativeJson Tentative) {
                    }

                    @Override
                    public void onSuccess(List<BandIndexSearchStudentBean> bean, Call call,
                                          Response response) {
                        banjiList.clear();
                        banjiList.addAll(bean);
                    }
                });
    }

    /**
     * 绑定接口
     */
    private void getBindingStudent() {
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        map.put("SchoolId", schoolId);
        // Name and birthday are read straight from the visible text fields at send time.
        map.put("StudentName", minput_name.getText().toString());
        map.put("Birthday", mbri_name.getText().toString());
        // The int is turned into text by concatenation, for example sex 2 is sent as "2".
        map.put("Sex", sex + "");
        map.put("ClassId", ClassId);
        map.put("GradeId", GradeId);

        entity.setTag("User/BindingStudent?");
        entity.setMap(map);
        HttpUtils.post(entity).tag(this)
                .execute(new DialogCallback<Boolean>(this, true) {
                    @Override
                    public void onFailure(TentativeJson Tentative) {
                    }

                    @Override
                    public void onSuccess(Boolean isband, Call call,
                                          Response response) {
                        // Only a true reply acts; a false reply leaves the screen open with no
                        // message.
                        if (isband) {
                            showToast("绑定学生成功");
                            // The main screen is started, the BandSuccess event is posted and the
                            // bound-child flag is saved before this screen finishes.
                            startMyActivity(CampusinnMainActivity.class);
                            mRxManager.post(AppConact.BandSuccess, true);
                            SharedPreferencesUtil.getInstance().setBindChild(true);
                            finish();
                        }

                    }
                });
    }


    /**
     * 显示年级或班级的下拉列表
     */
    private void loginListPou(View view, final List<BandIndexSearchStudentBean> data, boolean isgradle) {
        // A fresh view, adapter and PopupWindow are built on each call, so the list always shows
        // the current contents of data.
        View conetentview = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate
                (R.layout.dropdownlist_popupwindow, null, false);
        ListView listView = (ListView) conetentview.findViewById(R.id.loginlist);
        final ChooseGradeAdapter adapter = new ChooseGradeAdapter(this, data, isgradle);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks row i as selected in the adapter, then redraws the list.
                adapter.setPosition(i);
                adapter.notifyDataSetChanged();
                // Reads the field isgrade, which the calling selector set just before opening this
                // popup.
                if (isgrade) {
                    mchoose_grade.setText((nianjiList.get(i).getGradeName()));
                    // A new grade invalidates any class picked before, so both the class text and
                    // ClassId are cleared.
                    mchoose_class.setText("");
                    ClassId = "";
                    GradeId = nianjiList.get(i).getGradeId();
                    // banjiList is emptied here, so the class list stays inert until this
                    // request succeeds and never shows classes from the earlier grade.
                    banjiList.clear();
                    getGetClasses();
                } else {
                    // Index i maps to banjiList because the class selector built this popup from
                    // that list.
                    mchoose_class.setText((banjiList.get(i).getClassName()));
                    ClassId = banjiList.get(i).getClassId();
                }
                // Dismissing fires the dismiss listener below, which resets both arrows.
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(conetentview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar
                .LayoutParams.WRAP_CONTENT);
        // A background, together with outside-touchable and focusable, lets a tap outside the list
        // close the popup.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // 设置好参数之后再show
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Opens the list directly below the row that was tapped.
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mclass_image.setImageResource(R.drawable.jiantou_dowm);
                mgrade_image.setImageResource(R.drawable.jiantou_dowm);
            }
        });
    }

    /**
     * 选择日期的回调
     */

    @Override
    public void getDatePicker(Message date) {
        // Puts the picker's result text in the birthday field, which isNull later checks for being
        // empty.
        mbri_name.setText(date.obj.toString());
    }


    /**
     * 时间选择器
     */
    private void setTime() {
        Calendar cal = Calendar.getInstance();//使用日历类
        String mytime = mbri_name.getText().toString();
        if (mytime.equals("请选择与身份证一致的出生年月") || TextUtils.isEmpty(mytime)) {
            ThisAppApplication.getInstance().getDateDialog(1, getSupportFragmentManager(), this, 1, 0, 0, 0);
        } else {
            int year = Integer.parseInt(mytime.subSequence(0, 4).toString());
            int month = Integer.parseInt(mytime.subSequence(5, 7).toString()) - 1;
            int day = Integer.parseInt(mytime.subSequence(8, mytime.length()).toString());

            cal.set(year, month, day);//设置为已选的日期
            ThisAppApplication.getInstance().getDateDialog(1, getSupportFragmentManager(), this, 1, year, month, day);
        }

    }


    /**
     * 非空验证
     */
    private boolean isNull() {
        // The checks run in order, and only the first failure shows a toast; for example, with a
        // school but an empty name the toast is "姓名为空" and the result is false.
        boolean flag = true;

        if (TextUtils.isEmpty(msch_name.getText().toString())) {
            flag = false;
            showToast("学校为空");
        } else if (TextUtils.isEmpty(minput_name.getText().toString())) {
            flag = false;
            showToast("姓名为空");
        } else if (TextUtils.isEmpty(mbri_name.getText().toString())) {
            flag = false;
            showToast("生日为空");
        } else if (sex == 0 ) {
            flag = false;
            showToast("请选择性别");
        } else if (  TextUtils.isEmpty(ClassId)) {
            flag = false;
            showToast("请选择班级");
        }

        return flag;
    }


}
