/*
 * Lets a teacher edit an existing homework assignment. The activity is opened with a work id and
 * class data in its intent. It fetches the work's detail and fills in the text, due time and
 * hour/minute estimate, then downloads the existing photos to local files. On submit it sends the
 * edited fields and each image as a Base64 JPEG. The shared state is pathList: the photo grid
 * adapter, the camera result handler, the download task and the submit code all read or rewrite
 * it, and it holds local image paths plus one "0" marker entry that the grid draws as the camera
 * tile. The detail response arrives through this class's own success and failed overrides, while
 * the update response goes to an anonymous callback.
 */
package com.app.ui.activity.work;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.work.ClassData;
import com.app.bean.work.ClassItemBean;
import com.app.bean.work.SubmitWorkBean;
import com.app.bean.work.UpdateWorkBean;
import com.app.bean.work.UpdateWorkReturnBean;
import com.app.bean.work.WorkDetailBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.course.ClassEntity;
import com.app.ui.view.MyGridView;
import com.app.ui.view.WheelMain;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.utils.JavaBase64;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The generic argument is the detail response type, because requestData registers this activity
 * itself as the HTTP callback, so the detail result lands in success(BaseModel<WorkDetailBean>)
 * below.
 */
public class UpdateWorkActivity extends MyBaseActivity<BaseModel<WorkDetailBean>> implements View.OnClickListener, ISublimePickerView {

    private Button mBtn_left, mBtn_right;
    private EditText mEdit_liu, mEdit_min, mEdit_hour;
    private MyGridView mGridView;
    private GAdapter mGAdapter;
    private TextView mTv_num, mTv_time;
    /**
     * Local file path of the newest camera capture or downloaded photo; getMultiYes sets it before
     * launching the camera, onActivityResult reads it, and MyAsyncTask also writes it while
     * downloading.
     */
    private String imgPath;
    private TextView mTv_subject, mTv_itemClass, mTv_itemSubject;
    private TextView mTv_liu_biao;
    private LinearLayout linear_main;
    private LinearLayout linear_work;
    private ScrollView mScrollView;
    private int aa = 1;
    private List<ClassItemBean> mClassItemBeen = new ArrayList<>();

    private CheckBox mCheckBox;
    private PopupWindow mPop;
    private RecyclerView mRecyclerView;
    /**
     * Ordered grid entries that are also the images submitted; a "0" entry is the camera tile,
     * kept as the last item while fewer than nine photos are present, and it is removed before
     * counting or encoding images.
     */
    private List<String> pathList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();
    File outFile = null;
    private WheelMain wheelMain;
    int year, month, day, hour, min;
    private InputMethodManager imm;
    /**
     * 显示键盘
     */
    private int isShowKeyBoard = 0;
    ExecutorService executorService = Executors.newFixedThreadPool(3);
    private List<ClassData> classList;
    private String schoolSubjectID = null;
    private ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity mDataEntity;
    /**
     * Id read from the intent, used both to fetch the detail and as the SchoolWorkInfoID of the
     * update.
     */
    String schoolWorkID;
    private SubmitWorkBean bean;
    /**
     * App Indexing client built in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient mClient;
    int isSuccess = 0;

    @Override
    protected int getActivitylayout() {
        // Reuses the submit-work layout; initUpdateWork then hides or disables the parts that
        // cannot change when editing.
        return R.layout.activity_submit_work;
    }

    @Override
    protected String getTitleText() {
        // No title here; initUpdateWork sets it through setMyTitle.
        return null;
    }

    @Override
    protected void init() {
        // Seeds the camera tile so the grid has something to draw before the detail arrives; the
        // contains check keeps a single marker.
        if (!pathList.contains("0")) {
            pathList.add("0");
        }

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        mEdit_min = findViewById(R.id.edit_min);
        mEdit_hour = findViewById(R.id.edit_hour);
        mGridView = findViewById(R.id.img_gridview);
        mTv_liu_biao = findViewById(R.id.tv_liu_biao);
        mScrollView = (ScrollView) findViewById(R.id.scrollview);
        mCheckBox = findViewById(R.id.cb_select_class);
        linear_main = findViewById(R.id.linear_main);
        linear_work = findViewById(R.id.linear_work);
        mTv_subject = findViewById(R.id.tv_select_subject);
        mRecyclerView = findViewById(R.id.rl_select_class);
        mTv_itemClass = findViewById(R.id.tv_select_item_class);
        mTv_itemSubject = findViewById(R.id.tv_select_item_subject);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        linear_main.setOnClickListener(this);
        mTv_time = findViewById(R.id.tv_select_time);
        mTv_time.setOnClickListener(this);
        mBtn_left = (Button) findViewById(R.id.btn_left);
        mBtn_left.setOnClickListener(this);
        mBtn_right = findViewById(R.id.btn_right);
        mBtn_right.setOnClickListener(this);
        mTv_num = findViewById(R.id.tv_num);
        mEdit_liu = (EditText) findViewById(R.id.edit_liu);
        mGAdapter = new GAdapter();
        mGridView.setAdapter(mGAdapter);

        // Must run after the view lookups above, because it configures mBtn_left, mCheckBox and
        // the other views, and it also starts the detail request.
        initUpdateWork();
        //选择科目事件
        mTv_subject.setOnClickListener(this);
        //给科目等赋默认值
        mTv_itemClass.setText("班级");
        mTv_itemSubject.setText("科目");
        //触摸输入框时记录键盘已显示
        mEdit_liu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isShowKeyBoard = 1;
                return false;
            }
        });
        //对输入框进行 文本监听 获取当前的文本的长度
        mEdit_liu.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count against 1000, e.g. typing 12 characters shows
                // "12/1000"; the limit is not enforced here.
                mTv_num.setText(s.length() + "/1000");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    //初始化修改作业的界面并请求作业详情
    private void initUpdateWork() {
        //修改作业
        setMyTitle("修改作业");
        // Class and subject are shown read-only: the checkbox and subject view are disabled, their
        // indicator drawables cleared, the class picker list and the right button hidden.
        mBtn_left.setText("修改作业");
        mCheckBox.setEnabled(false);
        mTv_subject.setEnabled(false);
        mCheckBox.setButtonDrawable(new ColorDrawable(0));
        mTv_subject.setBackgroundResource(0);
        mRecyclerView.setVisibility(View.GONE);
        mTv_subject.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mBtn_right.setVisibility(View.GONE);
        linear_work.setVisibility(View.VISIBLE);
        schoolWorkID = getIntent().getStringExtra("schoolworkId");
        // The classData extra is required; without it getClassName on null throws a
        // NullPointerException.
        ClassData classData = (ClassData) getIntent().getSerializableExtra("classData");
        mCheckBox.setText(classData.getClassName());
        mTv_subject.setText(classData.getSubjectName());
        requestData(schoolWorkID);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_main:
                //隐藏软键盘
                imm.hideSoftInputFromWindow(mEdit_liu.getWindowToken(), 0);
                break;
            //点击选择时间进行事件
            case R.id.tv_select_time:
                // Opens the date/time picker; the chosen value comes back through getDatePicker.
                ThisAppApplication.getInstance().getDateDialog(1, getSupportFragmentManager(), this, 3, 0, 0, 0);
                break;
            //提交作业信息
            case R.id.btn_left:
                updateWork();
                break;
            case R.id.btn_right:
                finish();
                break;
            default:
                break;
        }
    }

    private void updateWork() {
        // The marker is dropped so it is neither counted as an image nor encoded; if validation
        // fails it is put back at once, otherwise the request callbacks restore it.
        pathList.remove("0");
        // Validation needs at least one photo or non-empty text.
        if (pathList.size() <= 0 && StringUtil.isEmptyString(mEdit_liu.getText().toString())) {
            Toast.makeText(UpdateWorkActivity.this, "请填写作业的内容或图片！", Toast.LENGTH_SHORT).show();
            if (!pathList.contains("0")) {
                pathList.add("0");
            }
        } else {
            UpdateWorkBean bean = new UpdateWorkBean();
            bean.setUid(SharedPreferencesUtil.getInstance().getToken());
            //预计用时
            String hour = mEdit_hour.getText().toString();
            String min = mEdit_min.getText().toString();
            int time = 0;
            if (TextUtils.isEmpty(min) && TextUtils.isEmpty(hour)) {
                bean.setPredictTime("");
            } else {

                if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(min)) {
                    int h = Integer.parseInt(hour);
                    time = h * 60;
                    int minutes = Integer.parseInt(min);
                    time = time + minutes;
                } else if (!TextUtils.isEmpty(hour) && TextUtils.isEmpty(min)) {
                    int h = Integer.parseInt(hour);
                    time = h * 60;
                } else if (TextUtils.isEmpty(hour) && !TextUtils.isEmpty(min)) {
                    time = Integer.parseInt(min);
                }
                bean.setPredictTime(time + "");
            }
            //修改作业的Id
            bean.setSchoolWorkInfoID(schoolWorkID);
            //作业类型
            bean.setWorkType("1");
            //作业的内容
            bean.setWorkDetail(mEdit_liu.getText().toString());
            //截止日期
            bean.setEndTime(mTv_time.getText().toString());
            if (pathList.size() > 0) {
                // Images map by position to the nine ImageData slots; index 8 and any later index
                // all fall through to ImageData9, each replacing the previous one. Encoding runs
                // here on the calling thread before the request starts.
                for (int i = 0; i < pathList.size(); i++) {
                    if (i == 0) {
                        bean.setImageData1(sendGetBase64(pathList.get(i)));
                    } else if (i == 1) {
                        bean.setImageData2(sendGetBase64(pathList.get(i)));
                    } else if (i == 2) {
                        bean.setImageData3(sendGetBase64(pathList.get(i)));
                    } else if (i == 3) {
                        bean.setImageData4(sendGetBase64(pathList.get(i)));
                    } else if (i == 4) {
                        bean.setImageData5(sendGetBase64(pathList.get(i)));
                    } else if (i == 5) {
                        bean.setImageData6(sendGetBase64(pathList.get(i)));
                    } else if (i == 6) {
                        bean.setImageData7(sendGetBase64(pathList.get(i)));
                    } else if (i == 7) {
                        bean.setImageData8(sendGetBase64(pathList.get(i)));
                    } else {
                        bean.setImageData9(sendGetBase64(pathList.get(i)));
                    }
                }
            }
            requestUpdateWork(bean);
        }
    }

    /**
     * 提交作业的 网络请求
     *
     * @param updateWorkBean
     */
    private void requestUpdateWork(UpdateWorkBean updateWorkBean) {
        // The progress dialog is dismissed in both callbacks below.
        shouCustomProgressDialog();
        HttpRequestTool<BaseModel<UpdateWorkReturnBean>> http = new HttpRequestTool<>();
        TypeToken<BaseModel<UpdateWorkReturnBean>> token = new TypeToken<BaseModel<UpdateWorkReturnBean>>() {
        };
        http.setBodyData(updateWorkBean);
        // Sends the bean set as body above; requestData instead passes 0 with its parameters in
        // the query string.
        http.cloneRequest(1, "https://api.school.example/api/common.ashx?action=modifyTeacherPublishSchoolWorkInfo", token, "");
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<UpdateWorkReturnBean>>() {
            @Override
            public void requestType(String Type) {

            }

            @Override
            public void success(BaseModel<UpdateWorkReturnBean> data) {
                dissmisCustomProgressDialog();
                // The marker is restored before redrawing, so the grid shows the camera tile again
                // whatever the outcome.
                if (!pathList.contains("0")) {
                    pathList.add("0");
                }
                mGAdapter.notifyDataSetChanged();
                // Success means status true and a non-null returned SchoolWorkInfoID, which opens
                // the confirmation dialog; other non-null responses show the server's stext, and a
                // null response shows nothing.
                if (data != null && data.getData() != null) {
                    if (data.getStatus()) {
                        UpdateWorkReturnBean updateWorkReturnBean = data.getData();
                        if (updateWorkReturnBean.getSchoolWorkInfoID() == null) {
                            Toast.makeText(UpdateWorkActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
                        } else {
                            setDialog();
                        }
                    } else {
                        Toast.makeText(UpdateWorkActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
                    }

                } else if (data != null) {
                    Toast.makeText(UpdateWorkActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failed(VolleyError error) {
                dissmisCustomProgressDialog();
                // On a network failure only the marker is restored; no message is shown here.
                if (!pathList.contains("0")) {
                    pathList.add("0");
                }
                mGAdapter.notifyDataSetChanged();
            }
        });
    }

    //初始化获取数据
    private void requestData(String schoolWorkID) {
        shouCustomProgressDialog();
        // Stores the request in the base class's mHttpRequestTool and registers this activity as
        // callback, so the response goes to the success and failed overrides below.
        mHttpRequestTool = new HttpRequestTool<>();
        TypeToken<BaseModel<WorkDetailBean>> token = new TypeToken<BaseModel<WorkDetailBean>>() {
        };
        mHttpRequestTool.setHttpCallBackUi(this);
        mHttpRequestTool.cloneRequest(0, "https://api.school.example/api/common.ashx?action=getSchoolWorkDetail"
                + "&schoolWorkInfoID=" + schoolWorkID
                + "&" + "uid=" + SharedPreferencesUtil.getInstance().getToken(), token, "updatework");
    }

    //给布局 上进行活的照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 matches the camera launch in getMultiYes. The camera wrote its file to
        // imgPath through EXTRA_OUTPUT, so the result intent is not read. The marker is removed
        // and re-added after the new path so the tile stays last; with eight photos, adding a
        // ninth leaves nine entries and no tile.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                pathList.remove("0");
                pathList.add(imgPath);
                if (pathList.size() < 9 && !pathList.contains("0")) {
                    pathList.add("0");
                }
                mGAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getDatePicker(Message date) {
        // The picker's message object is shown as a string and later sent unchanged as EndTime.
        mTv_time.setText(date.obj.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Describes this screen as a completed view action for the App Indexing start and end calls.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("SubmitWork Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        mClient.connect();
        // Started after connecting; onStop ends the action before disconnecting, mirroring this
        // order.
        AppIndex.AppIndexApi.start(mClient, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(mClient, getIndexApiAction());
        mClient.disconnect();
    }

    /**
     * Runs when AndPermission reports request 101 (camera and storage) granted. The timestamped
     * name gives each capture a new file, and the parent folder is created if the file does not
     * exist yet.
     */
    @PermissionYes(101)
    private void getMultiYes() {
        imgPath = "/sdcard/pics/" + System.currentTimeMillis() + ".jpg";

        File file = new File(imgPath); //将要保存图片的路径
        if (!file.exists()) {
            File path = file.getParentFile();
            path.mkdirs();
        }
        Uri uri = Uri.fromFile(file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The result comes back to onActivityResult with code 5.
        startActivityForResult(intent, 5);
    }

    @PermissionNo(101)
    private void getMultiNo() {
        Toast.makeText(UpdateWorkActivity.this, "获取照相、读写手机存储权限失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to AndPermission, which dispatches to the @PermissionYes or
        // @PermissionNo method for request 101.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //将图片转为 base64格式
    private String sendGetBase64(String str) {
        String strBase64 = "";
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 4;

        if (!StringUtil.isEmptyString(str)) {
            bitmap = BitmapFactory.decodeFile(str, opts);
        }
        if (bitmap != null) {
            Bitmap bit = bitmap;
            byte[] by = Bitmap2Bytes(bit);
            strBase64 = JavaBase64.encode(by, 0, by.length);
            if (bitmap != null) {
                bitmap.recycle();
                System.gc();
            }
        }
        return strBase64;
    }

    /**
     * Compresses the whole image into an in-memory buffer at JPEG quality 50.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return baos.toByteArray();
    }

    @Override
    public void success(BaseModel<WorkDetailBean> data) {
        // The marker is added here, but MyAsyncTask later replaces pathList entirely with its own
        // list.
        dissmisCustomProgressDialog();
        if (!pathList.contains("0")) {
            pathList.add("0");
        }
        if (data != null && data.getData() != null) {
            if (data.getStatus()) {
                final WorkDetailBean workDetailBean = data.getData();
                WorkDetailBean.WorkDataBean workData = workDetailBean.getWorkData();
                mEdit_liu.setText(workData.getWorkDetail());
                mTv_time.setText(workData.getEndTime());
                //获取时间
                int predict = TextUtils.isEmpty(workData.getPredictTime()) ? 0 : Integer.parseInt(workData.getPredictTime());
                int hour = predict / 60;
                int min = predict % 60;
                mEdit_hour.setText(hour == 0 ? "" : "" + hour);
                mEdit_min.setText(min == 0 ? "" : "" + min);
                // Server image paths are relative and are prefixed with the host to form download
                // URLs.
                if (workData.getWorkPhoto().size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < workData.getWorkPhoto().size(); i++) {
                        list.add("http://api.school.example" + workData.getWorkPhoto().get(i).getWorkImage());
                    }
                    // Photos are downloaded to files because sendGetBase64 decodes only local
                    // paths, so unchanged photos are re-encoded and uploaded again on submit.
                    new MyAsyncTask().execute(list);
                }
            } else {
                Toast.makeText(this, data.getStext(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, data.getStext(), Toast.LENGTH_SHORT).show();
        }
        // The base class's handling runs after the screen is filled.
        super.success(data);
    }

    /**
     * Grid adapter over pathList: a "0" entry is drawn as the camera icon with its delete badge
     * hidden, and any other entry is loaded by Glide from its path.
     */
    class GAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pathList.size();
        }

        @Override
        public Object getItem(int position) {
            return pathList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            viewholder holder;
            if (convertView == null) {
                convertView = View.inflate(UpdateWorkActivity.this, R.layout.activity_submit_work_item, null);
                holder = new viewholder();
                holder.img = (ImageView) convertView.findViewById(R.id.img1);
                holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
                convertView.setTag(holder);
            } else {
                holder = (viewholder) convertView.getTag();
            }
            if (pathList.get(position).trim().equals("0")) {
                holder.img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(UpdateWorkActivity.this).load(R.drawable.xiangji).into(holder.img);
                holder.img2.setVisibility(View.GONE);
            } else {
                holder.img2.setVisibility(View.VISIBLE);
                Glide.with(UpdateWorkActivity.this).load(pathList.get(position)).centerCrop().into(holder.img);
            }

            // Delete: the marker is always last, so removing it first does not shift the tapped
            // index. Example: ["a","b","0"], deleting position 1 gives ["a","b"], then ["a"], then
            // ["a","0"]. remove(position) uses the int index overload.
            holder.img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pathList.remove("0");
                    pathList.remove(position);
                    if (!pathList.contains("0")) {
                        pathList.add("0");
                    }
                    mGAdapter.notifyDataSetChanged();
                }
            });
            // Tapping the tile requests permission 101, which leads to the camera; tapping a photo
            // opens PhotoViewActivity with its path.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pathList.get(position).equals("0")) {
                        AndPermission.with(UpdateWorkActivity.this)
                                .requestCode(101)
                                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send();
                    } else {
                        Intent i = new Intent(UpdateWorkActivity.this, PhotoViewActivity.class);
                        i.putExtra("photo", pathList.get(position));
                        startActivity(i);
                    }
                }
            });
            return convertView;
        }

        class viewholder {
            ImageView img;
            ImageView img2;
        }
    }

    /**
     * Modal success dialog that cannot be dismissed by touching outside or pressing back; its
     * button sets result code 20 for the launching activity and closes this one.
     */
    public void setDialog() {
        AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(UpdateWorkActivity.this,
                R.style.shared_dialog, 1);
        delete.setDialogButtonText("", "确定", "修改成功");
        delete.setCanceledOnTouchOutside(false);
        delete.setCancelable(false);
        delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
            @Override
            public void call(int type) {
                setResult(20);
                finish();
            }
        });
        delete.show();
    }

    @Override
    public void failed(VolleyError error) {
        // Detail request failure: restores the marker, logs the message and leaves further
        // handling to the base class.
        dissmisCustomProgressDialog();
        if (!pathList.contains("0")) {
            pathList.add("0");
        }
        Log.e("TAG", String.valueOf(error.getMessage()));
        super.failed(error);
    }

    /**
     * Click callback used by MyRecyclerAdapter's item listener; it must be set through
     * setOnRvItemClick before any item is tapped, or the call hits a null field.
     */
    interface onRcItemClick {
        void onRvItemClickListener(View view, int position);
    }

    public onRcItemClick mOnRcItemClick;

    public void setOnRvItemClick(onRcItemClick onItemClick) {
        this.mOnRcItemClick = onItemClick;
    }

    /**
     * Adapter for class items; an item whose isTrue() is true gets the yellow outline background,
     * any other gets the plain one.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        List<ClassItemBean> list;

        public MyRecyclerAdapter(List<ClassItemBean> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = View.inflate(UpdateWorkActivity.this, R.layout.item_rv_work_class, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            ClassItemBean classItemBean = list.get(i);
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnRcItemClick.onRvItemClickListener(v, i);
                }
            });
            if (classItemBean.isTrue()) {
                myViewHolder.tvClass.setBackgroundResource(R.drawable.shape_kuang_hollow_yellow);
            } else {
                myViewHolder.tvClass.setBackgroundResource(R.drawable.shape_child3);
            }
            myViewHolder.tvClass.setText(list.get(i).getClassName());
        }

        @Override
        public int getItemCount() {
            return classList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvClass;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvClass = itemView.findViewById(R.id.tv_item_work_class);
            }
        }
    }

    /**
     * 设置线程异步获取图片资源
     */
    class MyAsyncTask extends AsyncTask<List<String>, Void, Integer> {
        /**
         * Filled on the background thread and handed to pathList only in onPostExecute on the main
         * thread, so the grid never sees a partly built list.
         */
        private final List<String> loaded = new ArrayList<>();

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Replaces the whole list, including the marker added in success, with the downloaded
            // paths and this task's own marker.
            pathList.clear();
            pathList.addAll(loaded);
            mGAdapter.notifyDataSetChanged();
        }

        @Override
        protected Integer doInBackground(List<String>... params) {
            List<String> list = params[0];
            for (int i = 0; i < list.size(); i++) {
                try {
                    // Each URL is streamed into a new timestamped file in 1 KB chunks until read
                    // returns -1; a failed download is logged and skipped, so loaded can be
                    // shorter than the URL list.
                    URL u = new URL(list.get(i));
                    HttpURLConnection c = (HttpURLConnection) u.openConnection();
                    imgPath = "/sdcard/pics/" + System.currentTimeMillis() + ".jpg";
                    File file = new File(imgPath);
                    FileOutputStream out = new FileOutputStream(file);
                    InputStream in = c.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    while ((len1 = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len1);
                    }
                    out.close();
                    in.close();
                    loaded.add(imgPath);
                } catch (Exception e) {
                    Log.e("TAG", String.valueOf(e.getMessage()));
                }
            }
            // The marker is added when fewer than nine URLs were requested; the check uses the
            // requested count, not the number downloaded. Example: 3 URLs with one failure give
            // two paths plus the marker.
            if (list.size() < 9 && !loaded.contains("0")) {
                loaded.add("0");
            }
            // Returns the requested count, which onPostExecute does not use.
            return list.size();
        }
    }

}
