/*
 * Hosts two swipeable pages, leave records and sign-off records, under a pair of text tabs with a
 * sliding underline. onCreate measures the screen width first because initData sizes the underline
 * to half of it, then it builds the pager and attaches the listeners. Tapping a tab moves the
 * pager. Each page selection, from a swipe or a tap, recolors the tabs and slides the underline
 * from the old tab's left edge to the new one's.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui.fragment.sign.CheckRcordFrgment;
import com.app.ui.fragment.sign.HistroicRecordFragment;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class HistoricRecordAC extends BaseActivity implements  View.OnClickListener {
    TextView leave_record;
    TextView check_record;
    private ViewPager mypager;
    private ImageView drogue;
    List<Fragment> fragments = new ArrayList<>();
    private HistroicRecordFragment stayFragment;
    private CheckRcordFrgment alreadyFragment;
    private int widthPixels;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_historic_records);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Read before initData, which sets the underline width from it.
        widthPixels = metric.widthPixels;  // 屏幕宽度（像素）

        addTitleBar();

        setTitleText("历史记录");
        setLeftImage(R.drawable.app_back);

        initFindId();
        initData();
        listener();

    }

    private void initFindId() {
        leave_record = (TextView) findViewById(R.id.leave_record);
        check_record = (TextView) findViewById(R.id.check_record);
        mypager = (ViewPager) findViewById(R.id.pager_approva);
        drogue = (ImageView) findViewById(R.id.drogue);
    }

    private void initData(){
        // Cleared so that calling initData again does not append a second pair of pages. List
        // order is page order, 0 for leave and 1 for sign-off, matching the switch cases below.
        fragments.clear();
        stayFragment = new HistroicRecordFragment();
        alreadyFragment = new CheckRcordFrgment();
        fragments.add(stayFragment);
        fragments.add(alreadyFragment);

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        mypager.setAdapter(pagerAdapter);
        leave_record.setText("请假记录");
        check_record.setText("签阅记录");
        // The underline is half the screen wide and 3 pixels tall; on a 1080-pixel screen that is
        // 540 by 3.
        drogue.setLayoutParams(new LinearLayout.LayoutParams(widthPixels /2, 3));
    }

    // 滑动的图片
    private void main(View newView, View oldView) {
        // The X offsets are the tabs' left edges taken relative to the underline's own position,
        // so with tabs at 0 and 540 it slides from 0 to 540 or back. setFillAfter keeps it at the
        // end point, since the animation does not move the view's layout.
        TranslateAnimation animation = new TranslateAnimation(oldView.getLeft(), newView.getLeft(), 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        drogue.startAnimation(animation);
    }

    private void listener() {
        leave_record.setOnClickListener(this);
        check_record.setOnClickListener(this);
        mypager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem from the tab clicks, so both paths
                // recolor and animate here.
                switch (position) {
                    case 0:
                        leave_record.setTextColor(getResources().getColor(R.color.policy_yes_color));
                        check_record.setTextColor(getResources().getColor(R.color.black));
                        main(leave_record, check_record);
                        break;

                    case 1:
                        leave_record.setTextColor(getResources().getColor(R.color.black));
                        check_record.setTextColor(getResources().getColor(R.color.policy_yes_color));
                        main(check_record, leave_record);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void clickLeft(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Colors are set here as well as in onPageSelected. setCurrentItem on the page already
        // shown does not fire onPageSelected, so no slide happens in that case.
        switch (v.getId()) {
            case R.id.leave_record:
                leave_record.setTextColor(getResources().getColor(R.color.policy_yes_color));
                check_record.setTextColor(getResources().getColor(R.color.black));
                mypager.setCurrentItem(0);
                break;
            case R.id.check_record:
                leave_record.setTextColor(getResources().getColor(R.color.black));
                check_record.setTextColor(getResources().getColor(R.color.policy_yes_color));
                mypager.setCurrentItem(1);
                break;

        }

    }

    /**
     * Serves pages straight from the shared list, whose size gives the page count.
     * FragmentPagerAdapter calls getItem only for a page its manager has not created yet, and it
     * keeps created fragments attached.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
