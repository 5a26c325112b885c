/*
 * Shows one homework's details to a teacher (type 0) or a parent (type 1) and lets that user post
 * a message about it. init binds the views, reads the type, work id and (teacher only) student id
 * from the intent, then calls requestData. The GET response reaches success, which fills the text
 * views and builds the adapters for the three nested lists: assignment photos, submission photos
 * and messages. A click on the commit button adds the message to msgList at once and submitMsg
 * posts it. The fields type, workID and studentid shape both the query URL and the message sender.
 */
package com.app.ui.activity.work;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.work.SubmitMsgBean;
import com.app.bean.work.SubmitWorkBean;
import com.app.bean.work.WorkDetailBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.WokeDateilAdapter1;
import com.app.ui.adapter.WokeDateilAdapter2;
import com.app.ui.view.KeyboardLayout;
import com.app.ui.view.NestListView;
import com.app.utils.AppUtils;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Function:老师,家长作业详情
 */
@SuppressLint("HandlerLeak")
public class TercherWorkInfoActivity extends MyBaseActivity<BaseModel<WorkDetailBean>> implements View.OnClickListener {

    /**
     * Both adapters are created in success, so they stay null until the detail request returns.
     */
    private WokeDateilAdapter1 adapter1;
    private WokeDateilAdapter2 adapter2;
    private KeyboardLayout mKeyboardLayout;
    private EditText mEdit_liu;
    // 0老师，1家长
    private int type = 0;
    private Button mBtn_commit;
    private TextView tv_t_title, tv_t_work, tv_s_title, tv_s_work, tv_liu_type, mTV_num;
    private NestListView Tlv, Slv, Llv;
    private WorkDetailBean workbean;
    // 班级作业照片
    private List<WorkDetailBean.WorkDataBean.workPhoto> imgList1 = new ArrayList<WorkDetailBean.WorkDataBean.workPhoto>();
    // 学生作业照片
    private List<String> imgList2 = new ArrayList<String>();
    /**
     * Holds up to four submission image slots; success copies the non-null ones into imgList2 in
     * order 1 to 4.
     */
    private WorkDetailBean.WorkReceiverData.WorkReceiverPhoto photo;
    private Myadapter Msgadapter;
    private String workID, studentid;
    /**
     * Starts empty in init, is replaced by the server list in success, and grows locally when a
     * message is sent.
     */
    private List<WorkDetailBean.WorkMessageData> msgList;
    /**
     * Small state flag: 0 idle, 1 after the edit box is touched, 2 after the delayed scroll has
     * run; state -2 then scrolls once more and resets it to 0.
     */
    private int isShowKeyBoard = 0;
    /**
     * Caches the two TextViews of a message row in the row's tag so getView skips findViewById on
     * recycled rows.
     */
    private class viewholder {
        TextView tv_title, tv_content;
    }
    /**
     * Created as a field, so it binds to the Looper of the thread building the activity, and
     * posted runnables run there.
     */
    private Handler handler = new Handler();
    private ScrollView mScrollView;
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_tercher_wrok_info;
    }

    @Override
    protected String getTitleText() {
        return "作业详情";
    }

    @Override
    protected void init() {
        mKeyboardLayout = (KeyboardLayout) findViewById(R.id.kl_tercher_work_info);
        mEdit_liu = (EditText) findViewById(R.id.edit_liu);
        mBtn_commit = (Button) findViewById(R.id.btn_commit0);
        tv_t_title = (TextView) findViewById(R.id.tv_t_title);
        tv_t_work = (TextView) findViewById(R.id.tv_t_work);
        tv_s_title = (TextView) findViewById(R.id.tv_s_title);
        tv_s_work = (TextView) findViewById(R.id.tv_s_work);
        Slv = (NestListView) findViewById(R.id.Slv);
        tv_liu_type = (TextView) findViewById(R.id.tv_liu_type);
        mScrollView = (ScrollView) findViewById(R.id.scrollview);
        Tlv = (NestListView) findViewById(R.id.Tlv);
        mTV_num = (TextView) findViewById(R.id.tv_num);
        mBtn_commit.setOnClickListener(this);
        Llv = (NestListView) findViewById(R.id.llv);

        // Returns false so the EditText still gets the touch and handles focus and cursor
        // placement.
        mEdit_liu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isShowKeyBoard = 1;
                return false;
            }
        });
        // On state -3, only if the box was touched, waits 230 ms, scrolls to the bottom, refocuses
        // the box and moves the flag to 2.
        mKeyboardLayout.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    case -3:
                        if (isShowKeyBoard == 1){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    isShowKeyBoard = 2;
                                    mEdit_liu.requestFocus();
                                }
                            },230);

                        }
                        break;
                    case -2:
                        if(isShowKeyBoard ==2) {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            isShowKeyBoard = 0;
                        }
                        break;
                }
            }
        });
        msgList = new ArrayList<WorkDetailBean.WorkMessageData>();
        // 获取父页面传来的type，0为老师访问，1为家长访问
        type = getIntent().getIntExtra("type", 0);
        workID = getIntent().getStringExtra("schoolworkid");
        // Only teacher mode reads the student id, so studentid stays null for parents and is never
        // sent.
        if (type == 0) {
            studentid = getIntent().getStringExtra("stuid");
            mBtn_commit.setText("批改作业");
            tv_liu_type.setText("给家长留言");
        } else {
            tv_liu_type.setText("给老师留言");
            mBtn_commit.setText("回复老师");
        }
        mEdit_liu.addTextChangedListener(mTextWatcher);
        // Loading starts only after the type and ids are read, because requestData builds its URL
        // from them.
        requestData();
    }

    public String setTitleName() {
        return "作业详情";
    }

    @Override
    protected void requestData() {
        // A fresh tool is built for each load, and its callback is this activity, so results
        // arrive in success and failed below.
        mHttpRequestTool = new HttpRequestTool<BaseModel<WorkDetailBean>>();
        TypeToken<BaseModel<WorkDetailBean>> mtoken = new TypeToken<BaseModel<WorkDetailBean>>(){};
        mHttpRequestTool.setHttpCallBackUi(this);
        // The teacher query adds the student id, which picks that student's submission; the parent
        // query sends only the work id and token.
        if (type == 0) {
            mHttpRequestTool.cloneRequest(Request.Method.GET, "https://api.school.example/api/common.ashx?action=getSchoolWorkDetail" + "&schoolWorkInfoID=" + workID
                    + "&studentInfoID=" + studentid + "&uid=" + SharedPreferencesUtil.getInstance().getToken(),mtoken,"");

        } else{
            mHttpRequestTool.cloneRequest(Request.Method.GET, "https://api.school.example/api/common.ashx?action=getSchoolWorkDetail" + "&schoolWorkInfoID=" + workID
                    + "&uid=" + SharedPreferencesUtil.getInstance().getToken(),mtoken,"");
        }
        super.requestData();
    }

    @Override
    public void success(BaseModel<WorkDetailBean> data) {
        // A null response leaves every view untouched, but the base success still runs.
        if (data != null) {
            workbean = data.getData();
            // Title and assignment time are joined with two spaces, e.g. "Essay  10:00".
            tv_t_title.setText(workbean.getWorkData().getWorkTitle() + "  "
                    + workbean.getWorkData().getAssigningDateTime());
            tv_t_work.setText(workbean.getWorkData().getWorkDetail());
            tv_s_title.setText(workbean.getWorkReceiverData().getFullClassName() + "-"
                    + workbean.getWorkReceiverData().getName() + "  "
                    + workbean.getWorkReceiverData().getCommitDateTime());
            tv_s_work.setText(workbean.getWorkReceiverData().getCommitExplain());
            // Null image slots are skipped, so a submission with slots 1 and 3 set yields a
            // two-item list.
            photo = workbean.getWorkReceiverData().getWorkReceiverPhoto();
            if (photo != null) {
                if (photo.getCommitImage1() != null)
                    imgList2.add(photo.getCommitImage1());
                if (photo.getCommitImage2() != null)
                    imgList2.add(photo.getCommitImage2());
                if (photo.getCommitImage3() != null)
                    imgList2.add(photo.getCommitImage3());
                if (photo.getCommitImage4() != null)
                    imgList2.add(photo.getCommitImage4());
            }
            imgList1 = workbean.getWorkData().getWorkPhoto();// 获取班级作业照片
            // Replacing the field is enough for Myadapter, which reads msgList on every call.
            msgList = workbean.getWorkMessageData();
            adapter1 = new WokeDateilAdapter1(this, imgList1);
            adapter2 = new WokeDateilAdapter2(this, imgList2);
            Msgadapter = new Myadapter();
            Llv.setAdapter(Msgadapter);
            Slv.setAdapter(adapter2);// 学生作业照片
            Tlv.setAdapter(adapter1);// 班级作业照片
        }
        super.success(data);
    }

    /**
     * Adapter for the message list; count and rows come straight from the current msgList field.
     */
    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return msgList.size();
        }

        @Override
        public Object getItem(int position) {
            return msgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when convertView is null; otherwise the cached holder is
            // reused.
            viewholder holder = null;
            if (convertView == null) {
                convertView = View.inflate(TercherWorkInfoActivity.this, R.layout.liu_item, null);
                holder = new viewholder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (viewholder) convertView.getTag();
            }
            holder.tv_content.setText(msgList.get(position).getMessageContent());
            // Sender name and time are joined with two spaces, as in the work title.
            holder.tv_title.setText(msgList.get(position).getName() + "  "
                    + msgList.get(position).getMessageTime());
            return convertView;
        }

    }

    @Override
    public void failed(VolleyError error) {
        // Logs the mode with the error text; the base class then handles the failure.
        Log.i("TAG", "获取作业失败" + type + error.getMessage());
        super.failed(error);
    }

    /**
     * Keeps the message at 100 characters or fewer and shows the live count in mTV_num.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int st, int b, int c) {
            // Keeps the latest text so afterTextChanged can measure it.
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int b, int c, int d) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The selection is read before any deletion because the deletion range is built from
            // it.
            editStart = mEdit_liu.getSelectionStart();
            editEnd = mEdit_liu.getSelectionEnd();
            mTV_num.setText(temp.length() + "");
            // At 101 characters or more a warning is shown and the range from one character before
            // the selection start to the selection end is deleted, e.g. with the cursor at 50 the
            // character at index 49 goes.
            if (temp.length() > 100) {
                Toast.makeText(TercherWorkInfoActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mEdit_liu.setText(s);
                mEdit_liu.setSelection(tempSelection);

            }
        }

    };

    @Override
    public void onClick(View v) {
        // Only the commit button is handled; other ids fall through to default.
        switch (v.getId()) {
            case R.id.btn_commit0:
                // Blank input only shows a reminder and sends nothing.
                if (StringUtil.isEmptyString(mEdit_liu.getText().toString())) {
                    Toast.makeText(this, "请及时批阅学生作业!", Toast.LENGTH_SHORT).show();
                } else {
                    // The local timestamp uses a 24-hour year-month-day hour:minute:second
                    // pattern, the same shape as the message times shown in the list.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String str = formatter.format(curDate);
                    WorkDetailBean.WorkMessageData bean = new WorkDetailBean.WorkMessageData();
                    bean.setMessageContent(mEdit_liu.getText().toString());
                    // The local copy gets a fixed display name instead of the user's real name.
                    bean.setName("我");
                    bean.setMessageTime(str);
                    // The message is appended before the server answers and is not removed if the
                    // post fails.
                    msgList.add(bean);
                    // Before the detail load succeeds the adapter is null, so the message is only
                    // added to the list.
                    if (Msgadapter != null)
                        Msgadapter.notifyDataSetChanged();
                    // submitMsg reads the text box again, so it must run before the box is
                    // cleared; the box is cleared only on a successful reply.
                    submitMsg();
                }
                break;

            default:
                break;

        }

    }

    /**
     * Hides the keyboard, builds the message body from the current mode and text, and POSTs it
     * with its own callback, leaving the detail load's callback alone.
     */
    private void submitMsg()
    {
        AppUtils.closeKeybord(mEdit_liu, this);
        HttpRequestTool<BaseModel<SubmitWorkBean>> tool = new HttpRequestTool<BaseModel<SubmitWorkBean>>();
        TypeToken<BaseModel<SubmitWorkBean>> mtoken = new TypeToken<BaseModel<SubmitWorkBean>>() {};
        tool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<SubmitWorkBean>>() {
            @SuppressLint("ShowToast")
            @Override
            public void success(BaseModel<SubmitWorkBean> data) {
                // A false status shows the server's message and keeps the typed text so it can be
                // sent again.
                if (!data.getStatus()) {
                    Toast.makeText(TercherWorkInfoActivity.this, data.getStext(), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(TercherWorkInfoActivity.this, "成功", Toast.LENGTH_LONG).show();
                mEdit_liu.setText("");
            }

            @Override
            public void requestType(String Type) {
            }

            @SuppressLint("ShowToast")
            @Override
            public void failed(VolleyError error) {
                Toast.makeText(TercherWorkInfoActivity.this, "失败", Toast.LENGTH_LONG).show();
            }
        });
        SubmitMsgBean bean = new SubmitMsgBean();
        // Teacher messages carry sender code "1" and the student as receiver; parent messages
        // carry "2" with no receiver.
        if (type == 0)
        {
            bean.setSpeakFrom("1");
            bean.setReceiverID(studentid);
        }
        else
            bean.setSpeakFrom("2");
        bean.setMessageContent(mEdit_liu.getText().toString());
        bean.setSchoolWorkInfoID(workID);
        // The session token goes in the body as uid, matching the query parameter of the detail
        // request.
        bean.setUid(SharedPreferencesUtil.getInstance().getToken());
        tool.setBodyData(bean);
        tool.cloneRequest(Request.Method.POST, "https://api.school.example/api/common.ashx?action=submitSchoolWorkMessage",mtoken,"submtimessage");
    }
}
