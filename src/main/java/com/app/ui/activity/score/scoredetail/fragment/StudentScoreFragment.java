/*
 * Displays one subject's score details. setArguments pulls a SubjectBean and a comment string from
 * the Bundle, and onCreateView then inflates the layout and lets initView fill it. initView sets
 * the subject name and the comment. It then walks the subject's single-result items, adding one
 * labelled row to kemu_data for each item, except that the item labelled "试卷分析" goes into the
 * analysis text instead.
 */
package com.app.ui.activity.score.scoredetail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.score.SubjectBean;
import com.gh2.xyyz.R;

public class StudentScoreFragment extends Fragment  {
    private SubjectBean mData;
    TextView ke_type,ping_title,ping_content,analyse_title,analyse_content;
    LinearLayout kemu_data;
    String ping="";
    View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=  inflater.inflate(R.layout.student_scoredetails_item,container,false);
        initView();
        return rootView;
    }
    private void initView(){
        ke_type=(TextView)rootView.findViewById(R.id.ke_type);
        kemu_data=(LinearLayout)rootView.findViewById(R.id.kemu_data);
        ping_title=(TextView)rootView.findViewById(R.id.ping_title);
        ping_content=(TextView)rootView.findViewById(R.id.ping_content);
        analyse_title=(TextView)rootView.findViewById(R.id.analyse_title);
        analyse_content=(TextView)rootView.findViewById(R.id.analyse_content);
        if (mData!=null){
            if (!TextUtils.isEmpty(mData.getSubjectName())){
                ke_type.setText(mData.getSubjectName());
            } if (!TextUtils.isEmpty(ping)){
                ping_content.setText(ping);
            }else {
                // Shown when no comment was passed; getString returns null for a missing
                // "pingcontent" key, and TextUtils.isEmpty counts that as empty.
                ping_content.setText("暂无评语");
            }
        }
        kemu_data.removeAllViews();
        // This loop sits outside the null check, so it relies on setArguments having supplied a
        // SubjectBean under "type" before the view is created.
        for (int i=0;i<mData.getResultSingleData().size();i++){//科目数据
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.student_kemu_item,null);
            TextView kename=(TextView)view.findViewById(R.id.kemu_name);
            TextView ketype=(TextView)view.findViewById(R.id.ke_item_type);
            // Example: items A, 试卷分析 and B give two rows (A and B) and put the middle item's value
            // into analyse_content.
            if (!(mData.getResultSingleData().get(i)).getDataItem().equals("试卷分析"))
            {
                kename.setText((mData.getResultSingleData().get(i)).getDataItem());
                ketype.setText((mData.getResultSingleData().get(i)).getDataValue());
                kemu_data.addView(view);
            }else {
                analyse_content.setText((mData.getResultSingleData().get(i)).getDataValue());
            }

        }
    }
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reading the arguments here stores mData and ping as soon as the host sets them, so they
        // are ready when initView runs.
        if (args != null) {
            mData = (SubjectBean) args.getSerializable("type");
            ping=args.getString("pingcontent");
        }
    }
}
