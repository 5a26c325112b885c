/*
 * Wraps UploadJsonCallback with a progress dialog, shown in onBefore and dismissed in onAfter when
 * isShow is set; onError always dismisses it. Unlike DialogCallback, it does not check the
 * activity for null or finishing state. The activity must therefore be a live MyBaseActivity
 * whenever a dialog call is made.
 */
package com.app.okhttp.callback;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.app.okhttp.TentativeJson;
import com.app.ui.activity.MyBaseActivity;
import com.lzy.okhttputils.request.BaseRequest;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class UpLoadCallback<T> extends UploadJsonCallback<T> {

    private Activity activity;
    private boolean isToast=true;
    private boolean isShow=false;

    public UpLoadCallback(Class<T> clazz, Activity activity, boolean isShow, boolean isToast) {
        super(clazz, isToast);
        this.activity = activity;
        this.isShow = isShow;
    }

    public UpLoadCallback(Activity activity, Type type, boolean isShow) {
        super(type);
        this.activity = activity;
        this.isShow =isShow;
    }

    public UpLoadCallback(Activity activity, boolean isShow) {
       this.Init(activity, isShow, true);
    }
    public UpLoadCallback(Activity activity, boolean isShow, boolean isToast) {
        super(isToast);
        this.activity = activity;
        this.isShow =isShow;
    }
    /**
     * This is an ordinary method, not a constructor; calling it overwrites activity, isShow and
     * isToast on an existing callback.
     */
    public void DialogCallback(Activity activity,boolean isShow,boolean isToast){
        this.Init(activity, isShow, isToast);
    }
    private void Init(Activity activity,boolean isShow,boolean isToast) {
        this.activity = activity;
        this.isShow = isShow;
        this.isToast = isToast;
    }


    public void onFailure(TentativeJson tentativeJson) {

    }


    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (isShow)
            ((MyBaseActivity)activity).shouCustomProgressDialog();
    }


    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        if (isShow)
        ((MyBaseActivity)activity).dissmisCustomProgressDialog();
    }


    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ((MyBaseActivity)activity).dissmisCustomProgressDialog();
        // On a 401 the parent throws with the envelope's status code as the message, so
        // handleJsonCode receives that code; it does nothing unless overridden.
        if(response!=null&&response.code()==401){
            handleJsonCode(e.getMessage());
        }
    }
    public void handleJsonCode(String message){

    }
}
