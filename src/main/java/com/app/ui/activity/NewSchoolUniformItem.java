/*
 * Shows the items of one school uniform package for a chosen spec model. init reads the item list
 * under "entity" and the model under "model" from the intent extras, drops items whose spec model
 * is set but differs, then binds the remaining list to a nested list view. Myadapter reads
 * beanList directly for every row, so the filtering finishes before the adapter is set.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.SingleDataBean;
import com.app.ui.view.NestListView;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class NewSchoolUniformItem extends MyBaseActivity {
    private NestListView new_list;
    private Myadapter myadapter;
    private List<SingleDataBean> beanList = new ArrayList<>();
    private String model = "";

    @Override
    protected int getActivitylayout() {
        return R.layout.new_uniform_item;
    }

    @Override
    protected String getTitleText() {
        return "校服详情";
    }

    @Override
    protected void init() {
        // The intent must carry extras holding both keys; beanList is replaced by the deserialized
        // list.
        Bundle mb = getIntent().getExtras();
        beanList = (List<SingleDataBean>) mb.getSerializable("entity");
        model = mb.getString("model");

        new_list = (NestListView) findView(R.id.new_list);
        // Keep only items without a spec model or matching the selected one
        for (int i = 0; i < beanList.size(); i++) {
            if (!TextUtils.isEmpty(beanList.get(i).getSpecModel())) {
                if (!model.equals(beanList.get(i).getSpecModel())) {
                    // After removal the next element shifts into index i, so i is stepped back to
                    // check it; e.g. model M with [M, L, none] removes L at i=1, rechecks index 1
                    // and keeps the item with no spec model.
                    beanList.remove(i);
                    i--;
                }
            }
        }
        myadapter = new Myadapter();
        new_list.setAdapter(myadapter);
    }

    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just row positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final hodlerview2 hh;
            // Rows are inflated only when no recycled view exists; the holder stored as the tag
            // avoids repeated findViewById on reuse.
            if (convertView == null) {
                hh = new hodlerview2();
                convertView = View.inflate(NewSchoolUniformItem.this, R.layout.subscription_app_emboitement_item, null);
                hh.img1 = (ImageView) convertView.findViewById(R.id.uniform_img_one);
                hh.uniform_txt_qty = (TextView) convertView.findViewById(R.id.uniform_txt_qty);
                hh.txt1 = (TextView) convertView.findViewById(R.id.uniform_txt_title);

                convertView.setTag(hh);
            } else {
                hh = (hodlerview2) convertView.getTag();
            }
            // The item's image path is appended to a fixed host prefix; the same drawable shows
            // while loading and on error.
            Glide.with(NewSchoolUniformItem.this).load("http://api.uniform.example" + beanList.get(position).getImageUrl()).placeholder(R.drawable.default_loading_bg).error(R.drawable.default_loading_bg).into(hh.img1);
            // Quantity gets the 件 suffix, e.g. 3 becomes 3件.
            hh.uniform_txt_qty.setText(beanList.get(position).getPackingQty() + "件");
            hh.txt1.setText(beanList.get(position).getSingleName());
            return convertView;
        }

        class hodlerview2 {
            ImageView img1;
            TextView uniform_txt_qty, txt1;
        }
    }
}
