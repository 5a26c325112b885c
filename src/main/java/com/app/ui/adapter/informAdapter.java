/*
 * Shows advert notices from AdvertListBean items as rows with a title and publish time. An item
 * whose isNewest flag equals 1 is marked with a red dot and a visible new-item image. Rows reuse a
 * Viewhodler cached in the view tag.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bean.advert.AdvertListBean;
import com.gh2.xyyz.R;

import java.util.List;

public class informAdapter extends BaseAdapter {
    Context c;
    List<AdvertListBean> data;

    public informAdapter(Context c, List<AdvertListBean> data) {
        this.c = c;
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must be non-null; an empty list yields no rows.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewhodler hodler;
        if (convertView == null) {
            // A row is inflated only when the ListView offers no recycled view. Passing a null
            // parent means the layout's root layout params are not applied.
            convertView = View.inflate(c, R.layout.notification, null);
            hodler = new Viewhodler();
            hodler.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            hodler.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            hodler.img_dian = (ImageView) convertView.findViewById(R.id.img_dian);
            hodler.img_new = (ImageView) convertView.findViewById(R.id.img_new);
            hodler.rel = (RelativeLayout) convertView.findViewById(R.id.rel);
            convertView.setTag(hodler);
        } else {
            hodler = (Viewhodler) convertView.getTag();
        }

        // Only exactly 1 counts as newest; any other value, including 0, hides img_new. Title and
        // time are set the same way on both branches.
        if (data.get(position).getIsNewest() == 1) {
            hodler.tv_title.setText(data.get(position).getTitle());
            hodler.tv_time.setText(data.get(position).getPublished());
            hodler.img_dian.setImageResource(R.drawable.reddian);
            hodler.img_new.setVisibility(View.VISIBLE);
        } else {
            hodler.tv_title.setText(data.get(position).getTitle());
            hodler.tv_time.setText(data.get(position).getPublished());
            hodler.img_new.setVisibility(View.GONE);
        }
        return convertView;
    }

    class Viewhodler {
        TextView tv_title;
        TextView tv_time;
        ImageView img_dian;
        ImageView img_new;
        RelativeLayout rel;
    }

}
