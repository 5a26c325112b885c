/*
 * Lists box items, each with a title and a spec description, and lets the user open a size picker
 * popup from each row's size text. The popup is filled from sizeList and anchored to the toolbar
 * given at construction, and picking an entry only closes it. Row views are recycled through a
 * hodlerview tag, so every per-row setting is applied again on each getView call, including
 * divider visibility and the click listener.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bean.BoxItem;
import com.app.bean.SpectableDataBean;
import com.gh2.xyyz.R;
import com.view.SizePopwindow;

import java.util.ArrayList;
import java.util.List;

public class ChangeSizeAdapter extends BaseAdapter {
    private Context context;
    private List<SpectableDataBean> sizeList = new ArrayList<>();
    private List<BoxItem> beanList = new ArrayList<>();
    /**
     * The constructor overwrites this with its argument, so the initial 999 never survives
     * construction.
     */
    private int boxIdex = 999;
    private Toolbar toolbar;

    public ChangeSizeAdapter(Context context, List<BoxItem> beanList, List<SpectableDataBean> sizeList, int boxIdex,
                             Toolbar toolbar) {

        this.context = context;
        this.beanList = beanList;
        this.sizeList = sizeList;
        this.boxIdex = boxIdex;
        this.toolbar = toolbar;

    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final BoxItem bean = beanList.get(i);
        hodlerview hodle;
        if (convertView == null) {
            hodle = new hodlerview();
            convertView = View.inflate(context, R.layout.changesize_item, null);
            hodle.changesize_item_title = (TextView) convertView.findViewById(R.id.changesize_item_title);
            hodle.changesize_item_size = (TextView) convertView.findViewById(R.id.changesize_item_size);
            hodle.mline_view = convertView.findViewById(R.id.line_view);
            hodle.mview_10 = (View) convertView.findViewById(R.id.view_10);
            convertView.setTag(hodle);
        } else {
            hodle = (hodlerview) convertView.getTag();
        }
        // Only the last row shows the bottom line and the extra spacer view. Other rows hide them
        // explicitly, because a recycled view may have been the last row before.
        if (i == beanList.size() - 1) {
            hodle.mline_view.setVisibility(View.VISIBLE);
            hodle.mview_10.setVisibility(View.VISIBLE);
        } else {
            hodle.mline_view.setVisibility(View.GONE);
            hodle.mview_10.setVisibility(View.GONE);
        }
        // The title is the box name plus a 1-based index, e.g. position 2 of a box named A reads
        // A_3.
        hodle.changesize_item_title.setText(bean.getBoxName() + "_" + (i + 1));
        hodle.changesize_item_size.setText(bean.getSpecExplain());
        // A new listener replaces the previous one on every bind, so a recycled view opens the
        // popup for the current adapter's size list.
        hodle.changesize_item_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty size list the click does nothing.
                if (sizeList.size() > 0) {
                    SizePopwindow sizePopwindow = new SizePopwindow(context, sizeList);
                    sizePopwindow.setOnDialogClickListener(new SizePopwindow.OnDialogClickListener() {
                        @Override
                        public void mOnItemClickListener(View v, String spectableDataBean, int position) {
                            // The chosen value and position are not used here; selecting any entry
                            // just closes the popup.
                            sizePopwindow.dismiss();
                        }
                    });
                    // The popup is shown relative to the toolbar, not to the tapped row.
                    sizePopwindow.show(toolbar);
                }
            }
        });
        return convertView;
    }


    class hodlerview {
        TextView changesize_item_title, changesize_item_size;
        View mview_10, mline_view;
    }
}
