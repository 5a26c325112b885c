/*
 * Lets a user pick a school, either to bind a child or only to return a school choice. At start it
 * loads the binding home data, a video's duration and thumbnail. When the Intent carries
 * AppConact.TYPE, it hides the student fields and works in choose-only mode. The school comes from
 * a typed code or from ScanQRCodeActivity, whose result code 2 triggers a lookup that shows the
 * school name and records SchoolId. The confirm button either returns schoolName and schoolId with
 * result code 2, or searches students by name, birthday and code and opens the match list or
 * InformationPerfectionActivity. A BandSuccess event closes the screen.
 */
package com.app.ui.activity.mychildren;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.ThisAppApplication;
import com.app.bean.band.BandIndexBean;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.user.InformationPerfectionActivity;
import com.app.ui.view.dialog.CustomTypeDialog;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.utils.AppConact;
import com.app.utils.AppUtils;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;
import com.muzhi.camerasdk.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

public class SchoolChooseActivity extends MyBaseActivity implements ISublimePickerView {

    @Bind(R.id.edit_s_name_new)
    EditText medit_s_name_new;
    @Bind(R.id.tv_time_new)
    TextView mtv_time_new;
    @Bind(R.id.input_school_code)
    EditText minput_school_code;
    @Bind(R.id.qrcode_tv)
    TextView mscan_qrcode;
    @Bind(R.id.video_image)
    ImageView mvideo_image;
    @Bind(R.id.time_video)
    TextView mtime_video;
    @Bind(R.id.studentinfo_input)
    LinearLayout mstudentinfo_input;
    /**
     * Kept from the home-info request. play_video does nothing until it is set and has video info.
     */
    BandIndexBean bandIndexBean;
    /**
     * Holds the last scanned or typed code sent to the school lookup. SchoolQRCode is the code
     * chosen for the student search, and SchoolId comes from the latest successful lookup.
     */
    String qrcode = "";
    String SchoolQRCode = "";
    String SchoolId = "";
    /**
     * A non-empty value means choose-only mode. init sets it from the launching Intent, and it
     * stays empty otherwise.
     */
    private String type = "";

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_chooseschool;
    }

    @Override
    protected String getTitleText() {
        return "学校选择";
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(AppConact.TYPE)) {
            type = bundle.getString(AppConact.TYPE);
            if (!TextUtils.isEmpty(type)) {
                mstudentinfo_input.setVisibility(View.GONE);
            }
        }
        getGetBindingHomeInfo();
        // When an AppConact.BandSuccess event is received through mRxManager, this screen closes.
        mRxManager.on(AppConact.BandSuccess, new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                finish();
            }
        });
    }

    @OnClick(R.id.play_video)
    void play_video() {
        if (bandIndexBean != null && bandIndexBean.getVideoInfo() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("url", bandIndexBean.getVideoInfo());
            startActivity(PlayVideoActivity.class, bundle);
        }
    }

    @OnClick(R.id.scan_qrcode)
    void scan_qrcode() {
        // Request code 100 is not checked later. onActivityResult reacts to result code 2 alone.
        startActivityForResult(ScanQRCodeActivity.class, 100);
    }

    @OnClick(R.id.tv_time_new)
    void tv_time_new() {
        setTime();
    }

    @OnClick(R.id.choose_school_btn)
    void choose_school_btn() {
        if (!TextUtils.isEmpty(type)) {
            if (isChooseSchoolNull()) {
                // A typed code wins: it is looked up, and the screen finishes once the lookup
                // succeeds. Without one, the name already shown from a scan and its SchoolId are
                // returned directly.
                if (!TextUtils.isEmpty(minput_school_code.getText().toString())) {
                    qrcode = minput_school_code.getText().toString();
                    getGetSchoolInfoByQRcode(true);
                }else{

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("schoolName",mscan_qrcode.getText().toString());
                    bundle.putString("schoolId",SchoolId);
                    intent.putExtras(bundle);
                    setResult(2, intent);
                    mainFinish();
                }
            }
        } else {
            if (IsNull()) {
                // The typed code takes precedence. A scanned code alone gives qrcode, while typed
                // text alone or with a scan gives the typed text. For example, a scanned A plus a
                // typed B searches with B.
                if (!TextUtils.isEmpty(qrcode) && TextUtils.isEmpty(minput_school_code.getText().toString())) {
                    SchoolQRCode = qrcode;
                } else if (!TextUtils.isEmpty(minput_school_code.getText().toString()) && TextUtils.isEmpty(qrcode)) {
                    SchoolQRCode = minput_school_code.getText().toString();
                } else if (!TextUtils.isEmpty(minput_school_code.getText().toString()) && !TextUtils.isEmpty(qrcode)) {
                    SchoolQRCode = minput_school_code.getText().toString();
                }

                getBindingSearchStudents();
            }
        }
    }

    /**
     * Get容器：获取绑定孩子首页的数据容器
     */
    private void getGetBindingHomeInfo() {
        final Map<String, String> map = new HashMap<>();
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.setTag("User/GetBindingHomeInfo?");
        httpEntity.setMap(map);
        HttpUtils.get(httpEntity)
                .tag(this)
                .execute(new DialogCallback<BandIndexBean>(this, true) {

                    @Override
                    public void onFailure(TentativeJson o) {
                    }

                    @Override
                    public void onSuccess(BandIndexBean o, Call call, Response response) {
                        // Stored before rendering so playback can still start if the view updates
                        // throw. Any exception in them is caught, and the views keep their
                        // defaults.
                        bandIndexBean = o;
                        try {
                            mtime_video.setText(TimeUtils.formatDateTime(o.getVideoInfo().getDuration()));
                            Picasso.with(SchoolChooseActivity.this).load(bandIndexBean.getVideoInfo().getImageUrl())
                                    .placeholder(R.drawable.default_loading_bg)
                                    .error(R.drawable.default_loading_bg).into(mvideo_image);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * POST容器：按姓名、生日和学校校验码搜索待绑定的学生
     */
    private void getBindingSearchStudents() {
        final Map<String, String> map = new HashMap<>();
        HttpEntity httpEntity = new HttpEntity();
        map.put("StudentName", medit_s_name_new.getText().toString());
        map.put("Birthday", mtv_time_new.getText().toString());
        map.put("SchoolQRCode", SchoolQRCode);
        httpEntity.setTag("User/BindingSearchStudents?");
        httpEntity.setMap(map);
        HttpUtils.post(httpEntity)
                .tag(this)

                .execute(new DialogCallback<BandIndexSearchStudentBean>(this, true, false) {

                    @Override
                    public void onFailure(TentativeJson o) {
                        // On failure the server's message is shown in a dialog, and the user stays
                        // on this screen.
                        CustomTypeDialog customTypeDialog = new CustomTypeDialog(SchoolChooseActivity.this);
                        customTypeDialog.setTitle("提示");
                        customTypeDialog.setContent(o.getMessage());
                        customTypeDialog.setDialogType(2);
                        customTypeDialog.show();
                    }

                    @Override
                    public void onSuccess(BandIndexSearchStudentBean o, Call call, Response response) {
                        Bundle bundle = new Bundle();
                        // A non-empty students list opens ChongMingStudentListActivity with the
                        // matches, name and birthday. Otherwise the school name and id from the
                        // response go to InformationPerfectionActivity.
                        if (!AppUtils.isNullOrEmpty(o.getStudents()) && o.getStudents().size() > 0) {
                            //有学生信息
                            bundle.putSerializable(AppConact.ENEITY, (Serializable) o.getStudents());
                            bundle.putString(AppConact.NAME, medit_s_name_new.getText().toString());
                            bundle.putString(AppConact.TIME, mtv_time_new.getText().toString());
                            startActivity(ChongMingStudentListActivity.class, bundle);
                        } else {
                            bundle.putString(AppConact.NAME, medit_s_name_new.getText().toString());
                            bundle.putString(AppConact.TIME, mtv_time_new.getText().toString());
                            bundle.putString(AppConact.SchoolName, o.getSchoolName()); //学校名称
                            bundle.putString(AppConact.SchoolId, o.getSchoolId());   // 学校id
                            startActivity(InformationPerfectionActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * Get容器：根据二维码获取学校信息容器
     */
    private void getGetSchoolInfoByQRcode(final boolean isfinishActivity) {
        final Map<String, String> map = new HashMap<>();
        HttpEntity httpEntity = new HttpEntity();
        // Sends the qrcode field, so callers set it first: from the typed code in choose-only
        // mode, or from the scan result.
        map.put("QRCode", qrcode);
        httpEntity.setTag("School/GetSchoolInfoByQRcode?");
        httpEntity.setMap(map);
        HttpUtils.get(httpEntity)
                .tag(this)
                .execute(new DialogCallback<BandIndexSearchStudentBean>(this, true) {

                    @Override
                    public void onFailure(TentativeJson o) {
                    }

                    @Override
                    public void onSuccess(BandIndexSearchStudentBean o, Call call, Response response) {
                        SchoolId = o.getSchoolId();
                        // True returns schoolName and schoolId with result code 2 and finishes.
                        // False only shows the school name in the label that IsNull and
                        // isChooseSchoolNull test.
                        if (isfinishActivity) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("schoolName", o.getSchoolName());
                            bundle.putString("schoolId", SchoolId);
                            intent.putExtras(bundle);
                            setResult(2, intent);
                            mainFinish();
                        } else {
                            mscan_qrcode.setText(o.getSchoolName());
                        }
                    }
                });
    }

    /**
     * 判空
     */
    public boolean IsNull() {
        // Checks run in order, and only the first failure is toasted. Returns true only when a
        // name is typed, the birthday is no longer the placeholder text, and either the school
        // label or the code field has text.
        boolean falg = false;
        if (StringUtil.isEmptyString(medit_s_name_new.getText().toString().trim())) {
            showToast("请输入学生姓名");
        } else if (mtv_time_new.getText().toString().trim().equals("请选择与身份证一致的出生年月")) {
            showToast("请选择与身份证一致的出生年月");
        } else if (TextUtils.isEmpty(mscan_qrcode.getText().toString()) && TextUtils.isEmpty(minput_school_code.getText().toString())) {
            showToast("请输入校验码 或者扫码进入");
        } else {
            falg = true;
        }
        return falg;
    }

    /**
     * 选学校判空
     */
    private boolean isChooseSchoolNull() {
        // Returns false with a toast only when both the scanned school label and the typed code
        // are empty, and true otherwise.
        boolean falg = true;
        if (TextUtils.isEmpty(mscan_qrcode.getText().toString()) && TextUtils.isEmpty(minput_school_code.getText().toString())) {
            falg = false;
            showToast("请输入校验码 或者扫码进入");
        }
        return falg;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 2 and data is treated as a scan, whatever the request code.
        if (null != data && resultCode == 2) {
            qrcode = data.getStringExtra("qrcode");
            getGetSchoolInfoByQRcode(false);
        }

    }

    private void setTime() {
        Calendar cal = Calendar.getInstance();
        String str = mtv_time_new.getText().toString();
        // Placeholder or empty text opens the picker with zero year, month and day. Otherwise the
        // current label seeds the dialog.
        if (str.equals("请选择与身份证一致的出生年月") || TextUtils.isEmpty(str)) {
            ThisAppApplication.getInstance().getDateDialog(1, this.getSupportFragmentManager(), this, 1, 0, 0, 0);
        } else {
            // Reads the label by fixed positions. For 2010-03-07 this gives year 2010, month 3
            // minus 1 = 2 because Calendar months start at 0, and day 7 from index 8 to the end.
            int year = Integer.parseInt(str.subSequence(0, 4).toString());
            int month = Integer.parseInt(str.subSequence(5, 7).toString()) - 1;
            int day = Integer.parseInt(str.subSequence(8, str.length()).toString());
            cal.set(year, month, day);
            ThisAppApplication.getInstance().getDateDialog(1, this.getSupportFragmentManager(), this, 1, year, month, day);
        }
    }


    @Override
    public void getDatePicker(Message date) {
        // The picker's chosen text becomes the birthday label, which setTime parses and the
        // student search sends as Birthday.
        mtv_time_new.setText(date.obj.toString());
    }
}
