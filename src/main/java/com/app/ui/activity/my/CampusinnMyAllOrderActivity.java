/*
 * Shows a fixed, non-refreshable list of five order categories, each built from a drawable in mRes
 * and the matching entry of the all_order_txt_id string array, and opens a different record screen
 * when a row is tapped. init wires the pull-to-refresh list and adapter, initData fills the
 * adapter and installs the click listener, and itemClick routes on the row's display name.
 */
package com.app.ui.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.activity.fee.CampusinnPaymentRecordActivity;
import com.app.ui.activity.withholder.PayrecordListActivity;
import com.app.ui.adapter.my.CampusinnMyAllOrderAdapter;
import com.gh2.xyyz.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CampusinnMyAllOrderActivity extends MyRefreshActivity<CampusinnMyAllOrderActivity.TypeBean> {
    PullToRefreshListView mPullToRefreshListView;
    /**
     * Icons in display order. The length of this array sets the row count, so the string array
     * must have at least as many entries.
     */
    private int[] mRes = new int[]{R.drawable.all_order_1, R.drawable.all_order_4, R.drawable.all_order_3, R.drawable.three, R.drawable.all_order_4};

    @Override
    protected int getActivitylayout() {
        return R.layout.app_listview_layout;
    }

    @Override
    protected String getTitleText() {
        return "全部订单";
    }


    @Override
    protected void init() {
        mPullToRefreshListView = (PullToRefreshListView) findView(R.id.aq_refreshList);
        mAdapter = new CampusinnMyAllOrderAdapter(this);
        super.init();
        mLikeListView.setBackgroundResource(android.R.color.transparent);
        // The cast assumes the success layout sits in a FrameLayout, and the margin is applied
        // only when that layout exists.
        if(mSuccesslayout!=null)
            ((FrameLayout.LayoutParams) mSuccesslayout.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.space_8);

        // The rows are static, so pull-to-refresh is turned off.
        mLikeListView.setCanRefresh(false);
        isVisableView(0);
        initData();
    }

    private void initData() {
        String[] mtxtRes = getResources().getStringArray(R.array.all_order_txt_id);
        List<TypeBean> data = new ArrayList<>();
        for (int i = 0; i < mRes.length; i++) {
            TypeBean bean = new TypeBean();
            bean.setIcon(mRes[i]);
            // type holds the row index, 0 to 4.
            bean.setType(i);
            bean.setName(mtxtRes[i]);
            data.add(bean);
        }
        mAdapter.addData(data);
        mPullToRefreshListView.setAdapter(mAdapter);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Positions are offset by one for the list's header row: tapping the first visible
                // row gives arg2 = 1, which reads data.get(0).
                itemClick(data.get(arg2 - 1));
            }
        });
    }

    @Override
    protected void itemClick(TypeBean data) {
        // Routing compares the displayed name, so these literals must match the string resource
        // text exactly. A name that matches none of them only reaches super.itemClick. Life and
        // phone payments share one screen, told apart by the "type" extra 0 or 1.
        if (data.getName().equals("乐购驿站")) {
            startMyActivity(CampusinnAllOrderActivity.class);
        } else if (data.getName().equals("教育缴费")) {
            startMyActivity(PayrecordListActivity.class);
        } else if (data.getName().equals("生活缴费")) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            startMyActivity(intent, CampusinnPaymentRecordActivity.class);
        } else if (data.getName().equals("手机充值")) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            startMyActivity(intent, CampusinnPaymentRecordActivity.class);
        } else if (data.getName().equals("校服订单")) {
            startMyActivity(MyOrderActivity.class);
        }
        super.itemClick(data);
    }

    /**
     * Non-static inner row model holding an icon resource id, the row index and the display name.
     */
    public class TypeBean {
        int icon;
        int type;
        String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
