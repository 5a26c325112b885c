/*
 * Shows a scrollable list of a student's test entries. onCreateView inflates the layout and finds
 * the RecyclerView. A host later pushes data in through getOrderData, which copies the given list
 * into the fragment's own list and binds a new StudentScoreDetailsAdapter to it. getOrderData uses
 * the RecyclerView found during view creation, so it must be called after onCreateView.
 */
package com.app.ui.activity.score.scoredetail.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.activity.score.scoredetail.StudentAllTestBean;
import com.app.ui.activity.score.scoredetail.StudentScoreDetailsAdapter;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class StudentAllTestFragment extends Fragment {
    private List<StudentAllTestBean> mData_small = new ArrayList<>();
    List<String> image = new ArrayList<>();
    String type = "";
    int potion;
    RecyclerView student_test_recyvleview;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.student_alltest_layout, container, false);
        initView(view);
        return view;
    }
    private void initView(View view)
    {
        student_test_recyvleview = (RecyclerView) view.findViewById(R.id.student_test_recyvleview);

    }
    /**
     * 用传入的试题数据刷新列表
     */
    public void getOrderData(int position,List<StudentAllTestBean> allTestBeen) {
        potion=position;
        // Clearing before addAll makes each call replace the list rather than append to it: a call
        // with 5 items followed by one with 3 leaves 3 rows.
        mData_small.clear();
        mData_small.addAll(allTestBeen);
        // The layout manager and a new adapter are set on every call, so each refresh rebuilds the
        // list from mData_small.
        student_test_recyvleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        Log.e("hhh适配器",allTestBeen.size()+"---"+mData_small.size());
        StudentScoreDetailsAdapter adapter = new StudentScoreDetailsAdapter(getActivity(),mData_small);
        student_test_recyvleview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
}
