/*
 * Base activity for older screens. After setContentView, a subclass can wrap its content under a
 * shared title bar, and it reaches the network through one lazily built HttpRequestTool that
 * reports back here. It also provides confirm dialogs for calling or texting a number, a toast,
 * and one reusable progress dialog that success() and failed() close. On destroy it cancels the
 * last reported request type and closes the dialog.
 */
package com.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.view.dialog.CustomDialog;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/**
 * 旧式页面基类: 子类自己 setContentView, 再用 addTitleBar() 在内容上方加标题栏,
 * 左侧按钮回调 clickLeft(View); 网络请求用 newRequest() + mCallBackUi, 结果回到 success/failed.
 */
public class BaseActivity<T> extends FragmentActivity implements HttpCallBackUi<T> {
    /**
     * Built once by newRequest() with this activity as its callback; null until then.
     */
    protected HttpRequestTool<T> mCallBackUi;
    protected TypeToken<T> mTypeToken;
    /**
     * Only the latest type given to requestType() is kept, so onDestroy cancels just that one.
     */
    protected String mRequestType;
    private Dialog progressDialog;
    private ImageView mLeftImage;
    private TextView mTitleText;

    /**
     * 把标题栏加到当前内容的上方
     */
    protected void addTitleBar() {
        // mTitleText is set only at the end of a successful call, so a second call returns here
        // and no second bar is added.
        if (mTitleText != null) {
            return;
        }
        // Wraps what setContentView put in the content frame, so this must be called after
        // setContentView.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View bar = LayoutInflater.from(this).inflate(R.layout.base_title_bar, content, false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        // Only the first child is moved. A height of 0 with weight 1 makes it fill the space left
        // below the bar.
        if (content.getChildCount() > 0) {
            View old = content.getChildAt(0);
            content.removeView(old);
            root.addView(old, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // base_title_bar must contain these IDs; if the left button is missing, setting its
        // listener throws NullPointerException.
        mTitleText = (TextView) bar.findViewById(R.id.base_title_txt);
        mLeftImage = (ImageView) bar.findViewById(R.id.base_title_left);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeft(v);
            }
        });
    }

    protected void setTitleText(String title) {
        // Does nothing before addTitleBar(), since the view has not been found until then.
        if (mTitleText != null) {
            mTitleText.setText(title);
        }
    }

    protected void setLeftImage(int resId) {
        if (mLeftImage != null) {
            mLeftImage.setImageResource(resId);
            mLeftImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标题栏左侧按钮
     */
    public void clickLeft(View v) {
    }

    protected void newRequest() {
        // Builds the tool only once; later calls keep the same tool and callback.
        if (mCallBackUi == null) {
            mCallBackUi = new HttpRequestTool<T>();
            mCallBackUi.setHttpCallBackUi(this);
        }
    }

    protected void requestData() {
    }

    @Override
    public void requestType(String type) {
        mRequestType = type;
    }

    @Override
    public void success(T data) {
        // Only closes the progress dialog. Subclasses that override success or failed should call
        // super, or the dialog stays up.
        dissmisCustomProgressDialog();
    }

    @Override
    public void failed(VolleyError error) {
        dissmisCustomProgressDialog();
    }

    /**
     * 拨打电话
     */
    protected void dial(String phone) {
        // A null or empty number gives a toast instead of a call.
        if (TextUtils.isEmpty(phone)) {
            showToast("没有电话号码");
            return;
        }
        AppConfig.callPhone(this, phone);
    }

    /**
     * 确认后拨打 name 的电话
     */
    protected void dialShowDialog(String name, final String mobile) {
        new CustomDialog.Builder(this).setTitle("拨打电话")
                .setMessage("拨打" + name + "的电话 " + mobile + "？")
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Goes through dial(), so an empty number is caught there after the user
                        // confirms.
                        dialog.dismiss();
                        dial(mobile);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /**
     * 确认后给 name 发短信
     */
    protected void sendMessageShowDialog(String name, final String mobile) {
        new CustomDialog.Builder(this).setTitle("发送短信")
                .setMessage("给" + name + "发送短信 " + mobile + "？")
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Checked here because this path calls AppConfig directly rather than
                        // dial(); the message body is empty.
                        if (TextUtils.isEmpty(mobile)) {
                            showToast("没有电话号码");
                        } else {
                            AppConfig.sendMessageInfo(mobile, "", BaseActivity.this);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    public void showToast(String text) {
        DebugUntil.createInstance().toastStr(text);
    }

    public void shouCustomProgressDialog() {
        // The dialog is built once and reused by every later show.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.request_dialog);
            // Cancelable, so the back key closes it without cancelling any request.
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Showing a dialog from a finishing activity fails, so the call is skipped in that case.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dissmisCustomProgressDialog() {
        // Does nothing when no dialog was built or it is already hidden, so any path may call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy(). If no request was made or no type was reported, nothing
        // is cancelled.
        if (mCallBackUi != null && mRequestType != null) {
            mCallBackUi.cancelRequest(mRequestType);
        }
        dissmisCustomProgressDialog();
        super.onDestroy();
    }
}
