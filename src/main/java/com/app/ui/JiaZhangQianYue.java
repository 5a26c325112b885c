/*
 * Lets a parent read a letter and sign it by hand before going on to the uniform order. init reads
 * the letter entity and the order data passed in the intent and shows the letter text in the web
 * view. Tapping submit_record swaps the letter for the signature pad, clear wipes the pad, and
 * complete asks for confirmation. On confirmation the pad is rendered to an image and uploaded
 * with the letter's ids to Uniform/LetterSign. A successful upload forwards the order data to
 * PostureNewActivity, deletes the image file and closes this page.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.updown.util.LogUtils;
import com.app.bean.CloseDetailsBean;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.bean.work.JiaZhangQianYueEntity;
import com.app.okhttp.FileEntity;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.UpLoadCallback;
import com.app.ui.activity.FileCache;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.PostureActivity;
import com.app.ui.activity.PostureNewActivity;
import com.app.ui.activity.SignatureView;
import com.app.ui.fragment.GoodsInfoFragment;
import com.app.ui.view.dialog.CustomDialog;
import com.app.ui.view.dialog.CustomTypeDialog;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppConact;
import com.gh2.xyyz.R;
import com.lzy.okhttputils.request.PostRequest;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：家长签约【页面】
 *
 */
public class JiaZhangQianYue extends MyBaseActivity implements View.OnClickListener {
    private AppProgressWebView mWebView;
    private String Studentid;
    private FileCache fileCache;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_notification_chack;
    }

    @Override
    protected String getTitleText() {
        return "家长信签阅";
    }

    @Override
    protected void init() {
        fileCache = new FileCache(this);
        // initView must run first: it finds mWebView, which the extras branch below writes the
        // letter content into.
        initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Studentid and Studnetid are read from the same key; Studentid is sent with the
            // upload and Studnetid is forwarded to the next page.
            Studentid = bundle.getString(AppConact.Studnetid);
            // The JiaZhangEntity extra is required here: its content is loaded below, and
            // UploadFile takes the letter, school and type ids from it.
            entity = (JiaZhangQianYueEntity) bundle.getSerializable(AppConact.JiaZhangEntity);
            sex = bundle.getString(AppConact.Sex);
            ProductId = bundle.getString(AppConact.ProductId);
            Tips = bundle.getString(AppConact.Tips);
            Studnetid = bundle.getString(AppConact.Studnetid);
            bandindexbean = (BandIndexSearchStudentBean) bundle
                    .getSerializable(AppConact.ENEITY);
            quoteBean = (List<CloseDetailsBean>) bundle.getSerializable(AppConact.SKUENEITY);
            // With the wide viewport off, the page is laid out to the view's own width.
            mWebView.getSettings().setUseWideViewPort(false);
            mWebView.loadTextToHtml(entity.getContent());
        }
    }

    LinearLayout signature;
    Button submit_record, clear, complete;
    private TextView nText;
    private TextView content;
    private ImageView sign_hand;
    SignatureView signatureView;

    private void initView() {
        mSv = (ScrollView) findViewById(R.id.sv_qiany);
        requestQueue = Volley.newRequestQueue(this);
        submit_record = (Button) findViewById(R.id.submit_record);
        signature = (LinearLayout) findViewById(R.id.signature);
        clear = (Button) findViewById(R.id.clear);
        complete = (Button) findViewById(R.id.complete);
        signatureView = (SignatureView) findViewById(R.id.signatureView);
        mWebView = (AppProgressWebView) findViewById(R.id.notifaction_chak);
        nText = (TextView) findViewById(R.id.notifaction_text);
        listener();
    }

    private void listener() {
        submit_record.setOnClickListener(this);
        clear.setOnClickListener(this);
        complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_record:
                // Once the button text reads 已签阅 the tap does nothing. Otherwise the button and
                // the letter's scroll view are hidden and the signature panel is shown.
                if (!submit_record.getText().equals("已签阅")) {
                    submit_record.setVisibility(View.GONE);
                    mSv.setVisibility(View.GONE);
                    signature.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.clear:
                signatureView.clear();
                break;
            case R.id.complete:
                SuccessShowDialog();
                break;
            default:
                break;
        }
    }

    private void SuccessShowDialog() {
        final CustomTypeDialog dialog = new CustomTypeDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setContent("是否完成签名");
        dialog.setOnDialogClickListener(new CustomTypeDialog.OnDialogClickListener() {

            @Override
            public void onCustomDialogOKClick() {
                // Only a set FLAG leads to an upload, and it is cleared first, so another OK tap
                // sends nothing until FLAG is set again. A cleared FLAG shows a toast saying no
                // signature was made.
                if (signatureView.FLAG) {
                    signatureView.FLAG = false;
                    lineHeight = signatureView.getHeight();
                    lineWidth = signatureView.getWidth();
                    // The bitmap matches the pad's current size at 4 bytes per pixel, e.g. a
                    // 1080x600 pad takes 2,592,000 bytes. A pad not yet laid out has size 0, and
                    // createBitmap throws for that.
                    Bitmap newb = Bitmap.createBitmap(lineWidth, lineHeight,
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(newb);
                    // draw copies what the pad currently shows into the bitmap, so the uploaded
                    // image is the signature as seen on screen.
                    signatureView.draw(canvas);
                    // The string form of compressImage's result is used as a file path; UploadFile
                    // checks it with File.exists and later deletes it.
                    String pathStr = FileCache.compressImage(newb).toString();
                    List<String> path = new ArrayList<>();
                    path.add(pathStr);
                    UploadFile(path, JiaZhangQianYue.this, Studentid);
                } else {
                    Toast.makeText(JiaZhangQianYue.this, "您没有签名", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCustomDialogCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 功能：上传图片
     *
     * @param path
     */

    public void UploadFile(final List<String> path, final Context context, final String StudentId) {
        // Request fields come from the letter entity field plus the given student id. They are
        // read before the local HttpEntity below shadows the name entity.
        Map<String, String> map = new HashMap<>();
        map.put("LetterId", entity.getLetterId());
        map.put("SchoolId", entity.getSchoolId());
        map.put("LetterType", entity.getLetterType());
        map.put("StudentId", StudentId);
        List<File> file = new ArrayList<>();
        // A null or empty path list sends nothing and calls no callback. Paths that do not exist
        // are logged and skipped, so if none exist the request still goes out with an empty Sign
        // file list.
        if(path!=null&&path.size()>0){
        for (int i = 0; i < path.size(); i++) {
            if (new File(path.get(i)).exists()) {
                file.add(new File(path.get(i)));
            } else {
                LogUtils.d("图片无效:" + path.get(i));
            }
        }
        List<FileEntity> fileEntities = new ArrayList<>();
        FileEntity fileEntity = new FileEntity();
        fileEntity.setFileType("Sign");
        fileEntity.setFiles(file);
        fileEntities.add(fileEntity);
        HttpEntity entity = new HttpEntity();
        entity.setFiles(fileEntities);
        entity.setTag("Uniform/LetterSign?");
        entity.setMap(map);
        PostRequest request = HttpUtils.post(entity);
        // context is cast to Activity for the callback, so callers must pass an Activity; this
        // page passes itself.
        request.tag(this).execute(new UpLoadCallback<Boolean>((Activity) context,true) {
            @Override
            public void onSuccess(Boolean isscuccess, Call call, Response response) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConact.ProductId, ProductId);
                bundle.putSerializable(AppConact.ENEITY, bandindexbean);
                // Sex is taken from GoodsInfoFragment's static Sex, not from the sex extra read in
                // init.
                bundle.putSerializable(AppConact.Sex, GoodsInfoFragment.Sex);
                bundle.putSerializable(AppConact.Studnetid, Studnetid);
                bundle.putString(AppConact.Tips, Tips);
                bundle.putSerializable(AppConact.SKUENEITY, (Serializable) quoteBean);
                JiaZhangQianYue.this.startActivity(PostureNewActivity.class, bundle);
                // The next page is started before this one finishes, and the signature image is
                // deleted only after a successful upload.
                deletefile(path.get(0));
                JiaZhangQianYue.this.finish();
            }

            @Override
            public void onFailure(TentativeJson tentativeJson) {

            }
        });
    }
    }

    /**
     * Resolves fileName against the external storage directory. The result of delete is not
     * checked, and any exception is printed and swallowed.
     */
    public static void deletefile(String fileName) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RequestQueue requestQueue;
    String url;
    String SchoolSecurityID;
    private String ProductId = "";
    JiaZhangQianYueEntity entity;

    String Base64Photo;
    String clothesSuitID;
    String sex = null;
    private String Studnetid = "";
    private String Tips = "";
    BandIndexSearchStudentBean bandindexbean = new BandIndexSearchStudentBean();
    private List<CloseDetailsBean> quoteBean = new ArrayList<>();
    /**
     * Any message, whatever its content, shows a success dialog. Its confirm button dismisses the
     * progress dialog, clears the pad's FLAG, opens PostureActivity with clothesSuitID as the id
     * extra and closes this page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CustomDialog.Builder builder = new CustomDialog.Builder(JiaZhangQianYue.this);
            builder.setMessage("签阅成功");
            builder.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dissmisCustomProgressDialog();
                            signatureView.FLAG = false;
                            Intent intent = new Intent(JiaZhangQianYue.this, PostureActivity.class);
                            intent.putExtra("id", clothesSuitID);
                            startActivity(intent);
                            finish();
                        }
                    });
            builder.create().show();

        }
    };
    private ScrollView mSv;
    /**
     * Pad size at the moment of the last capture, used to size the signature bitmap.
     */
    int lineHeight;
    int lineWidth;
}
