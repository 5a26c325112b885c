/*
 * Runs a teacher's campus-safety screen. It shows a safety sign-reading notice, the teacher's
 * classes, and the selected class's clock-in records for one day in a grid, plus a badge counting
 * pending leave requests. requestData fetches the notice and calls requestClass. When the class
 * list arrives, requestClass loads the first class's students through requestStu and then asks for
 * video-monitoring permission, and that answer decides which of the no-data, video-prompt and grid
 * areas show. The class spinner and the date-picker callback both go through requestStu, which
 * keeps curClass and curDate as the current selection. Tapping a student's name opens a dialog
 * with that student's clock-in detail, and the video entries log in on a background thread and
 * pass the result to mHandler.
 */
package com.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.GradeClassEntity;
import com.app.bean.LeaveApprovalEntity;
import com.app.bean.VideoPermissionBean;
import com.app.bean.safety.SchoolSecurityEntity;
import com.app.bean.safety.StudentInfoEntity;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.interfaces.OnItemSonClickListener;
import com.app.interfaces.OnPowerfulItemListener;
import com.app.ui.activity.LeaveApprovalAC;
import com.app.ui.activity.order.SignPlanActivity;
import com.app.ui.activity.video.VideoListShowActivity;
import com.app.ui.adapter.PowerfulAdapter;
import com.app.ui.adapter.StudentArrangeAdapter;
import com.app.ui.view.EmptyLayout;
import com.app.ui.view.MyGridView;
import com.app.ui.view.SpinnerView;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hikvision.vmsnetsdk.VMSNetSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 教师安全界面
 */
public class TeacherSafetyFragment extends MyBaseFragment<String> implements View.OnClickListener, OnItemSonClickListener, ISublimePickerView {

    private PullToRefreshScrollView refreshScrollView;
    private LinearLayout none_data;
    private RelativeLayout mRel_vide;
    private EmptyLayout mError_layout;
    private ImageView image_none;
    private TextView text_none;
    private LinearLayout mrlStudentVideo;
    private RelativeLayout titleBar;
    private TextView title_text, right_text;
    private ImageView left_img;
    private TextView year_month;
    private SpinnerView className;
    private MyGridView gridView;
    private StudentArrangeAdapter adapter;
    /**
     * Screen width in pixels, read once in initView; showSignDialog sizes its dialog from it.
     */
    private int widthPixels;
    /**
     * Created only in setTime, which opens the date picker; getDatePicker reuses this instance.
     */
    private Calendar calendar;
    private LinearLayout sign_reading;
    private TextView sign_context;
    private TextView plan;
    /**
     * Class whose attendance was last requested, set by requestStu. It stays null until the first
     * class loads, and getDatePicker skips reloading while it is null.
     */
    private GradeClassEntity curClass;
    /**
     * Day used for attendance and clock-in detail requests. init sets it to today only if it is
     * unset, and requestStu and getDatePicker change it.
     */
    private Date curDate;
    private TextView messageNum;
    /**
     * Set by requestClass before getVideoPermissions is called; that callback reads it to choose
     * between the empty-state views and recoloring the video entry.
     */
    private boolean hasClasses = false;
    /**
     * Backs the class spinner; the spinner's index is used directly as a position in this list.
     */
    private List<GradeClassEntity> classEntities = new ArrayList<>();
    /**
     * The same list instance is handed to the grid adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<StudentInfoEntity> studentInfoEntities = new ArrayList<>();
    private VMSNetSDK mVmsNetSDK;
    /**
     * First permission entry from getVideoPermissions, holding the video login name and password.
     * While it is null, taps on the video entries only log an error.
     */
    private VideoPermissionBean mVideobean;
    /**
     * True only after the permission response carries "1"; the student-video entry checks it
     * before logging in.
     */
    private boolean hasVideoPermission = false;
    private TextView tv_mian_vide;
    /**
     * 视频平台登录结果回调
     */
    Handler mHandler = new Handler() {
        // msg.obj carries the Boolean login result posted by the login threads in onClick. The
        // Handler binds to the looper of the thread that constructs the fragment, so the UI work
        // below runs there.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            Boolean isLogin = (Boolean) msg.obj;
            dissmisCustomProgressDialog();
            // The result is stored in the app-wide isLoginSp flag on both success and failure.
            ThisAppApplication.isLoginSp = isLogin;
            if (isLogin) {
                // The activity may be gone by the time the background login finishes, so this
                // returns before building an Intent with a null context.
                if (getActivity() == null) return;
                // 登录成功，跳转到视频列表
                Intent in = new Intent(getActivity(), VideoListShowActivity.class);
                startActivity(in);
            } else {
                Log.e("TAG", "登陆失败");
            }
        }

        ;
    };

    @Override
    protected void emptyLayoutClick() {
        // Retrying from the error layout reloads the notice, classes and students, and the
        // pending-leave badge.
        requestData();
        requestDataNum();
        super.emptyLayoutClick();
    }

    @Override
    public void onResume() {
        // Refetches the badge count each time the fragment comes back to the foreground, for
        // example after returning from the leave approval screen.
        requestDataNum();
        super.onResume();
    }

    public TeacherSafetyFragment(int resId) {
        super(resId);
    }

    @Override
    protected void init() {
        // Keeps a previously chosen day if init runs again, and defaults to today otherwise.
        if (curDate == null) curDate = new Date();
        mVmsNetSDK = VMSNetSDK.getInstance();
        initView();
        setListener();
        setUp();
        requestData();
        // The progress dialog is closed later by requestClass on failure or an empty list, or by
        // either requestStu callback.
        shouCustomProgressDialog();
    }

    private void initView() {

        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        widthPixels = metric.widthPixels;  // 屏幕宽度（像素）
        mrlStudentVideo = (LinearLayout) getView().findViewById(R.id.rl_student_video);
        mRel_vide = (RelativeLayout) getView().findViewById(R.id.rel_vide_permission);
        none_data = (LinearLayout) getView().findViewById(R.id.layout_no_data);
        mError_layout = (EmptyLayout) getView().findViewById(R.id.error_layout);
        image_none = (ImageView) getView().findViewById(R.id.image_none);
        getView().findViewById(R.id.tv_vide).setOnClickListener(this);
        text_none = (TextView) getView().findViewById(R.id.text_none);
        sign_reading = (LinearLayout) getView().findViewById(R.id.sign_read);
        refreshScrollView = (PullToRefreshScrollView) getView().findViewById(R.id.teacher_refresh);
        titleBar = (RelativeLayout) getView().findViewById(R.id.titleBar);
        title_text = (TextView) getView().findViewById(R.id.titleText);
        left_img = (ImageView) getView().findViewById(R.id.left_img);
        right_text = (TextView) getView().findViewById(R.id.right_text);
       tv_mian_vide = (TextView) getView().findViewById(R.id.tv_mian_vide);

        year_month = (TextView) getView().findViewById(R.id.year_month);
        className = (SpinnerView) getView().findViewById(R.id.select_class);
        sign_context = (TextView) getView().findViewById(R.id.sign_read_context);
        plan = (TextView) getView().findViewById(R.id.sign_read_sign);
        gridView = (MyGridView) getView().findViewById(R.id.t_gridview);
        // The adapter receives studentInfoEntities itself, so notifyDataSetChanged after refilling
        // that list is enough to redraw the grid.
        adapter = new StudentArrangeAdapter(getActivity(), studentInfoEntities);
        adapter.setItemOnClickListener(this);
        gridView.setAdapter(adapter);
        messageNum = (TextView) getView().findViewById(R.id.messageNum);
        // The badge stays hidden until requestDataNum reports at least one pending request.
        messageNum.setVisibility(View.GONE);
        refreshScrollView.setFocusable(true);
        refreshScrollView.setFocusableInTouchMode(true);
        refreshScrollView.requestFocus();
    }

    /**
     * Fetches the token's leave requests with status=0 and shows how many there are in the
     * messageNum badge.
     */
    private void requestDataNum() {
        String url = "https://api.school.example/api/common.ashx?action=getWaitingPendingLeaveData&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&status=0";
        // 日志中不输出用户令牌
        LogUtils.e("url>>>>>>>>" + url.substring(0, url.indexOf("&uid=")));
        HttpRequestTool<BaseModel<List<LeaveApprovalEntity>>> requestTool = new HttpRequestTool<BaseModel<List<LeaveApprovalEntity>>>();
        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<LeaveApprovalEntity>>>() {
            @Override
            public void success(BaseModel<List<LeaveApprovalEntity>> data) {
                // Any successful response hides the error layout, even when the badge ends up
                // hidden.
                mError_layout.setVisibility(View.GONE);
                if (data == null) {
                    messageNum.setVisibility(View.GONE);
                    return;
                }
                // The count is capped for display: 3 pending requests show "3", and 12 show "9+".
                if (data.getData().size() > 0) {
                    messageNum.setVisibility(View.VISIBLE);
                    if (data.getData().size() > 9) {
                        messageNum.setText("9+");
                    } else {
                        messageNum.setText(data.getData().size() + "");
                    }
                } else {
                    messageNum.setVisibility(View.GONE);
                }

            }

            @Override
            public void failed(VolleyError error) {
                // A failed badge request shows the error layout with error type 1.
                mError_layout.setErrorType(1);
                mError_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void requestType(String Type) {

            }
        });

        requestTool.cloneRequest(0, url, new TypeToken<BaseModel<List<LeaveApprovalEntity>>>() {
        }, "WaitingPendingLeaveData");
    }

    /**
     * Wires clicks and the pull-to-refresh behaviour; it runs after initView because it uses the
     * views found there.
     */
    private void setListener() {
        getView().findViewById(R.id.tv_vide).setOnClickListener(this);
        left_img.setOnClickListener(this);
        right_text.setOnClickListener(this);
        year_month.setOnClickListener(this);
        className.setOnClickListener(this);
        mrlStudentVideo.setOnClickListener(this);
        // Lets the scroll view's content stretch to fill the refresh area when it is shorter than
        // the screen.
        refreshScrollView.getRefreshableView().setFillViewport(true);
        // Only a pull down from the top triggers a refresh.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull reloads the notice, classes, students and badge. The request callbacks,
                // not this method, call onRefreshComplete.
                requestData();
                requestDataNum();
            }
        });

        className.setOnChangeListener(new SpinnerView.SpinnerOnChangeListener() {
            @Override
            public String onChange(int index) {
                String currItem;
                // index points into classEntities. A non-null entry reloads attendance for that
                // class on curDate, and its full class name is returned as the spinner's current
                // text; a null entry returns an empty string.
                GradeClassEntity gradeClassEntity = classEntities.get(index);
                if (gradeClassEntity == null) {
                    currItem = "";
                } else {
                    shouCustomProgressDialog();
                    requestStu(gradeClassEntity, curDate);


                    currItem = gradeClassEntity.getFullClassName();
                }
                return currItem;
            }

            @Override
            public void setView(int position, View view, int old) {
                ((TextView) view).setText(classEntities.get(position).getFullClassName());
                ((TextView) view).setTextSize(16);
                // old is the currently selected index: that row is drawn grey with white text, and
                // every other row white with grey text.
                if (position == old) {
                    ((TextView) view).setBackgroundColor(Color.parseColor("#999999"));
                    ((TextView) view).setTextColor(Color.WHITE);
                } else {
                    ((TextView) view).setBackgroundColor(Color.WHITE);
                    ((TextView) view).setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    private void setUp() {
        title_text.setText("校园安全");
        right_text.setText("请假审批");
        plan.setBackgroundResource(R.drawable.sign_plan);
        // Shows the day as month and day, for example "03月05日" for the fifth day of the third
        // month.
        year_month.setText(AppConfig.getStringDate(curDate, "MM月dd日"));
        className.setTextSize(18);
    }

    /**
     * Starts the notice request and then requestClass right away, without waiting for the first to
     * finish.
     */
    @Override
    protected void requestData() {
        String url = "https://api.school.example/api/common.ashx?action=getSchoolSecuritySignRecord&uid=" + SharedPreferencesUtil.getInstance().getToken();
        HttpRequestTool<BaseModel<SchoolSecurityEntity>> requestTool = new HttpRequestTool<BaseModel<SchoolSecurityEntity>>();
        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<SchoolSecurityEntity>>() {
            @Override
            public void success(BaseModel<SchoolSecurityEntity> data) {
                // An empty response hides the sign-reading section through signRead(null).
                if (data == null) {
                    signRead(null);
                    return;
                }
                signRead(data.getData());
            }

            @Override
            public void failed(VolleyError error) {
                // Only the failure path ends the refresh here; on success the class and student
                // callbacks end it.
                refreshScrollView.onRefreshComplete();
                signRead(null);
            }

            @Override
            public void requestType(String Type) {

            }
        });

        requestTool.cloneRequest(0, url, new TypeToken<BaseModel<SchoolSecurityEntity>>() {
        }, "schoolSignRead");
        requestClass();
    }

    //获取班级
    private void requestClass() {
        // Falls back to an empty uid when no token is stored.
        String uid = "";
        if (!StringUtil.isEmptyString(SharedPreferencesUtil.getInstance().getToken())) {

            uid = SharedPreferencesUtil.getInstance().getToken();

        }
        String url = "https://api.school.example/api/common.ashx?action=getTeacherClassData&uid="
                + uid;

        HttpRequestTool<BaseModel<List<GradeClassEntity>>> requestTool = new HttpRequestTool<BaseModel<List<GradeClassEntity>>>();
        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<GradeClassEntity>>>() {


            @Override
            public void success(BaseModel<List<GradeClassEntity>> data) {
                if (data != null) {
                    classEntities.clear();
                    classEntities.addAll(data.getData());
                    // With at least one class, the spinner is sized to the list and the first
                    // class's attendance is loaded right away.
                    if (classEntities.size() > 0) {
                        className.setCount(classEntities.size());
                        requestStu(classEntities.get(0), curDate);
                        // Set before getVideoPermissions below runs, because that callback reads
                        // it.
                        hasClasses = true;
                    } else {
                        // With no classes, the spinner and refresh indicator stop here, the
                        // server's message text appears in the no-data area, and the leave
                        // approval entry is hidden.
                        hasClasses = false;
                        refreshScrollView.onRefreshComplete();
                        dissmisCustomProgressDialog();
                        text_none.setText(data.getStext());
                        none_data.setVisibility(View.VISIBLE);
                        right_text.setVisibility(View.GONE);
                    }
                    // Permission is requested after hasClasses is settled, whether or not any
                    // classes came back.
                    getVideoPermissions();
                }
            }


            @Override
            public void failed(VolleyError error) {
                showToast(getResources().getString(R.string.tip_network_error));
                refreshScrollView.onRefreshComplete();
                dissmisCustomProgressDialog();
            }

            @Override
            public void requestType(String Type) {

            }
        });

        requestTool.cloneRequest(0, url, new TypeToken<BaseModel<List<GradeClassEntity>>>() {
        }, "gradeClass");
    }


    /**
     * 获取学生考勤
     */
    private void requestStu(GradeClassEntity entity, Date date) {
        // The selection is recorded before the request, so later date changes and student taps use
        // this class and date even if the request fails.
        curClass = entity;
        curDate = date;
        String uid = "";
        if (!StringUtil.isEmptyString(SharedPreferencesUtil.getInstance().getToken())) {

            uid = SharedPreferencesUtil.getInstance().getToken();

        }
        // daytime uses the yyyy-MM-dd form of date, and schoolClassID selects the class.
        String url = "https://api.school.example/api/common"
                + ".ashx?action=getClassClockData&uid="
                + uid + "&schoolClassID="
                + entity.getSchoolClassID() + "&daytime="
                + AppConfig.getStringDate(date, "yyyy-MM-dd");
        // 日志中不输出用户令牌
        LogUtils.e(url.substring(0, url.indexOf("&uid=")));
        HttpRequestTool<BaseModel<List<StudentInfoEntity>>> requestTool = new HttpRequestTool<BaseModel<List<StudentInfoEntity>>>();
        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<StudentInfoEntity>>>() {
            @Override
            public void success(BaseModel<List<StudentInfoEntity>> data) {
                // Both callbacks dismiss the progress dialog and end the pull-to-refresh.
                dissmisCustomProgressDialog();
                refreshScrollView.onRefreshComplete();
                if (data != null) {
                    // Refilled in place because the grid adapter holds this same list.
                    studentInfoEntities.clear();
                    studentInfoEntities.addAll(data.getData());
                    if (studentInfoEntities.size() > 0) {
                        gridView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty class day hides the grid and shows a "no students" toast.
                        gridView.setVisibility(View.GONE);
                        showToast("没有学生");
                    }
                }



            }

            @Override
            public void failed(VolleyError error) {

                showToast(getResources().getString(R.string.tip_network_error));
                dissmisCustomProgressDialog();
                refreshScrollView.onRefreshComplete();


            }

            @Override
            public void requestType(String Type) {

            }
        });

        requestTool.cloneRequest(0, url, new TypeToken<BaseModel<List<StudentInfoEntity>>>() {
        }, "ClassClockData");

    }

    /**
     * A non-null record shows the section with its title and makes the plan button open
     * SignPlanActivity with the record's id and title. Each call installs a new listener, so the
     * button always refers to the latest record. A null record hides the section.
     */
    private void signRead(final SchoolSecurityEntity schoolSecurityEntity) {
        if (schoolSecurityEntity != null) {
            sign_reading.setVisibility(View.VISIBLE);
            sign_context.setText(schoolSecurityEntity.getSecurityTitle());
            plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), SignPlanActivity.class);
                    intent.putExtra("id", schoolSecurityEntity.getSchoolSecurityID());
                    intent.putExtra("securityTitle", schoolSecurityEntity.getSecurityTitle());
                    startMyActivity(intent);
                }
            });
        } else {
            sign_reading.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.year_month:
                setTime();
                break;
            // Logs in with the name and password from mVideobean on a new thread, keeping the
            // blocking login call off the main thread, and posts the result to mHandler.
            case R.id.tv_vide:
                if (mVideobean != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 登录
                            boolean login = mVmsNetSDK.login(ThisAppApplication.getInstance().service, mVideobean.getLoginName(), mVideobean.getLoginPassWord(),
                                    ThisAppApplication.getInstance().getMacAddr(getActivity()), ThisAppApplication.getInstance().mServInfo);
                            Message msg = new Message();
                            msg.obj = login;
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                } else {
                    Log.e("TAG", "未获取到海康登陆用户名");
                }
                break;
            case R.id.rl_student_video:
                // The student-video entry needs hasVideoPermission. The progress dialog shown here
                // is dismissed in mHandler once the login result arrives.
                if (hasVideoPermission) {
                    shouCustomProgressDialog();
                    if (mVideobean != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 登录
                                boolean login = mVmsNetSDK.login(ThisAppApplication.getInstance().service, mVideobean.getLoginName(), "<VIDEO_LOGIN_PASSWORD>",
                                        ThisAppApplication.getInstance().getMacAddr(getActivity()), ThisAppApplication.getInstance().mServInfo);
                                Message msg = new Message();
                                msg.obj = login;
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                        }).start();
                    } else {
                        Log.e("TAG", "未获取到海康登陆用户名");
                    }
                } else {
                    // Without permission, only a toast is shown.
                    Toast.makeText(getActivity(), "暂未此权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.right_text:
                startMyActivity(LeaveApprovalAC.class);
                break;
            default:
                break;
        }
    }

    /**
     * Seeds the date picker with curDate. Calendar.MONTH is zero-based, so the third month is
     * passed as 2. The chosen day comes back through getDatePicker.
     */
    public void setTime() {
        calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        ThisAppApplication.getInstance().getDateDialog(1, getFragmentManager(), this, 1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Only taps on a student's name view react. postion indexes studentInfoEntities, the list
     * behind the grid.
     */
    @Override
    public void onItemSonClick(int postion, View vSon) {
        switch (vSon.getId()) {
            case R.id.student_name:
                requestSign(studentInfoEntities.get(postion).getStudentInfoID());
                shouCustomProgressDialog();

                break;

            default:
                break;
        }

    }

    /**
     * The uid parameter here carries the student's id, not the user token, and day is curDate in
     * yyyy-MM-dd form.
     */
    private void requestSign(String id) {
        String url = "https://api.school.example/api/common"
                + ".ashx?action=getStudentClockinDetail&uid="
                + id + "&day="
                + AppConfig.getStringDate(curDate, "yyyy-MM-dd");
        LogUtils.e(url);
        HttpRequestTool<BaseModel<List<StudentInfoEntity>>> requestTool = new HttpRequestTool<BaseModel<List<StudentInfoEntity>>>();
        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<StudentInfoEntity>>>() {
            @Override
            public void success(BaseModel<List<StudentInfoEntity>> data) {
                dissmisCustomProgressDialog();
                if (data != null) {
                    showSignDialog(data.getData());
                }
            }

            @Override
            public void failed(VolleyError error) {
                dissmisCustomProgressDialog();
                showToast(getResources().getString(R.string.tip_network_error));

            }

            @Override
            public void requestType(String Type) {

            }
        });

        requestTool.cloneRequest(0, url, new TypeToken<BaseModel<List<StudentInfoEntity>>>() {
        }, "ClockinDetail");

    }

    /**
     * Null or empty data shows a "no clock-in records" toast instead of a dialog. Otherwise the
     * header shows the first record's name and the list shows one row per record.
     */
    private void showSignDialog(final List<StudentInfoEntity> data) {
        if (data == null || data.size() == 0) {
            showToast("没有打卡记录");
            return;
        }
        View view = View.inflate(getActivity(), R.layout.layout_sign_show, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        name.setText(data.get(0).getName());
        ListView listView = (ListView) view.findViewById(R.id.layoutList);
        PowerfulAdapter adapter = new PowerfulAdapter(getActivity());
        adapter.setPowerfulItemListener(new OnPowerfulItemListener() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public View setView(int index, View contentView) {
                ViewHolder viewHolder;
                // Each row view is inflated once and its two TextViews are cached in the tag, so
                // recycled rows skip findViewById.
                if (contentView == null) {
                    viewHolder = new ViewHolder();
                    contentView = View.inflate(getActivity(), R.layout.item_sign_show, null);
                    viewHolder.type = (TextView) contentView.findViewById(R.id.sign_type);
                    viewHolder.time = (TextView) contentView.findViewById(R.id.sign_time);
                    contentView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) contentView.getTag();
                }
                viewHolder.type.setText(data.get(index).getClockInTypeText());
                viewHolder.time.setText(data.get(index).getClockInTime());
                // Entry-time rows are drawn black and exit-time rows orange; other type texts
                // leave the color as it is.
                if (viewHolder.type.getText().equals("进校时间")) {
                    viewHolder.type.setTextColor(Color.parseColor("#000000"));
                    viewHolder.time.setTextColor(Color.parseColor("#000000"));
                } else if (viewHolder.type.getText().equals("出校时间")) {
                    viewHolder.type.setTextColor(Color.parseColor("#FF6B45"));
                    viewHolder.time.setTextColor(Color.parseColor("#FF6B45"));

                }
                return contentView;
            }


            class ViewHolder {
                TextView type, time;

            }
        });
        listView.setAdapter(adapter);
        final Dialog dialog = new Dialog(getActivity(), R.style.shared_dialog);
        // The dialog is 80% of the screen width, so a 1080-pixel-wide screen gives 864 pixels.
        dialog.setContentView(view, new LinearLayout.LayoutParams((int) (widthPixels * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));
        // Touching outside does not close the dialog; the cancel icon dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void getDatePicker(Message datePiker) {
        // The picker delivers the day as a yyyy-MM-dd string. If parsing throws, curDate keeps its
        // previous value and nothing reloads.
        String date = datePiker.obj.toString();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            curDate = simpleDateFormat.parse(date);
            // Uses the calendar created in setTime, so this callback expects setTime to have
            // opened the picker first.
            calendar.setTime(curDate);
            curDate = calendar.getTime();
            year_month.setText(AppConfig.getStringDate(curDate, "MM月dd日"));
            // Attendance reloads only once a class has been selected; otherwise only the label
            // changes.
            if (curClass != null) {
                shouCustomProgressDialog();
                requestStu(curClass, curDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the teacher may use video monitoring. The response, together with hasClasses,
     * decides which of the no-data area, the video prompt and the video entry color apply.
     */
    private void getVideoPermissions() {

        HttpRequestTool<BaseModel<List<VideoPermissionBean>>> tool = new HttpRequestTool<BaseModel<List<VideoPermissionBean>>>();
        TypeToken<BaseModel<List<VideoPermissionBean>>> typeToken = new TypeToken<BaseModel<List<VideoPermissionBean>>>() {
        };
        tool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<VideoPermissionBean>>>() {
            @Override
            public void success(BaseModel<List<VideoPermissionBean>> data) {
                // When classes exist, the no-data area and video prompt are hidden and the video
                // entry text is reset to black before the permission is checked.
                if (hasClasses) {
                    none_data.setVisibility(View.GONE);
                    mRel_vide.setVisibility(View.GONE);
                    tv_mian_vide.setTextColor(Color.parseColor("#000000"));
                }
                // Reset first, so any failure while reading the response leaves video access off.
                hasVideoPermission = false;
                try {
                    // Only the first entry of the list is used. An exception from reading the
                    // response is caught below, leaving hasVideoPermission false.
                    mVideobean = data.getData().get(0);
                    if (data != null) {
                        // A non-empty login URL replaces the app-wide service address that the
                        // video login uses.
                        if (!StringUtil.isEmptyString(data.getData().get(0).getLoginURL()))
                            ThisAppApplication.service = data.getData().get(0).getLoginURL();
                        if (!StringUtil.isEmptyString(mVideobean.getIsPermission().trim()) && mVideobean != null) {
                            // Only the value "1" grants access; with no classes, the video prompt
                            // area is shown in place of the grid.
                            if (mVideobean.getIsPermission().trim().equals("1")) {
                                hasVideoPermission = true;
                                if (!hasClasses)
                                    mRel_vide.setVisibility(View.VISIBLE);
                            } else {
                                // Without permission, a teacher with no classes sees the no-data
                                // area, and a teacher with classes sees the video entry greyed
                                // out.
                                if (!hasClasses) {
                                    none_data.setVisibility(View.VISIBLE);
                                }else {
                                tv_mian_vide.setTextColor(Color.parseColor("#cccccc"));
                                }
                            }
                        } else {
                            if (!hasClasses) {
                                none_data.setVisibility(View.VISIBLE);
                            }else {
                                tv_mian_vide.setTextColor(Color.parseColor("#cccccc"));
                            }

                        }
                    } else {
                        if (!hasClasses) {
                            none_data.setVisibility(View.VISIBLE);
                        }else {
                            tv_mian_vide.setTextColor(Color.parseColor("#cccccc"));
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void failed(VolleyError error) {
                // On failure only a toast appears, and hasVideoPermission keeps whatever value it
                // had before.
                showToast("获取权限失败");
            }

            @Override
            public void requestType(String Type) {

            }
        });
        tool.cloneRequest(0, "https://api.school.example/api/common" + ".ashx?action=getTeacherMonitorPermission&uid=" + SharedPreferencesUtil.getInstance().getToken(), typeToken, "permissions");
    }

}
