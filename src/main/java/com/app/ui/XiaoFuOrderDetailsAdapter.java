/*
 * Fills one order row per XiaoFuOrderBean with the item image, name, price, recommended count, sex
 * and set count, plus a size summary. Two adapter-wide flags shape every row: setIsTehao switches
 * the size text to 特号 and hides the custom section, and otherwise setIsCanChange decides that
 * section's visibility. A tap on a row's change-size text passes its position to the OnItemClic
 * listener. Rows pick up flag changes only when getView runs again.
 */
package com.app.ui;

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

/**
 * 功能：订单详情适配器
 *
 */

public class XiaoFuOrderDetailsAdapter extends BaseAdapter {
    Context context;
    List<XiaoFuOrderBean> been=new ArrayList<>();
    public XiaoFuOrderDetailsAdapter(Context context, List<XiaoFuOrderBean> been){
 this.context=context;
        this.been=been;
    }
    @Override
    public int getCount() {
        return been.size();
    }

    boolean isvisible;

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // hodlerview here is the package-level holder class with this row's fields, not
        // ChoosePayTypeAdapter's nested class of the same name.
        hodlerview hodle = null;
        if (convertView ==null){
            hodle = new hodlerview();
            convertView = View.inflate(context, R.layout.new_item_listview,null);
            hodle.img_box= (ImageView) convertView.findViewById(R.id.img_box);
            hodle.tv_box_m= (TextView) convertView.findViewById(R.id.tv_box_m);
            hodle.tv_box_t= (TextView) convertView.findViewById(R.id.tv_box_title);
            hodle.linear_add= (LinearLayout) convertView.findViewById(R.id.linear_add);
            hodle.linear_jj= (LinearLayout) convertView.findViewById(R.id.linear_jj);
            hodle.edit_num= (EditText) convertView.findViewById(R.id.edit_num);
            hodle.look_box_detail= (TextView) convertView.findViewById(R.id.look_box_detail);
            hodle.box_change= (TextView) convertView.findViewById(R.id.box_change);
            hodle.mchima_sex= (TextView) convertView.findViewById(R.id.sex);
            hodle.mchima= (TextView) convertView.findViewById(R.id.chima);
            hodle.mjisuan= (LinearLayout) convertView.findViewById(R.id.jisuan);
            hodle.mcount= (TextView) convertView.findViewById(R.id.count);
            hodle.mtehaoDingZhi= (LinearLayout) convertView.findViewById(R.id.tehaoDingZhi);
            convertView.setTag(hodle);
        }
        else {
            hodle= (hodlerview) convertView.getTag();
        }

        // The jisuan section is hidden on every bind, whatever the data.
        hodle.mjisuan.setVisibility(View.GONE);



                // Glide shows the loading background while the image loads, and shows the same
                // background if loading fails.
                Glide.with(context)
                        .load(been.get(position).getHeadImg())
                        .placeholder(R.drawable.default_loading_bg)
                        .error(R.drawable.default_loading_bg)
                        .into( hodle.img_box); // 显示图片
        hodle.tv_box_t.setText(been.get(position).getSkuName());
        hodle.tv_box_m.setText("￥ "+been.get(position).getPrice());
        hodle.edit_num.setText(been.get(position).getRecommendCount()+"");
        // Calling equals on the literal means a null sex shows 女 instead of throwing; only "1"
        // gives 男.
        hodle.mchima_sex.setText("1".equals(been.get(position).getSex())?"男":"女");
        hodle.mcount.setText("数量 "+been.get(position).getTao());

        if(isteHao){
            hodle.mchima.setText("特号");
            hodle.mtehaoDingZhi.setVisibility(View.GONE);
        }else{
            // Each map in the size list adds "size x count " per key, e.g. [{160=2}, {170=1}]
            // gives "160x2 170x1 " with a trailing space. Within one map, the order follows its
            // key iteration.
            StringBuffer buffer=new StringBuffer();
            for(int i=0;i<been.get(position).getChiMaList().size();i++){
                for(String in:been.get(position).getChiMaList().get(i).keySet()){
                    Integer count=been.get(position).getChiMaList().get(i).get(in);
                    buffer.append(in+"x"+count+" ");
                }
            }
            hodle.mchima.setText(buffer.toString());
            // The custom section is shown only when changes are allowed and the row is not 特号.
            if(isvisible){
                hodle.mtehaoDingZhi.setVisibility(View.VISIBLE);
            }else {
                hodle.mtehaoDingZhi.setVisibility(View.GONE);
            }

        }

        // Replaced on each bind so a recycled row reports its current position.
        hodle.box_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClic!=null){
                    onItemClic.changeSize(position);
                }
            }
        });
        return convertView;
    }
 /**
  * Defaults to false, so rows show the size list until setIsTehao(true) is called.
  */
 boolean isteHao;


    /**
     * 点击Item后触发的事件
     */

    public interface OnItemClic{
         void changeSize(int position);
    }

    OnItemClic onItemClic ;

    public void setOnItemClick(OnItemClic onItemClick){
        this.onItemClic = onItemClick;
    }

    public void setIsCanChange(boolean isvisible){
        this.isvisible=isvisible;
    }

    public void setIsTehao(boolean isteHao) {
        this.isteHao=isteHao;
    }
}
