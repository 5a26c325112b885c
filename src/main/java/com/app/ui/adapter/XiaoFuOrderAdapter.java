/*
 * Renders the line items of a clothing order. Each row shows an image loaded with Glide, the name,
 * price, recommended count and sex, plus a size summary whose form depends on the type passed to
 * the constructor. The image, linear_jj, linear_add and box_change controls each forward the row
 * position to a single OnItemClic callback. The adapter itself only redraws what the list holds.
 * Its view cache is the package-level class hodlerview rather than a nested class.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.XiaoFuOrderBean;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class XiaoFuOrderAdapter extends BaseAdapter {
    /**
     * The starting empty list is replaced by the constructor argument, so getCount needs that
     * argument to be non-null.
     */
    List<XiaoFuOrderBean> been = new ArrayList<>();
    Context context;
    boolean isvisible;
    /**
     * 0 selects the size-breakdown display; any other value selects the single special-size count
     * display.
     */
    int type = 0;

    public XiaoFuOrderAdapter(Context context, List<XiaoFuOrderBean> data, int type) {
        this.context = context;
        this.been = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        return been.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        hodlerview hodle;
        if (convertView == null) {
            hodle = new hodlerview();
            convertView = View.inflate(context, R.layout.new_item_listview, null);
            hodle.img_box = (ImageView) convertView.findViewById(R.id.img_box);
            hodle.tv_box_m = (TextView) convertView.findViewById(R.id.tv_box_m);
            hodle.tv_box_t = (TextView) convertView.findViewById(R.id.tv_box_title);
            hodle.linear_add = (LinearLayout) convertView.findViewById(R.id.linear_add);
            hodle.linear_jj = (LinearLayout) convertView.findViewById(R.id.linear_jj);
            hodle.edit_num = (EditText) convertView.findViewById(R.id.edit_num);
            hodle.look_box_detail = (TextView) convertView.findViewById(R.id.look_box_detail);
            hodle.box_change = (TextView) convertView.findViewById(R.id.box_change);
            hodle.mcount = (TextView) convertView.findViewById(R.id.count);
            hodle.mchima_sex = (TextView) convertView.findViewById(R.id.sex);
            hodle.mchima = (TextView) convertView.findViewById(R.id.chima);

            convertView.setTag(hodle);


        } else {
            hodle = (hodlerview) convertView.getTag();
        }
        // Glide shows default_loading_bg while loading and on failure. Loading into the reused
        // ImageView replaces any request still pending for the row's previous item.
        Glide.with(context).load(been.get(position).getHeadImg()).placeholder(R.drawable.default_loading_bg)
                .error(R.drawable.default_loading_bg).into(hodle.img_box);
        hodle.tv_box_t.setText(been.get(position).getSkuName());
        hodle.tv_box_m.setText("￥ " + been.get(position).getPrice());
        // Joining with an empty string turns the numeric count into text for the EditText.
        hodle.edit_num.setText("" + been.get(position).getRecommendCount());
        hodle.mchima_sex.setText(been.get(position).getSex());
        // This view is looked up on every bind rather than at inflation, so the holder field is
        // always set before the type branch below uses it.
        hodle.mtehaoDingZhi = (LinearLayout) convertView.findViewById(R.id.tehaoDingZhi);
        hodle.img_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClic != null) {
                    onItemClic.onImageClick(position);
                }
            }
        });
        if (type == 0) {
            hodle.mcount.setVisibility(View.GONE);
            StringBuilder buffer = new StringBuilder();

            // getChiMaList is a list of maps from size label to count, and every entry of every
            // map is appended as label, "x", count and a space. For example, [{S:2},{M:1}] gives
            // "Sx2 Mx1 ". Order within one map follows that map's key iteration order.
            for (int i = 0; i <been.get(position).getChiMaList().size() ; i++) {
                for (String in : been.get(position).getChiMaList().get(i).keySet()) {
                    Integer count = been.get(position).getChiMaList().get(i).get(in);
                    buffer.append( in+"x"+count+" ");
                }
            }
            hodle.mchima.setText(buffer.toString());
            hodle.mtehaoDingZhi.setVisibility(View.VISIBLE);
        } else {
            hodle.mcount.setVisibility(View.VISIBLE);
            // The size text becomes a fixed label, and the count moves to mcount after fixed
            // prefix text. For example, a recommended count of 3 ends with "x3".
            hodle.mchima.setText("特号定制");
            hodle.mtehaoDingZhi.setVisibility(View.GONE);
            hodle.mcount.setText("数量 " + "特号x" + been.get(position).getRecommendCount());
        }
        // Like the image listener, each of these captures the final position and is reattached on
        // every bind, so recycled rows report the position they currently show. Each one does
        // nothing when no OnItemClic is set.
        hodle.linear_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClic != null) {
                    onItemClic.onjian(position);
                }
            }
        });
        hodle.linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClic != null) {
                    onItemClic.onadd(position);
                }
            }
        });
        hodle.box_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClic != null) {
                    onItemClic.changeSize(position);
                }
            }
        });


        return convertView;
    }

    /**
     * Each method receives the position of the row whose control was tapped, in order: the image,
     * linear_jj, linear_add and box_change.
     */
    public interface OnItemClic {
        void onImageClick(int position);

        void onjian(int position);

        void onadd(int position);

        void changeSize(int position);
    }

    OnItemClic onItemClic;

    public void setOnItemClick(OnItemClic onItemClick) {
        this.onItemClic = onItemClick;

    }

    public void setCountvisible(boolean isvisible) {
        this.isvisible = isvisible;
    }
}
