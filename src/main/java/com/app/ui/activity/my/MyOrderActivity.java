/*
 * Loads uniform orders into mOrders, a list the adapter shares, and refreshes them on the WeachPay
 * event, on an empty-layout tap and after either payment callback. Each successful load sets the
 * list, empty or failure state and jumps to the order number given in the intent, if one is
 * present. Tapping an item opens its details. The pay button first fetches payment methods, then
 * shows ChoosePayTypePopuWindow for that order.
 */
package com.app.ui.activity.my;

import android.os.Bundle;
import android.widget.ListView;

import com.app.bean.XiaoFuOrderBean;
import com.app.bean.shop.OrderListBean;
import com.app.http.HttpUrls_new2018;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.my.MyOrderListAdapter;
import com.app.utils.AppConact;
import com.app.utils.ChoosePayTypePopuWindow;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * 校服订单列表: 点订单看详情, 未付款的订单可去付款
 */
public class MyOrderActivity extends MyBaseActivity<String> implements MyOrderListAdapter.OnItemCLick {
    private ListView mListView;
    /**
     * The adapter holds this same list, so loads clear and refill it in place instead of replacing
     * it.
     */
    private List<OrderListBean> mOrders = new ArrayList<>();
    private MyOrderListAdapter mAdapter;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_my_uniform_order_layout;
    }

    @Override
    protected String getTitleText() {
        return "校服订单";
    }

    @Override
    protected void init() {
        mListView = findView(R.id.my_order_list_id);
        mAdapter = new MyOrderListAdapter(this, mOrders);
        mAdapter.setOnItemClick(this);
        mListView.setAdapter(mAdapter);
        // 微信支付成功后刷新订单状态
        mRxManager.on(AppConact.WeachPay, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                getOrders();
            }
        });
        // First load; later loads come from the event, an empty-layout tap or a payment.
        getOrders();
    }

    @Override
    protected void emptyLayoutClick() {
        getOrders();
    }

    private void getOrders() {
        HttpEntity entity = new HttpEntity();
        entity.setTag(HttpUrls_new2018.GetOrders);
        // The request sends no parameters.
        entity.setMap(new HashMap<String, String>());
        HttpUtils.get(entity).tag(this).execute(new DialogCallback<List<OrderListBean>>(this, true) {
            @Override
            public void onSuccess(List<OrderListBean> list, Call call, Response response) {
                mOrders.clear();
                // A null body is treated as an empty list.
                if (list != null) {
                    mOrders.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                // 1 shows the empty state and 0 shows the list; failures show 2.
                isVisableView(mOrders.size() == 0 ? 1 : 0);
                // This runs after every reload, so the list jumps back to the intent's order each
                // time it refreshes.
                scrollToOrder();
            }

            @Override
            public void onFailure(TentativeJson json) {
                isVisableView(2);
            }
        });
    }

    /**
     * 从支付完成页进来时带着订单号, 定位到该订单
     */
    private void scrollToOrder() {
        Bundle bundle = getIntent().getExtras();
        String orderNo = bundle == null ? null : bundle.getString(AppConact.OrderNo);
        if (orderNo == null) {
            return;
        }
        for (int i = 0; i < mOrders.size(); i++) {
            // Calling equals on the intent's value tolerates orders with a null number; the first
            // match wins.
            if (orderNo.equals(mOrders.get(i).getOrderNo())) {
                mListView.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onitemClick(int position) {
        Bundle bundle = new Bundle();
        // The position indexes mOrders, which is the same list the adapter displays.
        bundle.putString(AppConact.OrderNo, mOrders.get(position).getOrderNo());
        startActivity(MyOrderDetailsActivity.class, bundle);
    }

    @Override
    public void ongoPayClick(int position) {
        // The order number is captured before the request, so a reload during the call cannot
        // change which order is paid.
        final String orderNo = mOrders.get(position).getOrderNo();
        HttpEntity entity = new HttpEntity();
        entity.setTag(HttpUrls_new2018.PayMethods);
        entity.setMap(new HashMap<String, String>());
        HttpUtils.get(entity).tag(this).execute(new DialogCallback<List<XiaoFuOrderBean>>(this, true) {
            @Override
            public void onSuccess(List<XiaoFuOrderBean> payTypes, Call call, Response response) {
                ChoosePayTypePopuWindow pop = new ChoosePayTypePopuWindow(MyOrderActivity.this, 2);
                pop.setPayType(payTypes, orderNo);
                pop.setOnPayListen(new ChoosePayTypePopuWindow.OnPayListen() {
                    @Override
                    public void ALiPay() {
                        // Both payment paths reload the list so the order's new status shows.
                        getOrders();
                    }

                    @Override
                    public void YuEPay() {
                        getOrders();
                    }
                });
                pop.show(mListView);
            }

            // On failure no popup is shown and the list is unchanged.
            @Override
            public void onFailure(TentativeJson json) {
            }
        });
    }
}
