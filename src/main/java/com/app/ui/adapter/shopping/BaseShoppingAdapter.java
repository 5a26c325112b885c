/*
 * Adds to the generic adapter a way for shopping adapters to send a request that removes an item
 * from the cart. The request tool and its response type are created on first use and kept for
 * later calls. A modal progress dialog is shown after the request is issued. On success the dialog
 * is dismissed and successCall receives the response along with the original request and
 * positions, so that a subclass can update its own data.
 */
package com.app.ui.adapter.shopping;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.shop.CampusinnDeleteShoppingRequest;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.google.gson.reflect.TypeToken;

public abstract class BaseShoppingAdapter<T> extends MyBaseAdapter<T> {
    public BaseShoppingAdapter(Context context) {
        super(context);
    }

    private HttpRequestTool<BaseModel<?>> mHttp;
    private TypeToken<BaseModel<?>> mTypeToken;

    /**
     * mContext must be a MyBaseActivity, because the dialog and error calls cast it. Each call
     * replaces the tool's callback, so only the most recent request's positions reach successCall.
     */
    protected void deleteShoppingCard(final CampusinnDeleteShoppingRequest bean,final int parentpos,final int childpos){
        if(mHttp == null){
            mHttp = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<?>>(){};
        }
        mHttp.setHttpCallBackUi(new HttpCallBackUi<BaseModel<?>>() {
            @Override
            public void success(BaseModel<?> data) {
                ((MyBaseActivity)mContext).dissmisCustomProgressDialog();
                successCall(data,bean,parentpos,childpos);
            }

            @Override
            public void requestType(String Type) {

            }

            @Override
            public void failed(VolleyError error) {
                ((MyBaseActivity) mContext).error(error);
            }
        });
        mHttp.setBodyData(bean);
        // Posts the bean as the body and tags the request "DELETE_SHOPPING".
        mHttp.cloneRequest(Request.Method.POST,"https://api.shop.example/api/common.ashx?action=setShoppingCart",mTypeToken,"DELETE_SHOPPING");
        ((MyBaseActivity)mContext).shouCustomProgressDialog();
    }

    /**
     * Does nothing by default; subclasses override it and use parentpos and childpos to find the
     * removed entry.
     */
    protected void successCall(BaseModel<?> data,CampusinnDeleteShoppingRequest request,int parentpos,int childpos){

    }

}
