/*
 * Lets a teacher publish homework to one or more classes of a chosen subject, using the class list
 * passed in the launching Intent to fill a subject picker and a checkable class grid, along with a
 * message box, an estimated duration in hours and minutes, an end date and camera photos. Photo
 * paths live in the shared path list, whose trailing "0" entry stands for the add-photo tile drawn
 * by GAdapter; submitWork removes it before building a request and success or failed put it back.
 * Pressing publish sends one request per checked class through submitWork and requestData, and
 * success counts accepted replies so the confirmation dialog appears only once every class has
 * been accepted. Taking a photo runs through a permission request, the camera app and
 * onActivityResult, in that order.
 */
package com.app.ui.activity.work;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.app.bean.work.SubjectBean;
import com.app.bean.work.SubmitReturnBean;
import com.app.bean.work.SubmitWorkBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.course.ClassEntity;
import com.app.ui.adapter.Padapter;
import com.app.ui.view.MyGridView;
import com.app.ui.view.NestListView;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发布作业
 */

public class SubmitWorkActivity extends MyBaseActivity<BaseModel<SubmitReturnBean>> implements View.OnClickListener, ISublimePickerView {
    private WheelMain wheelMain;
    private PopupWindow mPop;

    private Button mBtn_right, mBtn_left;
    private MyGridView mGridView;
    private GAdapter adapter;
    private RecyclerView mRecyclerView;

    private List<ClassData> classList;
    private LinearLayout linear_work, linear_main;
    private TextView mTv_subject, mTv_num, mTv_time, mTv_liu_biao;

    private ScrollView mScrollView;
    private ImageView mImg;
    private int index;
    private ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity mDataEntity;

    private int defaultCount = 1;

    private EditText mEdit_liu, mEdit_hour, mEdit_min;

    private CheckBox mCheckBox;
    private List<ClassItemBean> mClassItemBeanList = new ArrayList<>();
    private MyRecyclerAdapter myRecyclerAdapter;

    private SubmitWorkBean bean;
    /**
     * Image file paths shown in the photo grid, plus the sentinel "0" for the add-photo tile,
     * which sits last; GAdapter, onActivityResult, submitWork, success and failed all rely on that
     * layout.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Target file of the pending camera capture, set in getMultiYes before the camera starts and
     * read in onActivityResult when it returns.
     */
    private String imgPath;

    /**
     * Ids of the classes checked when publish was last pressed; its size is the number of accepted
     * replies success waits for before showing the dialog.
     */
    private List<String> classIdList = new ArrayList<>();

    File outFile = null;
    private InputMethodManager imm;

    private int isShowKeyBoard = 0; //0表示键盘没有打开  1表示键盘打开
    /**
     * Set while the item-click handler updates the select-all box, so the box's own listener
     * returns early instead of checking or unchecking every class.
     */
    private boolean mSyncingCheckBox = false;
    /**
     * Subject whose classes are listed in the grid; it is sent with every request and changed
     * through the popup picker.
     */
    private String schoolSubjectID = null;

    //记录每个班级成功上传次数
    int isSuccess = 0;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_submit_work;
    }

    @Override
    protected String getTitleText() {
        // No title from the base class; initSumbectWork sets it with setMyTitle.
        return null;
    }

    @Override
    protected void init() {
        // Starts the grid with only the add-photo tile; the check keeps a second sentinel out.
        if (!path.contains("0")) {
            path.add("0");
        }

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        mEdit_min = (EditText) findViewById(R.id.edit_min);
        mEdit_hour = (EditText) findViewById(R.id.edit_hour);
        mGridView = (MyGridView) findViewById(R.id.img_gridview);
        mTv_liu_biao = (TextView) findViewById(R.id.tv_liu_biao);
        mScrollView = (ScrollView) findViewById(R.id.scrollview);
        mCheckBox = (CheckBox) findViewById(R.id.cb_select_class);
        linear_main = (LinearLayout) findViewById(R.id.linear_main);
        linear_work = (LinearLayout) findViewById(R.id.linear_work);

        mTv_subject = (TextView) findViewById(R.id.tv_select_subject);
        mRecyclerView = (RecyclerView) findViewById(R.id.rl_select_class);

        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        linear_main.setOnClickListener(this);

        mTv_time = (TextView) findViewById(R.id.tv_select_time);
        mTv_time.setOnClickListener(this);
        mBtn_left = (Button) findViewById(R.id.btn_left);
        mBtn_left.setOnClickListener(this);
        mBtn_right = (Button) findViewById(R.id.btn_right);
        mBtn_right.setOnClickListener(this);

        mTv_num = (TextView) findViewById(R.id.tv_num);

        mEdit_liu = (EditText) findViewById(R.id.edit_liu);

        adapter = new GAdapter();
        mGridView.setAdapter(adapter);

        initSumbectWork();
        mTv_subject.setOnClickListener(this);


        // Only records that the keyboard is being opened; returning false leaves the touch to the
        // EditText, so focus and cursor still work.
        mEdit_liu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isShowKeyBoard = 1;
                return false;
            }
        });

        mEdit_liu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the character count against 1000, e.g. 12 typed characters display
                // "12/1000".
                mTv_num.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 初始化发布作业控件
     */

    private void initSumbectWork() {
        linear_work.setVisibility(View.VISIBLE);

        setMyTitle("发布作业");
        mBtn_left.setText("发布作业");
        mBtn_right.setText("无作业");
        mEdit_liu.setHint("请家长督促小孩按时完成作业。");
        mTv_liu_biao.setText("给家长留言");

        // The launching Intent must carry a non-empty serializable List<ClassData> under "class";
        // its first entry picks the starting subject.
        classList = (List<ClassData>) getIntent().getSerializableExtra("class");
        mTv_subject.setText(classList.get(0).getSubjectName());
        schoolSubjectID = classList.get(0).getSchoolSubjectID();

        // Only classes of the chosen subject become grid items, all starting unchecked.
        mClassItemBeanList.clear();
        for (int i = 0; i < classList.size(); i++) {
            if (classList.get(i).getSchoolSubjectID().equals(schoolSubjectID)) {
                ClassItemBean classItemBean = new ClassItemBean();
                classItemBean.setClassId(classList.get(i).getSchoolClassID());
                classItemBean.setClassName(classList.get(i).getClassName());
                classItemBean.setTrue(false);
                mClassItemBeanList.add(classItemBean);
            }
        }

        myRecyclerAdapter = new MyRecyclerAdapter(this, mClassItemBeanList);
        myRecyclerAdapter.setOnRvItemClick(new MyRecyclerAdapter.onRcItemClick() {
            @Override
            public void onRvItemClickListener(View v, int postition) {
                ClassItemBean classItemBean = mClassItemBeanList.get(postition);

                // Toggle, then recount: with three classes of which two are checked, clicking the
                // third gives select = 3, so the select-all box becomes checked.
                classItemBean.setTrue(!classItemBean.isTrue());

                int select = 0;
                for (int i = 0; i < mClassItemBeanList.size(); i++) {
                    if (mClassItemBeanList.get(i).isTrue()) {
                        select++;
                    }
                }

                // The flag brackets the programmatic setChecked so the box's listener does not
                // treat it as a user tap and overwrite each item's state.
                mSyncingCheckBox = true;
                if (mClassItemBeanList.size() == select) {
                    mCheckBox.setChecked(true);
                } else {
                    mCheckBox.setChecked(false);
                }
                mSyncingCheckBox = false;

                myRecyclerAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        mRecyclerView.setAdapter(myRecyclerAdapter);

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignore changes made by the item-click handler; only a user tap on the box sets
                // or clears every class.
                if (mSyncingCheckBox) {
                    return;
                }
                if (isChecked) {
                    for (int i = 0; i < mClassItemBeanList.size(); i++) {
                        mClassItemBeanList.get(i).setTrue(true);
                    }
                } else {
                    for (int i = 0; i < mClassItemBeanList.size(); i++) {
                        mClassItemBeanList.get(i).setTrue(false);
                    }
                }

                myRecyclerAdapter.notifyDataSetChanged();
            }
        });

    }

    int year, month, day;
    int hour, min;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_main:
                // Tapping the background closes the soft keyboard opened from the message box.
                imm.hideSoftInputFromWindow(mEdit_liu.getWindowToken(), 0);
                break;
            case R.id.tv_select_subject:
                createPopuWindow(v);
                break;

            case R.id.tv_select_time:
                // The picked date comes back through getDatePicker, which writes it into mTv_time,
                // later sent as the end time.
                ThisAppApplication.getInstance().getDateDialog(1, getSupportFragmentManager(), this, 3, 0, 0, 0);
                break;
            case R.id.btn_left:   //发布作业
                // Reset the reply counter and rebuild the id list so success compares against this
                // press only.
                isSuccess = 0;
                classIdList.clear();
                for (int i = 0; i < mClassItemBeanList.size(); i++) {
                    if (mClassItemBeanList.get(i).isTrue()) {
                        classIdList.add(mClassItemBeanList.get(i).getClassId());
                    }
                }

                if (classIdList.size() > 0) {
                    // One request per class, each carrying the same message, duration and photos.
                    for (int i = 0; i < classIdList.size(); i++) {
                        submitWork(classIdList.get(i));
                    }
                } else {
                    Toast.makeText(this, "请选择班级", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_right:  //无作业
                // No homework: the screen closes without sending anything.
                finish();
                break;
        }
    }

    private void requestData(SubmitWorkBean bean) {
        // Shows the progress dialog and sends the request; because this activity is registered as
        // the callback, the reply arrives in success or failed, parsed with the given type token.
        shouCustomProgressDialog();
        mHttpRequestTool = new HttpRequestTool<BaseModel<SubmitReturnBean>>();
        TypeToken<BaseModel<SubmitReturnBean>> mTypeToken = new TypeToken<BaseModel<SubmitReturnBean>>() {
        };
        mHttpRequestTool.setHttpCallBackUi(this);
        mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool.cloneRequest(1, "https://api.schoolwork.example/api/common.ashx?action=teacherPublishSchoolWorkInfo", mTypeToken, "submitwork");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 5 is the camera request from getMultiYes. The new photo takes the sentinel's place,
        // and the sentinel returns only while fewer than nine photos exist: ["a","0"] becomes
        // ["a", new, "0"], but at eight photos the ninth fills the grid with no add tile.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            path.remove("0");
            path.add(imgPath);
            if (path.size() < 9) {
                if (!path.contains("0")) {
                    path.add("0");
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getDatePicker(Message date) {
        // The Message's obj holds the chosen date as text; it is shown as is and sent as the end
        // time.
        mTv_time.setText(date.obj.toString());
    }

    public Action getIndexApiAction() {
        // Describes this screen for the App Indexing start and end calls in onStart and onStop.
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

        // mClient is built in onCreate, which runs before onStart, so it exists here.
        mClient.connect();
        AppIndex.AppIndexApi.start(mClient, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // End the indexing action before disconnecting the client it uses.
        AppIndex.AppIndexApi.end(mClient, getIndexApiAction());
        mClient.disconnect();
    }

    private GoogleApiClient mClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, connected in onStart and disconnected in onStop.
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Grid adapter over path: each entry is one cell, "0" drawing the camera tile and any other
     * entry a photo with a delete icon.
     */
    class GAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return path.size();
        }

        @Override
        public Object getItem(int i) {
            return path.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup parent) {
            viewholder holder;
            if (view == null) {
                view = View.inflate(SubmitWorkActivity.this, R.layout.activity_submit_work_item, null);
                holder = new viewholder();
                holder.img = (ImageView) view.findViewById(R.id.img1);
                holder.img2 = (ImageView) view.findViewById(R.id.img2);
                view.setTag(holder);
            } else {
                holder = (viewholder) view.getTag();
            }
            // The sentinel cell hides the delete icon and shows the camera drawable uncropped;
            // photo cells load their file path center-cropped.
            if (path.get(i).trim().equals("0")) {
                holder.img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(SubmitWorkActivity.this).load(R.drawable.xiangji).into(holder.img);
                holder.img2.setVisibility(View.GONE);
            } else {
                holder.img2.setVisibility(View.VISIBLE);
                Glide.with(SubmitWorkActivity.this).load(path.get(i)).centerCrop().into(holder.img);
            }
            holder.img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drop the sentinel first; it is last, so photo positions do not move, then
                    // remove by index (the int overload). E.g. ["a","b","0"] deleting position 1
                    // leaves ["a"], then "0" is added back.
                    path.remove("0");
                    path.remove(i);
                    if (!path.contains("0")) {
                        path.add("0");
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The camera tile asks for camera and storage permissions under code 101, and
                    // AndPermission routes the answer to getMultiYes or getMultiNo; a photo cell
                    // opens that photo in PhotoViewActivity.
                    if (path.get(i).equals("0")) {
                        AndPermission.with(SubmitWorkActivity.this)
                                .requestCode(101)
                                .permission(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send();
                    } else {
                        Intent intent = new Intent(SubmitWorkActivity.this, PhotoViewActivity.class);
                        intent.putExtra("photo", path.get(i));
                        startActivity(intent);
                    }
                }
            });
            return view;
        }

        class viewholder {
            ImageView img;
            ImageView img2;
        }
    }

    /**
     * Runs once request 101 is granted: names a new file by the current millisecond time, creates
     * its folder if missing and starts the camera writing into it; the result returns to
     * onActivityResult with code 5.
     */
    @PermissionYes(101)
    private void getMultiYes() {
        imgPath = "/sdcard/pics/" + System.currentTimeMillis() + ".jpg";
        File file = new File(imgPath);
        if (!file.exists()) {
            File path = file.getParentFile();
            path.mkdirs();

        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 5);
    }

    /**
     * Runs when request 101 is refused; no photo is taken.
     */
    @PermissionNo(101)
    private void getMultiNo() {
        Toast.makeText(this, "获取照相、读写手机存储权限失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to AndPermission, which calls the method annotated for code 101.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 创建popuwindow
     */

    private void createPopuWindow(View view) {
        // The popup is built once and reused; later taps only show it again below the subject
        // view.
        if (mPop == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popu_item, null);
            NestListView listView = (NestListView) contentView.findViewById(R.id.popu_list);

            Padapter adapter = new Padapter(SubmitWorkActivity.this, R.layout.poup_item_tv);

            List<String> list = new ArrayList<>();
            final List<SubjectBean> subjectBeanList = new ArrayList<>();

            // One entry per distinct subject name, in the order first met, keeping the subject id
            // of that first class.
            for (int i = 0; i < classList.size(); i++) {
                if (!list.contains(classList.get(i).getSubjectName())) {
                    list.add(classList.get(i).getSubjectName());
                    SubjectBean subjectBean = new SubjectBean();
                    subjectBean.setSubjectName(classList.get(i).getSubjectName());
                    subjectBean.setSchoolSubjectID(classList.get(i).getSchoolSubjectID());
                    subjectBeanList.add(subjectBean);
                }
            }

            adapter.addAll(subjectBeanList);
            listView.setAdapter(adapter);

            // As wide as the tapped subject view and as tall as its list.
            mPop = new PopupWindow(contentView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mTv_subject.setText(subjectBeanList.get(position).getSubjectName());
                    // Choosing a subject replaces the class grid with that subject's classes, all
                    // unchecked.
                    schoolSubjectID = subjectBeanList.get(position).getSchoolSubjectID();
                    mClassItemBeanList.clear();

                    for (int i = 0; i < classList.size(); i++) {
                        if (classList.get(i).getSchoolSubjectID().equals(schoolSubjectID)) {
                            ClassItemBean classItemBean = new ClassItemBean();
                            classItemBean.setClassId(classList.get(i).getSchoolClassID());
                            classItemBean.setClassName(classList.get(i).getClassName());
                            classItemBean.setTrue(false);
                            mClassItemBeanList.add(classItemBean);
                        }
                    }

                    myRecyclerAdapter.notifyDataSetChanged();
                    mPop.dismiss();
                }
            });
        }
        mPop.showAsDropDown(view);
    }

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        // Encodes the bitmap as JPEG at quality 50 into a byte array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return baos.toByteArray();
    }

    /**
     * 把图片转成base64
     */
    private String sendGetBase64(String instance) {
        // inSampleSize 4 decodes at a quarter of the width and height, one sixteenth of the
        // pixels: a 4000x3000 photo becomes 1000x750 before the JPEG and Base64 steps.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        // 缩小显示图片的大小
        opts.inSampleSize = 4;
        Bitmap decodeStream = null;

        String string = "";

        // An empty path, or a file that fails to decode, leaves the result as the empty string.
        if (!StringUtil.isEmptyString(instance)) {
            decodeStream = BitmapFactory.decodeFile(instance, opts);
        }

        if (decodeStream != null) {
            byte[] bb = Bitmap2Bytes(decodeStream);
            string = JavaBase64.encode(bb, 0, bb.length);

            if (decodeStream != null) {
                // The bitmap is only needed for its bytes, so it is recycled right after encoding.
                decodeStream.recycle();
                System.gc();
            }
        }
        return string;
    }

    /**
     * 发布作业
     */

    private void submitWork(String classid) {
        // Remove the sentinel so path holds only photo files for the emptiness check and image
        // fields; success, failed or the else branch put it back.
        path.remove("0");
        // A request needs at least one photo or some message text.
        if (path.size() > 0 || !StringUtil.isEmptyString(mEdit_liu.getText().toString())) {
            bean = new SubmitWorkBean();
            bean.setUid(SharedPreferencesUtil.getInstance().getToken());

            String shours = mEdit_hour.getText().toString();
            String smin = mEdit_min.getText().toString();
            // Predicted time is sent in minutes, or empty when both boxes are blank: hours 1 and
            // minutes 30 give 90, hours 2 alone gives 120, minutes 45 alone gives 45.
            if (TextUtils.isEmpty(smin) && TextUtils.isEmpty(shours)) {
                bean.setPredictTime("");
            } else {
                int min = 0;
                if (!TextUtils.isEmpty(shours) && !TextUtils.isEmpty(smin)) {
                    min = Integer.parseInt(shours) * 60 + Integer.parseInt(smin);
                } else if (!TextUtils.isEmpty(shours) && TextUtils.isEmpty(smin)) {
                    min = Integer.parseInt(shours) * 60;
                } else if (TextUtils.isEmpty(shours) && !TextUtils.isEmpty(smin)) {
                    min = Integer.parseInt(smin);
                }
                bean.setPredictTime(min + "");
            }

            bean.setSchoolClassID(classid);
            bean.setSchoolSubjectID(schoolSubjectID);
            bean.setWorkType("1");

            bean.setWorkDetail(mEdit_liu.getText().toString());
            bean.setEndTime(mTv_time.getText().toString());

            // Photo i goes to field ImageData(i+1), so the first photo fills ImageData1; every
            // index of 8 or more writes ImageData9.
            if (path.size() > 0) {
                for (int i = 0; i < path.size(); i++) {
                    if (i == 0) {
                        bean.setImageData1(sendGetBase64(path.get(i)));
                    } else if (i == 1) {
                        bean.setImageData2(sendGetBase64(path.get(i)));
                    } else if (i == 2) {
                        bean.setImageData3(sendGetBase64(path.get(i)));
                    } else if (i == 3) {
                        bean.setImageData4(sendGetBase64(path.get(i)));
                    } else if (i == 4) {
                        bean.setImageData5(sendGetBase64(path.get(i)));
                    } else if (i == 5) {
                        bean.setImageData6(sendGetBase64(path.get(i)));
                    } else if (i == 6) {
                        bean.setImageData7(sendGetBase64(path.get(i)));
                    } else if (i == 7) {
                        bean.setImageData8(sendGetBase64(path.get(i)));
                    } else {
                        bean.setImageData9(sendGetBase64(path.get(i)));
                    }
                }
            }

            // submitWork runs once per checked class, so each photo is decoded and encoded again
            // for every class.
            requestData(bean);
        } else {
            // Nothing to send: warn and restore the add-photo tile.
            Toast.makeText(SubmitWorkActivity.this, "请填写发布作业的内容或图片！", Toast.LENGTH_SHORT).show();
            if (!path.contains("0")) {
                path.add("0");
            }
        }
    }

    @Override
    public void success(BaseModel<SubmitReturnBean> data) {
        // Each reply first closes the progress dialog and restores the add-photo tile.
        dissmisCustomProgressDialog();
        if (!path.contains("0")) {
            path.add("0");
        }

        if (data != null && data.getData() != null) {
            if (data.getStatus()) {
                SubmitReturnBean submitReturnBean = data.getData();

                // A reply counts only with a true status and a non-null SchoolWorkInfoID;
                // otherwise its server text is shown.
                if (submitReturnBean.getSchoolWorkInfoID() == null) {
                    Toast.makeText(SubmitWorkActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
                } else {
                    isSuccess++;

                    // The dialog appears only once every checked class is accepted: with three
                    // classes, the third accepted reply shows it; if any is rejected the count
                    // never reaches three and no dialog appears.
                    if(isSuccess==classIdList.size()){
                        setDialog(data);
                    }

                }
            } else {
                Toast.makeText(SubmitWorkActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SubmitWorkActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
        }
        super.success(data);
    }

    /**
     * 发送作业成功后弹出的
     */

    public void setDialog(BaseModel<SubmitReturnBean> data) {
        // A modal confirmation that back and outside taps cannot close; its button (index 1)
        // returns result code 20 to the caller and closes the screen.
        AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(this, R.style.shared_dialog, 1);
        delete.setDialogButtonText("", "确定", "发布成功");
        delete.setCanceledOnTouchOutside(false);
        delete.setCancelable(false);
        delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
            @Override
            public void call(int ins) {
                if (1 == ins) {
                    setResult(20);
                    finish();
                }
            }
        });
        delete.show();
    }

    @Override
    public void failed(VolleyError data) {
        // Network failure: close the progress dialog, restore the add-photo tile and log the
        // message; String.valueOf turns a null message into "null".
        dissmisCustomProgressDialog();
        if (!path.contains("0")) {
            path.add("0");
        }
        Log.e("TAG", String.valueOf(data.getMessage()));
        super.failed(data);
    }


}
