/*
 * Shows one school safety notice for reading and signing, and uploads a hand-drawn signature for
 * it. onCreate reads the notice id from the intent and starts the detail request, which fills the
 * title and HTML body; if the notice is already signed, it marks the button as signed and loads
 * the stored signature image. Tapping the button swaps the scroll view for the signature pad, and
 * "complete" opens a confirm dialog. On confirm, the pad is drawn to a bitmap, cached to a file,
 * Base64-encoded and POSTed. A success reply goes through the handler, which shows a dialog that
 * resets the static signed flag and closes the screen.
 */
package com.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.bean.ReadImgToBinary2;
import com.app.bean.SafetyModel;
import com.app.bean.SchoolSecurityBean;
import com.app.bean.SchoolSecurityEntity;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.ui.view.dialog.CustomDialog;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.json.JSONObject;

public class NotificationCheckAC extends BaseActivity<SafetyModel<SchoolSecurityEntity>> implements View.OnClickListener
{
    private AppProgressWebView mWebView;
    private ScrollView mSv;
    Button submit_record, clear, complete;
    int lineHeight, lineWidth;
    private RequestQueue requestQueue;
    private Context context;
    private TextView content, nText;
    private ImageView sign_hand;
    String Base64Photo;
    String SchoolSecurityID;
    SignatureView signatureView;
    LinearLayout signature;
    /**
     * Writes the signature bitmap to local storage and returns a file path, which is then read
     * back for encoding.
     */
    private FileCache fileCache;// 文件缓存工具对象

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_chack);
        context = this;
        // The id must be set before requestDa, because both the detail query and the later upload
        // parameters read it.
        SchoolSecurityID = this.getIntent().getStringExtra("id");
        // The request starts before initView runs, and its callbacks use the views that initView
        // assigns.
        requestDa();
        fileCache = new FileCache(this);
        addTitleBar();
        setTitleText("通知签阅");
        setLeftImage(R.drawable.app_back);
        initView();
    }

    private void initView()
    {
        mSv = (ScrollView) findViewById(R.id.sv_qiany);
        requestQueue = Volley.newRequestQueue(this);
        content = (TextView) findViewById(R.id.content);
        submit_record = (Button) findViewById(R.id.submit_record);
        signature = (LinearLayout) findViewById(R.id.signature);
        clear = (Button) findViewById(R.id.clear);
        complete = (Button) findViewById(R.id.complete);
        signatureView = (SignatureView) findViewById(R.id.signatureView);
        mWebView = (AppProgressWebView) findViewById(R.id.notifaction_chak);
        nText = (TextView) findViewById(R.id.notifaction_text);
        sign_hand = (ImageView) findViewById(R.id.signe_hand);
        initData();
        listener();
    }

    /**
     * 初始化点击事件监听
     */
    private void listener()
    {
        submit_record.setOnClickListener(this);
        clear.setOnClickListener(this);
        complete.setOnClickListener(this);
    }

    private void initData()
    {
        // Enlarges the web view's text through its settings; the notice body itself is shown in
        // nText as converted HTML.
        mWebView.getSettings().setDefaultFontSize(100);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
    }

    @Override
    public void clickLeft(View v)
    {
        super.clickLeft(v);
        finish();

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        //提交签名
        case R.id.submit_record:
            // The label "已签阅" is set only when the server reports the notice as signed, so an
            // already-signed notice never opens the signature pad.
            if (!(submit_record.getText().equals("已签阅")))
            {
                // Hides the notice and the button, and shows the signature pad with its clear and
                // complete buttons.
                submit_record.setVisibility(View.GONE);
                mSv.setVisibility(View.GONE);
                signature.setVisibility(View.VISIBLE);
            }
            break;
        //清除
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

    AlertDialog ad;

    private void SuccessShowDialog()
    {
        // The confirm dialog reports 1 for the confirm button, and any other value dismisses it
        // without submitting.
        final AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(this, R.style.shared_dialog, 0);
        delete.setDialogButtonText("取消", "确定", "确认提交");
        delete.setCanceledOnTouchOutside(false);
        delete.setCancelable(false);
        delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
            @Override
            public void call(int result)
            {
                if (result == 1)
                {
                    // SignatureView.FLAG is a static flag on the view class; the handler sets it
                    // back to false after a successful submit. While it is false, confirming only
                    // shows the "no signature" toast.
                    if (SignatureView.FLAG == true)
                    {
                        Context context = getApplicationContext();
                        lineHeight = signatureView.getHeight();
                        lineWidth = signatureView.getWidth();
                        // The bitmap matches the pad's current size in pixels. Bitmap.createBitmap
                        // throws if either dimension is zero, for example before layout.
                        Bitmap newb = Bitmap.createBitmap(lineWidth, lineHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(newb);
                        // Renders whatever the pad currently shows, including its background, into
                        // the offscreen bitmap.
                        signatureView.draw(canvas);
                        String pathStr = fileCache.addBitmapToSdCard(newb);// 缓存在本地
                        Bitmap bitmap = BitmapFactory.decodeFile(pathStr);
                        // The decoded file bitmap and its path are encoded as PNG into
                        // Base64Photo, which getParams reads when the request is sent.
                        Base64Photo = ReadImgToBinary2.imgToBase64(pathStr, bitmap, "png");
                        // The progress dialog stays open until a failure branch or the success
                        // dialog's button closes it.
                        shouCustomProgressDialog();
                        submitStudentLeaveData();
                    }
                    else
                    {
                        Toast.makeText(NotificationCheckAC.this, "您没有签名", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    delete.dismiss();
                }
            }
        });
        delete.show();
    }

    /**
     * 提交签名
     */
    private void submitStudentLeaveData()
    {
        String strURL = "https://api.school-app.example/api/common.ashx";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response)
            {
                try
                {
                    LogUtils.e("获取活动内容详细=" + response);
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply whose status is missing or false ends here, showing the server's
                    // stext message.
                    if (!jsonObject.optBoolean("status")) {
                        dissmisCustomProgressDialog();
                        showToast(jsonObject.optString("stext"));
                        return;
                    }
                    // The handler ignores what and obj, so any message it receives shows the
                    // success dialog.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = jsonObject.getString("data").toString();
                    handler.sendMessage(msg);

                }
                catch (Exception e)
                {
                    // A reply that fails to parse is only logged, and the progress dialog is not
                    // closed on this path.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                dissmisCustomProgressDialog();
                showToast(getResources().getString(R.string.tip_network_error));
            }
        }) {

            @Override
            protected Map<String, String> getParams()
            {
                // Starts from the app's default parameters and adds the action, the notice id and
                // the encoded image. A null Base64Photo is sent as the text "null" because of the
                // string concatenation.
                Map<String, String> map = AppUtils.getDefaultParams(NotificationCheckAC.this);// 基本参数
                map.put("action", "submitSecuritySignData");
                map.put("schoolSecurityID", SchoolSecurityID);
                map.put("photoString", Base64Photo + "");
                AppUtils.printUrlWithParams(map);
                return map;
            }
        };
        // Cancelling by the same tag before adding drops any earlier submit still in the shared
        // queue, so repeated confirms leave only the newest upload.
        stringRequest.setTag("submitStudentLeaveData");
        ThisAppApplication.getHttpQueues().cancelAll("submitStudentLeaveData");
        ThisAppApplication.getHttpQueues().add(stringRequest);
    }

    /**
     * Runs on the thread whose looper it was created with, so the success dialog is built there
     * rather than inside the network callback.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);
            new CustomDialog.Builder(NotificationCheckAC.this).setMessage("签阅成功")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dissmisCustomProgressDialog();
                            // Resets the static flag so the next signing screen starts as "not
                            // signed."
                            signatureView.FLAG = false;
                            finish();
                        }
                    }).create().show();

        }
    };

    /**
     * Keeps the raw HTML content from the last detail reply; nothing else in this class reads it.
     */
    String url;

    public void requestDa()
    {
        shouCustomProgressDialog();
        // The detail query is a GET with the action, the notice id and the stored token as uid,
        // all concatenated into the query string without encoding.
        String schoolSignReadUrl = "https://api.school-app.example/api/common.ashx" + "?" + "action=getSchoolSecurityDetail" + "&schoolSecurityID=" + SchoolSecurityID + "&uid=" + SharedPreferencesUtil.getInstance().getToken();
        HttpRequestTool<SchoolSecurityBean> schoolSignRequest = new HttpRequestTool<SchoolSecurityBean>();
        schoolSignRequest.setHttpCallBackUi(new HttpCallBackUi<SchoolSecurityBean>() {

            @Override
            public void success(SchoolSecurityBean data)
            {
                dissmisCustomProgressDialog();
                mWebView.dissmisCustomProgressDialog();
                if (data != null)
                {
                    // The title and signed state are filled in only when the content is non-null;
                    // otherwise the user sees the toast and the submit button's visibility is left
                    // unchanged.
                    if (data.getData().getSecurityContent() == null)
                    {
                        showToast("没有签约内容");
                    }
                    else
                    {
                        content.setText(data.getData().getSecurityTitle());
                        url = data.getData().getSecurityContent();
                        @SuppressWarnings("deprecation")
                        Spanned text = Html.fromHtml(data.getData().getSecurityContent());
                        nText.setText(text);
                        
                        // An isSign value of "1" means signed; any other value hides the signature
                        // image and leaves the button active.
                        if (data.getData().getIsSign().equals("1"))
                        {
                            submit_record.setText("已签阅");
                            submit_record.setBackgroundColor(getResources().getColor(R.color.gray));
                            sign_hand.setVisibility(View.VISIBLE);
                            String Base64 = data.getData().getSignUrl();
                            // The signUrl value is appended to the API host as a path, and Picasso
                            // loads that image into sign_hand.
                            Picasso.with(getApplicationContext()).load("http://api.school-app.example" + Base64).into(sign_hand);
                        }
                        else
                        {
                            sign_hand.setVisibility(View.GONE);
                        }
                        
                        // The button is shown whether or not the notice is signed; only its label
                        // and color differ.
                        submit_record.setVisibility(View.VISIBLE);
                    }
                }
            }
            
            @Override
            public void failed(VolleyError error)
            {
                // Both progress dialogs are closed on failure, just as in success.
                mWebView.dissmisCustomProgressDialog();
                showToast(getResources().getString(R.string.tip_network_error));
                dissmisCustomProgressDialog();
            }
            
            @Override
            public void requestType(String Type)
            {
                
            }
            
        });
        schoolSignRequest.cloneRequest(0, schoolSignReadUrl, new TypeToken<SchoolSecurityBean>() {
        }, "schoolSignRead");
    }
    
}
