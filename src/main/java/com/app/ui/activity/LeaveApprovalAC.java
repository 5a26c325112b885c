/*
 * Shows a two-page leave approval screen: a ViewPager holds a pending-approval fragment at index 0
 * and an approved fragment at index 1, with two text tabs above it and a thin indicator bar
 * beneath. onCreate measures the screen width first, then finds views, builds the pager and wires
 * listeners, in that order, because the indicator's width is taken from the measured width. Tab
 * clicks move the pager, and the page-change listener then recolours the tabs and slides the
 * indicator, so swiping and tapping end in the same highlight state.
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

import com.app.ui.fragment.sign.AlreadyApproveFragment;
import com.app.ui.fragment.sign.StayApproveFragment;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

//请假审批
public class LeaveApprovalAC extends BaseActivity implements View.OnClickListener {

    private TextView wait_read, aready_read;

    private ViewPager mypager;
    private AlreadyApproveFragment alreadyFragment;
    private StayApproveFragment stayFragment;
    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Indicator bar under the tabs; sized to half the screen width in initData and moved by main.
     */
    private ImageView drogue;
    /**
     * Screen width in pixels, read in onCreate before initData uses it.
     */
    private int widthPixels;
    View headView;

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_leave_approval);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        widthPixels = metric.widthPixels;
        addTitleBar();
        setTitleText("请假审批");
        setLeftImage(R.drawable.app_back);
        initFindId();
        initData();
        listener();
    }

    private void initFindId() {
        wait_read = (TextView) findViewById(R.id.leave_record);
        aready_read = (TextView) findViewById(R.id.check_record);
        mypager = (ViewPager) findViewById(R.id.pager_approva);
        drogue = (ImageView) findViewById(R.id.drogue);
        headView = View.inflate(this, R.layout.activity_title_down, null);
        textView = (TextView) findViewById(R.id.messageNum);
        // The message count badge is hidden on this screen.
        textView.setVisibility(View.GONE);
    }


    private void initData() {
        // Clearing first keeps the list at exactly two pages if this runs again; the order added
        // below fixes page 0 as pending and page 1 as approved, which onPageSelected and onClick
        // rely on.
        fragments.clear();
        stayFragment = new StayApproveFragment();
        alreadyFragment = new AlreadyApproveFragment();
        fragments.add(stayFragment);
        fragments.add(alreadyFragment);
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                fragments);
        mypager.setAdapter(pagerAdapter);
        wait_read.setText("待审批");
        aready_read.setText("已审批");
        // Width is half the screen for the two tabs and height is 3 pixels; e.g. a 1080-pixel-wide
        // screen gives a 540 x 3 bar.
        drogue.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 2, 3));
    }

    // Slides the tab indicator from the old tab to the new one
    private void main(View va, View vb) {
        // TranslateAnimation offsets are relative to the bar's laid-out position, so it runs from
        // the old tab's left edge to the new one's; e.g. old left 540 and new left 0 slide the bar
        // from 540 to 0 over 300 ms, and fillAfter keeps it at the end offset.
        TranslateAnimation animation = new TranslateAnimation(vb.getLeft(), va.getLeft(), 0f, 0f);
        animation.setFillAfter(true);
        animation.setDuration(300);
        drogue.startAnimation(animation);
    }

    private void listener() {
        wait_read.setOnClickListener(this);
        aready_read.setOnClickListener(this);
        mypager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only indexes 0 and 1 exist; the selected tab gets policy_yes_color, the other
                // black, and then the indicator slides from the other tab to it.
                switch (i) {
                    case 0:
                        wait_read.setTextColor(getResources().getColor(R.color.policy_yes_color));
                        aready_read.setTextColor(getResources().getColor(R.color.black));
                        main(wait_read, aready_read);
                        break;
                    case 1:
                        wait_read.setTextColor(getResources().getColor(R.color.black));
                        aready_read.setTextColor(getResources().getColor(R.color.policy_yes_color));
                        main(aready_read, wait_read);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void clickLeft(View view) {
        super.clickLeft(view);
        // The back button closes the screen after the base handling.
        finish();
    }

    /**
     * Serves pages straight from the list it was given, so its page count follows that list's
     * size.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leave_record:
                wait_read.setTextColor(getResources().getColor(R.color.policy_yes_color));
                aready_read.setTextColor(getResources().getColor(R.color.black));
                // setCurrentItem fires onPageSelected only when the page actually changes, which
                // is where the indicator moves; tapping the current tab just resets the colours.
                mypager.setCurrentItem(0);
                break;
            case R.id.check_record:
                wait_read.setTextColor(getResources().getColor(R.color.black));
                aready_read.setTextColor(getResources().getColor(R.color.policy_yes_color));
                mypager.setCurrentItem(1);
                break;
        }
    }
}
