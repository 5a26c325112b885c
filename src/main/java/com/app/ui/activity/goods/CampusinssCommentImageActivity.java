/*
 * Full-screen swipeable viewer for comment pictures. It reads the image list from the shared
 * AppConfig.mAppPicImage, starts at the Intent's "pos" index, keeps a 1-based "current / total"
 * counter in step with paging, and empties the shared list when the screen closes.
 */
package com.app.ui.activity.goods;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.PhotoViewPager;
import com.app.utils.AppConfig;
import com.chat.widget.photoview.PhotoView;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论大图浏览
 ***/
public class CampusinssCommentImageActivity extends MyBaseActivity<String> {

	/**
	 * 大图显示切换控件
	 ***/
	private PhotoViewPager mViewPager;
	private TextView mTotal;
	private TextView mCurrent;

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_comment_imageview_layout;
	}

	@Override
	protected String getTitleText() {
		return "";
	}

	private SamplePagerAdapter mAdapter;

	@Override
	public void init() {
		// pos defaults to 0; the counter shows it 1-based, e.g. pos 2 of 5 images shows "3" and
		// "/5".
		int pos = getIntent().getIntExtra("pos", 0);
		mViewPager = (PhotoViewPager) findViewById(R.id.img_detail_test_pager);
		mTotal = (TextView) findViewById(R.id.img_total_id);
		mCurrent = (TextView) findViewById(R.id.img_current_id);
		mAdapter = new SamplePagerAdapter();
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new GuidePageChangeListener());
		// The adapter counts pages from its own copy, but instantiateItem reads the shared list,
		// so that list must stay filled while the pager is shown.
		mAdapter.addData(AppConfig.mAppPicImage);
		mCurrent.setText(pos + 1 + "");
		mTotal.setText("/" + AppConfig.mAppPicImage.size());
		findViewById(R.id.car_detail_img_root_id).setAlpha(1);
		findViewById(R.id.car_detail_img_root_id).setBackgroundColor(getResources().getColor(android.R.color.transparent));
		// Called after the data is added so that the requested index is within the page count.
		mViewPager.setCurrentItem(pos);// {设置显示的图片}
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.car_detail_back_id:
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		// Emptying the shared list leaves it empty for the next caller, which fills it before
		// opening this screen again.
		if (AppConfig.mAppPicImage != null) {
			AppConfig.mAppPicImage.clear();
		}
		super.finish();
	}

	class SamplePagerAdapter extends PagerAdapter {
		private List<String> list = new ArrayList<String>();

		public SamplePagerAdapter() {
		}

		@Override
		public int getCount() {
			return list.size();
		}

		public void addData(List<String> ls) {
			if (ls != null) {
				this.list.addAll(ls);
				notifyDataSetChanged();
			}
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			String url = AppConfig.mAppPicImage.get(position);
			// A path with no scheme anywhere in it is treated as relative and prefixed with the
			// image host; any string containing a scheme is kept as is.
			if(!url.contains("http://") && !url.contains("https://")){
				url = "http://api.campus-goods.example" + url;
			}
			ThisAppApplication.display(url, photoView);
			// These fill-parent sizes replace the wrap-content params set above.
			container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the PhotoView itself as the page key, so identity is the
			// match.
			return view == object;
		}
	}

	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// The total is re-read on every page change in case the shared list has changed.
			mCurrent.setText(position + 1 + "");
			mTotal.setText("/" + AppConfig.mAppPicImage.size());
		}

	}
}
