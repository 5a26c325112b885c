/*
 * Shows a one-line label that opens a drop-down list when tapped and reports choices through a
 * SpinnerOnChangeListener. The caller supplies only a row count through setCount. Row views are
 * filled by the listener's setView, and the label text comes from its onChange, so the listener
 * should be set before setCount. The chosen index is kept in count and passed to setView so rows
 * can mark the selected one.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gh2.xyyz.R;

import java.util.List;

public class SpinnerView extends LinearLayout implements View.OnClickListener{

    private LinearLayout spinner_group;
    private TextView spinner_name;
    private ImageView rightType;
    private SpinnerOnChangeListener onChangeListener;
    /**
     * count is the selected row index. length is the number of rows; when it is zero, a tap shows
     * a toast instead of opening the list.
     */
    private int count ;
    private String defaultValue = "无数据" ;
    private SpinnerAdapter adapter2 = new SpinnerAdapter() ;
    private int length ;

    public SpinnerView(Context context) {
        super(context);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        View spinnerView = View.inflate(context, R.layout.spiner_layout, this);
        spinner_group = (LinearLayout) spinnerView.findViewById(R.id.group_layout);
        this.spinner_name = (TextView) spinnerView.findViewById(R.id.mText);
        this.rightType = (ImageView) spinnerView.findViewById(R.id.right_type);
        spinner_group.setOnClickListener(this);
        spinner_name.setTextColor(context.getResources().getColor(R.color.black));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_layout:
                if (length == 0) {
                    Toast.makeText(getContext(),defaultValue,Toast.LENGTH_LONG).show();
                    return;
                }
                ListView mGroupListView = new ListView (getContext()) ;
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT) ;
                params.setMargins(0,0,0,20);
                mGroupListView.setLayoutParams(params);
                mGroupListView.setDivider(null);
                mGroupListView.setVerticalScrollBarEnabled(false);
                mGroupListView.setBackgroundColor(Color.parseColor("#f3f3f3"));
                // The popup is as wide as the tapped group layout, as tall as its rows need, and
                // opens below it. setSelectionFromTop then scrolls the list so the selected row
                // sits at the top.
                final int oldWidth = spinner_group.getWidth();
                final PopupWindow mPopupWindow = new PopupWindow(mGroupListView
                        , oldWidth
                        , LayoutParams.WRAP_CONTENT
                        , true);
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                // A non-null background is set alongside outside-touchable so that touches outside
                // the popup can dismiss it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setAnimationStyle(R.style.SpinnerAnimation);
                mGroupListView.setAdapter(adapter2);
                mPopupWindow.showAsDropDown(spinner_group);
                mGroupListView.setSelectionFromTop(count,0);
                mGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Without a listener the index still changes, but the label keeps its old
                        // text.
                        count = position ;
                        if (onChangeListener != null) {
                            spinner_name.setText(onChangeListener.onChange(position));
                        }
                        adapter2.notifyDataSetChanged();
                        mPopupWindow.dismiss();
                    }
                });
                break;
        }
    }

    public void setTextSize(float size){
        spinner_name.setTextSize(size);
    }

    /**
     * Resets the selection to row 0 and sets the label from onChange(0), or to an empty string
     * when no listener is set yet. A length of zero or less shows the no-data label instead.
     */
    public void setCount(int length){
        this.length = length ;
        this.count = 0 ;
        if (length > 0) {
            spinner_name.setText(onChangeListener == null ? "" : onChangeListener.onChange(0));
        }else{
            spinner_name.setText("-无数据-");
        }
        adapter2.notifyDataSetChanged();
    }

    /**
     * Takes the selected index from its argument, but the label always comes from onChange(0), and
     * neither length nor the adapter changes. The list is used only for its size, so a null list
     * throws.
     */
    public void setData(List<Object> data, int count) {
        this.count = count;
        if (data.size() > 0) {
            spinner_name.setText(onChangeListener == null ? "" : onChangeListener.onChange(0));
        } else {
            spinner_name.setText("-无数据-");
        }
    }

    public String getSpinnerText() {
        return spinner_name.getText().toString();
    }

    public int getSpinnerItemId(){
        return count ;
    }

    public void setOnChangeListener(SpinnerOnChangeListener listener) {
        this.onChangeListener = listener;
    }

    public interface SpinnerOnChangeListener {
        String onChange(int pos);
        void setView(int pos, View v , int selected);
    }

    /**
     * Reports length rows. getItem returns null, so rows carry no data item and are drawn entirely
     * by the listener's setView, which receives the row position, the view and the selected index.
     */
    public class SpinnerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(),R.layout.spinner_text,null);
            }
            if (onChangeListener != null) {
                onChangeListener.setView(position, convertView,count);
            }
            return convertView;
        }
    }
}
