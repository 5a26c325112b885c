/*
 * Adds a progress dialog around a JsonCallback request. When isShow is set, the dialog is shown in
 * onBefore and dismissed in onAfter; onError dismisses it whether or not isShow is set. The
 * activity must be a MyBaseActivity, because it is cast before each dialog call, and a null or
 * finishing activity is skipped. onFailure has an empty default, so subclasses override it only
 * when they need the failed envelope.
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

/**
 * 1.显示弹出对话框<br>
 * 2.自动解析json对象<br>
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

	private Activity activity;
	private boolean isShow = false;

	public DialogCallback(Activity activity, Class<T> clazz, boolean isShow) {
		super(clazz);
		this.activity = activity;
		this.isShow = isShow;
	}

	public DialogCallback(Activity activity, Type type, boolean isShow) {
		super(type);
		this.activity = activity;
		this.isShow = isShow;
	}

	/**
	 * Uses JsonCallback's no-argument constructor, which reads the result type from the subclass's
	 * generic superclass.
	 */
	public DialogCallback(Activity activity, boolean isShow) {
		this.activity = activity;
		this.isShow = isShow;
	}
	public DialogCallback(Activity activity, boolean isShow, boolean isToast) {
		super(isToast);
		this.activity = activity;
		this.isShow = isShow;
	}

	public void onFailure(TentativeJson tentativeJson) {
	}

	@Override
	public void onBefore(BaseRequest request) {
		super.onBefore(request);
		if (isShow)
			if (activity != null && !activity.isFinishing())
				((MyBaseActivity) activity).shouCustomProgressDialog();
	}

	@Override
	public void onAfter(@Nullable T t, @Nullable Exception e) {
		super.onAfter(t, e);
		if (isShow)
			if (activity != null && !activity.isFinishing())
				((MyBaseActivity) activity).dissmisCustomProgressDialog();
	}

	@Override
	public void onError(Call call, Response response, Exception e) {
		super.onError(call, response, e);
		if ((activity != null && !activity.isFinishing()))
			((MyBaseActivity) activity).dissmisCustomProgressDialog();
		if (response != null && response.code() == 401) {

		}
	}

	public void handleJsonCode(String message) {

	}
}
