/*
 * Shows a paged list of homework records in one of two modes, taken from the "state" intent extra:
 * 0 for a teacher, any other value for a student. Teacher loads go through setdata, which builds a
 * fresh request per call for teacherGetSchoolWorkData, filtered by class id and date. Student
 * loads go through requestData, which reuses one lazily created request tool for
 * studentGetWorkRecordData, filtered by subject id and date. Both use the same load codes: 3 is a
 * full reload with a progress dialog, 0 is a pull-down refresh that replaces the list, and 1 is a
 * pull-up that appends the next page. The popup filter list and the date dialog reset pageIndex to
 * 1 and reload with code 3. All paths share mList, pageIndex and the class and subject lists.
 */
package com.app.ui.activity.work;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.work.ClassData;
import com.app.bean.work.WorkListEntity;
import com.app.dialog.DateDialog;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.WorkRecordListAdapter;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.utils.DebugUntil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Typed on BaseModel<WorkListEntity> so the base activity's success and failed callbacks receive
 * this screen's response type. It implements ISublimePickerView so the date dialog can report back
 * through getDatePicker.
 */
public class WorkRecordActivity extends MyBaseActivity<BaseModel<WorkListEntity>> implements View.OnClickListener, ISublimePickerView {
    private TextView tv_right;

    private PullToRefreshListView mRearn_nesLv;
    /**
     * Backs the record list. A reload (code 0 or 3) replaces it with the response's own list, and
     * a page load (code 1) appends to it, so after a replacement the adapter must be rebuilt
     * around the new list.
     */
    private List<WorkListEntity.WorkData> mList = new ArrayList<WorkListEntity.WorkData>();
    /**
     * Raw class entries from the latest response. The same class name can appear once per subject.
     * These are sent to SubmitWorkActivity and searched when a teacher taps a record.
     */
    private List<ClassData> mclassData;
    /**
     * Class entries with duplicate class names removed, keeping the first one seen; this feeds the
     * teacher popup. For example, (Class1, Math), (Class1, English), (Class2, Math) becomes the
     * Class1/Math entry and the Class2/Math entry.
     */
    private List<ClassData> mfileClassData = new ArrayList<ClassData>();
    private List<WorkListEntity.SubjectData> subData;
    private LinearLayout mSelectSubject;
    private FrameLayout mSelectTime;
    private TextView mSubject;
    private TextView mTime;
    /**
     * "0" means no subject filter, and requestData then leaves schoolSubjectID out of the URL.
     */
    private String mStrSubject = "0";
    //绑定班级的popupwindow
    private PopupWindow popupWindow;
    private ListView SubList;
    private DateDialog dateDialog;
    private MyFileClassAdapter mMyFileClassAdapter;

    WorkRecordListAdapter workdataAdapter;
    Calendar calendar;

    /**
     * Holds the loadType of the latest requestData call. The student callback is created only
     * once, so it cannot capture a per-call loadType and reads this field instead.
     */
    private static int position;
    /**
     * 0 selects teacher mode; any other value selects student mode. It defaults to 0 when the
     * extra is absent.
     */
    int state = 0;
    /**
     * One-based page number sent with every request. Every filter change and reload sets it back
     * to 1.
     */
    private int pageIndex = 1;
    /**
     * Chooses between replace and append inside this activity's own success override.
     */
    private boolean isState = false;
    private boolean isStuClass = false;

    String url = null;
    /**
     * "0" means no class filter, and setdata then leaves schoolClassID out of the URL.
     */
    String schoolId = "0";

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_work_record;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void emptyLayoutClick() {
        // Retrying from the empty or error layout restarts at page 1 using full-load mode.
        pageIndex = 1;
        if (state == 0)
            setdata(3);
        else
            requestData(3);
        super.emptyLayoutClick();
    }

    @Override
    protected void onRestart() {
        // Reloads page 1 whenever the activity comes back to the foreground, so records added on
        // screens opened from here appear.
        pageIndex = 1;
        if (state == 0)
            setdata(3);
        else
            requestData(3);
        super.onRestart();
    }

    @Override
    protected void init() {
        mclassData = new ArrayList<ClassData>();
        subData = new ArrayList<WorkListEntity.SubjectData>();
        tv_right = (TextView) findViewById(R.id.app_title_right_id);
        mRearn_nesLv = (PullToRefreshListView) findViewById(R.id.lv_work_record);
        mSelectSubject = (LinearLayout) findViewById(R.id.fl_select_subject);
        mSelectTime = (FrameLayout) findViewById(R.id.fl_select_time);
        mSubject = (TextView) findViewById(R.id.tv_record_subject);
        mTime = (TextView) findViewById(R.id.tv_record_time);

        state = getIntent().getIntExtra("state", 0);

        mSelectSubject.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);

        calendar = Calendar.getInstance();//获取日期对象
        // BOTH enables pull-down refresh and pull-up paging on the same list.
        mRearn_nesLv.setMode(PullToRefreshBase.Mode.BOTH);
        //老师
        if (state == 0) {
            tv_right.setVisibility(View.VISIBLE);
            mSubject.setText("请选择班级");
            tv_right.setText("发布作业");
            setMyTitle("作业记录");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a response has filled the class list, because the
                    // submit screen needs those classes.
                    if (mclassData.size() != 0) {
                        Intent i = new Intent(WorkRecordActivity.this, SubmitWorkActivity.class);
                        i.putExtra("class", (Serializable) mclassData);
                        startActivityForResult(i, 0);
                    }
                }
            });
            mRearn_nesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ClassData classData = null;
                    // The click position runs one ahead of the index in mList, so one is
                    // subtracted before the lookup.
                    String classFullName = mList.get(position - 1).getClassFullName();
                    // Takes the first class whose class name and subject name both appear in the
                    // record's full class name. For example, "Grade3 Class2 Math" matches class
                    // "Class2" with subject "Math". If nothing matches, a null classData is passed
                    // on.
                    for (int i = 0; i < mclassData.size(); i++) {
                        if (!TextUtils.isEmpty(mclassData.get(i).getClassName()) && !TextUtils.isEmpty(mclassData.get(i).getSubjectName())) {
                            if (classFullName.contains(mclassData.get(i).getClassName()) && classFullName.contains(mclassData.get(i).getSubjectName())) {
                                classData = mclassData.get(i);
                                break;
                            }
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("classData", classData);
                    intent.putExtra("className", mList.get(position - 1).getClassFullName());
                    intent.putExtra("schoolId", mList.get(position - 1).getSchoolWorkInfoID());
                    startMyActivity(intent, ClassWorkListActivity.class);
                }
            });

        }
        //学生
        else {
            tv_right.setVisibility(View.GONE);
            mSubject.setText("请选择科目");
            setMyTitle(SharedPreferencesUtil.getInstance().getStudentName() + "-作业记录");
            mRearn_nesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    // The student detail screen gets type 1 and the record's school work id.
                    intent.putExtra("schoolworkid", mList.get(position - 1).getSchoolWorkInfoID());
                    startMyActivity(intent, TercherWorkInfoActivity.class);
                }
            });
        }

        mRearn_nesLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down goes back to page 1 and replaces the list (code 0).
                pageIndex = 1;
                if (state == 0) {
                    setdata(0);
                } else {
                    requestData(0);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request so the URL asks for the next page.
                // Code 1 makes the response append.
                pageIndex++;
                if (state == 0) {
                    setdata(1);
                } else {
                    requestData(1);
                }
            }
        });
        // Attaches an adapter over the empty list so the list view has one before the first
        // response arrives.
        workdataAdapter = new WorkRecordListAdapter(this, mList, state);
        mRearn_nesLv.setAdapter(workdataAdapter);
        if (state == 0) {
            setdata(3);
        } else {
            requestData(3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the submit screen. Only result code 20 from it triggers a full reload.
        if (requestCode == 0 && resultCode == 20) {
            setdata(3);
        }
    }

    public String setTitleName() {
        return "作业记录";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_select_subject:
                showPopupWindow(v);
                break;
            case R.id.fl_select_time:
                setTime();
                break;
            default:
                break;
        }
    }

    /**
     * Student loading. loadType 3 shows the progress dialog and can show the empty view, 0
     * replaces the list, and 1 appends the next page.
     */
    private void requestData(final int loadType) {
        if (loadType == 3) {
            shouCustomProgressDialog();
        }
        // Must be set before the request goes out, because the shared callback reads it when the
        // response arrives.
        position = loadType;
        // The tool and its callback are created on the first call only and reused afterwards.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<BaseModel<WorkListEntity>>();
            mTypeToken = new TypeToken<BaseModel<WorkListEntity>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<WorkListEntity>>() {

                @Override
                public void success(BaseModel<WorkListEntity> data) {
                    dissmisCustomProgressDialog();
                    mRearn_nesLv.onRefreshComplete();
                    if (data != null) {
                        // Class and subject lists are refreshed from every response, including
                        // appended pages.
                        mclassData = data.getData().getClassData();//班级信息
                        subData = data.getData().getSubjectData();//科目信息
                        // Created once. It reads the activity's lists directly, so later data
                        // shows without building it again.
                        if (mMyFileClassAdapter == null) {
                            mMyFileClassAdapter = new MyFileClassAdapter();
                        }

                        Log.i("TAG", "" + position);
                        if (position == 0 || position == 3) {

                            mList.clear();
                            // The field now points at the response's list. The adapter is rebuilt
                            // because the previous one still holds the old list.
                            mList = data.getData().getWorkData();
                            if (mList != null) {
                                isVisableView(0);//正常数据

                                workdataAdapter = new WorkRecordListAdapter(WorkRecordActivity.this, data.getData().getWorkData(), state);
                                mRearn_nesLv.setAdapter(workdataAdapter);
                            } else if (position == 3) {//作业记录为空
                                isVisableView(1);
                            }
                        } else {//上拉加载更多
                            // Appends the next page into the current list and redraws the adapter
                            // that already holds it.
                            mList.addAll(data.getData().getWorkData());
                            workdataAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void requestType(String Type) {

                }

                @Override
                public void failed(VolleyError error) {
                    dissmisCustomProgressDialog();
                    isVisableView(2);//请求失败
                }
            });
        }

        // Picks one of four URLs: with or without a subject filter, and with or without a date. A
        // date counts as chosen whenever mTime no longer shows its placeholder text. For example,
        // subject 12 with no date gives schoolSubjectID=12&pageSize=20&pageIndex=1.
        if (mStrSubject.equals("0")) {
            if (mTime.getText().equals("请选择时间")) {//时间未选择
                url = "https://api.homework.example/api/common.ashx?" + "action=" + "studentGetWorkRecordData" + "&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&pageSize=" + 20 + "&pageIndex=" + pageIndex;
            } else {
                url = "https://api.homework.example/api/common.ashx?" + "action=" + "studentGetWorkRecordData" + "&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&assigningDate=" + mTime.getText().toString() + "&pageSize=" + 20 + "&pageIndex=" + pageIndex;
            }
        } else {
            if (mTime.getText().equals("请选择时间")) {//时间未选择
                url = "https://api.homework.example/api/common.ashx?" + "action=" + "studentGetWorkRecordData" + "&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&schoolSubjectID=" + mStrSubject + "&pageSize=" + 20 + "&pageIndex=" + pageIndex;
            } else {
                url = "https://api.homework.example/api/common.ashx?" + "action=" + "studentGetWorkRecordData" + "&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&schoolSubjectID=" + mStrSubject + "&assigningDate=" + mTime.getText().toString() + "&pageSize=" + 20 + "&pageIndex=" + pageIndex;
            }
        }
        mHttpRequestTool.cloneRequest(0, url, mTypeToken, "");
    }

    /**
     * 老师重载请求网络
     */
    private void setdata(final int loadType) {

        // Teacher loading, using the same loadType codes as requestData.
        if (loadType == 3) {
            shouCustomProgressDialog();
        }
        // A new tool and callback are made on every call, so each callback captures its own
        // loadType and no shared field is needed.
        HttpRequestTool<BaseModel<WorkListEntity>> httpRequestTool = new HttpRequestTool<BaseModel<WorkListEntity>>();
        mTypeToken = new TypeToken<BaseModel<WorkListEntity>>() {
        };
        httpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<WorkListEntity>>() {
            @Override
            public void success(BaseModel<WorkListEntity> data) {
                dissmisCustomProgressDialog();
                mRearn_nesLv.onRefreshComplete();
                if (data != null) {
                    // The deduplicated class list is rebuilt from scratch on every response,
                    // including appended pages.
                    mfileClassData.clear();
                    mclassData = data.getData().getClassData();
                    if (mclassData.size() > 0) {
                        List<String> classList = new ArrayList<String>();
                        for (int i = 0; i < mclassData.size(); i++) {
                            // Deduplication compares class names only, so the first entry for each
                            // class name is kept.
                            if (!classList.contains(mclassData.get(i).getClassName())) {
                                classList.add(mclassData.get(i).getClassName());
                                mfileClassData.add(mclassData.get(i));
                            }
                        }
                        // The popup adapter is replaced only when classes arrive. With an empty
                        // class list the previous adapter, possibly null, stays in place.
                        mMyFileClassAdapter = new MyFileClassAdapter();
                    }

                    if (loadType == 0 || loadType == 3) {
                        mList.clear();
                        mList = data.getData().getWorkData();
                        if (mList != null) {
                            isVisableView(0);//正常数据
                            workdataAdapter = new WorkRecordListAdapter(WorkRecordActivity.this, data.getData().getWorkData(), state);
                            mRearn_nesLv.setAdapter(workdataAdapter);
                        } else if (loadType == 3) {//作业记录为空
                            isVisableView(1);
                        }

                    } else {
                        mList.addAll(data.getData().getWorkData());
                        workdataAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null response shows the empty view on every load type.
                    isVisableView(1);
                }
            }

            @Override
            public void requestType(String Type) {

            }

            @Override
            public void failed(VolleyError error) {
                dissmisCustomProgressDialog();
                isVisableView(2);//请求失败
            }
        });
        // Same four-way URL choice as the student path, but filtered by schoolClassID, which is
        // "0" until a class is picked.
        if (schoolId.equals("0")) {
            if (mTime.getText().equals("请选择时间")) {//时间未选择
                url = "https://api.homework.example/api/common.ashx?" + "action=" + "teacherGetSchoolWorkData" + "&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&pageSize=" + 20 + "&pageIndex=" + pageIndex;
            } else {
                url = "https://api.homework.example/api/common.ashx?" + "action=" + "teacherGetSchoolWorkData" + "&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&assigningDate=" + mTime.getText().toString() + "&pageSize=" + 20 + "&pageIndex=" + pageIndex;
            }
        } else {
            if (mTime.getText().equals("请选择时间")) {//时间未选择
                url = "https://api.homework.example/api/common.ashx?" + "action=" + "teacherGetSchoolWorkData" + "&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&schoolClassID=" + schoolId + "&pageSize=" + 20 + "&pageIndex=" + pageIndex;
            } else {
                url = "https://api.homework.example/api/common.ashx?" + "action=" + "teacherGetSchoolWorkData" + "&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&schoolClassID=" + schoolId + "&assigningDate=" + mTime.getText().toString() + "&pageSize=" + 20 + "&pageIndex=" + pageIndex;
            }
        }
        httpRequestTool.cloneRequest(0, url, mTypeToken, "");

    }


    /**
     * Base-activity callback for requests routed through the base class, separate from the two
     * local callbacks. In replace mode the list is swapped only when the new page has records. In
     * append mode an empty page shows a "no more data" toast past page 1 and the empty view on
     * page 1.
     */
    @Override
    public void success(BaseModel<WorkListEntity> data) {
        super.success(data);
        if (data != null) {
            mRearn_nesLv.onRefreshComplete();
            mclassData = data.getData().getClassData();//班级信息
            subData = data.getData().getSubjectData();//科目信息
            if (isState) {
                mList.clear();
                mList = data.getData().getWorkData();
                if (mList != null && mList.size() != 0) {
                    isVisableView(0);//正常数据
                    workdataAdapter = new WorkRecordListAdapter(this, data.getData().getWorkData(), state);
                    mRearn_nesLv.setAdapter(workdataAdapter);
                }
            } else {
                if (data.getData().getWorkData().size() == 0) {
                    if (pageIndex != 1) {
                        Toast.makeText(getApplicationContext(), "已没有更多数据", Toast.LENGTH_SHORT).show();
                    } else {
                        isVisableView(1);
                    }
                } else {
                    mList.addAll(data.getData().getWorkData());
                    workdataAdapter.notifyDataSetChanged();
                }
            }
        } else {
            isVisableView(1);//没有数据
        }
    }

    /**
     * Shows the error layout first, then passes the error on to the base handling.
     */
    @Override
    public void failed(VolleyError error) {
        isVisableView(2);
        super.failed(error);

    }


    private void setTime() {
        // Opens the date dialog with this activity as the listener, so the chosen date comes back
        // through getDatePicker.
        ThisAppApplication.getInstance().getDateDialog(1, getSupportFragmentManager(), this, 1, 0, 0, 0);
    }

    private void showPopupWindow(View view) {
        // The popup is built only once. Later calls reuse it, but the adapter is bound again below
        // because setdata can replace it.
        if (popupWindow == null) {
            try {
                View contentView = LayoutInflater.from(this).inflate(R.layout.class_item, null);
                ListView list = (ListView) contentView.findViewById(R.id.popu_list);
                list.setAdapter(mMyFileClassAdapter);
                Log.i("TAG", "" + mSelectSubject.getWidth());
                int lenght;
                if (state == 0) {
                    lenght = mfileClassData.size();
                } else {
                    lenght = subData.size();
                }
                // Six or more entries get a fixed height of 300dp that scrolls; fewer entries wrap
                // their content. For example, four classes wrap and eight classes scroll inside
                // 300dp.
                if (lenght >= 6) {
                    popupWindow = new PopupWindow(contentView,
                            mSelectSubject.getWidth(), DebugUntil.dip2px(this, 300), true);//6个item高度
                } else {
                    popupWindow = new PopupWindow(contentView,
                            mSelectSubject.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);//自适应
                }
                // A background drawable is needed for outside touches to close the popup on older
                // platform versions.
                popupWindow.setBackgroundDrawable(new ColorDrawable());//背景填充  点击外部可以消失
                popupWindow.setOutsideTouchable(true);//点击外部可以消失
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        TextView tv = (TextView) view.findViewById(R.id.tv_guanx);
                        pageIndex = 1;
                        // Starts as the tapped row's text. In student mode it is then overwritten
                        // with the subject id, which is what requestData sends.
                        mStrSubject = tv.getText().toString();
                        if (state == 0) {
                            // A teacher filter uses the class id from the deduplicated list, shows
                            // the class name, and reloads page 1.
                            schoolId = mfileClassData.get(position).getSchoolClassID();
                            mSubject.setText(mfileClassData.get(position).getClassName());
                            setdata(3);
                        } else {
                            mStrSubject = subData.get(position).getSchoolSubjectID();
                            mSubject.setText(subData.get(position).getSubjectName());
                            requestData(3);
                        }
                        popupWindow.dismiss();//消失
                    }
                });
            } catch (Exception e) {
                // If building the popup fails, the error is logged and popupWindow stays null, so
                // nothing is shown.
                Log.e("TAG", "showPopupWindow", e);
            }

        }

        // The adapter is bound again on every show so the popup uses whichever adapter instance
        // the latest response created.
        if (popupWindow != null) {
            ((ListView) popupWindow.getContentView().findViewById(R.id.popu_list)).setAdapter(mMyFileClassAdapter);
            popupWindow.showAsDropDown(view);//显示在所点击控件的下面
        }
    }

    @Override
    public void getDatePicker(Message date) {
        // The chosen text becomes the date filter. Any text other than the placeholder is sent as
        // assigningDate.
        mTime.setText(date.obj.toString());
        pageIndex = 1;
        if (state == 0)
            setdata(3);
        else

            requestData(3);
    }

    /**
     * Popup list adapter. It serves deduplicated classes in teacher mode and subjects otherwise,
     * reading the activity fields at the moment it draws.
     */
    class MyFileClassAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return state == 0 ? mfileClassData.size() : subData.size();
        }

        @Override
        public Object getItem(int position) {
            return state == 0 ? mfileClassData.get(position) : subData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyHolder myHolder;

            // Inflates a row only when no view is available for reuse, and caches its text view in
            // a holder tag.
            if (convertView == null) {
                convertView = View.inflate(WorkRecordActivity.this, R.layout.poup_item_tv, null);
                myHolder = new MyHolder();
                myHolder.tv = (TextView) convertView.findViewById(R.id.tv_guanx);
                convertView.setTag(myHolder);
            } else {
                myHolder = (MyHolder) convertView.getTag();
            }
            if (state == 0) {
                myHolder.tv.setText(mfileClassData.get(position).getClassName());
            } else {
                myHolder.tv.setText(subData.get(position).getSubjectName());
            }

            return convertView;
        }
    }

    /**
     * Holds the single text view of a popup row so recycled rows skip findViewById.
     */
    class MyHolder {
        TextView tv;
    }

}
