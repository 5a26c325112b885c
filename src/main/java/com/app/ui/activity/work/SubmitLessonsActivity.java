/*
 * Lets a teacher submit a lesson preparation for one scheduled class: free text with a live
 * character count, plus up to four camera photos, sent together in one POST. The photo grid is
 * driven by the path list, where the string "0" marks a trailing camera tile. Tapping that tile
 * asks for camera and storage permissions, and the granted handler launches the camera into a
 * timestamped file. The camera result appends that file path to the list. On submit the marker is
 * removed, each photo is downscaled, JPEG-compressed and Base64-encoded into its own image field,
 * and the server reply either restores the marker for another try or finishes the screen.
 */
package com.app.ui.activity.work;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.work.SubmitKeBean;
import com.app.bean.work.SubmitReturnBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.course.ClassEntity;
import com.app.ui.view.KeyboardLayout;
import com.app.ui.view.MyGridView;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.utils.AppUtils;
import com.app.utils.JavaBase64;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The generic type argument is the response model that both the base activity callbacks and the
 * request callbacks in submitke receive.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation", "unchecked", "unused"})
public class SubmitLessonsActivity extends MyBaseActivity<BaseModel<SubmitReturnBean>> implements View.OnClickListener {


    private TextView mTv_num;
    private Button mBtn_left;
    private Button mBtn_right;
    private EditText mEdit_liu;
    private MyAdapter mMyAdapter;
    private MyGridView mGridView;
    private ScrollView mScrollView;
    // Holds local photo paths in order, followed by the "0" marker while fewer than four photos
    // exist. The marker is only ever appended, so it is last when present and removing it never
    // shifts photo positions.
    private List<String> path = new ArrayList<>();
    private TextView mTv_beike_name;
    private KeyboardLayout mKeyboardLayout;
    private InputMethodManager imm;
    // Scroll state: 0 idle, 1 after the text box is touched, 2 once the keyboard has appeared, so
    // that only keyboard changes started from this text box scroll the page.
    private int isShowKeyBoard = 0;
    // Read from the "type" extra with default 0; a successful submit opens SubjectInfoActivity
    // only when this is 0.
    private int type = 0;
    private LinearLayout linear_main;
    // The class entry being prepared, from the "data" extra; init reads its fields at once, so the
    // extra must be present.
    private ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity mDataEntity;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_submit_lessons;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void init() {
        // Seeds the grid with just the camera tile.
        path.add("0");
        mTv_num = (TextView) findViewById(R.id.tv_num_lessons);
        mBtn_left = (Button) findViewById(R.id.btn_left_lessons);
        mBtn_right = (Button) findViewById(R.id.btn_right_lessons);
        mEdit_liu = (EditText) findViewById(R.id.edit_liu_lessons);
        mGridView = (MyGridView) findViewById(R.id.img_gridview_lessons);
        mScrollView = (ScrollView) findViewById(R.id.scrollview_lessons);
        mTv_beike_name = (TextView) findViewById(R.id.tv_beike_name_lessons);
        mKeyboardLayout = (KeyboardLayout) findViewById(R.id.kl_submit_lessons);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        linear_main = (LinearLayout) findViewById(R.id.linear_main_lessons);
        linear_main.setOnClickListener(this);
        mBtn_left.setOnClickListener(this);
        mBtn_right.setOnClickListener(this);

        mMyAdapter = new MyAdapter();
        mGridView.setAdapter(mMyAdapter);
        type = getIntent().getIntExtra("type", 0);
        mDataEntity = (ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity) getIntent().getSerializableExtra("data");

        setMyTitle("提交备课");

        mTv_beike_name.setText(mDataEntity.getAttendDateTime()+"  "+mDataEntity.getWeekDay()+"  "+mDataEntity.getPartName()+"  "+mDataEntity.getSubjectName());

        mEdit_liu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false lets the EditText still take the touch normally (focus, cursor)
                // while the flag records it.
                isShowKeyBoard = 1;
                return false;
            }
        });
        mKeyboardLayout.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {

            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    // keyboard shown
                    case -3:

                        // Only a keyboard opened after a touch on the text box scrolls down and
                        // moves the state to 2.
                        if (isShowKeyBoard == 1) {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            isShowKeyBoard = 2;
                            mEdit_liu.requestFocus();
                        }

                        break;
                    // keyboard hidden
                    case -2:

                        // The matching hide scrolls down again and resets to idle, so the next
                        // keyboard cycle needs a new touch.
                        if (isShowKeyBoard == 2) {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            isShowKeyBoard = 0;
                        }

                        break;
                    default:
                        break;
                }

            }
        });

        mEdit_liu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 1000, e.g. "12/1000"; the count by itself does
                // not stop longer input.
                mTv_num.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_main_lessons:
                imm.hideSoftInputFromWindow(mEdit_liu.getWindowToken(), 0); //强制隐藏键盘

                break;
            case R.id.btn_left_lessons:
                // The marker is removed so an empty photo list can be detected: ["0"] becomes []
                // and, with blank text, the toast shows and the marker is put back, while [a.jpg,
                // "0"] goes on to submit with [a.jpg].
                path.remove("0");
                if (path.size() <= 0 && StringUtil.isEmptyString(mEdit_liu.getText().toString())) {
                    Toast.makeText(SubmitLessonsActivity.this, "请填写备课的内容或图片！", Toast.LENGTH_SHORT).show();
                    path.add("0");
                } else {
                    submitke();
                }


                break;
            case R.id.btn_right_lessons:
                finish();
                break;
            default:
                break;
        }

    }

    // Binds each path entry to a grid cell: the marker shows the camera drawable with the delete
    // icon hidden, and any other entry loads the file through Glide with the delete icon shown.
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return path.size();
        }

        @Override
        public Object getItem(int position) {
            return path.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(SubmitLessonsActivity.this, R.layout.activity_submit_work_item, null);
                holder = new MyViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.img1);
                holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            if (path.get(position).trim().equals("0")) {
                Glide.with(SubmitLessonsActivity.this).load(R.drawable.xiangji).into(holder.img);
                holder.img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.img2.setVisibility(View.GONE);
            } else {
                holder.img2.setVisibility(View.VISIBLE);
                Glide.with(SubmitLessonsActivity.this).load(path.get(position)).into(holder.img);
                holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Listeners are set on every bind, not only on inflate, because a reused cell must act
            // on its current position.
            holder.img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove("0") removes by value, remove(position) by index. Dropping the
                    // last-placed marker first leaves photo indexes unchanged: [a,b,c,d] with
                    // position 1 becomes [a,c,d,"0"]. At most three photos remain after a
                    // deletion, so the marker is always re-added.
                    path.remove("0");
                    path.remove(position);
                    path.add("0");
                    mMyAdapter.notifyDataSetChanged();
                }
            });
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The marker tile requests three permissions under code 101, answered by the
                    // @PermissionYes/@PermissionNo(101) methods; a photo tile opens the image in
                    // PhotoViewActivity.
                    if (path.get(position).equals("0")) {
                        AndPermission.with(SubmitLessonsActivity.this).requestCode(101).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send();
                    } else {
                        Intent i = new Intent(SubmitLessonsActivity.this, PhotoViewActivity.class);
                        i.putExtra("photo", path.get(position));
                        startActivity(i);
                    }

                }
            });
            return convertView;
        }
        class MyViewHolder {
            ImageView img;
            ImageView img2;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 5 matches the camera launch in getMultiYes, and imgPath names the file the camera
        // wrote. With [a,b,"0"] the new photo gives [a,b,c,"0"]; with [a,b,c,"0"] it gives
        // [a,b,c,d] and no marker, which caps the grid at four. A cancelled capture leaves the
        // list unchanged.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                path.remove("0");
                path.add(imgPath);
                if (path.size() < 4) {
                    path.add("0");
                }
                mMyAdapter.notifyDataSetChanged();
            }
        }
    }

    // Set just before the camera launch and read when its result returns, linking getMultiYes to
    // onActivityResult.
    private String imgPath;

    @PermissionYes(101)
    private void getMultiYes() {

        // The millisecond timestamp gives each capture a new file name; missing parent folders are
        // created first.
        imgPath = "/sdcard/pics/" + System.currentTimeMillis() + ".jpg";
        File file2 = new File(imgPath);
        if (!file2.exists()) {
            File path = file2.getParentFile();
            path.mkdirs();
        }

        // Passing the file URI as EXTRA_OUTPUT makes the camera app write the full image to that
        // path rather than return a thumbnail.
        Uri uri2 = Uri.fromFile(file2);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用照相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
        startActivityForResult(intent, 5);

    }

    @PermissionNo(101)
    private void getMultiNo() {
        Toast.makeText(this, "获取照相、读写手机存储权限失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to AndPermission so it can call the method annotated for code
        // 101.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    // Returns "" when the path is empty or decoding fails. inSampleSize 4 decodes a quarter of
    // each side, e.g. 4000x3000 becomes 1000x750, a sixteenth of the pixels. The bitmap is then
    // JPEG-encoded, Base64-encoded and recycled, since only the string is kept.
    private String sendGetBase64(String filePath) {
        Bitmap bitmap2 = null;
        String base64 = "";
        BitmapFactory.Options opts2 = new BitmapFactory.Options();
        opts2.inJustDecodeBounds = false;
        opts2.inSampleSize = 4;
        if (!StringUtil.isEmptyString(filePath)) {
            bitmap2 = BitmapFactory.decodeFile(filePath, opts2);
        }
        if (bitmap2 != null) {
            byte[] bs = SubmitLessonsActivity.Bitmap2Bytes(bitmap2);
            base64 = JavaBase64.encode(bs, 0, bs.length);
            if (bitmap2 != null) {
                bitmap2.recycle();
                System.gc();
            }
        }
        return base64;
    }

    // Encodes at JPEG quality 50 into an in-memory stream and returns its bytes.
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return baos.toByteArray();
    }

    // Response handler reached through the base activity: hides the progress dialog and re-appends
    // the marker. It shows the server text when the status is false, the data is missing or no
    // work info ID came back. Otherwise it opens the success dialog, then hands the model to the
    // base class.
    @Override
    public void success(BaseModel<SubmitReturnBean> data) {
        dissmisCustomProgressDialog();
        path.add("0");
        if (data != null && data.getData() != null) {
            if (data.getStatus()) {
                if (data.getData().getSchoolWorkInfoID() == null) {
                    Toast.makeText(SubmitLessonsActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
                } else {
                    setDialog(data);
                }
            } else {
                Toast.makeText(SubmitLessonsActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
            }
        } else if (data != null) {
            Toast.makeText(SubmitLessonsActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
        }

        super.success(data);
    }
    // Neither an outside touch nor Back closes this dialog, so leaving goes through its button; a
    // callback with AlertType 1 sets result code 20 and finishes.
    public void setDialog(BaseModel<SubmitReturnBean> data) {

        final AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(this, R.style.shared_dialog, 1);
        delete.setDialogButtonText("", "确定", "发布成功");
        delete.setCanceledOnTouchOutside(false);     //不自动关闭对话框
        delete.setCancelable(false);    //android的BACK键不能把这个对话框关闭
        delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {

            @Override
            public void call(int AlertType) {
                if (AlertType == 1) {
                    setResult(20);
                    finish();
                }
            }
        });
        delete.show();
    }
    // String.valueOf turns a null message into the text "null" before logging; the marker is
    // re-appended as in success.
    @Override
    public void failed(VolleyError error) {
        dissmisCustomProgressDialog();
        path.add("0");
        Log.e("TAG", String.valueOf(error.getMessage()));
        super.failed(error);
    }

    /**
     * Uploads the lesson preparation text and the selected images.
     */
    private void submitke() {

        // The keyboard is closed and progress shown first; each callback below dismisses that
        // dialog again.
        AppUtils.closeKeybord(mEdit_liu, this);
        shouCustomProgressDialog();

        HttpRequestTool<BaseModel<SubmitReturnBean>> tool = new HttpRequestTool<>();
        TypeToken<BaseModel<SubmitReturnBean>> model = new TypeToken<BaseModel<SubmitReturnBean>>() {
        };
        tool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<SubmitReturnBean>>() {
            @Override
            public void requestType(String Type) {

            }

            @Override
            public void success(BaseModel<SubmitReturnBean> data) {
                dissmisCustomProgressDialog();
                // The marker was removed before sending, so on rejection it is restored while
                // fewer than four photos remain, letting the user add or retry; a full list of
                // four stays without it.
                if (!data.getStatus()) {
                    if (path.size() < 4) {
                        path.add("0");
                    }
                    mMyAdapter.notifyDataSetChanged();
                    Toast.makeText(SubmitLessonsActivity.this, data.getStext(), Toast.LENGTH_SHORT).show();
                } else {
                    // On acceptance the caller gets RESULT_OK. When type is 0, the returned
                    // prepare ID is stored on mDataEntity and the entry is passed to
                    // SubjectInfoActivity with "sub" set to 3 before this screen closes.
                    setResult(RESULT_OK);
                    if (type==0){
                        Intent i = new Intent(SubmitLessonsActivity.this,SubjectInfoActivity.class);
                        mDataEntity.setSchoolCoursetablePrepareID(data.getData().getSchoolCoursetablePrepareID());
                        i.putExtra("data",mDataEntity);
                        i.putExtra("sub",3);
                        startActivity(i);
                    }
                    finish();
                }
            }

            @Override
            public void failed(VolleyError error) {
                dissmisCustomProgressDialog();
                // A network failure restores the marker the same way so the photos are kept for a
                // retry.
                if (path.size() < 4) {
                    path.add("0");
                }
                mMyAdapter.notifyDataSetChanged();
                Toast.makeText(SubmitLessonsActivity.this, "备课失败", Toast.LENGTH_SHORT).show();
            }
        });
        SubmitKeBean bean = new SubmitKeBean();

        bean.setAttendDateTime(mDataEntity.getAttendDateTime());
        bean.setPrepareContent(mEdit_liu.getText().toString());
        bean.setSchoolCoursetableDetailID(mDataEntity.getSchoolCoursetableDetailID());
        // The uid field is filled from the stored login token.
        bean.setUid(SharedPreferencesUtil.getInstance().getToken());

        // Only photo paths remain after this, at most four. Index 0 fills ImageData1, 1 fills
        // ImageData2, 2 fills ImageData3 and 3 fills ImageData4; an empty list sets no image
        // fields and sends text only.
        path.remove("0");
        if (path.size()>0){
            for (int i=0;i<path.size();i++){
                if (i==0){
                    bean.setImageData1(sendGetBase64(path.get(i)));
                }else if (i==1){
                    bean.setImageData2(sendGetBase64(path.get(i)));
                }else if (i==2){
                    bean.setImageData3(sendGetBase64(path.get(i)));
                }else {
                    bean.setImageData4(sendGetBase64(path.get(i)));
                }
            }
        }

        tool.setBodyData(bean);
        // The bean is the POST body, the TypeToken tells the tool how to parse the reply, and
        // "submitke" tags the request.
        tool.cloneRequest(Request.Method.POST, "https://api.school.example/api/common.ashx?action=teacherPrepareCourse", model, "submitke");
    }
}
