/*
 * Shows a product's reviews as five tabs: a row of header views over a pager that the user cannot
 * swipe, with one review-list child fragment per tab. Tapping a header moves the pager. Each page
 * change recolours the headers and tells that page's child to load its data. When the product
 * model arrives, setFragementData fills five count labels from it.
 */
package com.app.ui.fragment.goods;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.shop.detail.GoodsDetailBean;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.fragment.goods.comment.GoodsCommentChildFragment;
import com.app.ui.view.ViewPagerNoTouch;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class CampusinnGoodsDetailCommentFragment extends MyBaseFragment<String> implements View.OnClickListener {

	private ViewPagerNoTouch mViewPagerNoTouch;
	/**
	 * Header view ids in tab order; index i is page i in both onClick and changeTopText, so this
	 * array, mTypes and the loop count in initFragemend must stay the same length.
	 */
	private int[] mViewRoot = new int[] { R.id.goods_comment_root_1, R.id.goods_comment_root_2, R.id.goods_comment_root_3, R.id.goods_comment_root_4, R.id.goods_comment_root_5 };
	private MyFragmentPagerAdapter mMyFragmentPagerAdapter;
	/**
	 * One value per tab, handed to each child fragment's constructor in the same order as the
	 * headers.
	 */
	private int[] mTypes = new int[] { -1, 3, 2, 1, 0 };

	public CampusinnGoodsDetailCommentFragment() {
		super.noConstructor(R.layout.campusinn_goods_fragment_three_layout);
	}

	@Override
	protected void init() {
		mViewPagerNoTouch = (ViewPagerNoTouch) mView
				.findViewById(R.id.goods_detail_comment_root_id);
		initFragemend();
		changeTopText(0);
	}

	/**
	 * Every TextView inside the header at pos gets the selected colour and all others get the
	 * unselected one. It also re-attaches the click listener each time, which is harmless because
	 * it is the same listener. Each header is cast to LinearLayout and every child to TextView, so
	 * any other view type there would throw ClassCastException.
	 */
	private void changeTopText(int pos) {
		for (int i = 0; i < mViewRoot.length; i++) {
			LinearLayout v = (LinearLayout) mView.findViewById(mViewRoot[i]);
			v.setOnClickListener(this);
			boolean isSelet = false;
			if (i == pos) {
				isSelet = true;
			}

			for (int j = 0; j < v.getChildCount(); j++) {
				TextView temp = (TextView) v.getChildAt(j);
				if (isSelet) {
					temp.setTextColor(getResources().getColor(
							R.color.shopping_button_color));
				} else {
					temp.setTextColor(getResources().getColor(
							R.color.goods_detail_not_addshopping_bg));
				}
			}

		}
	}

	/**
	 * 把Fragment放置到ViewPager
	 */
	private void initFragemend() {
		// 准备一个Fragment集合
		List<GoodsCommentChildFragment> list = new ArrayList<GoodsCommentChildFragment>();
		// The literal 5 must match mTypes and mViewRoot, or mTypes[i] goes out of range or a
		// header gets no page.
		for (int i = 0; i < 5; i++) {
			GoodsCommentChildFragment child = new GoodsCommentChildFragment(mTypes[i]);
			list.add(child);
		}
		mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getFragmentManager(), list);
		mViewPagerNoTouch.post(new Runnable() { public void run() { // support-v4 r7 populates on setAdapter: not inside the outer pager's fragment transaction
		mViewPagerNoTouch.setAdapter(mMyFragmentPagerAdapter);
		// onPageSelected does not fire for the initial page, so the first tab's data is loaded
		// here explicitly, once the pager holds its pages.
		mMyFragmentPagerAdapter.getItem(0).notifyData();
		}});
		mViewPagerNoTouch.setCurrentItem(0);
		// A limit of 5 is more than the four neighbours a five-page pager can have, so every child
		// fragment stays alive and keeps its loaded list when the user switches tabs.
		mViewPagerNoTouch.setOffscreenPageLimit(5);
		mViewPagerNoTouch.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				changeTopText(position);
				// getItem returns the instance that is actually shown, because instantiateItem
				// writes any restored fragment back into the list.
				mMyFragmentPagerAdapter.getItem(position).notifyData();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Matches the clicked header's id against mViewRoot. The first match selects that page,
		// and onPageSelected then does the recolouring and loading; ids not in the array do
		// nothing.
		int id = v.getId();
		for (int i = 0; i < mViewRoot.length; i++) {
			if (id == mViewRoot[i]) {
				mViewPagerNoTouch.setCurrentItem(i);
				break;
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setFragementData(BaseModel<?> data) {
		// Binding is skipped for null data or when the fragment is not attached, but
		// super.setFragementData is still called in every case.
		if (data != null && getActivity() != null) {

			BaseModel<GoodsDetailBean> temp = (BaseModel<GoodsDetailBean>) data;
			initData(temp.getData());
		}
		super.setFragementData(data);
	}
	
	/**
	 * Fills the five review counters from the bean. Concatenating each count with "" turns it into
	 * a String, so the text overload of setText is used and the number is never taken as a
	 * resource id.
	 */
	private void initData(GoodsDetailBean data){
		TextView all,hp,zp,cp,st;
		
		all=(TextView)mView.findViewById(R.id.goods_pj_all_id);
		hp=(TextView)mView.findViewById(R.id.goods_pj_hp_id);
		zp=(TextView)mView.findViewById(R.id.goods_pj_zp_id);
		cp=(TextView)mView.findViewById(R.id.goods_pj_cp_id);
		st=(TextView)mView.findViewById(R.id.goods_pj_yt_id);
		
		all.setText(data.getReviewWholeQty()+"");
		hp.setText(data.getReviewGoodrateQty()+"");				
		zp.setText(data.getReviewMidrateQty()+"");
		cp.setText(data.getReviewBadrateQty()+"");	
		st.setText(data.getReviewHasimageQty()+"");
	}

	/**
	 * Pages come from a prebuilt list rather than being created in getItem.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		List<GoodsCommentChildFragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm,
				List<GoodsCommentChildFragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public GoodsCommentChildFragment getItem(int position) {
			return list.get(position);
		}

		// a page the system recreated takes the place of the new one, so that getItem gives the page shown
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter may hand back a fragment the FragmentManager already holds
			// under this position's tag. Storing it replaces the freshly constructed one, so later
			// notifyData calls reach the visible page.
			Object page = super.instantiateItem(container, position);
			list.set(position, (GoodsCommentChildFragment) page);
			return page;
		}

	}
}
