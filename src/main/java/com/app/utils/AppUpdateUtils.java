/*
 * Compares server update info with the installed app, shows an update dialog, then downloads the
 * APK with a progress dialog and installs it. showUpdateRemark compares version-name strings
 * through compareVersion, while showNewUpdateRemark compares integer version codes. Both store
 * mContext and mDownUrl, and their update buttons call setDialogPross, which builds mDialog and
 * the progress views before starting DownLoadApk. The OkHttp callbacks and the CallBack methods,
 * which serve the DownloadManager path set up by setDownLoadConfigration, share those views to
 * show progress, dismiss the dialog and install the file.
 */
package com.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.UpdateBean;
import com.app.bean.main.AppUpdateVersion;
import com.app.multithread.download.CallBack;
import com.app.multithread.download.DownloadConfiguration;
import com.app.multithread.download.DownloadManager;
import com.app.multithread.download.core.DownloadException;
import com.app.multithread.download.util.FileUtils;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.gh2.xyyz.R;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

public class AppUpdateUtils implements CallBack {
    /**
     * Set by both show methods and later used by setDialogPross and onComplete, so one of those
     * methods must run first.
     */
    private Context mContext;
    private AlertDialog.Builder mBuilder;
    /**
     * Created by setDialogPross. onSuccess, onError and onComplete dismiss it without a null
     * check, so they rely on it already existing.
     */
    private AlertDialog mDialog;
    /**
     * Download URL taken from the last data shown. If it is empty, setDialogPross shows a toast
     * instead of downloading.
     */
    private String mDownUrl;
    ProgressBar pro_bar;
    TextView tv_pross, tv_title, tv_cancel;
    private int status = 0;
    String versions;

    /**
     * 比较版本号
     *
     * @param version1
     * @param version2
     * @return version1大于version2返回1，相同返回0，小于返回-1
     */
    public static int compareVersion(String version1, String version2) {
        // Compares dot-separated parts as integers, so every part must parse as an int; that is
        // why callers strip "v" first. Example: "1.2.10" against "1.2.9" gives diff 10-9=1 at
        // index 2 and returns 1, although the string "1.2.10" sorts lower.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        LogUtils.e("MT" + version1Array.length + "---" + Arrays.toString(version1Array));
        String[] version2Array = version2.split("\\.");
        LogUtils.e("MB" + version2Array.length + "---" + Arrays.toString(version2Array));

        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        LogUtils.e("MT" + minLen);
        // diff is assigned inside the condition, so after the loop it holds the first non-zero
        // part difference, or 0 if all shared parts match.
        while (index < minLen && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {

            index++;
        }
        // After an equal shared prefix, only a positive extra part makes the longer version
        // larger. "1.2" against "1.2.0" returns 0, and against "1.2.1" returns -1.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * app更新
     *
     * @param data
     * @param activity
     */
    public void showUpdateRemark(final AppUpdateVersion data, final boolean istoast, final Activity activity) {
        // Kept for the progress dialog and the cache cleanup that run after a button press.
        this.mContext = activity;
        if (data != null) {
            String version = data.getVersion();
            versions = version;
            String threadName = AppConfig.getVersionName();
            // This equality test runs before "v" is stripped. "v1.0" against "1.0" skips the
            // toast, then compares as equal and shows nothing.
            if (version.equals(threadName)) {
                // A true istoast means a silent check, so no toast is shown for an up-to-date app.
                if (!istoast) {
                    DebugUntil.createInstance().toastStr("已经是最新版本了！");
                }
            } else {
                // replace removes every "v" in the string, not only a leading one.
                if (threadName.contains("v")) {
                    threadName = threadName.replace("v", "");
                }
                if (version.contains("v")) {
                    version = version.replace("v", "");
                }
                // A dialog appears only when the server version is strictly newer; an older server
                // version does nothing.
                if (compareVersion(version, threadName) == 1) {
                    boolean isForced = data.getIsForce();
                    mDownUrl = data.getApk();
                    mBuilder = new AlertDialog.Builder(activity);
                    mBuilder.setTitle("新版本：" + data.getVersion());
                    mBuilder.setMessage(data.getDesc());
                    // The back key cannot close the dialog, so the user must press one of its
                    // buttons.
                    mBuilder.setCancelable(false);
                    if (isForced) {
                        mBuilder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Setting the Dialog superclass's mShowing flag to false makes
                                    // the dismiss that follows a button click do nothing, so the
                                    // forced dialog stays on screen. If the field is missing, the
                                    // error is only logged.
                                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                    field.setAccessible(true);
                                    // 将mShowing变量设为false，表示对话框已关闭
                                    field.set(dialog, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setDialogPross(true);
                            }
                        });

                        mBuilder.setPositiveButton("关闭程序", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the user to the home screen, then kills this app's own
                                // process.
                                Intent intenn = new Intent();
                                intenn.setAction("android.intent.action.MAIN");
                                intenn.addCategory("android.intent.category.HOME");
                                activity.startActivity(intenn);
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        });
                    } else {
                        mBuilder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // In the optional path, the choice dialog closes first and the
                                // progress dialog is made cancelable with the back key.
                                dialog.dismiss();
                                setDialogPross(false);
                            }
                        });
                        mBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    mBuilder.create().show();
                }
            }
        }
    }

    public void showNewUpdateRemark(final UpdateBean data, final boolean istoast, final Activity activity) {
        this.mContext = activity;
        if (data != null) {
            // Integer version codes are compared here, so no string parsing is involved.
            int version = data.getVersionNumber();
            int threadName = AppConfig.getVersionCode();
            LogUtils.e("MT当前版本号" + threadName);
            mDownUrl = data.getDownloadAddress();
            mBuilder = new AlertDialog.Builder(activity);
            mBuilder.setTitle("新版本：" + data.getVersionInnerNumber());
            mBuilder.setMessage(data.getUpdateExplain());
            mBuilder.setCancelable(false);
            boolean isForced = data.isForceUpdate();
            // In the forced path, buttons are added without checking the version first; the test
            // at the end decides whether the dialog shows.
            if (isForced) {
                mBuilder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            // 将mShowing变量设为false，表示对话框已关闭
                            field.set(dialog, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setDialogPross(true);
                    }
                });

                mBuilder.setPositiveButton("关闭程序", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intenn = new Intent();
                        intenn.setAction("android.intent.action.MAIN");
                        intenn.addCategory("android.intent.category.HOME");
                        activity.startActivity(intenn);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
            } else {

                // Equal codes end a non-forced check here, with a toast unless istoast is true.
                if (version == threadName) {
                    if (!istoast) {
                        DebugUntil.createInstance().toastStr("已经是最新版本了！");
                    }
                    return;
                } else {
                    mBuilder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            setDialogPross(false);
                        }
                    });
                    mBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }

            }
            // A forced update shows whenever the codes differ, even if the server's code is lower,
            // while a non-forced one needs a higher server code. With installed code 12 and server
            // code 10, a forced update shows the dialog; a non-forced one shows nothing and gives
            // no toast.
            if ((isForced && version != threadName) || version > threadName) {
                mBuilder.create().show();
            }

        }


    }

    /**
     * Sets up DownloadManager with up to 10 threads and this object as its callback. It saves to
     * the external storage root, the same path onComplete later builds for installing.
     */
    private void setDownLoadConfigration() {
        Log.e("MT", "下载参数" + mDownUrl);
        DownloadConfiguration configuration = new DownloadConfiguration(ThisAppApplication.getInstance().getApplicationContext());
        configuration.setDownloadDir(FileUtils.getDefaultDownloadDir(ThisAppApplication.getInstance().getApplicationContext()));
        configuration.setMaxThreadNum(10);
        DownloadManager.getInstance().init(configuration);
        DownloadManager.getInstance().download(AppConfig.getFileName(mDownUrl), mDownUrl, new File(Environment.getExternalStorageDirectory().getPath().toString()), this);
    }

    private void DownLoadApk() {
        // The File is built only to take getName(), the part of the URL after its last slash,
        // which becomes the saved file's name.
        File apkFile = new File(Environment.getExternalStorageDirectory()+ FileCallback.DM_TARGET_FOLDER, mDownUrl);
        Log.e("MT", mDownUrl);
        OkHttpUtils.get(mDownUrl).execute(new FileCallback(apkFile.getName()) {

            @Override
            public void onSuccess(File file, Call call, Response response) {
                // Closes the progress dialog, then hands the downloaded file to
                // AppConfig.Instanll.
                mDialog.dismiss();
                AppConfig.Instanll(file);
                LogUtils.e("下载完成");
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);

                if (mDialog != null) {
                    // Treats progress as a fraction. For example, 0.4567 becomes
                    // round(4567.0)=4567, divided by 100 gives 45.67, and truncation leaves 45.
                    int mProgress = (int) (Math.round(progress * 10000) * 1.0f / 100);
                    pro_bar.setMax(100);
                    pro_bar.setProgress(mProgress);
                    tv_pross.setText(mProgress + "%");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("MT", e.toString());
                // On any download error, the dialog closes and a failure toast appears.
                mDialog.dismiss();
                DebugUntil.createInstance().toastStr("下载失败！");

            }
        });
    }

    @Override
    public void onDownloadStart() {
        Log.e("MT", "onDownloadStart");
    }

    @Override
    public void onConnected(int total, boolean isRangeSupport) {
        Log.e("MT", "onConnected" + isRangeSupport);
    }

    /**
     * progress is used directly as a percentage against a max of 100.
     */
    @Override
    public void onProgress(int finished, int total, int progress) {
        Log.e("MT", "onProgress" + progress);
        Log.e("TAG", total + "--" + progress);
        if (mDialog != null) {
            pro_bar.setMax(100);
            pro_bar.setProgress(progress);
            tv_pross.setText(progress + "%");

        }
    }

    @Override
    public void onComplete() {
        // Clears the app's disk cache directory before installing the file saved under the
        // external storage root.
        DataCleanManager.cleanApplicationData(mContext, AppConfig.getDiskCacheDir());
        mDialog.dismiss();
        AppConfig.Instanll(new File(Environment.getExternalStorageDirectory().getPath().toString() + "/" + AppConfig.getFileName(mDownUrl)));
    }

    @Override
    public void onDownloadPause() {

    }

    @Override
    public void onDownloadCancel() {

    }

    @Override
    public void onFailure(DownloadException e) {
        // The dialog is dismissed and the toast shown only if a progress dialog exists; the
        // failure is logged in every case.
        if (mDialog != null) {
            mDialog.dismiss();
            DebugUntil.createInstance().toastStr("下载失败！");
        }
        Log.e("MT", "onFailure" + e.toString());
    }

    /**
     * 开始下载
     *
     * @param isFouce
     */
    public void setDialogPross(final boolean isFouce) {
        // An empty URL stops the flow here, so no dialog or download starts.
        if (StringUtil.isEmptyString(mDownUrl)) {
            DebugUntil.createInstance().toastStr("更新文件损坏！");
        } else {
            // Each call creates a new dialog and new views, replacing the ones the callbacks
            // update.
            mDialog = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.activity_app_update, null);
            tv_title = (TextView) view.findViewById(R.id.progress_title);
            tv_pross = (TextView) view.findViewById(R.id.tv_pr);
            pro_bar = (ProgressBar) view.findViewById(R.id.rectangleProgressBar);
            tv_cancel = (TextView) view.findViewById(R.id.tv_crlen);
            // This only dismisses the dialog. The OkHttp request started below keeps running and
            // still installs when it succeeds.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setView(view);
            // A forced update also blocks the back key; both paths block closing by an outside
            // touch.
            if (isFouce) {
                mDialog.setCancelable(false);
            }
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            // The download starts after mDialog and its views exist, so progress callbacks find
            // them set.
            DownLoadApk();
        }
    }
}
