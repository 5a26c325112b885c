/*
 * Settings screen that shows the disk cache size, a push-notification switch and the app version,
 * and reacts to row clicks for clearing the cache, checking for updates, feedback and an about
 * page. Flipping the switch records the state in mIsCheck and posts mRunnable, which saves the
 * preference and resumes or stops JPush. Clearing the cache goes through a confirm dialog, then a
 * background thread, then a message to handler, which updates the views on the main thread. Two
 * server requests exist: requestData uses the inherited request tool and ends in success, while
 * the update row builds its own tool and callback.
 */
package com.app.ui.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.UpdateBean;
import com.app.bean.main.CampusinnLaunchBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.ui.view.switchbutton.SwitchButton;
import com.app.utils.AppConfig;
import com.app.utils.AppUpdateUtils;
import com.app.utils.DataCleanManager;
import com.app.utils.GetFileSizeUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.File;

/**
 * 设置界面
 */
public class CampusinnSettingMainActivity extends
        MyBaseActivity<BaseModel<CampusinnLaunchBean>> {

    /**
     * Appended to the app's files directory to form one of the two folders that clearWebViewCache
     * removes.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private TextView mTxtCache;
    private SwitchButton mSwitchButton;
    /**
     * Latest switch state, written by the change listener and read by mRunnable only when it runs.
     */
    private boolean mIsCheck;
    private Handler mHandler = new Handler();
    /**
     * Saves the push setting and applies it to JPush; because it reads mIsCheck at run time, every
     * queued run uses the newest state.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            SharedPreferencesUtil.getInstance().setPushEnable(mIsCheck);
            if (mIsCheck) {
                JPushInterface.resumePush(ThisAppApplication.getInstance());
            } else {
                JPushInterface.stopPush(ThisAppApplication.getInstance());
            }
        }
    };
    private TextView mTxtVersion;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_setting_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void init() {
        // The views must be found before the calls below, which write into them.
        mTxtCache = (TextView) findView(R.id.setting_cache_number_id);
        mSwitchButton = (SwitchButton) findView(R.id.setting_push_enable_id);
        mTxtVersion = (TextView) findView(R.id.setting_version_id);
        getCacheSize();
        changePushEnable();
        mTxtVersion.setText(AppConfig.getVersionName());
    }

    /**
     * 改变推送按钮变化效果
     */
    private void changePushEnable() {
        // The saved state is applied before the listener is attached, so this initial setting is
        // not handled by that listener.
        if (SharedPreferencesUtil.getInstance().getPushEnable()) {
            mSwitchButton.setChecked(true);
        } else {
            mSwitchButton.setChecked(false);
        }
        mSwitchButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        mIsCheck = isChecked;
                        // Each toggle queues one more run after 200 ms, none is removed; toggling
                        // off then on within 200 ms queues two runs, and both apply push enabled.
                        mHandler.postDelayed(mRunnable, 200);
                    }
                });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.setting_click_3://清理缓存
                deleteCache();
                break;
            case R.id.setting_click_6:
                requestAppUpdate();//请求版本更新数据接口
                break;
            case R.id.setting_click_4:
                startMyActivity(CampusinnFaceBackActivity.class);
                break;
            case R.id.setting_click_5:
                // The about page opens only when the shared app config and its url object are
                // loaded; otherwise this click does nothing here.
                if (AppConfig.mAppSharedBean != null && AppConfig.mAppSharedBean.getUrl() != null) {
                    String url = AppConfig.mAppSharedBean.getUrl().getAboutUs();
                    Intent intent = new Intent(this, CampusinnHelpActivity.class);
                    // The about-us URL travels under the extra key "id", with "type" set to 0.
                    intent.putExtra("id", url);
                    intent.putExtra("type", 0);
                    startMyActivity(intent);
                }
                break;
        }
        // Every click, handled above or not, is also passed on to the base class.
        super.click(v);
    }

    /**
     * Removes the two WebView database files, then the webviewCache folder in the cache directory
     * and the webcache folder in the files directory; database errors are caught and printed so
     * the folder removal still runs.
     */
    public void clearWebViewCache() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File appCacheDir = new File(getFilesDir().getAbsolutePath()
                + APP_CACAHE_DIRNAME);
        Log.e("TAG", "appCacheDir path="+appCacheDir.getAbsolutePath());
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
                + "/webviewCache");
        Log.e("TAG", "webviewCacheDir path="+webviewCacheDir.getAbsolutePath());
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * Deletes depth first: files go directly, and a directory's children are deleted before the
     * directory itself, since only an empty directory can be deleted.
     */
    public void deleteFile(File file) {
        Log.i("TAG", "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e("TAG", "delete file no exists " + file.getAbsolutePath());
        }
    }

    /**
     * Measures the disk cache folder and formats it for the label; if measuring or formatting
     * throws, the label shows "0m".
     */
    private void getCacheSize() {
        GetFileSizeUtil fz = GetFileSizeUtil.getInstance();
        String cahce = "0m";
        try {
            cahce = fz.FormetFileSize(fz.getFileSize(new File(AppConfig
                    .getDiskCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTxtCache.setText(cahce);
    }

    private void deleteCache() {
        AlertDialog.Builder mDeleteDialog = new AlertDialog.Builder(this);
        mDeleteDialog.setIcon(R.drawable.delte);
        mDeleteDialog.setTitle("确定清理缓存信息");
        mDeleteDialog.setMessage("删除后图片信息可能需要重新下载");
        // "确定" (confirm) sits on the negative button and "取消" (cancel) on the positive one.
        mDeleteDialog.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouCustomProgressDialog("正在删除...");
                        // The cleanup runs off the main thread, and views may only be touched on
                        // the main thread, so completion is reported through handler with an empty
                        // message.
                        new Thread() {
                            @Override
                            public void run() {
                                DataCleanManager.cleanApplicationData(
                                        CampusinnSettingMainActivity.this,
                                        AppConfig.getDiskCacheDir());
                                //发送空消息用来通知删除完成
                                handler.sendEmptyMessage(0);
                                super.run();
                            }
                        }.start();
                        // The confirm dialog closes at once; the progress dialog stays up until
                        // handler receives the completion message.
                        dialog.dismiss();
                    }
                });
        mDeleteDialog.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDeleteDialog.show();
    }

    private void deleteSuccess() {
        AlertDialog.Builder dilaog = new AlertDialog.Builder(this);
        dilaog.setIcon(R.drawable.delte);
        dilaog.setMessage("删除成功");
        dilaog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dilaog.show();
    }

    /**
     * Any message counts as cleanup finished: the label is set to "0.00m" without measuring again,
     * the progress dialog closes and a success dialog appears.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            mTxtCache.setText("0.00m");
            dissmisCustomProgressDialog();
            deleteSuccess();
            super.handleMessage(msg);
        }

    };

    /**
     * The shared tool and type token are built once and this activity is registered as their
     * callback; every call then issues the "launch" request with method code 0.
     */
    @Override
    protected void requestData() {
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<BaseModel<CampusinnLaunchBean>>();
            mTypeToken = new TypeToken<BaseModel<CampusinnLaunchBean>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool
                .cloneRequest(
                        0,
                        "https://api.school-shop.example/api/common.ashx?action=launch",
                        mTypeToken, "launch");
        super.requestData();
    }

    @Override
    public void success(BaseModel<CampusinnLaunchBean> data) {
        // An update prompt is shown only when the launch data carries an appUpdate entry, and then
        // only its Android part is passed on, with the flag false.
        if (data != null && data.getData().getAppUpdate() != null) {
            AppUpdateUtils util = new AppUpdateUtils();
            util.showUpdateRemark(
                    data.getData().getAppUpdate().getAndroid(), false, this);
        }
        super.success(data);
    }

    /**
     * 请求后台服务器接口,更新APP
     */
    private void requestAppUpdate() {
        /** 请求版本更新 */
        HttpRequestTool<BaseModel<UpdateBean>> tool = new HttpRequestTool<>();
        // A separate tool and anonymous callback keep this response, typed as UpdateBean, out of
        // the activity's own success, which expects CampusinnLaunchBean.
        TypeToken<BaseModel<UpdateBean>> token = new TypeToken<BaseModel<UpdateBean>>() {
        };
        tool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<UpdateBean>>()        {
            @Override
            public void success(BaseModel<UpdateBean> data) {
                LogUtils.e(data.getData().getUpdateExplain() + "hhhhhhh-----");
                AppUpdateUtils util = new AppUpdateUtils();
                // The whole UpdateBean is handed to showNewUpdateRemark with the flag false and
                // this activity as context.
                util.showNewUpdateRemark(data.getData(), false, CampusinnSettingMainActivity.this);
            }

            // A failed update check shows nothing to the user.
            @Override
            public void failed(VolleyError error) {
            }
                @Override
                public void requestType(String Type) {

                }
            });
            // Sends the version request with method code 0 and tag "update"; the result arrives in
            // the callback above.
            tool.cloneRequest(
                    0,
                    "https://api.school-shop.example/api/common.ashx?action=GetVer&osflag=1",
                    token, "update");
        }

}
