/*
 * Base screen that subclasses extend by supplying a layout id, an init step and a title; it then
 * drives the shared life cycle: content binding, empty-state layout, delayed title setup, keyboard
 * dismissal on outside touches, analytics and push hooks, progress dialogs and animated
 * navigation. It also implements the HTTP callback for its generic result type, with default
 * handlers that only close the progress dialog, so subclasses override success or error for real
 * handling. It bundles shared network calls (cart, profile, child list, usage report) whose
 * results reach subclasses through empty hook methods. Payment follows one path: payRequest posts
 * an order to the server, then the reply's pay parameters go to Alipay, WeChat, UnionPay or a
 * balance result by payMode. The fields bizID and bizCategory carry the last order between
 * payRequest, the permission retry and weiXinNotify.
 */
package com.app.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseBean;
import com.app.bean.BaseModel;
import com.app.bean.child.MyChildBean;
import com.app.bean.pay.CampusinnPayRequestBean;
import com.app.bean.pay.CampusinnPayResponeBean;
import com.app.bean.shop.CampusinnDeleteShoppingRequest;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.bean.user.UserBaseInfo;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.shared.CustomSharedDialog;
import com.app.ui.view.EmptyLayout;
import com.app.utils.ActivityStartAndFinshAnimation;
import com.app.utils.AppConfig;
import com.app.utils.AppManager;
import com.app.utils.AppUtils;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.SystemBarTintManager;
import com.app.utils.alipay.PayUtils;
import com.app.utils.baserx.RxManager;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import java.util.List;

/**
 * 过程式支付其他页面必须实现payCall方法<br>
 * 第三放支付 必须实现weiXinPaySuccess accountPaySuccess 2个方法<br>
 * 支付前务必调用registerPay()注册第三方支付
 * 支付后务必调用unRegisterPay() 解除支付注册
 */
public abstract class MyBaseActivity<T> extends AppCompatActivity implements HttpCallBackUi<T>, PayUtils.callSuccess {
    /**
     * Created in onCreate and cleared in onDestroy, so subscriptions added through getRxManager
     * live only as long as this screen.
     */
    public RxManager mRxManager;
    /**
     * 标准Tag标签
     */
    private final String mPageName = "MyBaseActivity";
    /**
     * 缺省布局
     */
    protected EmptyLayout mEmptyLayout;
    /**
     * 网络本地 缺省处理
     */
    protected HttpRequestTool<T> mHttpRequestTool;
    /**
     * 网络请求解析的对象类型
     */
    protected TypeToken<T> mTypeToken;
    /**
     * 用于布局设置
     */
    protected View mSuccesslayout;

    /**
     * Shared by both shouCustomProgressDialog overloads and dissmisCustomProgressDialog; created
     * lazily once and reused, kept apart from the payment dialog mShowDialog.
     */
    private Dialog progressDialog;
    /**
     * 系统状态栏状态
     */
    protected boolean isSetSystemBar;

    /**
     * 微信支付使用
     */
    private IWXAPI msgApi;
    /**
     * Order id of the last payRequest, kept so the READ_PHONE_STATE permission callback can retry
     * the payment and weiXinNotify can report it.
     */
    private String bizID;
    /**
     * 网络请求类型
     */
    protected String mRequestType;
    /*** 支付使用*/
    private Dialog mShowDialog;
    /*微信返回广播*/
    private BroadcastReceiver mPayBroadcastReceiver;
    /**
     * Indexed by the int bizCat of the first payRequest overload, so 0 gives "SHOPPING" and 8
     * gives "CAMPENTER"; the special value 100 skips this array and keeps the previous
     * bizCategory.
     */
    private String[] mBizCategory = new String[]{"SHOPPING", "LIVEPAY", "SCHOOLPAY", "ONECARDCHARGING", "MOBILECHARGING", "ACCOUNTCHARGING", "CLOTHESORDER", "SCHOOLFEES", "CAMPENTER"};
    /**
     * Indexed by payMode: 0 ALIPAY, 1 WEIXIN, 2 BALANCE, 3 UPO; the success handlers in payRequest
     * branch on the same numbers, so the order must stay in step with them.
     */
    private String[] mBitMode = new String[]{"ALIPAY", "WEIXIN", "BALANCE", "UPO"};
    /**
     * Category string sent with the current order; set by either payRequest overload and read
     * again by the permission retry and weiXinNotify.
     */
    private String bizCategory;
    //银联返回使用
    private String mMode = "00";

    /**
     * findViewById
     *
     * @param <V>      泛型
     * @param activity 当前界面
     * @param id       资源ID
     * @return
     */
    @SuppressWarnings("unchecked")
    protected <V> V findView(Activity activity, int id) {
        // The unchecked cast means a wrong V type fails only at the caller's assignment, with a
        // ClassCastException.
        return (V) activity.findViewById(id);

    }

    /**
     * findViewById
     *
     * @param <V> 泛型
     * @param id  资源ID
     * @return
     */
    @SuppressWarnings("unchecked")
    protected <V> V findView(int id) {
        return (V) findViewById(id);
    }

    /**
     * Order matters: the content view must be set and bound before the error_layout and
     * view_holder_id lookups, init runs before setTitle so getTitleText may use what init
     * prepared, and the empty-layout listener is attached last.
     */
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        mRxManager = new RxManager();
        AppManager.getAppManager().addActivity(this);
        initContentView(getActivitylayout());
        mEmptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        mSuccesslayout = findViewById(R.id.view_holder_id);
        ThisAppApplication.getInstance().addActivity(this);
        init();
        setTitle();
        initEmptyLayout();
        Log.e("MT", getClass().getSimpleName());

    }

    /**
     * 初始化缺省布局
     */
    private void initEmptyLayout() {
        // Screens whose layout has no error_layout simply get no retry click; emptyLayoutClick is
        // then never called.
        if (mEmptyLayout != null) {
            mEmptyLayout
                    .setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            emptyLayoutClick();
                        }
                    });
        }
    }

    /**
     * 缺省布局回调
     */
    protected void emptyLayoutClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard closes once per tap and not on every move
        // event; the event is always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {

                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相比较，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     event
     * @param event event
     * @return boolean
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // window rectangle. Example: an EditText at (20,100) sized 200x50 covers x 20..220 and y
        // 100..150, so a tap at (230,120) returns true. Because the comparisons are strict, a tap
        // exactly on the edge also counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token token
     */
    private void hideKeyboard(IBinder token) {
        // A focused view that is not attached to a window has no token, and the call is then
        // skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Layout resource passed to initContentView in onCreate; it must hold error_layout and
     * view_holder_id together if the empty-state handling is wanted.
     */
    protected abstract int getActivitylayout();

    protected abstract void init();

    /**
     * Read by the delayed title runnable in setTitle; an empty result leaves the title view's text
     * unchanged.
     */
    protected abstract String getTitleText();

    /**
     * 加载状态
     *
     * @param type 0:加载成功  1:空布局  2:网络错误  3:加载中..
     */
    protected void isVisableView(int type) {
        // Maps the page state onto EmptyLayout's own codes: 0 to 4, 1 to 3, 2 to 1, 3 to 2. Any
        // other type does nothing. When error_layout exists, view_holder_id must exist as well,
        // because mSuccesslayout is used without a null check.
        if (mEmptyLayout != null) {
            if (type == 0) {
                mEmptyLayout.setErrorType(4);
                mSuccesslayout.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                mEmptyLayout.setErrorType(3);
                mSuccesslayout.setVisibility(View.GONE);
            } else if (type == 2) {
                mEmptyLayout.setErrorType(1);
                mSuccesslayout.setVisibility(View.GONE);

            } else if (type == 3) {
                mEmptyLayout.setErrorType(2);
                mSuccesslayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 展示提示信息
     *
     * @param text
     */
    public void showToast(String text) {
        DebugUntil.createInstance().toastStr(text);
    }

    /**
     * The optional argument is a color resource id, not a color value, since it goes through
     * getResources().getColor; with no argument app_color is used.
     */
    protected void initSystemBar(int... type) {
        int color = R.color.app_color;
        if (type != null && type.length > 0) {
            color = type[0];
        }
        // Tinting is applied only on API 19 exactly; on every other version this method has no
        // effect.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(color));
        }
    }

    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            // Clearing with the inverted mask removes only the translucent-status bit and keeps
            // the other window flags.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void initContentView(int view) {
        setContentView(view);
        // ButterKnife binds here, so the @OnClick handler on the title bar roots takes effect only
        // for layouts set through this method.
        ButterKnife.bind(this);
    }

    /**
     * 设置页面标题
     *
     * @param txt
     */
    protected void setMyTitle(String txt) {
        // Throws a NullPointerException if the current layout has no app_title_txt_id view;
        // setTitle checks for that, these setters do not.
        TextView title = (TextView) findViewById(R.id.app_title_txt_id);
        title.setText(txt);
    }

    protected void setMyTitle(int txt) {
        TextView title = (TextView) findViewById(R.id.app_title_txt_id);
        title.setText(txt);
    }

    /**
     * 关闭页面
     */
    protected void dissmisCallChild() {
        finish();
    }

    /**
     * Default only shows the progress dialog; subclasses override it to start their own request.
     */
    protected void requestData() {
        shouCustomProgressDialog();
    }

    /**
     * 显示
     */
    public void shouCustomProgressDialog() {
        // The dialog is built once with cancelable true, so a back press can close it while a
        // request is still running.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.request_dialog);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void shouCustomProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.request_dialog);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Text is applied only while the dialog is hidden; once set, the message row stays visible
        // with its last text on later shows, including those from the no-argument overload.
        if (!progressDialog.isShowing()) {
            if (!StringUtil.isEmptyString(message)) {
                TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
                msg.setVisibility(View.VISIBLE);
                msg.setText(message);
            }
            progressDialog.show();
        }
    }

    /**
     * 关闭
     */
    public void dissmisCustomProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of cls in the task to the front
     * instead of stacking a new one.
     */
    public void startMyActivity(Intent in, Class<?> cls) {
        in.setClass(this, cls);
        in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(in);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyActivityResult(Intent in, Class<?> cls) {
        in.setClass(this, cls);
        // Uses the fixed request code 101, the same one startMyResuletActivity uses, so
        // onActivityResult cannot tell these two callers apart.
        startActivityForResult(in, 101);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyActivity(Class<?> cls) {
        Intent in = new Intent();
        in.setClass(this, cls);
        startActivity(in);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        // Delegates with a null bundle, so the Intent carries no extras.
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyActivity(Intent in) {
        startActivity(in);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyResuletActivity(Intent in) {
        startActivityForResult(in, 101);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    @Override
    public void finish() {
        // A screen opened with the "push" extra set to true starts CampusinnMainActivity first
        // when that is not running, so closing it does not leave the app with no main screen.
        boolean isPush = getIntent().getBooleanExtra("push", false);
        if (isPush && !AppConfig.isActivityRunning(this, "com.app.ui.activity.CampusinnMainActivity")) {
            startMyActivity(CampusinnMainActivity.class);
        }
        // Only the request tag last recorded by requestType is cancelled; earlier requests from
        // the same tool keep running.
        if (mHttpRequestTool != null) {
            mHttpRequestTool.cancelRequest(mRequestType);
        }
        super.finish();
        ActivityStartAndFinshAnimation.ActivityFinish(this);
    }

    /**
     * Plain finish with no push check, request cancel or closing animation.
     */
    protected void mainFinish() {
        super.finish();
    }


    /**
     * 返回按钮点击事件
     *
     * @param v
     */
    @OnClick({R.id.app_title_back_root, R.id.app_title_right_root})
    public void click(View v) {
        // Only the back root is handled here; clicks on app_title_right_root reach the empty
        // default branch unless a subclass overrides click.
        switch (v.getId()) {
            case R.id.app_title_back_root:
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * 返回页面名称
     *
     * @param title 页面名称
     */
    protected void setBackTitleTextView(String title) {
        TextView txt = findView(this, R.id.app_title_back);
        if (txt != null) {
            txt.setText(title);
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideSwoft() {
        // peekDecorView returns null before the window has a decor view, and then nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * 显示键盘
     */
    protected void showSwoft(View v) {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.showSoftInput(v, 0);
    }

    @Override
    public void success(T data) {
        // data.toString() is called without a null check, so a null result throws here before the
        // dialog is closed.
        Log.e("MT", data.toString());
        dissmisCustomProgressDialog();
    }

    /**
     * 网络处理失败
     *
     * @param error
     */
    @Override
    public void failed(VolleyError error) {
        // Routed through error so subclasses can override one method for every failure, including
        // those from the shared requests below that call error directly.
        error(error);
    }

    public void error(VolleyError error) {
        dissmisCustomProgressDialog();
    }

    /**
     * 删除回调
     */
    protected void userConfirmClick(String message) {

    }

    protected void isNotActiviteVip() {

    }

    @Override
    public void requestType(String Type) {
        // Stores the tag the HTTP tool reports for its request, which finish later passes to
        // cancelRequest.
        mRequestType = Type;
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume; closing the non-cancelable payment dialog here clears it
        // when the user comes back from an external payment screen.
        dismissPayDialog();
        super.onResume();
        JPushInterface.onResume(this);
        // Page start and end use the fixed mPageName, so every subclass is reported under the same
        // page name.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; releases whatever was registered with the RxManager for
        // this screen.
        mRxManager.clear();
    }

    public RxManager getRxManager() {
        return mRxManager;
    }

    public void setLinearLayoutViewHeight(View v, int h, int w) {
        // Replaces the whole LayoutParams with new LinearLayout params of width w and height h;
        // the argument order is height then width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        v.setLayoutParams(lp);
    }

    public void setRelaitaveLayoutViewHeight(View v, int h, int w) {
        // The cast fails with a ClassCastException unless the view's parent gives it
        // RelativeLayout params; the width and height are written into that existing object.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        lp.width = w;
        lp.height = h;
    }


    protected void setTitle() {

        // The Handler is bound to the main thread, since onCreate runs there, so the runnable may
        // touch views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                View v = findViewById(R.id.app_title_back_root);
                if (v != null) {
                    // The back root is made visible only when it exists; the title text and the
                    // right root are filled in only inside that check.
                    findViewById(R.id.app_title_back_root).setVisibility(View.VISIBLE);
                    TextView title = (TextView) findViewById(R.id.app_title_txt_id);
                    if (title != null && !StringUtil.isEmptyString(getTitleText())) {
                        title.setText(getTitleText());
                    }
                    if (findViewById(R.id.app_title_right_root) != null) {
                        findViewById(R.id.app_title_right_root).setVisibility(View.VISIBLE);
                    }
                }
                // Called after 350 ms whether or not a title bar was found, so subclasses can use
                // it as a late setup hook.
                callVisable();
            }
        }, 350);

    }

    protected void callVisable() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * app处理
     *
     * @param shopInfoID    商家id
     * @param productInfoID 商品id
     * @param attr          属性 ，逗号分割
     * @param qty           商品数量
     */
    public void addShoppingCard(String shopInfoID, String productInfoID, String attr, int qty) {
        // A user who is not logged in is sent to the login screen and no request is made.
        if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
            startMyActivity(CampusinnUserLoginActivity.class);
        } else {
            CampusinnDeleteShoppingRequest bean = new CampusinnDeleteShoppingRequest();
            bean.setProductInfoID(productInfoID);
            // The quantity travels as a string, for example 3 becomes "3".
            bean.setQty("" + qty);
            bean.setShopInfoID(shopInfoID);
            bean.setProductAttributeIDString(attr);
            bean.setUid(SharedPreferencesUtil.getInstance().getToken());
            HttpRequestTool<BaseModel<UserBaseInfo>> http = new HttpRequestTool<>();
            http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<UserBaseInfo>>() {
                @Override
                public void success(BaseModel<UserBaseInfo> data) {
                    dissmisCustomProgressDialog();
                    if (data != null) {
                        DebugUntil.createInstance().toastStr(data.getStext());
                        // The cart count from the reply reaches addGoodsShoppingCall only when the
                        // reply has data; a null reply shows no toast.
                        if (data.getData() != null)
                            addGoodsShoppingCall(data.getData().getShoppingCartItems());
                    }
                }

                @Override
                public void requestType(String Type) {

                }

                @Override
                public void failed(VolleyError error) {
                    // A failure goes through error, whose default closes the progress dialog shown
                    // below.
                    error(error);
                }
            });
            TypeToken<BaseModel<UserBaseInfo>> token = new TypeToken<BaseModel<UserBaseInfo>>() {
            };
            http.setBodyData(bean);
            // Method 1 is Volley's POST; the request is tagged "DELETE_SHOPPING" and the dialog is
            // shown only after it has been issued.
            http.cloneRequest(1, "https://api.campus.example/api/common.ashx?action=setShoppingCart", token, "DELETE_SHOPPING");
            shouCustomProgressDialog();
        }

    }

    /**
     * 获取用户信息
     *
     * @param showDialog 是否需要示
     */
    public void getUserInfo(boolean showDialog) {
        // Does nothing when no user id is stored, so callers get no callback in that case.
        if (!StringUtil.isEmptyString(SharedPreferencesUtil.getInstance().getUserId())) {
            HttpRequestTool<BaseModel<CampusinnUserProfileBean>> http = new HttpRequestTool<>();
            http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<CampusinnUserProfileBean>>() {
                @Override
                public void success(BaseModel<CampusinnUserProfileBean> data) {
                    dissmisCustomProgressDialog();
                    if (data != null) {
                        // Any non-null reply marks the user as logged in, before the reply's data
                        // is checked.
                        SharedPreferencesUtil.getInstance().setIsLogin(true);
                        UserBaseInfo userProfile = data.getData() != null ? data.getData().getBaseInfo() : null;
                        if (userProfile != null) {
                            AppConfig.mAppShoppingCardNum = userProfile.getShoppingCartItems();
                            SharedPreferencesUtil.getInstance().setAccountNumber(userProfile.getAccountNumber());
                            SharedPreferencesUtil.getInstance().setUserNick(userProfile.getNickName());
                            SharedPreferencesUtil.getInstance().setUserName(userProfile.getLoginName());
                            SharedPreferencesUtil.getInstance().setStudentName(userProfile.getStudentName());
                            SharedPreferencesUtil.getInstance().setUserFace(userProfile.getPhotoUrl());
                            // A payment password status of 1 stores true; every other value, 0
                            // included, stores false.
                            if (userProfile.getPaymentPasswordStatus() == 1) {
                                SharedPreferencesUtil.getInstance().setUserIsSetPwd(true);
                            } else {
                                SharedPreferencesUtil.getInstance().setUserIsSetPwd(false);
                            }
                        }
                        if (data.getData() != null) {
                            userInfoCall(data.getData());
                        }

                    }
                }

                @Override
                public void requestType(String Type) {

                }

                @Override
                public void failed(VolleyError error) {
                }
            });
            TypeToken<BaseModel<CampusinnUserProfileBean>> token = new TypeToken<BaseModel<CampusinnUserProfileBean>>() {
            };
            // Tagged "USER_INFO"; the dialog appears only when showDialog is true, and the failure
            // callback is empty.
            http.cloneRequest(Request.Method.GET, "https://api.campus.example/api/common.ashx?action=getUserProfile&uid=" + SharedPreferencesUtil.getInstance().getUserId(), token, "USER_INFO");
            if (showDialog)
                shouCustomProgressDialog();
        }
    }

    /**
     * 获取用户孩子列表
     */
    public void getChildList() {
        // Needs a stored user id, though the uid in the URL comes from the stored token; no dialog
        // is shown for this request.
        if (!StringUtil.isEmptyString(SharedPreferencesUtil.getInstance().getUserId())) {
            HttpRequestTool<BaseModel<List<MyChildBean>>> http = new HttpRequestTool<>();
            http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<MyChildBean>>>() {
                @Override
                public void success(BaseModel<List<MyChildBean>> data) {
                    dissmisCustomProgressDialog();
                    if (data != null && data.getData() != null) {
                        // A reply with null data does not call userChildList, so subclasses see
                        // only real lists.
                        userChildList(data.getData());
                    }
                }

                @Override
                public void requestType(String Type) {

                }

                @Override
                public void failed(VolleyError error) {
                }
            });
            TypeToken<BaseModel<List<MyChildBean>>> token = new TypeToken<BaseModel<List<MyChildBean>>>() {
            };
            String url = "https://api.campus.example/api/common.ashx?action=getMyChild&uid=" + SharedPreferencesUtil.getInstance().getToken();
            http.cloneRequest(Request.Method.GET, url, token, "");
        }
    }

    /**
     * 学生端系统使用率
     */
    public void appUseInfo() {
        Log.e("hcc", "------------app use info  1111------------");
        // Sends the token, the device's local IPv4 address and UsedType=1 as a POST; every
        // callback only logs, so the result never reaches the UI.
        if (!StringUtil.isEmptyString(SharedPreferencesUtil.getInstance().getUserId())) {
            Log.e("hcc", "------------app use info--22222222----------");
            HttpRequestTool<BaseBean> http = new HttpRequestTool<>();
            http.setHttpCallBackUi(new HttpCallBackUi<BaseBean>() {
                @Override
                public void success(BaseBean data) {
                    Log.e("hcc", "------------app use info------------");
                }

                @Override
                public void requestType(String Type) {
                    Log.e("hcc", "------------Type------------" + Type);
                }

                @Override
                public void failed(VolleyError error) {
                    Log.e("hcc", "------------error------------" + error);
                }
            });
            TypeToken<BaseBean> token = new TypeToken<BaseBean>() {
            };
            String url = "https://api.campus.example/api/v2/teacher.ashx?action=GetAppUsedCircs&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&UsedIP=" + AppUtils.getLocalIpAddressV4() + "&UsedType=1";
            http.cloneRequest(Request.Method.POST, url, token, "app");

        }
    }


    /**
     * Hook for the profile loaded by getUserInfo, called only when the reply has data.
     */
    protected void userInfoCall(CampusinnUserProfileBean cal) {

    }

    /**
     * Hook receiving the cart item count returned by addShoppingCard.
     */
    protected void addGoodsShoppingCall(int num) {

    }

    /**
     * Hook receiving the list from getChildList.
     */
    protected void userChildList(List<MyChildBean> childList) {

    }

    public void sharedApplication(String title, String content, String link, String face) {
        // Every empty argument falls back to AppConfig.mAppSharedBean when it is loaded; title and
        // empty content both fall back to the same share word.
        if (StringUtil.isEmptyString(title) && AppConfig.mAppSharedBean != null) {
            title = AppConfig.mAppSharedBean.getText().getShareFriendWord();
        }
        if (StringUtil.isEmptyString(content)) {
            if (AppConfig.mAppSharedBean != null)
                content = AppConfig.mAppSharedBean.getText().getShareFriendWord();
        } else {
            // Given content is passed through replaceStringHtml and then cut to its first 120
            // characters, so a 300-character text keeps characters 0 to 119.
            content = AppConfig.replaceStringHtml(content);
            if (content.length() > 120) {
                content = content.substring(0, 120);
            }
        }
        if (StringUtil.isEmptyString(link) && AppConfig.mAppSharedBean != null) {
            link = AppConfig.mAppSharedBean.getUrl().getAppDownloadEntry();
        }
        // An empty face path is passed to the dialog unchanged; a non-empty one is treated as a
        // path on the API host and gets that host prefixed.
        if (StringUtil.isEmptyString(face)) {
            if (AppConfig.mAppSharedBean != null) {
            }
        } else {
            face = "http://api.campus.example" + face;
        }
        CustomSharedDialog dialog = new CustomSharedDialog(this, R.style.shared_dialog);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setUrl(link);
        dialog.setmImagePath(face);
        dialog.show();
    }

    /**
     * 获取权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 3 comes from the int-category payRequest and retries it with bizCat 100,
        // which keeps the stored bizCategory; code 4 comes from the string overload and retries
        // with the stored token as uid. Both retries run only when the first result is granted and
        // both send a null password, which fits the UnionPay mode that needs the permission.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            payRequest(bizID, 100, 3, null);
        } else if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            payRequest(SharedPreferencesUtil.getInstance().getToken(), bizID, 3, bizCategory, null);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * @param bizID   支付ID
     * @param bizCat  支付类型
     * @param payMode 支付方式
     * @param passwd  支付密码
     */
    public void payRequest(String bizID, int bizCat, final int payMode, String passwd) {
        // The non-cancelable payment dialog is shown before the permission check, so it is already
        // visible while the system permission prompt is open.
        showPayDialog();
        this.bizID = bizID;
        // Example: bizCat 0 sets bizCategory to "SHOPPING", while 100 leaves the value from the
        // previous call untouched.
        if (bizCat != 100) {
            bizCategory = mBizCategory[bizCat];
        }
        // UnionPay (payMode 3) needs READ_PHONE_STATE; without it the method asks with code 3 and
        // returns, and onRequestPermissionsResult resumes the payment.
        if (payMode == 3) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
                return;
            }
        }
        CampusinnPayRequestBean pay = new CampusinnPayRequestBean();
        pay.setBizCategory(bizCategory);
        pay.setBizID(this.bizID);
        // payMode must be 0 to 3 or the array lookup throws; for example payMode 1 sends "WEIXIN".
        pay.setPayMode(mBitMode[payMode]);
        pay.setPayPassword(passwd);
        // This overload takes the uid from the stored user id; the string overload takes it as a
        // parameter.
        pay.setUid(SharedPreferencesUtil.getInstance().getUserId());
        HttpRequestTool<BaseModel<CampusinnPayResponeBean>> http = new HttpRequestTool<>();
        TypeToken<BaseModel<CampusinnPayResponeBean>> token = new TypeToken<BaseModel<CampusinnPayResponeBean>>() {
        };
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<CampusinnPayResponeBean>>() {
            @Override
            public void success(BaseModel<CampusinnPayResponeBean> data) {
                dissmisCustomProgressDialog();
                // getStatus decides the outcome: false shows the server's text and closes the
                // payment dialog, true hands the pay parameters to the provider chosen by payMode.
                if (data.getStatus()) {
                    if (data != null) {
                        if (payMode == 0) {
                            // Alipay reports back to this activity through the
                            // PayUtils.callSuccess interface it implements.
                            payZfbRequest(MyBaseActivity.this, data.getData().getPayParams());
                        } else if (payMode == 1) {
                            Gson gson = new Gson();
                            // For WeChat the payParams string is itself JSON, parsed into a second
                            // CampusinnPayResponeBean that carries the signed request fields.
                            payWeiXinRequest(gson.fromJson(data.getData().getPayParams(), CampusinnPayResponeBean.class));
                        } else if (payMode == 3) {
                            //银联支付
                            if (!StringUtil.isEmptyString(data.getData().getPayParams())) {
                                // UnionPay reports its result through onActivityResult; empty
                                // parameters just close the payment dialog.
                                UPPayAssistEx.startPay(MyBaseActivity.this, null, null, data.getData().getPayParams(), mMode);
                            } else {
                                dismissPayDialog();
                            }
                        } else {
                            // Balance payment (payMode 2) has no external step: success shows a
                            // toast and calls accountPaySuccess right away.
                            if (data.getStatus()) {
                                Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                                dismissPayDialog();
                                accountPaySuccess();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), data.getStext(), Toast.LENGTH_SHORT).show();
                    dismissPayDialog();
                }

            }

            @Override
            public void requestType(String Type) {

            }

            @Override
            public void failed(VolleyError error) {
                // The payment dialog is closed before the shared error handler runs, which closes
                // the progress dialog.
                dismissPayDialog();
                error(error);
            }
        });
        http.setBodyData(pay);
        // POST tagged "REQUEST_PAY"; both overloads send to the same action and differ only in how
        // uid and category are chosen.
        http.cloneRequest(1, "https://api.campus.example/api/common.ashx?action=preparePayment", token, "REQUEST_PAY");
    }

    /**
     * 支付请求
     *
     * @param uid     用户标识
     * @param bizID   订单ID
     * @param payMode 支付方式
     * @param bizCat  交易类型
     * @param passwd  passwd
     */
    public void payRequest(String uid, String bizID, final int payMode, String bizCat, String passwd) {
        showPayDialog();
        this.bizID = bizID;
        // The category string is stored as given, so the permission retry with code 4 sends it
        // again.
        bizCategory = bizCat;
        if (payMode == 3) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 4 tells onRequestPermissionsResult to retry through this overload
                // instead of the int-category one.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 4);
                return;
            }
        }
        CampusinnPayRequestBean pay = new CampusinnPayRequestBean();
        pay.setBizCategory(bizCategory);
        pay.setBizID(this.bizID);
        pay.setPayMode(mBitMode[payMode]);
        pay.setPayPassword(passwd);
        pay.setUid(uid);
        HttpRequestTool<BaseModel<CampusinnPayResponeBean>> http = new HttpRequestTool<>();
        TypeToken<BaseModel<CampusinnPayResponeBean>> token = new TypeToken<BaseModel<CampusinnPayResponeBean>>() {
        };
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<CampusinnPayResponeBean>>() {
            @Override
            public void success(BaseModel<CampusinnPayResponeBean> data) {
                dissmisCustomProgressDialog();
                if (data.getStatus()) {
                    if (data != null) {
                        if (payMode == 0) {
                            payZfbRequest(MyBaseActivity.this, data.getData().getPayParams());
                        } else if (payMode == 1) {
                            Gson gson = new Gson();
                            payWeiXinRequest(gson.fromJson(data.getData().getPayParams(), CampusinnPayResponeBean.class));
                        } else if (payMode == 3) {
                            //银联支付
                            if (!StringUtil.isEmptyString(data.getData().getPayParams())) {
                                UPPayAssistEx.startPay(MyBaseActivity.this, null, null, data.getData().getPayParams(), mMode);
                            } else {
                                dismissPayDialog();
                            }
                        } else {
                            // Unlike the int-category overload, a balance success here shows no
                            // toast before accountPaySuccess.
                            if (data.getStatus()) {
                                dismissPayDialog();
                                accountPaySuccess();
                            }
                        }
                    }
                } else {
                    // Failure text goes through DebugUntil instead of a plain Toast, as in the
                    // other overload.
                    DebugUntil.createInstance().toastStr(data.getStext());
                    dismissPayDialog();
                }

            }

            @Override
            public void requestType(String Type) {

            }

            @Override
            public void failed(VolleyError error) {
                dismissPayDialog();
                error(error);
            }
        });
        http.setBodyData(pay);
        http.cloneRequest(1, "https://api.campus.example/api/common.ashx?action=preparePayment", token, "REQUEST_PAY");
    }

    /**
     * 微信支付成功通知 服务器
     */
    protected void weiXinNotify() {
        // Sends the bizCategory and bizID kept from the last payRequest, so it only reports the
        // right order after one has been made; no uid or mode is set.
        CampusinnPayRequestBean bean = new CampusinnPayRequestBean();
        bean.setBizCategory(bizCategory);
        bean.setBizID(bizID);
        HttpRequestTool<BaseModel<?>> http = new HttpRequestTool<>();
        TypeToken<BaseModel<?>> token = new TypeToken<BaseModel<?>>() {
        };
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<?>>() {
            @Override
            public void success(BaseModel<?> data) {
                dissmisCustomProgressDialog();
            }

            @Override
            public void requestType(String Type) {

            }

            @Override
            public void failed(VolleyError error) {
                error(error);
            }
        });
        http.setBodyData(bean);
        http.cloneRequest(1, "https://api.campus.example/api/common.ashx?action=weixinNotify", token, "weixinNotify");
    }

    /**
     * 支付宝支付
     *
     * @param success 支付结果回调
     * @param payInfo 支付参数
     */
    public void payZfbRequest(PayUtils.callSuccess success, String payInfo) {
        // A new PayUtils is made for each payment, with the given callback as its result listener.
        PayUtils pu = new PayUtils();
        pu.setCallSuccess(success);
        pu.pay(MyBaseActivity.this, payInfo);
    }

    /**
     * 微信支付
     *
     * @param content 微信请求协议
     */
    public void payWeiXinRequest(CampusinnPayResponeBean content) {
        // registerPay also registers the broadcast receiver, so WeChat results are delivered even
        // on this path.
        if (msgApi == null) { // a screen that did not register before paying
            registerPay();
        }
        // Each field is copied from the server's signed parameters; the app id used in the request
        // is the one from the reply, not the one registered in registerPay.
        PayReq req = new PayReq();
        req.appId = content.getAppid();
        req.partnerId = content.getPartnerid();
        req.prepayId = content.getPrepayid();
        req.nonceStr = content.getNoncestr();
        req.timeStamp = content.getTimestamp();
        req.packageValue = content.getPack();
        req.sign = content.getSign();
        req.extData = "app data"; // optional
        // 在支付之前，如果应用没有注册到微信，应该先调用api.registerApp(appId) 将应用注册到微信
        msgApi.sendReq(req);

    }

    /**
     * Default is empty; UnionPayStatu calls it with 0 on success, and subclasses paying through
     * that path override it.
     */
    @Override
    public void payCall(int type) {
    }

    /**
     * Called after a successful balance payment from either payRequest overload.
     */
    public void accountPaySuccess() {

    }

    protected void registerPay() {
        // The receiver object is built once and reused, but it is registered again on every call,
        // so calls must be matched by unRegisterPay.
        if (mPayBroadcastReceiver == null) {
            mPayBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        // The result code and text come from the broadcast extras; an intent
                        // without errCode reads as 0, which weiXinPay treats as success.
                        weiXinPay(intent.getIntExtra("errCode", 0), intent.getStringExtra("errStr"));
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter("xyyz_com.app.ui.activity.order.payBroadcastReceiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the receiver is registered as not exported, so only broadcasts from
            // within the app reach it.
            registerReceiver(mPayBroadcastReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mPayBroadcastReceiver, filter);
        }
        // The WeChat API object is created and registered once per activity and kept for
        // payWeiXinRequest.
        if (msgApi == null) {
            msgApi = WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    protected void unRegisterPay() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this must follow a registerPay and not run twice for one registration.
        if (mPayBroadcastReceiver != null) {
            unregisterReceiver(mPayBroadcastReceiver);
        }
    }

    private void weiXinPay(int code, String errStr) {
        // Only -2 (cancelled), -1 (failed) and 0 (success) are handled; any other code is ignored
        // without a message.
        switch (code) {
            case -2:
                DebugUntil.createInstance().toastStr("取消支付！");
                break;
            case -1:
                DebugUntil.createInstance().toastStr("支付失败！");
                break;
            case 0:
                DebugUntil.createInstance().toastStr("支付成功！");
                weiXinPaySuccess();
                break;
        }
    }

    /**
     * 微信支付回调方法
     */
    protected void weiXinPaySuccess() {

    }

    /**
     * 余额支付
     *
     * @param id
     * @param bizCategory
     * @param pwd
     */
    public void accountPay(String id, int bizCategory, String pwd) {
        // Balance payment is payMode 2, which selects "BALANCE"; bizCategory is an index into
        // mBizCategory, not 100, unless the stored category should be reused.
        payRequest(id, bizCategory, 2, pwd);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned Intent is treated as a possible UnionPay result, including results for
        // request code 101; results with no data are ignored.
        if (data != null) {
            UnionPayStatu(data);
        }
    }

    /**
     * 处理银联支付
     *
     * @param data data
     */
    private void UnionPayStatu(Intent data) {
        // Success needs pay_result "success" together with a result_data extra; it calls
        // payCall(0) and shows no dialog. "fail", "cancel" and every other value show an alert,
        // and for unknown values or success without result_data the alert's message is empty.
        boolean isSuccess = false;
        String msg = "";
        String payResult = data.getStringExtra("pay_result");
        // An absent or empty pay_result leaves the method with no dialog and no callback.
        if (!StringUtil.isEmptyString(payResult)) {
            if (payResult.equalsIgnoreCase("success")) {
                if (data.hasExtra("result_data")) {
                    msg = "支付成功！";
                    isSuccess = true;
                    payCall(0);
                }
            } else if (payResult.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (payResult.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            if (!isSuccess) {
                // 弹框显示
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("银联支付结果通知");
                builder.setMessage(msg);
                builder.setInverseBackgroundForced(true);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }

    /**
     * 显示
     */
    public void showPayDialog() {
        // Built once, non-cancelable, with a fixed loading message; only dismissPayDialog or
        // onResume closes it.
        if (mShowDialog == null) {
            mShowDialog = new Dialog(this, R.style.progress_dialog);
            mShowDialog.setContentView(R.layout.request_dialog);
            mShowDialog.setCancelable(false);
            mShowDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msg = (TextView) mShowDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setVisibility(View.VISIBLE);
            msg.setText("正在启动支付模块");
        }
        mShowDialog.show();
    }

    /**
     * 关闭
     */
    public void dismissPayDialog() {
        // Safe to call when no payment dialog was ever built or it is already hidden; nothing
        // happens then.
        if (mShowDialog != null && mShowDialog.isShowing()) {
            mShowDialog.dismiss();
        }
    }
}
