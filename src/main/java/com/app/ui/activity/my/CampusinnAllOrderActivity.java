/*
 * Shows the signed-in user's orders in a pull-to-refresh list, loaded one page of 20 at a time
 * with order status Total. The refresh and load-more callbacks set pageIndex and isRefresh, then
 * call requestData. Its shared request tool hands each answer to success or failed, which use
 * isRefresh to decide whether to replace or append rows and whether to switch the page view.
 * Tapping a row opens the order detail screen. The pay dialog and payment callbacks reload the
 * first page after paying, and buyAgain submits a repeat order and opens the new order's detail.
 */
package com.app.ui.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.shop.BuyAgainRequest;
import com.app.bean.shop.OrderData;
import com.app.bean.shop.OrderListBean;
import com.app.bean.shop.detail.OrderResponeBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.adapter.my.CampusinnAllOrderAdapter;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;
import com.app.utils.DebugUntil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CampusinnAllOrderActivity extends MyBaseActivity<BaseModel<OrderData>> implements
        LikeNeteasePull2RefreshListView.OnRefreshListener, LikeNeteasePull2RefreshListView.OnLoadMoreListener {

    private CampusinnAllOrderAdapter mCampusinnMyOrderOneAdapter;
    /**
     * Page number, starting at 1. onLoadMore raises it before requesting, and failed lowers it
     * again but never below 1.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    /**
     * True while the next answer belongs to a first-page load, so that answer may clear the
     * adapter and switch the page view. success sets it false once a non-empty page has been
     * listed.
     */
    protected boolean isRefresh = true;
    private AppConfirmPayDialog mAppConfirmPayDialog;
    private LikeNeteasePull2RefreshListView mLikeListView;

    @Override
    protected int getActivitylayout() {
        return R.layout.app_listview_layout2;
    }

    @Override
    protected String getTitleText() {
        return "乐购驿站订单";
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void requestData() {
        // The request tool and type token are built once and reused for every page, with this
        // activity receiving success and failed.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<OrderData>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        // With pageIndex 2 the URL ends in orderStatus=Total&pageSize=20&pageIndex=2. Type 1 gives
        // the '&' form because the query already has parameters.
        mHttpRequestTool.cloneRequest(0, "https://api.campus.example/api/common.ashx?action=getProductOrderData&uid=" + SharedPreferencesUtil.getInstance().getUserId() + "&orderStatus=Total" + getCurrentPage(1), mTypeToken, "ORDER_LIST"
        );
    }

    @Override
    protected void init() {
        mCampusinnMyOrderOneAdapter = new CampusinnAllOrderAdapter(this);
        mLikeListView = (LikeNeteasePull2RefreshListView) findViewById(R.id.app_listview);
        mLikeListView.setOnRefreshListener(this);
        mLikeListView.setOnLoadListener(this);
        // 设置不自动加载更多和默认不让加载更多
        mLikeListView.setAutoLoadMore(false);
        mLikeListView.setCanLoadMore(false);
        mLikeListView.setCanRefresh(true);
        mLikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent in = new Intent();
                // Adapter items are read at position - 1, so list position 1 maps to the adapter's
                // first item. A payment status of 1 sends type -2 to the detail screen, and any
                // other status sends 1.
                if (mCampusinnMyOrderOneAdapter.getItem(position - 1).getPaymentStatus() == 1) {
                    in.putExtra("type", -2);
                } else {
                    in.putExtra("type", 1);
                }
                in.putExtra("id", mCampusinnMyOrderOneAdapter.getItem(position - 1).getOrderInfoID());
                startMyActivity(in, CampusinnOrderDetailActivity.class);
            }
        });
        mEmptyLayout.setIsOrder(true);
        mLikeListView.setAdapter(mCampusinnMyOrderOneAdapter);
        mLikeListView.setBackgroundResource(android.R.color.transparent);
        requestData();
        // View 3 stays shown until an answer arrives: success then picks 0 for rows or 1 for none,
        // and failed picks 2.
        isVisableView(3);
        registerPay();
    }

    @Override
    public void success(BaseModel<OrderData> model) {
        if (model != null && model.getData() != null) {
            List<OrderListBean> data = model.getData().getOrderData();
            // Only a first-page answer changes the page view: rows give view 0, and an empty or
            // null list gives view 1.
            if (isRefresh) {
                if (data != null && data.size() > 0) {
                    isVisableView(0);
                } else {
                    isVisableView(1);
                }
            }
            // Ends the refresh or load indicator for every answer that has data, whether or not it
            // holds rows.
            mLikeListView.stopCommplete();
            if (data != null) {
                List<OrderListBean> ls = data;
                if (ls.size() > 0) {
                    if (isRefresh) {
                        mCampusinnMyOrderOneAdapter.clearAll();
                    }
                    isRefresh = false;
                    // A page shorter than pageSize is taken as the last one. For example, 15 rows
                    // turn load-more off, while a full 20 leaves it on for the next page.
                    if (ls.size() < pageSize) {
                        mLikeListView.setAutoLoadMore(false);
                        mLikeListView.setCanLoadMore(false);
                    } else {
                        mLikeListView.setAutoLoadMore(true);
                        mLikeListView.setCanLoadMore(true);
                    }
                    mCampusinnMyOrderOneAdapter.addData(ls);
                }
            } else {
                // A null list only shows a toast, and rows already listed stay.
                DebugUntil.createInstance().toastStr("无可用数据");
            }
            super.success(model);
        } else {
            isVisableView(1);
        }
    }

    @Override
    public void failed(VolleyError error) {
        if (isRefresh) {
            isVisableView(2);
        }
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again; page 1 stays 1.
        pageIndex = pageIndex == 1 ? 1 : pageIndex - 1;
        mLikeListView.stopCommplete();
        super.failed(error);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        pageIndex++;
        requestData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        requestData();
    }

    protected String getCurrentPage(int type) {
        // Type 0 starts the query with '?' and any other type appends with '&'. Both give pageSize
        // then pageIndex, for example &pageSize=20&pageIndex=3.
        return type == 0 ? ("?pageSize=" + pageSize + "&pageIndex=" + pageIndex) : ("&pageSize=" + pageSize + "&pageIndex=" + pageIndex);
    }

    public void showPayAlertDialog(final String id, final String money) {
        // The dialog is created once and reused, but the confirm callback is set again on each
        // call so it pays for the id passed this time.
        if (mAppConfirmPayDialog == null) {
            mAppConfirmPayDialog = new AppConfirmPayDialog(
                    CampusinnAllOrderActivity.this, R.style.shared_dialog);
        }
            mAppConfirmPayDialog
                    .setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {

                        @Override
                        public void call(int type) {
                            // Only type 0 from the dialog triggers payRequest for this order.
                            if (type == 0) {
                                payRequest(id, 0, type, null);
                            }
                        }
                    });
            mAppConfirmPayDialog.setBizCategory(0);
        // Fetches the user profile; its answer reaches userInfoCall, which writes the account
        // balance into the dialog built above.
        getUserInfo(false);
        mAppConfirmPayDialog.setBitId(id);
        mAppConfirmPayDialog.setPayPrice(money);
        mAppConfirmPayDialog.show();
    }

    @Override
    public void payCall(int type) {
        // A pay result of type 0 reloads the first page.
        if (type == 0) {
            onRefresh();
        }
        super.payCall(type);
    }

    @Override
    protected void weiXinPaySuccess() {
        onRefresh();
        super.weiXinPaySuccess();
    }

    @Override
    public void accountPaySuccess() {
        mAppConfirmPayDialog.dismiss();
        onRefresh();
        super.accountPaySuccess();
    }

    @Override
    protected void userInfoCall(CampusinnUserProfileBean cal) {
        // The balance is set only when the profile, its base info and the dialog all exist.
        if (cal != null && cal.getBaseInfo() != null && mAppConfirmPayDialog != null) {
            mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
        }
        super.userInfoCall(cal);
    }

    public void buyAgain(BuyAgainRequest bean) {
        // Uses its own request tool and callback, so the list's shared tool and its success
        // handler are not involved.
        HttpRequestTool<BaseModel<OrderResponeBean>> http = new HttpRequestTool<>();
        TypeToken<BaseModel<OrderResponeBean>> typeToke = new TypeToken<BaseModel<OrderResponeBean>>() {
        };
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<OrderResponeBean>>() {
            @Override
            public void success(BaseModel<OrderResponeBean> data) {
                dissmisCustomProgressDialog();
                // The new order opens only when status is true and data is present; otherwise the
                // progress dialog just closes.
                if (data != null && data.getData() != null && data.getStatus()) {
                    Intent in = new Intent();
                    in.putExtra("type", 1);
                    in.putExtra("id", data.getData().getOrderInfoID());
                    startMyActivity(in, CampusinnOrderDetailActivity.class);
                }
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
        http.cloneRequest(1, "https://api.campus.example/api/common.ashx?action=submitPurchaseAgain", typeToke, "submitPurchaseAgain");
        // The progress dialog is shown after the request is issued and is closed in success, while
        // a failure is passed to error.
        shouCustomProgressDialog();
    }

}
