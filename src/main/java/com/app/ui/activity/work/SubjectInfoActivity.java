/*
 * Shows the details of one prepared lesson. It reads a week entry passed in as the "data" extra
 * and fetches that lesson's prepare detail with a GET built from the entry's two IDs. It then
 * fills text views, four image views and a web view from the first item of the response. init
 * wires the views, reads the extras and starts the first request, and success renders the result.
 * Tapping an image opens PhotoViewActivity only after a response has loaded. Users with role type
 * "3" get a title-bar action that opens SubmitLessonsActivity, and a RESULT_OK return from it
 * reloads the data.
 */
package com.app.ui.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.app.bean.BaseModel;
import com.app.bean.work.CourseInfoEntity;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.course.ClassEntity;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SubjectInfoActivity extends MyBaseActivity<BaseModel<List<CourseInfoEntity>>> implements View.OnClickListener {

    private TextView tv_course_subject, tv_course_time, tv_part_time, tv_content;
    private ScrollView mScrollView;
    private AppProgressWebView mAppProgressWebView;
    private ImageView img1, img2, img3, img4;
    /**
     * Holds the first item of the latest non-empty response and stays null until one arrives,
     * which onClick relies on to ignore early image taps.
     */
    CourseInfoEntity mCourseInfoEntity;
    private TextView tv_right;
    /**
     * Taken from the "type" extra: 0 shows linear_bei and any other value hides it.
     */
    private int type;
    /**
     * Taken from the "sub" extra; the value 3 makes click finish the activity.
     */
    private int sub;
    private String iscorse = null;
    private LinearLayout linear_bei;
    private String beiId = null;
    /**
     * Week entry from the "data" extra, which supplies the IDs in the request URL and the date and
     * weekday shown.
     */
    private ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity mDataEntity ;
    String roletype=null;
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_subject_info;
    }

    @Override
    protected String getTitleText() {
        return "课程详情";
    }

    @Override
    protected void init() {
        mScrollView = (ScrollView) findViewById(R.id.sv);
        mAppProgressWebView = (AppProgressWebView) findViewById(R.id.wv_AppProgressWebView);
        linear_bei = (LinearLayout) findViewById(R.id.linear_bei);
        tv_course_subject = (TextView) findViewById(R.id.tv_course_subject);
        tv_course_time = (TextView) findViewById(R.id.tv_course_time);
        tv_part_time = (TextView) findViewById(R.id.tv_part_time);
        tv_content = (TextView) findViewById(R.id.tv_content);
        img1 = (ImageView) findViewById(R.id.img_course1);
        img2 = (ImageView) findViewById(R.id.img_course2);
        img3 = (ImageView) findViewById(R.id.img_course3);
        img4 = (ImageView) findViewById(R.id.img_course4);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        // Only the role type "3" gets the title-bar edit action set up below.
        roletype= SharedPreferencesUtil.getInstance().getRoleType();

        // Missing extras default to 0, so without a "type" extra the linear_bei section is
        // visible.
        type = getIntent().getIntExtra("type", 0);
        sub = getIntent().getIntExtra("sub", 0);
        if (type == 0) {
            linear_bei.setVisibility(View.VISIBLE);
        } else {
            linear_bei.setVisibility(View.GONE);
        }
        // Must be read before requestData runs, because the request URL is built from this entry's
        // IDs.
        mDataEntity=(ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity)getIntent().getSerializableExtra("data");
        if (roletype.equals("3")){
            tv_right = (TextView) findViewById(R.id.app_title_right_id);
            tv_right.setText("修改备课");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(SubjectInfoActivity.this,SubmitLessonsActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("data", mDataEntity);
                    // Request code 5 is matched in onActivityResult to reload after an edit.
                    startActivityForResult(intent,5);
                }
            });
        }
        requestData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen reloads, so cancelling leaves the shown
        // data unchanged.
        if (requestCode==5&&resultCode==Activity.RESULT_OK){
            requestData();
        }
    }

    @Override
    public void click(View v) {
        // When sub is 3 the activity is finished, and the click is still passed on to the base
        // handler afterwards.
        if (sub == 3) {
            finish();
        }
        super.click(v);
    }

    @Override
    protected void requestData() {

        String urlString = "https://api.school.example/api/common.ashx?action=getPrepareCoursetableDetail&schoolCoursetablePrepareID="
               +mDataEntity.getSchoolCoursetablePrepareID()
                + "&schoolCoursetableDetailID="+mDataEntity.getSchoolCoursetableDetailID();
        // The tool and type token are created once and reused by later reloads. The activity
        // registers itself as the callback so success receives the parsed model.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<CourseInfoEntity>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }

        mHttpRequestTool.cloneRequest(Request.Method.GET, urlString, mTypeToken, "");
        super.requestData();
    }

    @Override
    public void success(BaseModel<List<CourseInfoEntity>> data) {
        if (data != null) {
            // A null or empty list only dismisses the progress dialog, so the views and
            // mCourseInfoEntity keep their previous values.
            if (data.getData() == null || data.getData().isEmpty()) {
                dissmisCustomProgressDialog();
                return;
            }
            mCourseInfoEntity = data.getData().get(0);
            dissmisCustomProgressDialog();
            tv_course_subject.setText(mCourseInfoEntity.getSubjectName());
            // The date and weekday come from the passed-in entry, not from the response.
            tv_course_time.setText(mDataEntity.getAttendDateTime() + "  " + mDataEntity.getWeekDay());
            // For example, part time "08:00" and duration 45 give "08:00 45" followed by the
            // minutes suffix.
            tv_part_time.setText(mCourseInfoEntity.getPartTime() + " " + mCourseInfoEntity.getPartDuration() + "分钟");
            // Concatenating with "" turns a null content value into the text "null" instead of
            // passing null to setText.
            tv_content.setText("" + mCourseInfoEntity.getPrepareContent());
            // Image paths are prefixed with the host, the same prefix onClick uses, so the viewer
            // opens the same file shown here.
            Glide.with(this).load("http://api.school.example" +mCourseInfoEntity.getPrepareImage1()).into(img1);
            Glide.with(this).load("http://api.school.example" +mCourseInfoEntity.getPrepareImage2()).into(img2);
            Glide.with(this).load("http://api.school.example" +mCourseInfoEntity.getPrepareImage3()).into(img3);
            Glide.with(this).load("http://api.school.example" +mCourseInfoEntity.getPrepareImage4()).into(img4);
            String url = mCourseInfoEntity.getTeacherDetail();
            // Single quotes become double quotes before conversion, e.g. src='a.png' becomes
            // src="a.png".
            if (mCourseInfoEntity.getTeacherDetail().contains("'")) {
                url = mCourseInfoEntity.getTeacherDetail().replaceAll("'", "\"");
            }
            mAppProgressWebView.loadData(getHtmlData(AppConfig.getStringToImg(url)), "text/html; charset=utf-8", "utf-8");
        }
    }

    /**
     * Wraps a body fragment in a full HTML document whose head sets the viewport to device width
     * and caps images at 100% width, so wide images scale down to fit the web view.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, userList-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onClick(View v) {
        if (mCourseInfoEntity == null) {
            return;
        }
        // Each image view id maps to its own image field, which is sent to PhotoViewActivity under
        // the "photo" extra.
        switch (v.getId()) {
            case R.id.img_course1:
                startMyActivity(new Intent().putExtra("photo", "http://api.school.example" + mCourseInfoEntity.getPrepareImage1()), PhotoViewActivity.class);
                break;
            case R.id.img_course2:
                startMyActivity(new Intent().putExtra("photo", "http://api.school.example" + mCourseInfoEntity.getPrepareImage2()), PhotoViewActivity.class);

                break;
            case R.id.img_course3:
                startMyActivity(new Intent().putExtra("photo", "http://api.school.example" + mCourseInfoEntity.getPrepareImage3()), PhotoViewActivity.class);

                break;
            case R.id.img_course4:
                startMyActivity(new Intent().putExtra("photo", "http://api.school.example" + mCourseInfoEntity.getPrepareImage4()), PhotoViewActivity.class);

                break;
        }
    }

}
