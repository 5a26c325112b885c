/*
 * Shows and edits the school, grade, class and sex of one of the user's children before moving on
 * to a shop detail screen. requestData loads the child list and picks a child, and
 * getGetStudentInfo then fills the screen. After that it loads the school's grades and the grade's
 * classes into lists that back two dropdown popups. Fields such as SchoolId, GradeId, ClassId,
 * studentid and sex are shared by the network callbacks, the popups and the result handler. They
 * are what confirm_btn posts. A grade pick refetches classes, and a school pick clears grade and
 * class.
 */
package com.app.ui.activity.mychildren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bean.BaseModel;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.bean.child.ChildBean;
import com.app.bean.child.MyChildBean;
import com.app.http.HttpRequestTool;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.shopping.ShopDetailsActivity;
import com.app.ui.adapter.user.ChooseGradeAdapter;
import com.app.utils.AppConact;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * 绑定学生的信息确认页面
 */
public class StudentInforConfimActivity extends MyBaseActivity<BaseModel<List<MyChildBean>>> {
    @Bind(R.id.choose_type)
    LinearLayout mchoose_type;
    @Bind(R.id.sex_man_image)
    ImageView msex_man_image;
    @Bind(R.id.sex_woman_image)
    ImageView msex_woman_image;
    @Bind(R.id.app_title_right_id)
    TextView mapp_title_right_id;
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
    @Bind(R.id.school_name)
    TextView mschool_name;
    @Bind(R.id.student_name)
    TextView mstudent_name;

    /**
     * Set to true while the grade dropdown is being opened and false for the class dropdown. It is
     * handed to the adapter and to the item handler.
     */
    private boolean isgrade = true;
    PopupWindow popupWindow;
    List<MyChildBean> myChildBeanList = new ArrayList<>();
    /**
     * Holds "1" or "2" once setcheck has run, and is posted unchanged on confirm. It stays empty
     * until student info arrives or a sex option is tapped.
     */
    String sex = "";
    /**
     * These ids describe the current selection. They start from the fetched student info, change
     * with dropdown picks or a school choice, and are sent by ModifyStudentInfo.
     */
    private String GradeId = "";
    private String ClassId = "";
    private String SchoolId = "";
    private String SchoolName = "";
    /**
     * Grade and class options. Both lists are refilled in place with clear then addAll, so the
     * list objects handed to a popup adapter stay the same.
     */
    private List<BandIndexSearchStudentBean> nianjiList = new ArrayList<>();
    private List<BandIndexSearchStudentBean> banjiList = new ArrayList<>();
    String studentid = "";

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_studentinfoconfim;
    }

    @Override
    protected String getTitleText() {
        return "学生信息确认";
    }

    @Override
    protected void init() {

        mapp_title_right_id.setText("切换小孩");
        // Opens the child list for a result, with type "0" and clicType "1". The chosen child
        // comes back through onActivityResult with resultCode 1.
        mapp_title_right_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", "0");
                intent.putExtra("clicType", "1");
                startMyActivityResult(intent, MyChildList.class);

            }
        });

        // Child-selection events posted under ENEITY carry a ChildBean. Each event reloads the
        // screen for that student.
        mRxManager.on(AppConact.ENEITY, new Action1<ChildBean>() {
            @Override
            public void call(ChildBean childBean) {
                getGetStudentInfo(childBean.getStudentID());

            }
        });
        requestData();
    }

    /**
     * 确定按钮
     */
    @OnClick(R.id.confirm_btn)
    void confirm_btn() {
        ModifyStudentInfo();
    }

    /**
     * Builds a new popup over list each time it is called and anchors it below v. Callers pass
     * nianjiList with isgrade true, or banjiList with false, so position indexes the same list
     * that the click handler reads.
     */
    private void loginListPou(View v, List<BandIndexSearchStudentBean> list, boolean isgrade) {
        String infServie = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(infServie);
        View loginView = layoutInflater.inflate(R.layout.dropdownlist_popupwindow, null, false);
        ListView listView = (ListView) loginView.findViewById(R.id.loginlist);
        ChooseGradeAdapter adapter = new ChooseGradeAdapter(this, list, isgrade);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
                // A grade pick clears the class text and fetches classes for the new GradeId. The
                // user then has to choose a class again before confirm will pass.
                if (isgrade) {
                    mchoose_grade.setText(nianjiList.get(position).getGradeName());
                    mchoose_class.setText("");
                    GradeId = nianjiList.get(position).getGradeId();
                    getGetClasses();
                } else {
                    mchoose_class.setText(banjiList.get(position).getClassName());
                    ClassId = banjiList.get(position).getClassId();
                }
                popupWindow.dismiss();
            }
        });
        // Replaces any previous popup held in the field. Width matches the parent and height wraps
        // the list.
        popupWindow = new PopupWindow(loginView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Having a background together with outside-touchable lets a tap outside the popup dismiss
        // it. Focusable lets the popup take key events such as back.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);
        // Dismissal resets both arrows whichever dropdown was open. This undoes the up arrow set
        // in choose_grade_layout or choose_class_layout.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mclass_image.setImageResource(R.drawable.jiantou_dowm);
                mgrade_image.setImageResource(R.drawable.jiantou_dowm);
            }
        });

    }

    @Override
    protected void requestData() {
        String url = "https://api.school-app.example/api/common.ashx?action=getMyChild&uid=" + SharedPreferencesUtil.getInstance().getToken();
        // The request tool and type token are created only on the first call and reused on later
        // reloads. The token tells the parser to expect a BaseModel wrapping a list of children.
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
        // Picks the first child whose isMain is "1", otherwise the first child. For example,
        // [A(0), B(1)] selects B and [A(0), C(0)] selects A. If studentid already holds a value
        // and no child is main, that earlier value is kept. An empty list fetches nothing.
        if (data != null) {
            myChildBeanList = data.getData();
            if (myChildBeanList.size() > 0) {
                for (int i = 0; i < myChildBeanList.size(); i++) {
                    if ("1".equals(myChildBeanList.get(i).getIsMain())) {
                        studentid = myChildBeanList.get(i).getStudentID();
                        break;
                    }
                }
                if (TextUtils.isEmpty(studentid)) {
                    studentid = myChildBeanList.get(0).getStudentID();
                }
                getGetStudentInfo(studentid);
            }
        }

        super.success(data);
    }

    /**
     * 学生信息查询的接口
     */
    private void getGetStudentInfo(String studentId) {
        Map<String, String> map = new HashMap<String, String>();
        HttpEntity mHttpEntity = new HttpEntity();
        map.put("studentId", studentId);
        mHttpEntity.setTag("Student/GetStudentInfo?");
        mHttpEntity.setMap(map);
        GetRequest request = HttpUtils.get(mHttpEntity);
        request.tag(this);
        request.execute(new DialogCallback<BandIndexSearchStudentBean>(this, true) {

            @Override
            public void onSuccess(BandIndexSearchStudentBean data, Call call, Response response) {
                setStudentInfo(data);
                getBindingSearchStudents(data.getSchoolId());
                getGetClasses();
            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });
    }

    /**
     * 赋值学生信息
     */
    private void setStudentInfo(BandIndexSearchStudentBean data) {
        SchoolId = data.getSchoolId();
        GradeId = data.getGradeId();
        studentid = data.getStudentId();
        ClassId = data.getClassId();
        mschool_name.setText(data.getSchoolName());
        mchoose_grade.setText(data.getGradeName());
        mchoose_class.setText(data.getClassName());
        mstudent_name.setText(data.getStudentName());
        if ("1".equals(data.getSex())) {
            setcheck(true);
        } else {
            setcheck(false);
        }

    }

    /**
     * 获取年级的接口
     */
    private void getBindingSearchStudents(String schoolid) {
        Map<String, String> map = new HashMap<String, String>();
        HttpEntity mHttpEntity = new HttpEntity();
        map.put("SchoolId", schoolid);
        mHttpEntity.setTag("School/GetGrades?");
        mHttpEntity.setMap(map);
        GetRequest request = HttpUtils.get(mHttpEntity);
        request.tag(this);
        request.execute(new DialogCallback<List<BandIndexSearchStudentBean>>(this, true) {

            @Override
            public void onSuccess(List<BandIndexSearchStudentBean> data, Call call, Response response) {
                nianjiList.clear();
                nianjiList.addAll(data);
            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });
    }

    /**
     * 获取班级的接口
     */
    private void getGetClasses() {
        Map<String, String> map = new HashMap<String, String>();
        HttpEntity mHttpEntity = new HttpEntity();
        map.put("GradeId", GradeId);
        mHttpEntity.setTag("School/GetClasses?");
        mHttpEntity.setMap(map);
        GetRequest request = HttpUtils.get(mHttpEntity);
        request.tag(this);
        request.execute(new DialogCallback<List<BandIndexSearchStudentBean>>(this, true) {

            @Override
            public void onSuccess(List<BandIndexSearchStudentBean> data, Call call, Response response) {
                banjiList.clear();
                banjiList.addAll(data);


            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });
    }

    /**
     * 确认下一步的接口
     */
    private void ModifyStudentInfo() {
        if (TextUtils.isEmpty(mchoose_grade.getText().toString())) {
            showToast("请选择年级");
        } else if (TextUtils.isEmpty(mchoose_class.getText().toString())) {
            showToast("请选择班级");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            HttpEntity mHttpEntity = new HttpEntity();
            map.put("StudentId", studentid);
            map.put("SchoolId", SchoolId);
            map.put("GradeId", GradeId);
            map.put("ClassId", ClassId);
            map.put("Sex", sex);
            mHttpEntity.setTag("Student/ModifyStudentInfo?");
            mHttpEntity.setMap(map);
            PostRequest request = HttpUtils.post(mHttpEntity);
            request.tag(this);
            request.execute(new DialogCallback<Boolean>(this, true) {

                @Override
                public void onSuccess(Boolean data, Call call, Response response) {
                    // Only a true result moves on. ShopDetailsActivity then receives the school
                    // id, sex, student id and a summary bean built from the screen.
                    if (data) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConact.SchoolId, SchoolId);
                        bundle.putString(AppConact.Sex, sex);
                        bundle.putString(AppConact.Studnetid, studentid);
                        bundle.putSerializable(AppConact.ENEITY, setStudentInfo());
                        startActivity(ShopDetailsActivity.class, bundle);
                    }
                }

                @Override
                public void onFailure(TentativeJson json) {

                }
            });
        }

    }

    /**
     * Builds a summary bean from the displayed text. Banji joins grade and class with no
     * separator, so "G3" plus "C2" gives "G3C2". Sex "1" maps to "男", and anything else, including
     * empty, maps to "女".
     */
    private BandIndexSearchStudentBean setStudentInfo() {
        BandIndexSearchStudentBean data = new BandIndexSearchStudentBean();
        data.setBanji(mchoose_grade.getText().toString() + mchoose_class.getText().toString());
        data.setSchoolName(mschool_name.getText().toString());
        data.setStudentName(mstudent_name.getText().toString());
        if ("1".equals(sex)) {
            data.setSex("男");
        } else {
            data.setSex("女");
        }
        return data;
    }

    /**
     * 回调的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A school choice resets the grade and class text and ids, then loads that school's
            // grades. banjiList keeps its old entries until a grade is picked and classes are
            // refetched.
            if (resultCode == 2) {// 选择了学校之后的数据
                Bundle bundle = data.getExtras();
                SchoolId = bundle.getString("schoolId");
                SchoolName = bundle.getString("schoolName");
                mschool_name.setText(SchoolName);
                mchoose_grade.setText("");
                mchoose_class.setText("");
                GradeId = "";
                ClassId = "";
                getBindingSearchStudents(SchoolId);
            } else if (resultCode == 1) {// 选择了小孩之后重新查询学生信息
                Bundle bundle = data.getExtras();
                SchoolId = bundle.getString(AppConact.SchoolId);
                studentid = bundle.getString(AppConact.Studnetid);
                getGetStudentInfo(studentid);
            }
        }
    }


    /**
     * 性别选择
     */
    @OnClick(R.id.sex_man)
    void sex_man() {
        setcheck(true);
    }

    @OnClick(R.id.choose_school)
    void choose_school(){
        Bundle bundle=new Bundle();
        bundle.putString(AppConact.TYPE,AppConact.InFormationQueRen);
        // Opens the school picker with type InFormationQueRen and request code 1.
        startActivityForResult(SchoolChooseActivity.class, bundle, 1);
    }

    @OnClick(R.id.sex_woman)
    void sex_woman() {
        setcheck(false);
    }

    @OnClick(R.id.choose_grade_layout)
    void choose_grade_layout() {
        isgrade = true;
        // Turns the arrow upward while the dropdown is open. The popup's dismiss listener turns it
        // back down.
        mgrade_image.setImageResource(R.drawable.jiantou_top);
        loginListPou(mchoose_type, nianjiList, isgrade);
    }

    @OnClick(R.id.choose_class_layout)
    void choose_class_layout() {
        isgrade = false;
        mclass_image.setImageResource(R.drawable.jiantou_top);
        loginListPou(mchoose_type, banjiList, isgrade);
    }

    /**
     * Clears both icons first so that exactly one ends up checked. true sets sex to "1" and marks
     * male, false sets "2" and marks female.
     */
    private void setcheck(boolean ischeck) {
        msex_man_image.setImageResource(R.drawable.check_no);
        msex_woman_image.setImageResource(R.drawable.check_no);
        if (ischeck) {
            sex = "1";
            msex_man_image.setImageResource(R.drawable.check_yes);
        } else {
            sex = "2";
            msex_woman_image.setImageResource(R.drawable.check_yes);
        }

    }


}
