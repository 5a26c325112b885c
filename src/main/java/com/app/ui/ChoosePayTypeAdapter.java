/*
 * Shows one selectable row per payment method from a list of XiaoFuOrderBean. getView picks each
 * row's icon from the method value, shows the balance only for value "3", and ticks the checkbox
 * only on the row whose index equals mposition. A tap on a row is passed to the OnItemClick
 * listener as its position. The adapter does not change the selection itself, so the caller sets
 * it through setPosition and the rows show it once they are redrawn.
 */
package com.app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bean.XiaoFuOrderBean;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：选择支付方式
 *
 */

public class ChoosePayTypeAdapter extends BaseAdapter {
    Context context;
    List<XiaoFuOrderBean> been=new ArrayList<>();
    public  ChoosePayTypeAdapter(Context context,List<XiaoFuOrderBean> been){
 this.context=context;
        this.been=been;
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
    /**
     * Index of the selected row; it starts at 0, so the first row is ticked until setPosition is
     * called.
     */
    int mposition;
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        hodlerview hodle = null;
        if (convertView ==null){
            hodle = new hodlerview();
            convertView = View.inflate(context, R.layout.item_pay_type,null);
            hodle.morder_pay_1_img_id= (ImageView) convertView.findViewById(R.id.order_pay_1_img_id);
            hodle.morder_pay_1_txt_id= (TextView) convertView.findViewById(R.id.order_pay_1_txt_id);
            hodle.morder_pay_1_txt_ye_id= (TextView) convertView.findViewById(R.id.order_pay_1_txt_ye_id);
            hodle.mpay_check_2= (CheckBox) convertView.findViewById(R.id.pay_check_2);
            hodle.mpay_item = (RelativeLayout) convertView.findViewById(R.id.order_pay_1_root_id);
            convertView.setTag(hodle);
        }
        else {
            hodle= (hodlerview) convertView.getTag();
        }


        // Method values "1" and "2" clear the balance text and set their own icon; "3" shows the
        // balance prefixed with ￥, e.g. a balance of 12.5 gives "￥12.5". A null value makes this
        // string switch throw NullPointerException.
        switch (been.get(position).getMethodValue())
        {
            case "1":
                hodle.morder_pay_1_txt_ye_id.setText("");
                hodle.morder_pay_1_img_id.setImageResource(R.drawable.order_pay_2);
                break;
            case "2":
                hodle.morder_pay_1_txt_ye_id.setText("");
                hodle.morder_pay_1_img_id.setImageResource(R.drawable.order_pay_3);
                break;

            case "3":
                hodle.morder_pay_1_txt_ye_id.setText("￥"+been.get(position).getBalance());
                hodle.morder_pay_1_img_id.setImageResource(R.drawable.order_pay_1);
                break;
        }
        // Both branches are needed because rows are recycled: without them a reused view would
        // keep the tick from the position it showed before.
        if(mposition==position){
            hodle.mpay_check_2.setChecked(true);
        }else{
            hodle.mpay_check_2.setChecked(false);
        }

        // The listener is replaced on every bind so a recycled row reports the position it now
        // shows, not the one it was created for.
        hodle.mpay_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.onCustomDialogOKClick(position);
                }
            }
        });
        hodle.morder_pay_1_txt_id.setText(been.get(position).getMethodName());
        return convertView;
    }
  /**
   * Only stores the index; the ticks change when getView runs again, e.g. after
   * notifyDataSetChanged.
   */
  public  void setPosition(int position){
      mposition=position;
  }
    class hodlerview{
      ImageView morder_pay_1_img_id;
        TextView morder_pay_1_txt_id;
        TextView morder_pay_1_txt_ye_id;
        CheckBox mpay_check_2;
        RelativeLayout mpay_item;
    }

    /**
     * 点击Item后触发的事件
     */
    public interface OnItemClick{
         void onCustomDialogOKClick(int position);
    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick clickListener){
        this.onItemClick=clickListener;
    }

}
