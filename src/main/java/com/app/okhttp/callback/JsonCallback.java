/*
 * Turns each response body into the common envelope and then into T. A status code of "0" yields T
 * built from Data, using an explicit Class, an explicit Type, or a type read from the subclass's
 * generic parameter. Any other code hands the envelope to onFailure and may show its message as a
 * toast. Every outcome other than success ends in a throw, which sends the request to onError.
 */
package com.app.okhttp.callback;

import android.text.TextUtils;

import com.app.okhttp.TentativeJson;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.DebugUntil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Types;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 1.自动解析json对象<br>
 */
public abstract class JsonCallback<T> extends com.lzy.okhttputils.callback.AbsCallback<T> {

    private Class<T> clazz;
    private Type type;
    private boolean isToast = true;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback() {
        try {
            // Reads the type argument from the concrete subclass; for example, new
            // DialogCallback<User>(...){} yields User. If the superclass is a raw Class, the
            // ParameterizedType cast throws, the exception is swallowed, and clazz and type both
            // stay null.
            Type genType = getClass().getGenericSuperclass();
            if (genType instanceof Class) {
                this.clazz = (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                ParameterizedType ptype = (ParameterizedType) genType;
                this.type = $Gson$Types.canonicalize(ptype.getActualTypeArguments()[0]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same inference as the no-argument constructor, then records whether failure
     * messages may be toasted.
     */
    public JsonCallback(Boolean isToast) {
        try {
            Type genType = getClass().getGenericSuperclass();
            if (genType instanceof Class) {
                this.clazz = (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                ParameterizedType ptype = (ParameterizedType) genType;
                this.type = $Gson$Types.canonicalize(ptype.getActualTypeArguments()[0]);
            }
        } catch (Exception e) {
        }
        this.isToast = isToast;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {

    }

    public abstract void onFailure(TentativeJson tentativeJson);

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // A response body can be read only once, so it is consumed here; an empty body throws
        // before any parsing.
        String responseData = response.body().string();
        int responseCode = response.code();
        if (TextUtils.isEmpty(responseData)) throw new IllegalStateException("返回数据为空");
        Gson gson = new Gson();
        final TentativeJson json = gson.fromJson(responseData, TentativeJson.class);
        String code = json.getStatusCode();
        String message = json.getMessage();
        T t = null;
        JsonElement data = null;
        if (json.getData() != null) {
            data = json.getData();
            t = (T) data;
        }

        // A 401 throws with the envelope's status code as the message. The check runs after the
        // body is parsed, so onError receives that code.
        if (responseCode == 401) {
            throw new IllegalStateException(code + "");
        }
        if (code.equals("0")) {//成功处理
            if (clazz == String.class) return t;
            if (clazz != null) return gson.fromJson(data, clazz);
            if (type != null) return gson.fromJson(data, type);
            if (clazz == null && type == null) return t;
        } else {
            // Failure handling is posted to OkHttpUtils's delivery instead of running inline. For
            // {"StatusCode":"3","Message":"x"} with isToast true, onFailure receives the envelope
            // and "x" is toasted, and the throw below then reaches onError.
            OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    onFailure(json);
                    LogUtils.e("返回错误" + json.getData()+ "status" + json.getMessage());
                    if (!TextUtils.isEmpty(json.getMessage())&& isToast) {
                        DebugUntil.createInstance().toastStr(json.getMessage());
                    }
                }
            });
        }
        throw new IllegalStateException("");//其它错误以onError显示
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        LogUtils.e(e.toString());
    }

}
