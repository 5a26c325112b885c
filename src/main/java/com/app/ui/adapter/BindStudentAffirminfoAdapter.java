/*
 * Shows a list of student records as single text rows, reading each SynonymStudentInfoEntity from
 * the list passed to the constructor. Each row view is inflated once and reused through a
 * BindHolder tag, and its text is rebuilt from the entity every time getView runs.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bean.SynonymStudentInfoEntity;
import com.gh2.xyyz.R;

import java.util.List;

public class BindStudentAffirminfoAdapter  extends BaseAdapter {

    private List<SynonymStudentInfoEntity> mData;
    private Context mContext;
    public BindStudentAffirminfoAdapter(List<SynonymStudentInfoEntity> data, Context c){
        mData=data;
        mContext=c;
    }
    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list gives zero rows; the list passed in
        // must not be null.
        return mData.size() == 0? 0:mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return  i ;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BindHolder holder;
        if(view==null){
            view = View.inflate(mContext,R.layout.item_bind_student_affirm_info, null);
            holder=new BindHolder();
            holder.record = (TextView)view.findViewById(R.id.tv_show_info);
            view.setTag(holder);
        }else{
            holder=(BindHolder) view.getTag();
        }
        String sch=mData.get(i).getSchoolName();
        String gra=mData.get(i).getGradeName();
        String cla=mData.get(i).getClassName();
        String name=mData.get(i).getName();
        String bir=mData.get(i).getBirthday();
        // The row number is 1-based, so position 0 reads "1.<school><grade><class>   <name>
        // <birthday>". School, grade and class are joined with no separator, and the name and
        // birthday each follow three spaces.
        holder.record.setText((i+1)+"."+sch+gra+cla+"   "+name+"   "+bir);
        return view;
    }

    class BindHolder{
        TextView record;
    }
}
