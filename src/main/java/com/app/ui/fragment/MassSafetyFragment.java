/*
 * Runs a campus-safety screen inside a pull-to-refresh scroll view: a school security notice with
 * a sign banner, a calendar of clock-in days, the clock-in detail for one day, and a grid of
 * safety-knowledge images. init sets up dates, then initData, initVIew, setListener and setUp run
 * in that order. requestData is called on resume, on pull and on error-layout taps, and its
 * response arrives in success or failed. success stores studentInfoID, fills signInMap and mData,
 * then fetches the detail for curDate. curDate and the scratch localCalendar are shared by pager
 * swipes, date pickers and detail requests, which all read and rewrite them; picker results come
 * back through getDatePicker, keyed by the what code given to getDateDialog.
 */
package com.app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.SafetyModel;
import com.app.bean.safety.MassSafetyBean;
import com.app.bean.safety.SchoolKnowledgeEntity;
import com.app.bean.safety.SchoolSecurityEntity;
import com.app.bean.safety.StudentClockInEntity;
import com.app.bean.safety.StudentInfoEntity;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.interfaces.OnPowerfulItemListener;
import com.app.ui.activity.HistoricRecordAC;
import com.app.ui.activity.LeaveActivity;
import com.app.ui.activity.NotificationCheckAC;
import com.app.ui.activity.SafetyKnowledgeActivity;
import com.app.ui.activity.safety.SafetyKnowledgeListActivity;
import com.app.ui.adapter.PowerfulAdapter;
import com.app.ui.view.CalendarView;
import com.app.ui.view.EmptyLayout;
import com.app.ui.view.NestListView;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MassSafetyFragment extends MyBaseFragment<SafetyModel<MassSafetyBean>> implements View.OnClickListener,
        BaseSliderView.OnSliderClickListener, ISublimePickerView
{
    /**
     * Title bar views; setUp fills the texts, and right_text opens HistoricRecordAC through
     * onClick.
     */
    private RelativeLayout titleBar;
    private ImageView left_img;
    private TextView title_text;
    private TextView right_text;

    /**
     * The layout resource id is handed unchanged to MyBaseFragment.
     */
    public MassSafetyFragment(int contentLayout) {
        super(contentLayout);
    }

    /**
     * Shown with error type 1 by failed and hidden again by success.
     */
    private EmptyLayout mError_layout;
    /**
     * Bound to R.id.sign_read, the same id as laySign_read, so both fields refer to the same view.
     */
    private LinearLayout mLinear_sign;
    private PullToRefreshScrollView refreshScrollView;

    /**
     * Sign banner, visible only when the first school security entry has an isSign value other
     * than 1.
     */
    private LinearLayout linear_sign;
    private LinearLayout laySign_read;
    private TextView sign_read_context;
    private TextView sign_read;

    //签到日历始
    private ViewPager calendarPager;
    /**
     * sdf uses the yyyy年MM月 pattern for the month heading; sdf2 uses yyyy-MM-dd for the day
     * heading.
     */
    private SimpleDateFormat sdf, sdf2;
    /**
     * 指定为当前的时间
     */
    private Date curDate;
    /**
     * 当前显示日历的日期
     */
    private Calendar localCalendar;
    /**
     * The calendar shown on screen; it takes day taps and is moved by clickLeftMonth and
     * clickRightMonth when the pager settles on an edge page.
     */
    private CalendarView calendar;
    /**
     * 存储签到数据容器
     */
    private HashMap<String, CalendarView.SignIn> signInMap = new HashMap<>();
    /**
     * 上月、本月、下月日历视图
     */
    private List<CalendarView> calendarList;
    /**
     * Month heading (opens the month picker) and day heading (opens the day picker), both
     * rewritten whenever curDate changes.
     */
    private TextView year_month;
    private TextView year_month_day;
    //签到日历结束

    /**
     * 安全知识
     */
    private GridView myGrid;
    /**
     * The grid adapter holds this same list, so success clears and refills it in place and then
     * calls notifyDataSetChanged rather than building a new adapter.
     */
    private List<SchoolKnowledgeEntity> mData = new ArrayList<>();
    private MyAdapter schoolAdapter;
    /**
     * Opens LeaveActivity through onClick.
     */
    private ImageView safety_leave;

    @Override
    protected void emptyLayoutClick() {
        // Retries the security request before the base class handles the tap.
        requestData();
        super.emptyLayoutClick();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void init() {
        /*获取屏幕的像素*/
        DisplayMetrics metric = new DisplayMetrics();
        // widthPixels is used only to size the clock-in dialog to 80% of the screen width.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        widthPixels = metric.widthPixels;  // 屏幕宽度（像素）

        //签到日历始
        curDate = new Date();
        sdf = new SimpleDateFormat("yyyy年MM月");
        sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // Scratch calendar for month arithmetic; each use first resets it from curDate, because
        // refreshMonthViews leaves it one month ahead.
        localCalendar = Calendar.getInstance();
        //签到日历结束
        initData();
        initVIew();
        setListener();
        setUp();
        shouCustomProgressDialog();
    }

    private FrameLayout mFralayout;

    /**
     * Inflates three calendar pages (previous, current and next month) and points localCalendar at
     * today.
     */
    private void initData() {
        //获取三个月view
        //签到日历始
        calendarList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each page is inflated separately, because a view can have only one parent inside the
            // pager.
            calendarList.add((CalendarView) View.inflate(getActivity(), R.layout.layout_calendar, null));
        }
        localCalendar.setTime(curDate);
        //签到日历结束
    }

    private void initVIew() {
        // Looked up in the activity rather than in the fragment's view, so R.id.school_safety must
        // exist in the host activity's layout; the lookups below need getView(), so this must run
        // after the view is created.
        mFralayout = (FrameLayout) getActivity().findViewById(R.id.school_safety);
        mError_layout = (EmptyLayout) getView().findViewById(R.id.error_layout);
        mesListView = (NestListView) getView().findViewById(R.id.neslv_sign);
        // Hidden until a detail response returns at least one record.
        mesListView.setVisibility(View.GONE);
        refreshScrollView = (PullToRefreshScrollView) getView().findViewById(R.id.mass_view_refresh);
        titleBar = (RelativeLayout) getView().findViewById(R.id.titleBar);
        title_text = (TextView) getView().findViewById(R.id.titleText);
        left_img = (ImageView) getView().findViewById(R.id.left_img);
        right_text = (TextView) getView().findViewById(R.id.right_text);
        linear_sign = (LinearLayout) getView().findViewById(R.id.linear_sign);
        laySign_read = (LinearLayout) getView().findViewById(R.id.sign_read);
        sign_read_context = (TextView) getView().findViewById(R.id.sign_read_context);
        sign_read = (TextView) getView().findViewById(R.id.sign_read_sign);

        //签到日历
        calendarPager = (ViewPager) getView().findViewById(R.id.calendarPager);
        calendar = (CalendarView) getView().findViewById(R.id.calendar);
        year_month = (TextView) getView().findViewById(R.id.year_month);
        year_month_day = (TextView) getView().findViewById(R.id.year_month_day);
        mLinear_sign = (LinearLayout) getView().findViewById(R.id.sign_read);

        /**
         * 安全知识
         */
        safety_leave = (ImageView) getView().findViewById(R.id.safety_leave);
        myGrid = (GridView) getView().findViewById(R.id.myGrid);
        // The column width here is in pixels.
        myGrid.setColumnWidth(5);
        // Lets grid cells take focus before the grid itself.
        myGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        schoolAdapter = new MyAdapter(getActivity(), mData);
        myGrid.setAdapter(schoolAdapter);

        //日历
        year_month_day.setText(sdf2.format(curDate));
        //日历
        text_detail = (TextView) getView().findViewById(R.id.text_detail);
        // Gives the refresh container focus at setup.
        refreshScrollView.setFocusable(true);
        refreshScrollView.setFocusableInTouchMode(true);
        refreshScrollView.requestFocus();
    }

    /**
     * 安全知识图片
     */
    class MyAdapter extends BaseAdapter {

        /**
         * Keeps the caller's list reference, so edits to that list show after
         * notifyDataSetChanged.
         */
        Context mContext;
        List<SchoolKnowledgeEntity> data;

        public MyAdapter(Context context, List<SchoolKnowledgeEntity> data) {
            mContext = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SchoolKnowledgeEntity entity = (SchoolKnowledgeEntity) getItem(i);
            ViewHolder holder = null;
            // Recycles cells: a new cell and holder are inflated only when no recycled view is
            // passed in; otherwise the holder stored in the tag is reused.
            if (view == null) {

                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_image_view, null);
                holder.imageView = (ImageView) view.findViewById(R.id.image_view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The image URL is the server base plus the entity's relative path; if loading fails,
            // the welcome_loading_bg drawable is shown.
            Glide.with(mContext).load("http://api.school.example" + entity.getImageUrl()).error(R.drawable.welcome_loading_bg).
                    into(holder.imageView);
            LogUtils.e("http://api.school.example" + entity.getImageUrl());
            return view;
        }

        class ViewHolder {
            ImageView imageView;
        }

    }

    private void setListener() {
        left_img.setOnClickListener(this);
        right_text.setOnClickListener(this);
        year_month.setOnClickListener(this);
        year_month_day.setOnClickListener(this);
        // The activity-level frame opens SafetyKnowledgeListActivity, matched by its
        // R.id.school_safety id in onClick.
        mFralayout.setOnClickListener(this);
        safety_leave.setOnClickListener(this);

        //日历
        calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
                // A tapped day is turned into a key with the calendar's own formatString and
                // fetched as that day's clock-in detail.
                showSign(calendar.formatString(downDate));
            }
        });

        calendarPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 0 is the ViewPager idle state, so month changes apply only after a swipe
                // has fully settled, not while dragging (1) or settling (2).
                switch (i) {
                    case 0:
                        // Resets the scratch calendar from curDate, because it may still hold the
                        // later month left by refreshMonthViews.
                        localCalendar.setTime(curDate);
                        // Settling on page 0 means the user went back a month, and page 2 means
                        // forward. For example, if curDate is day 31 of a month, going back into a
                        // 30-day month clamps to day 30 by the normal Calendar rules.
                        if (calendarPager.getCurrentItem() == 0) {
                            localCalendar.add(Calendar.MONTH, -1);
                            curDate = localCalendar.getTime();
                            calendar.clickLeftMonth();
                            // Snaps back to the middle page with no animation, so the window stays
                            // previous/current/next and another swipe works in either direction.
                            calendarPager.setCurrentItem(1, false);
                            refreshMonthViews();
                        } else if (calendarPager.getCurrentItem() == 2) {
                            localCalendar.add(Calendar.MONTH, 1);
                            curDate = localCalendar.getTime();
                            calendar.clickRightMonth();
                            calendarPager.setCurrentItem(1, false);
                            refreshMonthViews();
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        });

        // Stretches the scroll content to fill the viewport.
        refreshScrollView.getRefreshableView().setFillViewport(true);
        // Refresh is triggered only by pulling down from the top.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestData();
            }
        });

        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps straight into mData because the grid adapter shows that same
                // list; the knowledge id is passed as the "id" extra.
                String id = mData.get(i).getSchoolKnowledgeID();
                Intent intent = new Intent(getActivity(), SafetyKnowledgeActivity.class);
                intent.putExtra("id", id);
                startMyActivity(intent);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refetched every time the fragment resumes, including on return from the
        // activities it launches.
        requestData();
    }

    /**
     * 显示签到数据
     */
    private void showSign(String key) {
        // The progress dialog shown here is dismissed in both callbacks of requestSign.
        shouCustomProgressDialog();
        requestSign(key);
    }

    private int widthPixels;

    /**
     * Asks for one day's clock-in records for studentInfoID, which is filled only once a security
     * response has arrived; the day string comes from the calendar's formatString.
     */
    private void requestSign(String day) {
        String url = "https://api.school.example/api/common.ashx?action=getStudentClockinDetail&uid=" + studentInfoID + "&day=" + day;
        LogUtils.e(url);
        HttpRequestTool<BaseModel<List<StudentInfoEntity>>> requestTool = new HttpRequestTool<>();
        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<StudentInfoEntity>>>() {
            @Override
            public void success(BaseModel<List<StudentInfoEntity>> data) {
                dissmisCustomProgressDialog();
                // A null response only closes the progress dialog; no dialog or toast is shown.
                if (data != null) {
                    showSignDialog(data.getData());
                }
            }

            @Override
            public void failed(VolleyError error) {
                dissmisCustomProgressDialog();
            }

            @Override
            public void requestType(String Type) {
            }
        });
        requestTool.cloneRequest(Request.Method.GET, url, new TypeToken<BaseModel<List<StudentInfoEntity>>>() {
        }, "ClockinDetail");
    }

    /**
     * 打卡记录弹出层
     */
    private void showSignDialog(final List<StudentInfoEntity> data) {
        // An empty or missing list shows a "no records" toast instead of a dialog.
        if (data == null || data.size() == 0) {
            showToast("没有打卡记录");
            return;
        }
        View view = View.inflate(getActivity(), R.layout.layout_sign_show, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        // The dialog heading takes the name from the first record.
        name.setText(data.get(0).getName());
        ListView listView = (ListView) view.findViewById(R.id.layoutList);

        // PowerfulAdapter takes its row count and row views from this listener.
        PowerfulAdapter adapter = new PowerfulAdapter(getActivity());
        adapter.setPowerfulItemListener(new OnPowerfulItemListener() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public View setView(int i, View view) {
                class ViewHolder {
                    TextView type;
                    TextView time;
                }
                ViewHolder holder;
                if (view == null) {
                    holder = new ViewHolder();
                    view = View.inflate(getActivity(), R.layout.item_sign_show, null);
                    holder.type = (TextView) view.findViewById(R.id.sign_type);
                    holder.time = (TextView) view.findViewById(R.id.sign_time);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                holder.type.setText(data.get(i).getClockInTypeText());
                holder.time.setText(data.get(i).getClockInTime());
                // Entry times are drawn gray and exit times orange; any other type text leaves the
                // colour unset.
                if (data.get(i).getClockInTypeText().equals("进校时间")) {
                    holder.type.setTextColor(Color.parseColor("#8C8C8C"));
                    holder.time.setTextColor(Color.parseColor("#8C8C8C"));
                } else if (data.get(i).getClockInTypeText().equals("出校时间")) {
                    holder.type.setTextColor(Color.parseColor("#FF6B45"));
                    holder.time.setTextColor(Color.parseColor("#FF6B45"));
                }
                return view;
            }
        });
        listView.setAdapter(adapter);
        final Dialog dialog = new Dialog(getActivity(), R.style.shared_dialog);
        // The dialog is 80% of the screen width, for example 864 px on a screen 1080 px wide.
        dialog.setContentView(view, new LinearLayout.LayoutParams((int) (widthPixels * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));
        // Taps outside do not close it; the cancel icon dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void setUp() {
        title_text.setText("校园安全");
        right_text.setText("历史记录");
    }

    /**
     * Rebuilds the two side pages around curDate. For example, with curDate in month 5, page 0
     * gets month 4 and page 2 gets month 6; the middle entry of calendarList is not touched here.
     */
    private void refreshMonthViews() {
        year_month.setText(sdf.format(curDate));
        year_month_day.setText(sdf2.format(curDate));
        localCalendar.setTime(curDate);
        localCalendar.add(Calendar.MONTH, -1);
        calendarList.get(0).setCalendarData(localCalendar.getTime());
        localCalendar.setTime(curDate);
        localCalendar.add(Calendar.MONTH, 1);
        calendarList.get(2).setCalendarData(localCalendar.getTime());
    }

    @Override
    protected void requestData() {
        // newRequest comes from the base fragment, and the type token is built only once, then
        // reused for every call.
        newRequest();
        if (mTypeToken == null) {
            mTypeToken = new TypeToken<SafetyModel<MassSafetyBean>>() {
            };
        }
        //请求校园安全数据
        String url;
        // Without a stored token the URL has no uid or yearmonth; otherwise the token is the uid
        // and yearmonth is today's yyyyMM, not the month shown in the calendar.
        if(StringUtil.isEmptyString(SharedPreferencesUtil.getInstance().getToken())){
              url ="https://api.school.example/api/common.ashx?action=getSecurityData";
        }else{
            url ="https://api.school.example/api/common.ashx?action=getSecurityData&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&yearmonth=" + AppConfig.getStringDate(new Date(),"yyyyMM");
        }
        // The response goes to success or failed; the request is tagged "massSafety".
        mCallBackUi.cloneRequest(Request.Method.GET, url, mTypeToken, "massSafety");
    }

    private OnArticleSelectedListener mArticleSelectedListener;

    @Override
    public void onAttach(Activity activity) {
        // If the host activity does not implement OnArticleSelectedListener, the cast throws, the
        // exception is caught, and the field stays null.
        try {
            mArticleSelectedListener = (OnArticleSelectedListener) activity;
        } catch (Exception e) {

        }
        super.onAttach(activity);
    }

    private NestListView mesListView;
    private String studentInfoID;

    @Override
    public void success(final SafetyModel<MassSafetyBean> data) {
        super.success(data);
        mError_layout.setVisibility(View.GONE);
        // Stops the pull-to-refresh spinner for both manual pulls and automatic reloads.
        refreshScrollView.onRefreshComplete();
        if (data != null) {
            // studentInfoID is stored before the null-data return, so later day taps and detail
            // requests can use it even when the body is empty.
            studentInfoID = data.getStudentInfoID();
            if (data.getData() == null) {
                return;
            } else {
                final MassSafetyBean bean = data.getData();
                // Only the first school security entry drives the banner: no entries, or an isSign
                // of 1, hides it.
                if (bean.getSchoolSecurity() == null || bean.getSchoolSecurity().size() == 0) {
                    linear_sign.setVisibility(View.GONE);
                } else {
                    if ((bean.getSchoolSecurity().get(0).getIsSign()) == 1) {
                        linear_sign.setVisibility(View.GONE);
                    } else {
                        linear_sign.setVisibility(View.VISIBLE);
                    }
                }
                if (bean != null) {
                    // signRead receives the first security entry, or null when the list is missing
                    // or empty.
                    signRead(bean.getSchoolSecurity() != null && bean.getSchoolSecurity().size() > 0 ? bean.getSchoolSecurity().get(0) : null);
                    //设置考勤
                    for (StudentClockInEntity inEntity : bean.getStudentClockInData()) {
                        // Each day is parsed as yyyy-MM-dd and keyed by the calendar's
                        // formatString. put replaces an earlier entry for the same key, and the
                        // map is never cleared, so days from earlier responses remain.
                        Date d = AppConfig.getDate(inEntity.getDay(), "yyyy-MM-dd");
                        signInMap.put(calendar.formatString(d), new CalendarView.SignIn(d, inEntity.getIsNormal()));
                    }
                    // The same map instance is given to the main calendar and both side pages, so
                    // each of them reads the same data.
                    calendar.setSignMap(signInMap);
                    calendarList.get(0).setSignMap(signInMap);
                    calendarList.get(2).setSignMap(signInMap);
                    //设置考勤 end
                    mData.clear();
                    mData.addAll(bean.getSchoolKnowledge());
                    schoolAdapter.notifyDataSetChanged();
                    mLinear_sign.setFocusable(true);
                } else {
                    showToast(data.getStext());
                    signRead(null);
                }
                // Loads the detail for curDate once the student id is known.
                if (studentInfoID != null && studentInfoID.length() > 0) {
                    requestSignDetail(studentInfoID);
                }
            }
        }
    }

    private TextView text_detail;


    /**
     * 获取所选日期的考勤记录
     */

    private void requestSignDetail(String studentInfoID) {
        // The detail day comes from curDate, so it follows pager swipes and day picks rather than
        // today.
        String url = "https://api.school.example/api/common.ashx?action=getStudentClockinDetail&uid=" + studentInfoID + "&day=" + AppConfig.getStringDate(curDate, "yyyy-MM-dd");
        LogUtils.e(url);
        HttpRequestTool<BaseModel<List<StudentInfoEntity>>> requestTool = new HttpRequestTool<>();
        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<StudentInfoEntity>>>() {
            @Override
            public void success(BaseModel<List<StudentInfoEntity>> data) {
                // A null response and an empty list are handled the same way: the list is hidden
                // and a "no records" text is shown.
                if (data == null) {
                    text_detail.setVisibility(View.VISIBLE);
                    mesListView.setVisibility(View.GONE);
                    text_detail.setText("没有考勤记录");
                } else {
                    List<StudentInfoEntity> dataDetail = data.getData();
                    StringBuilder sb = new StringBuilder();
                    if (dataDetail == null || dataDetail.size() == 0) {
                        text_detail.setVisibility(View.VISIBLE);
                        mesListView.setVisibility(View.GONE);
                        text_detail.setText("没有考勤记录");
                    } else {
                        text_detail.setVisibility(View.GONE);
                        mesListView.setVisibility(View.VISIBLE);
                        // Each response gets a new adapter, replacing any list shown before.
                        MySingAdapter adapter = new MySingAdapter(getActivity(), dataDetail);
                        mesListView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void failed(VolleyError error) {
                // On failure only the text changes; the visibility of the text and the list stays
                // as it was.
                text_detail.setText("没有考勤记录");
            }

            @Override
            public void requestType(String Type) {

            }
        });
        requestTool.cloneRequest(Request.Method.GET, url, new TypeToken<BaseModel<List<StudentInfoEntity>>>() {
        }, "ClockinDetail");
    }


    /**
     * Adapter for the inline detail list below the calendar; it keeps the given list by reference.
     */
    class MySingAdapter extends BaseAdapter {
        Context mContext;
        List<StudentInfoEntity> data;

        public MySingAdapter(Context context, List<StudentInfoEntity> data) {
            mContext = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_sign_in_record_info, null);
                holder.tv = (TextView) view.findViewById(R.id.tv_my_sign);
                holder.name = (TextView) view.findViewById(R.id.tv_my_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The student name appears only on the first row; later rows hide it, so a recycled
            // first row does not repeat the name.
            if (i == 0) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(data.get(i).getName());
                holder.name.setTextColor(Color.BLACK);
            } else {
                holder.name.setVisibility(View.GONE);
            }
            // Entry records are drawn in ARGB gray 0xff666666, and every other type in red
            // 0xffff0000.
            if (data.get(i).getClockInTypeText().equals("进校时间")) {
                holder.tv.setTextColor(0xff666666);
                holder.tv.setText(data.get(i).getClockInTypeText() + "   " + data.get(i).getClockInTime());
            } else {
                holder.tv.setTextColor(0xffff0000);
                holder.tv.setText(data.get(i).getClockInTypeText() + "   " + data.get(i).getClockInTime());
            }
            return view;
        }

        class ViewHolder {
            TextView name;
            TextView tv;
        }

    }

    /**
     * Shows a security notice, or "暂无" when the entry is null.
     */
    private void signRead(final SchoolSecurityEntity schoolSecurityEntity) {
        if (schoolSecurityEntity != null) {
            // Looks the row up in the activity under the same id as laySign_read. It is made
            // visible first, then hidden again below when getIsNeedSign is 0.
            getActivity().findViewById(R.id.sign_read).setVisibility(View.VISIBLE);
            sign_read_context.setText(schoolSecurityEntity.getSecurityTitle());
            sign_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping sign opens NotificationCheckAC with the security id as the "id"
                    // extra.
                    Intent intent = new Intent(getActivity(), NotificationCheckAC.class);
                    intent.putExtra("id", schoolSecurityEntity.getSchoolSecurityID());
                    startMyActivity(intent);
                }
            });
            if (schoolSecurityEntity.getIsNeedSign() == 0) {
                laySign_read.setVisibility(View.GONE);
            }
        } else {
            laySign_read.setVisibility(View.GONE);
            sign_read_context.setText("暂无");
        }
    }

    /**
     * 日历翻页适配器
     */
    class CalendarAdapter extends PagerAdapter {

        /**
         * Pages are the fixed views in calendarList; instantiateItem adds the view and returns it
         * as the page key, so isViewFromObject is an identity check and destroyItem only removes
         * the view.
         */
        @Override
        public int getCount() {
            return calendarList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(calendarList.get(position));
            return calendarList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(calendarList.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    @Override
    public void failed(VolleyError error) {
        // Closes the progress dialog and the refresh spinner, shows the error layout, and resets
        // the notice area to its empty state.
        dissmisCustomProgressDialog();
        refreshScrollView.onRefreshComplete();
        mError_layout.setErrorType(1);
        mError_layout.setVisibility(View.VISIBLE);
        signRead(null);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; ids not listed here, such as left_img, fall through to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.year_month:
                showMonPicker();
                break;
            case R.id.year_month_day:
                showMonPicker2();
                break;
            case R.id.safety_leave:
                startMyActivity(LeaveActivity.class);
                break;
            case R.id.school_safety:
                startMyActivity(SafetyKnowledgeListActivity.class);
                break;
            case R.id.right_text:
                startMyActivity(HistoricRecordAC.class);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the month picker with what code 2 and zeros for the initial year, month and day; the
     * result comes back through getDatePicker.
     */
    public void showMonPicker() {
        localCalendar.setTime(curDate);
        ThisAppApplication.getInstance().getDateDialog(2, getFragmentManager(),
                this, 1, 0, 0, 0);
    }

    public void showMonPicker2() {

        // Opens the day picker with what code 1, seeded from localCalendar; Calendar.MONTH is
        // zero-based.
        ThisAppApplication.getInstance().getDateDialog(1, getFragmentManager(),
                this, 1, localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH));
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
    }


    @SuppressLint("SimpleDateFormat")
    @Override
    public void getDatePicker(Message date) {
        try {
            String time = date.obj.toString();
            // This local format shadows the field sdf, which holds the yyyy年MM月 pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            curDate = sdf.parse(time);
            localCalendar.setTime(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        switch (date.what) {
            case 1:
                calendar.setCalendarData(curDate);
                year_month_day.setText(sdf2.format(curDate));

                // The detail is refetched for the picked day only when a student id is already
                // known.
                if (studentInfoID != null && studentInfoID.length() > 0) {
                    text_detail.setText("正在获取到当天的考勤记录...");
                    requestSignDetail(studentInfoID);
                }

                break;
            case 2:
                // localCalendar was set from the parsed date just above, so this keeps curDate on
                // the picked date before the month heading is rewritten.
                curDate = localCalendar.getTime();
                calendar.setCalendarData(curDate);
                year_month.setText(sdf.format(curDate));
                break;
            default:
                break;
        }
    }
}
