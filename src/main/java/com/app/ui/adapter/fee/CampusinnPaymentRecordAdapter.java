/*
 * Lists payment history under sticky month headers for two kinds of record chosen by mType:
 * utility payments when it is 0, phone top-ups for any other value. The type picks which date,
 * amount and label fields each row and header read. getHeaderId supplies the grouping key from
 * getTime or getMobileTime, and getHeaderView formats the matching date as a year-month title.
 * setType does not refresh the list, so it should be called before the data is shown.
 */
package com.app.ui.adapter.fee;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.fee.CampusinnFreeHistoryBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.ui.view.stickylistheaders.StickyListHeadersAdapter;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

public class CampusinnPaymentRecordAdapter extends MyBaseAdapter<CampusinnFreeHistoryBean> implements
         StickyListHeadersAdapter {

    private int mType = 0 ;  // 如果是0，则表示是水电常用

    /**
     * No notifyDataSetChanged here: rows already on screen keep the old type's fields until the
     * list is redrawn.
     */
    public void setType(int type){
        this.mType = type ;
    }

    public CampusinnPaymentRecordAdapter(Context context) {
        super(context);
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HolderViewHeader holderViewHeader = null ;
        if(convertView == null){
            holderViewHeader = new HolderViewHeader();
            // Header views are cached with a holder just like item rows, so recycled headers only
            // get new text.
            convertView = mLayoutInflater.inflate(R.layout.campusinn_payment_record_header_layout,null);
            holderViewHeader.txt = (TextView) convertView.findViewById(R.id.header_txt_id);
            convertView.setTag(holderViewHeader);
        }else{
            holderViewHeader = (HolderViewHeader) convertView.getTag();
        }

        if(mType ==0){
            // The header shows the year and month of the row's date in the given pattern, using
            // the payment date or the charging date to match mType.
            holderViewHeader.txt.setText(AppConfig.getFormatTime1(mData.get(position).getPayDateTimeText(), "yyyy年MM月"));
        }else {
            holderViewHeader.txt.setText(AppConfig.getFormatTime1(mData.get(position).getChargingDateTimeText(), "yyyy年MM月"));
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        // Consecutive rows returning the same id share one sticky header, so this key must follow
        // the same date field that getHeaderView formats for the current type.
        return mType == 0 ? mData.get(position).getTime():mData.get(position).getMobileTime() ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null ;
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.campusinn_payment_record_list_item_layout,null);
            holderView = new HolderView() ;
            holderView.icon = (ImageView) convertView.findViewById(R.id.paycommet_record_list_item_icon_id);
            holderView.txt1 = (TextView) convertView.findViewById(R.id.paycommet_record_list_item_txt1_id);
            holderView.txt2 = (TextView) convertView.findViewById(R.id.paycommet_record_list_item_txt2_id);
            holderView.txt3 = (TextView) convertView.findViewById(R.id.paycommet_record_list_item_txt3_id);
            holderView.txt4 = (TextView) convertView.findViewById(R.id.paycommet_record_list_item_txt4_id);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }

       if(mType == 0){ // 水电
           // The amount is prefixed with a minus sign, so an amount of 50 shows as "-50".
           holderView.txt3.setText("-" + mData.get(position).getPayMoney()); // 价格
           holderView.txt1.setText(AppConfig.getWeekOfDate(mData.get(position).getPayDateTimeText())); // 周
           holderView.txt2.setText(AppConfig.getTimeMothAndDay(mData.get(position).getPayDateTimeText())); // 日期
           // The label joins the project name and the user number with a fixed separator, for
           // example "name-缴费号123".
           holderView.txt4.setText(mData.get(position).getProjectName() +"-缴费号"+ mData.get(position).getUserNumber());
           String pjn = mData.get(position).getProjectName() ;
           // Same order as the icon choice elsewhere: a name containing both characters takes the
           // first branch, and a name with neither takes the last.
           if(pjn.contains("水")){
               holderView.icon.setBackgroundResource(R.drawable.fee_live_item_1);
           }else if(pjn.contains("气")){
               holderView.icon.setBackgroundResource(R.drawable.fee_live_item_3);
           }else{
               holderView.icon.setBackgroundResource(R.drawable.fee_live_item_2);
           }
       }else{ // 话费
           // The phone branch reads the charging fields instead, and always uses the phone icon
           // with the mobile number as the label.
           holderView.txt3.setText("-" + mData.get(position).getChargingMoney()); // 价格
           holderView.txt1.setText(AppConfig.getWeekOfDate(mData.get(position).getChargingDateTimeText())); // 周
           holderView.txt2.setText(AppConfig.getTimeMothAndDay(mData.get(position).getChargingDateTimeText())); // 日期
           holderView.txt4.setText(mData.get(position).getMobileNumber());
           holderView.icon.setBackgroundResource(R.drawable.tel);
       }


        return convertView;
    }


    private class HolderView{
        TextView txt1 ; // 星期
        TextView txt2; // 日期
        TextView txt3 ; // 多少元
        TextView txt4 ; // 缴费项目或手机号
        ImageView icon ;
    }

    private class HolderViewHeader{
        TextView txt ;
    }

}
