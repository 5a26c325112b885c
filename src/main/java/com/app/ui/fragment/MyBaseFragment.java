/*
 * Base fragment that inflates its layout once, links a success view and an EmptyLayout state view,
 * and receives HTTP callbacks for a reply type T through HttpRequestTool. The layout id must be
 * set by the constructor or by noConstructor before onCreateView runs. onActivityCreated then
 * finds view_holder_id and error_layout in that view, calls the subclass init(), and attaches the
 * empty-layout click after it. Subclasses call newRequest and requestData, and replies come back
 * through success or failed, which close the progress dialog owned by the host MyBaseActivity.
 */
package com.app.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.EmptyLayout;
import com.app.utils.DebugUntil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

public abstract class MyBaseFragment<T> extends Fragment
        implements HttpCallBackUi<T> {
    protected int mViewId;
    protected View mView;
    protected TypeToken<T> mTypeToken;
    protected HttpRequestTool<T> mCallBackUi;
    protected String mRequestType;
    protected boolean isRefresh = true;
    protected View mSuccessView;
    protected EmptyLayout mEmptyLayout;
    /**
     * Every subclass reports this same page name in onResume and onPause.
     */
    private final String mPageName = "MyBaseFragment"; //统计时的标志


    public MyBaseFragment() {

    }

    protected MyBaseFragment(int viewId) {
        super();
        this.mViewId = viewId;
    }

    /**
     * Sets the layout id for subclasses built with the no-argument constructor, so it must run
     * before onCreateView.
     */
    protected void noConstructor(int viewId) {
        this.mViewId = viewId;
    }


    /**
     * Does nothing when detached; otherwise the host must be a MyBaseActivity or the cast fails.
     */
    protected void shouCustomProgressDialog() {
        if (getActivity() != null)
            ((MyBaseActivity) getActivity()).shouCustomProgressDialog();
    }

    protected void dissmisCustomProgressDialog() {
        if (getActivity() != null)
            ((MyBaseActivity) getActivity()).dissmisCustomProgressDialog();
    }

    protected abstract void init();

    /**
     * Creates the request tool lazily, only once, and registers this fragment as its callback so
     * replies reach success and failed.
     */
    protected void newRequest() {
        if (mCallBackUi == null) {
            mCallBackUi = new HttpRequestTool<T>();
            mCallBackUi.setHttpCallBackUi(this);
        }
    }

    /**
     * Only shows the progress dialog; the request itself is left to subclasses.
     */
    protected void requestData() {

        shouCustomProgressDialog();

    }

    /**
     * Type 0 shows the success view, while 1, 2 and 3 hide it and set different EmptyLayout error
     * types; any other value changes nothing. mSuccessView must be non-null whenever mEmptyLayout
     * is.
     */
    protected void isVisableView(int type) {
        if (mEmptyLayout != null) {
            if (type == 0) {
                mEmptyLayout.setErrorType(4);
                mSuccessView.setVisibility(ViewGroup.VISIBLE);
            } else if (type == 1) {
                mEmptyLayout.setErrorType(3);
                mSuccessView.setVisibility(ViewGroup.GONE);
            } else if (type == 2) {
                mEmptyLayout.setErrorType(1);
                mSuccessView.setVisibility(ViewGroup.GONE);
            } else if (type == 3) {
                mEmptyLayout.setErrorType(2);
                mSuccessView.setVisibility(ViewGroup.GONE);
            }
        }
    }

    private void initEmptyLayout() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayoutClick();
                }
            });
        }
    }

    protected void emptyLayoutClick() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateView having already set mView; either view is null if the layout lacks
        // that id.
        mSuccessView = mView.findViewById(R.id.view_holder_id);
        mEmptyLayout = (EmptyLayout) mView.findViewById(R.id.error_layout);
        init();
        initEmptyLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.out.println("onCreateView-->>" + mViewId);
        // The inflated view is kept and returned again when the view is recreated, so each
        // fragment instance inflates only once.
        if (mView == null) {
            mView = inflater.inflate(mViewId, container, false);
        }
        return mView;
    }

    protected void startMyActivity(Class<?> class1) {
        ((MyBaseActivity) getActivity()).startMyActivity(class1);

    }

    protected void startMyActivity(Intent in, Class<?> class1) {
        ((MyBaseActivity) getActivity()).startMyActivity(in, class1);
    }

    public void startMyActivity(Intent in) {
        ((MyBaseActivity) getActivity()).startMyActivity(in);
    }

    public void click(View v) {

    }

    @Override
    public void success(T bean) {
        dissmisCustomProgressDialog();
    }

    @Override
    public void failed(VolleyError error) {
        // Switches to error state 2 before error() looks at the response.
        isVisableView(2);

        dissmisCustomProgressDialog();
        error(error);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void error(VolleyError error) {
        dissmisCustomProgressDialog();
        // A null networkResponse leaves no status to check, so nothing is shown. Only status 505
        // produces a toast, with the body decoded in the platform default charset; 402 and every
        // other code are ignored.
        NetworkResponse respone = error.networkResponse;
        if (respone != null) {
            if (respone.statusCode != 402) {
                if (respone.statusCode != 505) {

                } else {
                    String temp = new String(respone.data);
                    DebugUntil.createInstance().toastStr(temp);
                }
            }
        }

    }

    @Override
    public void requestType(String Type) {
        this.mRequestType = Type;
    }

    public void notifyData() {

    }

    public void setFragementData(BaseModel<?> o) {

    }

    public void childCallMethod() {

    }

    /**
     * The negative button, labelled OK, dismisses and then calls dialogConfirm; the positive one,
     * labelled Cancel, only dismisses.
     */
    public void showDialogMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("提醒");

        builder.setMessage(message);

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                dialogConfirm();

            }
        });
//设置一个PositiveButton
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });


        builder.show();
    }

    protected void dialogConfirm() {

    }

    public void showToast(String message) {


        DebugUntil.createInstance().toastStr(message);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }
}
