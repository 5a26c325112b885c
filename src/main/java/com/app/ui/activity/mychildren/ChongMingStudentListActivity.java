/*
 * Shows the candidate students passed in the launching intent, lets the user tick one, and binds
 * that student to the account through a POST to User/BindingStudent. init reads the candidate
 * list, and setdata reads the name, birthday and school extras. init then attaches the adapter and
 * a header row, and subscribes to BandSuccess so that this screen closes whenever a binding
 * succeeds. Tapping a row stores its index and bean, which queren_choose then sends. add_student
 * instead opens InformationPerfectionActivity with the entered name and birthday and the first
 * candidate's school.
 */
package com.app.ui.activity.mychildren;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.user.InformationPerfectionActivity;
import com.app.utils.AppConact;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * 重名学生匹配页面
 */
public class ChongMingStudentListActivity extends MyBaseActivity {
    /**
     * Shows one header row above one row per candidate.
     */
    @Bind(R.id.chongming_nesListviwe_child)
    ListView mchongming_nesListviwe_child;
    /**
     * Read from the ENEITY extra; it stays an empty list when that extra is absent, so the adapter
     * then draws no candidate rows.
     */
    private List<BandIndexSearchStudentBean> searchStudentBeen = new ArrayList<>(); // 重名学生
    /**
     * These four strings start empty and are overwritten only when the matching extra is present;
     * add_student forwards StudentName and Briday.
     */
    private String SchoolName = "";  // 学校名称
    private String StudentName = ""; // 学生名称
    private String Briday = "";      // 生日
    private String SchoolId = "";    // 学校ID
    /**
     * Index of the ticked row in searchStudentBeen; -1 matches no row, so every row shows check_no
     * until the first tap.
     */
    private int ClickPosition = -1;  // 点击位置
    /**
     * Bean of the ticked row; it stays null until a row is tapped, and queren_choose refuses to
     * bind while it is null.
     */
    private BandIndexSearchStudentBean bandIndexSearchStudentBean = null; // 匹配学生信息
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_chongmingstudentlist;
    }

    @Override
    protected String getTitleText() {
        return "重名学生";
    }

    @Override
    protected void init() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The unchecked cast expects a serializable List of BandIndexSearchStudentBean under
            // ENEITY; other element types only fail with ClassCastException when a row reads them.
            if (b.containsKey(AppConact.ENEITY))
                searchStudentBeen = (List<BandIndexSearchStudentBean>) b.getSerializable(AppConact.ENEITY);
        }
        setdata();

        // The adapter reads searchStudentBeen directly, so the list must be loaded before the
        // ListView first asks for rows.
        adapter = new MyChongMingChildListAdapter(this);
        mchongming_nesListviwe_child.setAdapter(adapter);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chongming_head, null);
        mchongming_nesListviwe_child.addHeaderView(view);
        // Any post of BandSuccess, including this screen's own success path, closes this activity
        // through mainFinish.
        mRxManager.on(AppConact.BandSuccess, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mainFinish();
            }
        });
    }

    private void setdata() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey(AppConact.SchoolName)) {//学校院 字符串
                SchoolName = b.getString(AppConact.SchoolName);
            }
            if (b.containsKey(AppConact.NAME)) {//姓名  字符串
                StudentName = b.getString(AppConact.NAME);
            }
            if (b.containsKey(AppConact.TIME)) {//生日     字符串
                Briday = b.getString(AppConact.TIME);
            }
            if (b.containsKey(AppConact.SchoolId)) {//学校ID     字符串
                SchoolId = b.getString(AppConact.SchoolId);
            }
        }
    }


    @OnClick(R.id.add_student)
    void add_student() {
        // 新增学生
        if (searchStudentBeen != null) {
            // With no candidates nothing happens, because the new student's school comes from the
            // first candidate; two candidates at school A open the form prefilled with school A.
            if (searchStudentBeen.size() >= 1) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConact.NAME, StudentName);
                bundle.putString(AppConact.TIME, Briday);
                bundle.putString(AppConact.SchoolName, searchStudentBeen.get(0).getSchoolName());
                bundle.putString(AppConact.SchoolId, searchStudentBeen.get(0).getSchoolId());
                startActivity(InformationPerfectionActivity.class, bundle);
            }
        }
    }


    @OnClick(R.id.queren_choose)
    void queren_choose() {
        // 确认选择
        if (bandIndexSearchStudentBean == null) {
            // Nothing is sent until a row has been ticked.
            showToast("请选择学生");
        } else {
            getBindingStudent(bandIndexSearchStudentBean);
        }
    }

    /**
     * Renders searchStudentBeen one row per entry and recycles row views through MyHolder;
     * getCount reads the activity's list live, so the list must be non-null whenever rows are
     * drawn.
     */
    class MyChongMingChildListAdapter extends BaseAdapter {
        Context context;

        public MyChongMingChildListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return searchStudentBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return searchStudentBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply list indexes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            // Subviews are looked up only for a freshly inflated row; recycled rows reuse the
            // holder kept in their tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_chongming_layout, null);
                holder = new MyHolder();
                holder.mcm_school_name = (TextView) convertView.findViewById(R.id.cm_school_name);
                holder.mcm_student_pos = (TextView) convertView.findViewById(R.id.cm_student_pos);
                holder.mcm_student_name = (TextView) convertView.findViewById(R.id.cm_student_name);
                holder.mcm_teacher_name = (TextView) convertView.findViewById(R.id.cm_teacher_name);
                holder.mcm_grade_name = (TextView) convertView.findViewById(R.id.cm_grade_name);
                holder.mcm_class_name = (TextView) convertView.findViewById(R.id.cm_class_name);
                holder.mdown_view = convertView.findViewById(R.id.down_view);
                holder.mchongming_item = (LinearLayout) convertView.findViewById(R.id.chongming_item);
                holder.mcheck_chonging = (ImageView) convertView.findViewById(R.id.check_chonging);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            // Only the last candidate shows down_view; with three candidates, position 2 shows it
            // and positions 0 and 1 hide it. Both branches are needed because a recycled row may
            // carry the other state.
            if (position == searchStudentBeen.size() - 1) {
                holder.mdown_view.setVisibility(View.VISIBLE);
            } else {
                holder.mdown_view.setVisibility(View.GONE);
            }
            // Sets the check image on every draw, since a recycled row may still show the previous
            // row's tick.
            if (position == ClickPosition) {
                holder.mcheck_chonging.setImageResource(R.drawable.check_yes);
            } else {
                holder.mcheck_chonging.setImageResource(R.drawable.check_no);
            }
            // A new listener is attached on every draw so that it captures this row's position. A
            // tap records the index, redraws all rows so only this one shows check_yes, and stores
            // the bean that queren_choose will send.
            holder.mchongming_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickPosition(position);
                    notifyDataSetChanged();
                    bandIndexSearchStudentBean = searchStudentBeen.get(position);
                }
            });
            holder.mcm_school_name.setText(searchStudentBeen.get(position).getSchoolName());
            holder.mcm_student_name.setText("姓名 " + searchStudentBeen.get(position).getStudentName());
            // A null or empty teacher shows a blank line rather than a label with no name.
            if (TextUtils.isEmpty(searchStudentBeen.get(position).getClassTeacher())) {
                holder.mcm_teacher_name.setText("");
            } else {
                holder.mcm_teacher_name.setText("班主任 " + searchStudentBeen.get(position).getClassTeacher());
            }
            holder.mcm_grade_name.setText("年级 " + searchStudentBeen.get(position).getGradeName());
            holder.mcm_class_name.setText("班级 " + searchStudentBeen.get(position).getClassName());
            return convertView;
        }

        class MyHolder {
            TextView mcm_class_name; // 班级名称
            TextView mcm_grade_name; // 年级名称
            TextView mcm_teacher_name;// 班主任名称
            TextView mcm_student_name; // 学生名称
            TextView mcm_student_pos;
            TextView mcm_school_name; // 学校名称
            View mdown_view;
            LinearLayout mchongming_item;
            ImageView mcheck_chonging;

        }
    }

    MyChongMingChildListAdapter adapter;

    /**
     * Called from each row's tap listener; the change shows only when the adapter next draws its
     * rows.
     */
    public void setClickPosition(int position) {
        ClickPosition = position;
    }


    /**
     * 绑定学生
     */
    private void getBindingStudent(BandIndexSearchStudentBean bean) {
        // Builds the form for User/BindingStudent from the chosen candidate's own fields, not from
        // the intent's name and birthday.
        Map<String, String> map = new HashMap<String, String>();
        HttpEntity entity = new HttpEntity();
        map.put("StudentId", bean.getStudentId());
        map.put("SchoolId", bean.getSchoolId());
        map.put("StudentName", bean.getStudentName());
        map.put("Birthday", bean.getBirthday());
        // Sex maps to 1 only when it equals 男 exactly; any other value, null included, gives 2.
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
                // Only a true reply acts. It opens the main screen, records the binding in shared
                // preferences, posts BandSuccess so listening screens close, then finishes this
                // one. A false reply leaves the screen open with no message.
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
