/*
 * Shows one student's result for one subject in three swipeable tabs: a summary page, every
 * question, and only the questions marked wrong. On start it reads the subject, result batch,
 * student and comment from the launching intent, then fetches the question lists with two chained
 * GET requests on one shared request tool. The first request (type=1) fills the full list and then
 * starts the second (type=0), which fills the wrong-question list and, on success, attaches the
 * pager so the tab titles can show both counts. Each question list is handed to its fragment only
 * when the user selects that tab.
 */
package com.app.ui.activity.score.scoredetail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.score.ResultStudentDataBean;
import com.app.bean.score.StudentResultbean;
import com.app.bean.score.SubjectBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.score.scoredetail.fragment.StudentAllTestFragment;
import com.app.ui.activity.score.scoredetail.fragment.StudentScoreFragment;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserScoreDetailActivity extends MyBaseActivity<BaseModel<List<StudentAllTestBean>>> {
    private TextView app_title_back, app_title_txt_id;
    private PagerSlidingTabStrip myorder_tabstrip;
    private ViewPager myorder_pager;
    /**
     * Fragments in tab order: index 0 is the summary, 1 all questions, 2 wrong questions;
     * PagerChange and the adapter's TITLES rely on this order.
     */
    ArrayList<Fragment> fragmentlist = new ArrayList<>();
    MyPagerAdapter pagerAdapter;
    SubjectBean mData;
    StudentResultbean resultbean;
    ResultStudentDataBean.StudentInfoBean stuInfo;
    StudentScoreFragment fragment;
    StudentAllTestFragment studentAllTestFragment;
    StudentAllTestFragment studentAllTestFragment2;
    /**
     * Filled by the type=1 request and passed to the second tab when it is selected; its size
     * appears in that tab's title.
     */
    private ArrayList<StudentAllTestBean> studentAllTestBeen_small=new ArrayList<>();;
    /**
     * Filled by the type=0 request and passed to the third tab when it is selected; its size
     * appears in that tab's title.
     */
    private ArrayList<StudentAllTestBean> studentAllTestBeen_wrong=new ArrayList<>();;
    String comment;
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_student_score_details;
    }

    @Override
    protected String getTitleText() {
        return "单科详情";
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void init() {
        // All four extras come from the caller; allTest and errTest dereference stuInfo,
        // resultbean and mData when building their query strings.
        mData = (SubjectBean) getIntent().getSerializableExtra("data");
        resultbean = (StudentResultbean) getIntent().getSerializableExtra("stuData");
        stuInfo = (ResultStudentDataBean.StudentInfoBean) getIntent().getSerializableExtra("stuInfo");
        comment=getIntent().getStringExtra("comm");
        requestData();
        initView();
        initFragment();
    }

    private void initView() {
        app_title_back = (TextView) findViewById(R.id.app_title_back);
        app_title_txt_id = (TextView) findViewById(R.id.app_title_txt_id);
        myorder_tabstrip = (PagerSlidingTabStrip) findViewById(R.id.myorder_tabstrip);
        myorder_pager = (ViewPager) findViewById(R.id.myorder_pager);
    }

    @Override
    protected void requestData() {
        // A fresh tool and type token are created on each call, so a retry from emptyLayoutClick
        // sends its requests through a new tool.
        mHttpRequestTool = new HttpRequestTool<>();
        mTypeToken = new TypeToken<BaseModel<List<StudentAllTestBean>>>() {};
        allTest();
        super.requestData();
    }

    private void allTest() {
        mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<StudentAllTestBean>>>() {
            @Override
            public void success(BaseModel<List<StudentAllTestBean>> data) {
                dissmisCustomProgressDialog();
                // The second request is started from both success and failure, so the
                // wrong-question list is requested whatever happens to the first one.
                errTest();
                // Only a non-null response with at least one item is appended; an empty result
                // leaves the list unchanged and the tab title without a count.
                if (data != null && data.getData().size() > 0) {
                    Log.i("pwx", "成功的图片地址: " + data.getData().get(0).getImageUrl());
                    studentAllTestBeen_small.addAll(data.getData());
                }
            }

            @Override
            public void failed(VolleyError error) {
                dissmisCustomProgressDialog();
                errTest();
                Log.i("pwx", "出错了: " + error.getMessage());
            }

            @Override
            public void requestType(String Type) {
            }
        });
        // The query identifies school, result batch, student number and subject; type=1 here asks
        // for the full question list, while errTest sends type=0 for the wrong ones.
        String param = "&schoolInfoID=" + stuInfo.getSchoolInfoID() + "&resultBatchID=" + resultbean.getResultBatchID() + "&xuehao=" + stuInfo.getXuehao() + "&ResultSubjectID=" + mData.getResultSubjectID() + "&type=1";
        mHttpRequestTool.cloneRequest(Request.Method.GET, "https://api.school.example/api/v2/teacher.ashx?action=GetItem" + param, mTypeToken, "resultList");
    }

    private void errTest() {
        // Replaces the callback that allTest installed on the same tool before sending the second
        // request, so this response is routed into the wrong-question list.
        mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<StudentAllTestBean>>>() {
            @Override
            public void success(BaseModel<List<StudentAllTestBean>> data) {
                dissmisCustomProgressDialog();
                if (data != null && data.getData().size() > 0) {
                    Log.i("pwx", "成功的图片地址: " + data.getData().get(0).getImageUrl());
                    studentAllTestBeen_wrong.addAll(data.getData());
                }
                // Runs whether or not any wrong items arrived, so the pager is built once both
                // lists hold their contents for this load.
                SetAdapter();
            }

            @Override
            public void failed(VolleyError error) {
                dissmisCustomProgressDialog();
                Log.i("pwx", "出错了: " + error.getMessage());
            }

            @Override
            public void requestType(String Type) {
            }
        });
        String param = "&schoolInfoID=" + stuInfo.getSchoolInfoID() + "&resultBatchID=" + resultbean.getResultBatchID() + "&xuehao=" + stuInfo.getXuehao() + "&ResultSubjectID=" + mData.getResultSubjectID() + "&type=0";
        mHttpRequestTool.cloneRequest(Request.Method.GET, "https://api.school.example/api/v2/teacher.ashx?action=GetItem" + param, mTypeToken, "resultList");
    }

    private void initFragment() {
        // Builds exactly three fragments; setTabstrip runs inside the loop, reapplying the same
        // styling on each pass.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                Bundle bundle = new Bundle();
                // The summary tab receives the subject bean under "type" and the comment under
                // "pingcontent"; the two question tabs get no arguments and receive their data
                // later through getOrderData.
                bundle.putSerializable("type", mData);
                bundle.putString("pingcontent",comment);
                fragment = new StudentScoreFragment();
                fragment.setArguments(bundle);
                fragmentlist.add(fragment);
            } else if (i == 1) {
                studentAllTestFragment = new StudentAllTestFragment();
                fragmentlist.add(studentAllTestFragment);
            } else if (i == 2) {
                studentAllTestFragment2 = new StudentAllTestFragment();
                fragmentlist.add(studentAllTestFragment2);
            }
            setTabstrip();
        }
    }

    public void setTabstrip() {
        myorder_tabstrip.setDividerColor(Color.parseColor("#00000000"));
        // Padding and text sizes are converted from dp to pixels, while the indicator height of 3
        // and the underline height of 0 are passed unconverted.
        myorder_tabstrip.setIndicatorPadding(dip2px(this, 10));
        myorder_tabstrip.setUnderlineHeight(0);
        myorder_tabstrip.setIndicatorHeight(3);
        myorder_tabstrip.setIndicatorColor(Color.parseColor("#1d8ae7"));
        myorder_tabstrip.setSelectedTextColor(Color.parseColor("#1d8ae7"));
        myorder_tabstrip.setTextSize(dip2px(this, 12));
        myorder_tabstrip.setSelectedTabTextSize(dip2px(this, 12));
    }

     /**
      * Converts dp to whole pixels by multiplying by the screen density and rounding to nearest;
      * for example, 12 dp at density 1.5 gives 18.0 + 0.5 = 18.5, truncated to 18.
      */
     public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    private void SetAdapter() {
        // Created only after both lists are filled, so the title counts captured in MyPagerAdapter
        // reflect the lists at this moment.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentlist);
        myorder_pager.setAdapter(pagerAdapter);
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Binds the tab strip to the pager whose adapter was just set, so the tabs take their
        // titles from getPageTitle.
        myorder_tabstrip.setViewPager(myorder_pager);
        myorder_tabstrip.setShouldExpand(true);
        // Page selection events are forwarded to PagerChange, which delivers the question lists to
        // their fragments.
        myorder_tabstrip.setDelegatePageListener(new PagerChange());
    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are computed once, when the adapter is created; a count in parentheses is
         * appended only to a non-empty list, for example 5 wrong items give the third title a
         * "(5)" suffix. The array's length must match fragmentlist's size, because getPageTitle
         * indexes it directly.
         */
        private final String[] TITLES={"科目","全部试题"+(studentAllTestBeen_small.size()>0?"("+studentAllTestBeen_small.size()+")":""),"仅看错题"+(studentAllTestBeen_wrong.size()>0?"("+studentAllTestBeen_wrong.size()+")":"")};
        private ArrayList<Fragment> fragmentlist;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.fragmentlist = list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentlist.get(position);
        }
    }

    class PagerChange implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the summary tab and needs no data; the position and list are passed on
            // every selection of a question tab, not only the first.
            if (position == 1) {
                studentAllTestFragment.getOrderData(position, studentAllTestBeen_small);

            }
            if (position == 2) {
                studentAllTestFragment2.getOrderData(position, studentAllTestBeen_wrong);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
            }
        }
    }
}
