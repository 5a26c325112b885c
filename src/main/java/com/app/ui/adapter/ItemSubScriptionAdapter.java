/*
 * Builds one list row per suit summary, showing its remark, a price prefixed with the yuan sign,
 * and an image loaded through Picasso. Each row's views are looked up once and kept in a viewhode
 * stored as the row's tag, so recycled rows skip findViewById. Images are rescaled to the full
 * display width, with the height following the source's aspect ratio. Taps on the image go to the
 * optional setOnclick callback.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.work.NewSchoolClothBean;
import com.gh2.xyyz.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class ItemSubScriptionAdapter extends BaseAdapter {
    Context c;
    List<NewSchoolClothBean.SuitSummaryBean> suitSummary;
    /**
     * Optional tap callback; it stays null until setOnclick(...) is called, and until then image
     * taps do nothing.
     */
    setOnclick setOnclick;

    public ItemSubScriptionAdapter(Context c, List<NewSchoolClothBean.SuitSummaryBean> suitSummary) {
        this.c = c;
        this.suitSummary = suitSummary;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is kept as given, so it must be non-null before the
        // list asks for a count.
        return suitSummary.size();
    }

    @Override
    public Object getItem(int position) {
        return suitSummary.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewhode hodle;
        if (convertView == null) {
            hodle = new viewhode();
            convertView = View.inflate(c, R.layout.subscription_app, null);
            hodle.title = ((TextView) convertView.findViewById(R.id.School_uniforms_suit_title));
            hodle.price = ((TextView) convertView.findViewById(R.id.tv_money_subscription_xf));
            hodle.imageView = ((ImageView) convertView.findViewById(R.id.img_subscription_xf));
            convertView.setTag(hodle);
        } else {
            hodle = (viewhode) convertView.getTag();
        }
        DisplayMetrics dm = new DisplayMetrics();
        dm = c.getResources().getDisplayMetrics();
        // The target width is the full display width in pixels, the same for every row.
        final int targetWidth = dm.widthPixels;

        hodle.title.setText(suitSummary.get(position).getRemark());
        hodle.price.setText("￥" + suitSummary.get(position).getPrice());
        final Transformation transformation = new Transformation() {
            @Override public Bitmap transform(Bitmap source) {
                // The height keeps the source proportions: a 400x600 source on a 1080-pixel-wide
                // display gives a ratio of 1.5 and a 1080x1620 result.
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            }

            @Override public String key() {
                // Picasso uses this string as part of the cache key for the transformed image.
                return "transformation" + " desiredWidth";
            }
        };

        Picasso.with(c).load(suitSummary.get(position).getUrl())
                .placeholder(R.drawable.default_loading_bg)
                .error(R.drawable.default_loading_bg)
                .transform(transformation).into(hodle.imageView, new Callback() {
            @Override
            public void onSuccess() {
                Log.w("TAG", "成功");
            }

            @Override
            public void onError() {
                //获取图片失败
            }
        });

        // The listener is replaced on every bind, so a recycled row never keeps one from its
        // earlier use; the callback carries no position.
        hodle.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setOnclick != null) {
                    setOnclick.onItemClick();
                }
            }
        });
        return convertView;
    }

    /**
     * Tap callback for row images; it is package-private, so only code in this package can
     * implement it.
     */
    interface setOnclick {
        void onItemClick();
    }

    public void setOnclick(setOnclick onclick) {
        setOnclick = onclick;
    }

    class viewhode {
        TextView title, price;
        ImageView imageView;
    }
}
