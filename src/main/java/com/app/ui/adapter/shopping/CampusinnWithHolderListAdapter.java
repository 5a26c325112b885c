/*
 * Lists fee items for payment. Each row shows the project name, payment period, amount, a status
 * button driven by getIsOut, and a nested list of breakdown lines that is rebuilt on every bind.
 * Button taps reach the OnClick listener only when the status is "1", and NoDoubleClickListener
 * drops taps that come within one second of the last accepted tap.
 */
package com.app.ui.adapter.shopping;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.shop.CampusinnWithHolderListBean;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CampusinnWithHolderListAdapter extends BaseAdapter {
    Context Context;
    List<com.app.bean.shop.CampusinnWithHolderListBean> entitys = new ArrayList<com.app.bean.shop.CampusinnWithHolderListBean>();
    LayoutInflater layoutInflater;
    OnClick onClick;

    public CampusinnWithHolderListAdapter(Context c, List<com.app.bean.shop.CampusinnWithHolderListBean> list) {
        this.Context = c;
        // The caller's list reference is kept, so changes to it appear after notifyDataSetChanged.
        entitys = list;
        layoutInflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return entitys.size();

    }

    @Override
    public Object getItem(int position) {
        // No item object or ID is exposed; isOut hands the listener the position and the fields it
        // needs instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CampusinnWithHolderListBean bean = entitys.get(position);
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = layoutInflater
                    .inflate(R.layout.item_campusinnwithholder, null);
            holderView.mpay_Title = (TextView) convertView
                    .findViewById(R.id.pay_Title);//费用项目名字
            holderView.mtime_Solt = (TextView) convertView
                    .findViewById(R.id.time_Solt);//时间段
            holderView.mpay_money = (TextView) convertView
                    .findViewById(R.id.pay_money);//应该缴费的金额
            holderView.mimmediately_Pay = (TextView) convertView
                    .findViewById(R.id.immediately_Pay);//立即缴费
            holderView.mpay_Linear_list = (LinearLayout) convertView
                    .findViewById(R.id.pay_Linear_list);
            holderView.view = convertView.findViewById(R.id.item_view_one);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Only the first row shows the extra view item_view_one.
        if (position == 0) {
            holderView.view.setVisibility(View.VISIBLE);
        } else {
            holderView.view.setVisibility(View.GONE);
        }
        holderView.mpay_Title.setText(bean.getProjectName());
        holderView.mtime_Solt.setText("缴费时间段:  " + bean.getBeginDateTime() + "至" + bean.getEndDateTime());
        holderView.mpay_money.setText("￥" + bean.getPayMoney());
        // Breakdown rows are cleared first because a recycled view still holds the previous bean's
        // rows.
        holderView.mpay_Linear_list.removeAllViews();
        //是否过期设置
        if (!"".equals(bean.getIsOut())) {
            // Only "1", "0" and "2" restyle the button. Any other value leaves the text and
            // colours as set by the layout or a previous bind.
            if ("1".equals(bean.getIsOut())) {
                holderView.mimmediately_Pay.setText("立即缴费");
                holderView.mimmediately_Pay.setTextColor(Color.BLACK);
                holderView.mimmediately_Pay.setBackgroundColor(Context.getResources().getColor(R.color.pay_bg));
            }
            if ("0".equals(bean.getIsOut())) {
                holderView.mimmediately_Pay.setText("  已过期  ");
                holderView.mimmediately_Pay.setTextColor(Color.WHITE);
                holderView.mimmediately_Pay.setBackgroundColor(Context.getResources().getColor(R.color.no_pay_bg));
            }
            if ("2".equals(bean.getIsOut())) {
                holderView.mimmediately_Pay.setText("  未开始  ");
                holderView.mimmediately_Pay.setTextColor(Color.WHITE);
                holderView.mimmediately_Pay.setBackgroundColor(Context.getResources().getColor(R.color.no_pay_bg));
            }
        }
        // A new listener is set on each bind so it captures this row's bean and position. Its
        // one-second guard starts fresh with every listener.
        holderView.mimmediately_Pay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            void onNoDoubleClick(View view) {
                if (onClick != null && !"".equals(bean.getIsOut())) {
                    if ("1".equals(bean.getIsOut())) {
                        onClick.isOut(true, bean.getSchoolfeesProjectID(), bean.getPayMoney(), position);
                    }
                }

            }
        });
        // Each detail inflates one breakdown row, and only the first of them shows view_null.
        if (bean.getDetail().size() > 0) {
            for (int i = 0; i < bean.getDetail().size(); i++) {
                View view = LayoutInflater.from(Context).inflate(R.layout.item_campusinn, null);
                View view_null = view.findViewById(R.id.view_null);
                TextView title = (TextView) view.findViewById(R.id.type_title);
                TextView type_money = (TextView) view.findViewById(R.id.type_money);
                if (i == 0) {
                    view_null.setVisibility(View.VISIBLE);
                } else {
                    view_null.setVisibility(View.GONE);
                }
                title.setText(bean.getDetail().get(i).getDetailName());
                type_money.setText("￥" + bean.getDetail().get(i).getDetailMoney());
                holderView.mpay_Linear_list.addView(view);
            }
        }
        return convertView;
    }

    public void setOnClik(OnClick oc) {
        onClick = oc;
    }

    public interface OnClick {
        /**
         * @param isType    是否可以点击
         * @param ProjectId 项目缴费编号
         * @param money     缴费项目金额
         */
        void isOut(boolean isType, String ProjectId, String money, int position);
    }

    public abstract class NoDoubleClickListener implements View.OnClickListener {
        /**
         * A tap passes only if it comes more than 1000 ms after the last accepted tap. The first
         * tap always passes because lastClickTime starts at 0.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // For example, with an accepted tap at 5000 ms, a tap at 5800 is dropped and one at
            // 6001 passes.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        abstract void onNoDoubleClick(View v);
    }

    class HolderView {
        LinearLayout mpay_Linear_list;//这个是子列表
        TextView mpay_Title, mtime_Solt, mpay_money, mimmediately_Pay;//标题，缴费时间段，应缴费用，立即缴费按钮
        View view;
    }
}
