/*
 * Shows a three-page swipeable guide in which GuideAdapter builds page i from mImages[i],
 * mTitles[i] and mTexts[i], so the three arrays must stay the same length. A row of dot views is
 * created once per title and recoloured by selectPage whenever the pager settles on a page.
 * selectPage also shows the start button only on the last page. The start and skip buttons share
 * onClick, which opens the main screen when the stored login flag is set and the login screen
 * otherwise.
 */
package com.app.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui.activity.user.IndexLoginActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

/**
 * 首次启动的引导页, 翻到最后一页点"立即体验"(或随时"跳过")进入登录
 */
public class CampusinnGuideActivity extends MyBaseActivity<String> implements View.OnClickListener {
    private int[] mImages = {R.drawable.ic_launcher, R.drawable.welcome_loading_bg, R.drawable.welcome_launch_loading_bg};
    private int[] mTitles = {R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3};
    private int[] mTexts = {R.string.guide_text_1, R.string.guide_text_2, R.string.guide_text_3};
    private View mStart;
    private LinearLayout mDots;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_guide_layout;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void init() {
        ViewPager pager = findView(R.id.guide_pager_id);
        mStart = findViewById(R.id.guide_start_id);
        mDots = findView(R.id.guide_dots_id);
        mStart.setOnClickListener(this);
        findViewById(R.id.guide_skip_id).setOnClickListener(this);
        // Dot size is 8dp converted to pixels; at density 2.0 this gives 16px dots.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTitles.length; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Each side gets half a dot of margin, so neighbouring dots are one full dot width
            // apart (8px + 8px at density 2.0).
            lp.leftMargin = lp.rightMargin = size / 2;
            mDots.addView(dot, lp);
        }
        pager.setAdapter(new GuideAdapter());
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        // The listener only reports page changes, so the first page's dot colour and start-button
        // state are applied here directly.
        selectPage(0);
    }

    private void selectPage(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            mDots.getChildAt(i).setBackgroundResource(i == position ? R.color.app_color : R.color.bg_gray);
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout, so other views do not
        // move as pages change.
        mStart.setVisibility(position == mTitles.length - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
            startMyActivity(CampusinnMainActivity.class);
        } else {
            startMyActivity(IndexLoginActivity.class);
        }
        // Finishing removes the guide from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated unattached and added at 95; the view itself is returned as the
            // page key that isViewFromObject compares by identity.
            View v = LayoutInflater.from(CampusinnGuideActivity.this).inflate(R.layout.campusinn_guide_item_layout, container, false);
            ((ImageView) v.findViewById(R.id.guide_item_img_id)).setImageResource(mImages[position]);
            ((TextView) v.findViewById(R.id.guide_item_title_id)).setText(mTitles[position]);
            ((TextView) v.findViewById(R.id.guide_item_text_id)).setText(mTexts[position]);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page key is the view returned by instantiateItem, so it can be removed from the
            // container directly.
            container.removeView((View) object);
        }
    }
}
