/*
 * Shows one row per uniform order: order time, school name, total price, and two counts computed
 * from the order's box data. The price and the counts are set inside a try block whose exceptions
 * are swallowed. Row views are cached in a viewhode kept as the tag.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bean.BoxDataBean;
import com.app.bean.ClothOrderBean;
import com.app.bean.SingleDataBean;
import com.gh2.xyyz.R;

import java.util.List;

public class MyORderRecordInfoAdapter extends BaseAdapter {
    Context c;
    List<ClothOrderBean> list;

    public MyORderRecordInfoAdapter(Context c, List<ClothOrderBean> list) {
        this.c = c;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClothOrderBean bean = list.get(position);
        viewhode hodle;
        if (convertView == null) {
            hodle = new viewhode();
            convertView = View.inflate(c, R.layout.item_order_record_uniform, null);
            hodle.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            hodle.tv_qian = (TextView) convertView.findViewById(R.id.tv_qian);
            hodle.tv_school = (TextView) convertView.findViewById(R.id.tv_school);
            hodle.tv_num2 = (TextView) convertView.findViewById(R.id.tv_num2);
            hodle.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(hodle);
        } else {
            hodle = (viewhode) convertView.getTag();
        }

        hodle.tv_time.setText(list.get(position).getOrderDateTime());
        hodle.tv_school.setText(list.get(position).getStudentInfo().getSchoolName());
        // Any exception, such as a quantity that is not an integer, skips the rest of the block.
        // tv_num and tv_num2 (and tv_qian if the total throws) then keep the layout default or the
        // text from the row's earlier use.
        try {
            hodle.tv_qian.setText("￥" + list.get(position).getOrderTotal());

            int num1 = 0;
            int num2 = 0;

            // num1 sums each box's purchase quantity (sets, 套), and num2 sums the quantities of
            // the single pieces inside every box (件). Boxes with quantities "2" and "1", whose
            // singles are "3","4" and "5", give 3套 and 12件.
            for (int j = 0; j < list.get(position).getBoxData().size(); j++) {
                BoxDataBean boxDataBean = list.get(position).getBoxData().get(j);
                num1 = num1 + Integer.parseInt(boxDataBean.getPurchaseQty());
                for (int k = 0; k < boxDataBean.getSingleData().size(); k++) {
                    SingleDataBean singleDataBean = boxDataBean.getSingleData().get(k);
                    num2 = num2 + Integer.parseInt(singleDataBean.getPurchaseQty());
                }
            }

            hodle.tv_num.setText(num1 + "套");
            hodle.tv_num2.setText(num2 + "件");

        } catch (Exception e) {
        }

        return convertView;
    }

    class viewhode {
        TextView tv_num, tv_qian, tv_school, tv_num2, tv_time;
    }
}
