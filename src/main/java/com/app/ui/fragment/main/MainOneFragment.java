/*
 * Builds the home screen: a pull-to-refresh scroll view holding a banner slider, a grid gallery, a
 * flipping headline ticker, an inform list, a four-entry topic block, a middle ad and a top-left
 * sync tile. init binds views from the fragment layout and from the host activity.
 * setFragementData takes a BaseModel whose data is a CampusinnLaunchBean and fills every section
 * from its study module. A pull refresh fetches nothing itself; it only notifies the host through
 * OnArticleSelectedListener. Clicks read an AdvertListBean or a target string from the view tag
 * and call AppConfig.startTypeActivity, or open the login screen when a bean needs login and the
 * user is logged out.
 */
package com.app.ui.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView.OnSliderClickListener;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.advert.AdvertListBean;
import com.app.bean.main.CampusinnLaunchBean;
import com.app.bean.syncBean;
import com.app.ui.activity.search.SearchActivity;
import com.app.ui.activity.user.CampusinnUserInfomationActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.adapter.informAdapter;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.ui.view.viewgridview.GridViewGallery;
import com.app.utils.AppConfig;
import com.app.utils.ObjectAnimationUtils;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView.ScrollViewListener;

import java.util.ArrayList;
import java.util.List;

// 此Fragement为 类似游戏大厅排列的布局的Fragement
public class MainOneFragment extends MyBaseFragment<String> implements OnSliderClickListener, OnClickListener {

	private TextView mUserInfoNum; // 用户登录之后，头部 未读消息

	private LinearLayout mNew_msg;
	/**
	 * Holds one inflated text view per headline, and is rebuilt on every data set.
	 */
	private ViewFlipper viewfli;
	private ListView mlv_inform;
	/**
	 * A new adapter is created for each result rather than updating the old one.
	 */
	private informAdapter informadapter;

	/**
	 * Stays null when the host activity does not implement the interface, and then a pull refresh
	 * notifies no one.
	 */
	private OnArticleSelectedListener mArticleSelectedListener;
	// 首页最上面的布局_ViewPager
	private InfiniteIndicatorLayout mIndicatorLayout;
	private LinearLayout mLayout, mCenterLayout01, mCenterLayout02;

	// 横向可以滑动
	private GridViewGallery<AdvertListBean> mGallery;

	/**
	 * setFragementData and failed check this for null, because either can run before init has
	 * bound it.
	 */
	private PullToRefreshScrollView mPullToRefreshScrollView;

	/**
	 * Belongs to the host activity's layout, not the fragment's, and is hidden on any scroll.
	 */
	private RelativeLayout mEwmRootView;
	private LinearLayout linear_info;
	/**
	 * linear_left's tag holds a target string, while Liner_gg's tag holds a whole AdvertListBean;
	 * onClick reads each differently.
	 */
	private LinearLayout linear_left, Liner_gg;
	private ImageView img_list, img_news, img_tong, mImgAd, mImgMEET;
	private TextView app_title, tv_title;
	private LinearLayout linear_meet;

	public MainOneFragment() {
		super();
	}

	public MainOneFragment(int layoutResId) {
		super(layoutResId);
	}

	/**
	 * If init has not yet bound the badge, the update is retried once after 500 ms on a Handler
	 * for the calling thread's looper.
	 */
	public void setUserUnread(int num) {
		if (mUserInfoNum != null) {
			initVisable(num);
		} else {
			(new Handler()).postDelayed(new Runnable() {

				@Override
				public void run() {
					initVisable(num);
				}
			}, 500);
		}

	}

	/**
	 * A count above zero shows the badge, and zero or a negative count hides it. The text is
	 * always cleared, so only visibility reflects the count.
	 */
	private void initVisable(int num) {
		if (num > 0) {
			mUserInfoNum.setVisibility(View.VISIBLE);
		} else {
			mUserInfoNum.setVisibility(View.GONE);
		}
		mUserInfoNum.setText("");
	}

	@Override
	protected void init() {
		initViewPagerCircle();
		mUserInfoNum = (TextView) mView.findViewById(R.id.tv_message);
		viewfli = (ViewFlipper) mView.findViewById(R.id.viewfli);
		mlv_inform = (ListView) mView.findViewById(R.id.lv_inform);
		mCenterLayout01 = (LinearLayout) mView.findViewById(R.id.ll_main_center_1);
		img_news = (ImageView) mView.findViewById(R.id.img_news);
		img_tong = (ImageView) mView.findViewById(R.id.img_tong);
		app_title = (TextView) mView.findViewById(R.id.main_center_shop_txt_id);
		img_list = (ImageView) mView.findViewById(R.id.img_list);
		linear_info = (LinearLayout) mView.findViewById(R.id.linear_info);
		linear_info.setOnClickListener(this);

		linear_left = (LinearLayout) mView.findViewById(R.id.linear_left);
		mNew_msg = (LinearLayout) mView.findViewById(R.id.new_msg);

		Liner_gg = (LinearLayout) mView.findViewById(R.id.linear_gg);
		mCenterLayout02 = (LinearLayout) mView.findViewById(R.id.ll_main_center_2);
		tv_title = (TextView) mView.findViewById(R.id.tv_title);
		mImgAd = (ImageView) mView.findViewById(R.id.img_gg);
		mIndicatorLayout = (InfiniteIndicatorLayout) mView.findViewById(R.id.infinite_anim_circle);

		mEwmRootView = (RelativeLayout) getActivity().findViewById(R.id.main_top_visable_root_id);
		getActivity().findViewById(R.id.main_search).setOnClickListener(this);

		// 顶部头像的点击处理
		getActivity().findViewById(R.id.main_search_icon_click_id1).setOnClickListener(this);
		getActivity().findViewById(R.id.main_top_visable_ewm_root_id).setOnClickListener(this);
		// The topic block is shown only to logged-in users; onResume repeats this check so it
		// follows later login changes.
		if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
			mCenterLayout02.setVisibility(View.GONE);
		} else {
			mCenterLayout02.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both branches call setRefreshing, passing the flag through unchanged.
	 */
	public void autoReFreshing(boolean isAuto) {
		if (isAuto) {
			mPullToRefreshScrollView.setRefreshing(true);
		} else {
			mPullToRefreshScrollView.setRefreshing(false);
		}
	}

	private void initViewPagerCircle() {
		mPullToRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.custom_view);
		// Stretches short content to fill the scroll viewport, and PULL_FROM_START limits refresh
		// to pulling down from the top.
		mPullToRefreshScrollView.getRefreshableView().setFillViewport(true);
		mPullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
		mPullToRefreshScrollView.setScrollViewListener(new ScrollViewListener() {

			@Override
			public void onScrollChanged(ScrollView scrollview, int x, int y, int oldx, int oldy) {
				// 如果当前有扫描到二维码的提示，那么首页滑动的时候，提示框自动消失
				if (mEwmRootView.getVisibility() == View.VISIBLE) {
					// Visibility is set to GONE right after the animation call, so later scroll
					// events skip this block.
					ObjectAnimationUtils.MainTopGone(mEwmRootView);
					mEwmRootView.setVisibility(View.GONE);
				}
			}
		});
		mPullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// The refresh only sends -1 and an empty string to the host. If the listener is
				// null, the spinner stays until setFragementData or failed calls
				// onRefreshComplete.
				if (mArticleSelectedListener != null) {
					mArticleSelectedListener.onArticleSelected(-1, "");
				}
			}
		});
	}

	@Override
	public void onAttach(android.app.Activity context) {
		// A host that does not implement OnArticleSelectedListener causes a ClassCastException,
		// which is swallowed and leaves the listener null.
		try {
			mArticleSelectedListener = (OnArticleSelectedListener) context;
		} catch (Exception e) {
		}
		super.onAttach(context);
	}

	/**
	 * Old children are removed before new ones are added, so repeated results do not pile up.
	 * Flipping restarts on each call. Expects a non-null list, since getData reads its size.
	 */
	private void initSetNewMessage(List<AdvertListBean> headlineFunction) {
		List<View> vies = getData(headlineFunction);
		int size = vies.size();
		viewfli.removeAllViews();
		for (int i = 0; i < size; i++) {
			viewfli.addView(vies.get(i));
		}
		viewfli.setInAnimation(getActivity(), R.anim.push_up_in);
		viewfli.setOutAnimation(getActivity(), R.anim.push_up_out);
		viewfli.startFlipping();
	}

	/**
	 * Each bean gets its own inflated row. The bean is captured in a final local so each click
	 * listener keeps the bean for its own row.
	 */
	private List<View> getData(List<AdvertListBean> headlineFunction) {
		List<View> list = new ArrayList<View>();
		for (int i = 0; i < headlineFunction.size(); i++) {
			View views = View.inflate(getActivity(), R.layout.txtveiw, null);
			TextView tv = (TextView) views.findViewById(R.id.txt000);
			tv.setText(headlineFunction.get(i).getTitle());
			final AdvertListBean advertListBean = headlineFunction.get(i);
			tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// For example, a bean with loginRequire true and a logged-out user opens the
					// login screen and ignores the target.
					if (advertListBean.isLoginRequire()) {
						if (SharedPreferencesUtil.getInstance().getIsLogin()) {
							if (!StringUtil.isEmptyString(advertListBean.getTarget().toString())) {
								AppConfig.startTypeActivity(advertListBean.getTarget(), getActivity(), false);
							}
						} else {
							startMyActivity(CampusinnUserLoginActivity.class);
						}
					} else {
						if (!StringUtil.isEmptyString(advertListBean.getTarget().toString())) {
							AppConfig.startTypeActivity(advertListBean.getTarget(), getActivity(), false);
						}
					}
				}
			});
			list.add(views);
		}
		return list;
	}

	/**
	 * The list keeps the same informFunction reference that the click handler indexes by position.
	 */
	private void initHotsView(final List<AdvertListBean> informFunction) {
		informadapter = new informAdapter(getActivity(), informFunction);
		mlv_inform.setAdapter(informadapter);
		// 热点 inform消息
		mlv_inform.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (informFunction.get(position).isLoginRequire()) {
					if (SharedPreferencesUtil.getInstance().getIsLogin()) {
						AppConfig.startTypeActivity(informFunction.get(position).getTarget(), getActivity(), false);
					} else {

						startMyActivity(CampusinnUserLoginActivity.class);
					}
				} else {
					// Beans that do not require login ignore their target and open a fixed inform
					// page instead. For example, id 12 yields the query rid=12.
					AppConfig.startTypeActivity("FullWebview://modules/inform?rid=" + informFunction.get(position).getId(), getActivity(), false);

				}
			}
		});
	}

	@SuppressLint("InflateParams")
	private void initHotsZtView(List<AdvertListBean> mData) {
		mCenterLayout02.removeAllViews();
		if (mData != null && mData.size() >= 4) {
			View layout02 = View.inflate(getActivity(), R.layout.common_main_item_03, null);
			LinearLayout linear_title = (LinearLayout) layout02.findViewById(R.id.linear_title);
			linear_title.setTag(mData.get(0));
			// Entry 0 drives the title, which onClick opens with no login check. Entries 1 to 3 go
			// to linear_1 to linear_3, which do check login.
			linear_title.setOnClickListener(this);
			LinearLayout linear1 = (LinearLayout) layout02.findViewById(R.id.linear_1);
			// Each of indexes 0 to 3 is read, so a null list or one with fewer than four entries
			// skips the block.
			linear1.setTag(mData.get(1));
			LinearLayout linear2 = (LinearLayout) layout02.findViewById(R.id.linear_2);
			linear2.setTag(mData.get(2));
			LinearLayout linear3 = (LinearLayout) layout02.findViewById(R.id.linear_3);
			linear3.setTag(mData.get(3));

			linear1.setOnClickListener(this);
			linear2.setOnClickListener(this);
			linear3.setOnClickListener(this);
			TextView tv_title = (TextView) layout02.findViewById(R.id.tv_title);
			ImageView img_title = (ImageView) layout02.findViewById(R.id.img_title);
			ImageView img1 = (ImageView) layout02.findViewById(R.id.img_bottom_first_02_common_item);
			ImageView img2 = (ImageView) layout02.findViewById(R.id.img_bottom_second_02_common_item);
			ImageView img3 = (ImageView) layout02.findViewById(R.id.img_bottom_third_02_common_item);

			tv_title.setText(mData.get(0).getTitle());
			// Image paths from the bean are relative and appended to a fixed host prefix, the same
			// one used for every Glide load in this class.
			Glide.with(getActivity()).load("http://api.campusapp.example" + mData.get(0).getImg()).into(img_title);
			Glide.with(getActivity()).load("http://api.campusapp.example" + mData.get(1).getImg()).into(img1);
			Glide.with(getActivity()).load("http://api.campusapp.example" + mData.get(2).getImg()).into(img2);
			Glide.with(getActivity()).load("http://api.campusapp.example" + mData.get(3).getImg()).into(img3);
			mCenterLayout02.addView(layout02);
		}

	}

	/**
	 * A null list leaves the current slides untouched; an empty list clears them and adds none.
	 */
	private void setIndicatorLayoutView(List<AdvertListBean> mImages) {
		if (mImages != null) {
			List<AdvertListBean> newData = new ArrayList<AdvertListBean>();
			int w = 750;
			int h = 280;
			float ww = AppConfig.getScreenWidth();
			// Height keeps the 750 by 280 aspect ratio at full screen width. For example, width
			// 1080 gives a scale of 1.44 and a height of 403.2, which becomes 403 px.
			float wa = ww / w;
			float ha = h * wa;
			LinearLayout.LayoutParams lp = (LayoutParams) mIndicatorLayout.getLayoutParams();
			lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
			lp.height = (int) ha;
			mIndicatorLayout.removeAllSlider();
			// A single image is added twice, so the slider gets two pages from one entry.
			if (mImages.size() == 1) {
				newData.add(mImages.get(0));
				newData.add(mImages.get(0));
			} else {
				newData.addAll(mImages);
			}
			for (AdvertListBean name : newData) {
				DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
				textSliderView.showImageResForEmpty(R.drawable.default_loading_bg);
				textSliderView.showImageResForError(R.drawable.default_loading_bg);
				textSliderView.image("http://api.campusapp.example" + name.getImg()).setScaleType(BaseSliderView.ScaleType.FitCenterCrop).setOnSliderClickListener(this);
				// The target is stored under the key "id", which onSliderClick reads back.
				textSliderView.getBundle().putString("id", name.getTarget());
				mIndicatorLayout.addSlider(textSliderView);
			}

			mIndicatorLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
			mIndicatorLayout.setStopScrollWhenTouch(true);
			mIndicatorLayout.setScrollDurationFactor(2.0);
			// Slides advance every 5000 ms, and scrolling pauses while the user touches the
			// slider.
			mIndicatorLayout.setInterval(5000);
			mIndicatorLayout.startAutoScroll();
		}
	}

	/**
	 * A null list changes nothing. The gallery is created on the first data, or recreated when an
	 * empty list arrives. Its container is cleared first, so only one gallery is ever attached.
	 * Each call then replaces the gallery contents.
	 */
	private void initViews(List<AdvertListBean> mData) {

		if (mData != null) {
			if (mGallery == null || mData.size() == 0) {
				mGallery = new GridViewGallery<AdvertListBean>(getActivity(), 4, 2, 0);
				mGallery.setmTypeView(0);
				mLayout = (LinearLayout) getActivity().findViewById(R.id.main_ll_gallery);
				mLayout.removeAllViews();
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				mLayout.addView(mGallery, params);
			}
			mGallery.clearAll();
			mGallery.addData(mData);
		}
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		String target = slider.getBundle().getString("id");
		AppConfig.startTypeActivity(target, getActivity(), false);

	}

	@Override
	public void onClick(View v) {
		// Views sharing one handler are told apart by id, and their tags carry the data: a bean
		// for the ad and topic entries, a string for linear_left.
		switch (v.getId()) {
		case R.id.linear_left:
			// The tag is set only by setimgleft; a null or empty target opens nothing.
			if (v.getTag() != null && !StringUtil.isEmptyString(v.getTag().toString())) {
				AppConfig.startTypeActivity(v.getTag().toString(), getActivity(), false);
			}
			break;
		case R.id.main_search: // 跳转到搜索页面
			startMyActivity(SearchActivity.class);

			break;
		case R.id.main_search_icon_click_id1:
			if (SharedPreferencesUtil.getInstance().getIsLogin()) {// 已经登陆
				startMyActivity(CampusinnUserInfomationActivity.class);
			} else {
				startMyActivity(CampusinnUserLoginActivity.class);
			}
			break;
		// These four ids share one rule. A login-required bean opens the login screen for
		// logged-out users; otherwise its target is opened.
		case R.id.linear_gg:
		case R.id.linear_1:
		case R.id.linear_2:
		case R.id.linear_3:
			if (v.getTag() != null) {
				AdvertListBean tag = (AdvertListBean) v.getTag();
				if (tag.isLoginRequire()) {
					if (SharedPreferencesUtil.getInstance().getIsLogin()) {
						AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
					} else {
						startMyActivity(CampusinnUserLoginActivity.class);
					}
				} else {
					AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
				}
			}
			break;
		case R.id.linear_info:
			// Opens a fixed inform list page regardless of any tag.
			AppConfig.startTypeActivity("FullWebview:/modules/inform/", getActivity(), false);
			break;
		case R.id.linear_title:
			if (v.getTag() != null) {
				AdvertListBean tag = (AdvertListBean) v.getTag();
				AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
			}
			break;
		case R.id.main_hot_item_root_id:
			if (v.getTag() != null) {
				AdvertListBean tag = (AdvertListBean) v.getTag();
				AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * A null bean leaves the previous tag, click listener and image in place.
	 */
	private void setCenterImageView(AdvertListBean advertListBean) {
		if (advertListBean != null) {
			Liner_gg.setTag(advertListBean);
			Liner_gg.setOnClickListener(this);
			Glide.with(getActivity()).load("http://api.campusapp.example" + advertListBean.getImg()).into(mImgAd);
		}

	}

	/**
	 * Each image falls back to a bundled drawable if loading fails. A null bean leaves the tile as
	 * it was.
	 */
	private void setimgleft(syncBean syncFunction) {
		if (syncFunction != null) {
			tv_title.setText(syncFunction.getInformTitle());
			Glide.with(getActivity()).load("http://api.campusapp.example" + syncFunction.getLefttopImg()).error(R.drawable.list).into(img_list);
			Glide.with(getActivity()).load("http://api.campusapp.example" + syncFunction.getHeadlineImg()).error(R.drawable.newnews).into(img_news);
			Glide.with(getActivity()).load("http://api.campusapp.example" + syncFunction.getInformImg()).error(R.drawable.newnews).into(img_tong);
			linear_left.setTag(syncFunction.getLefttopTarget());
			linear_left.setOnClickListener(this);
		}
	}

	/**
	 * An empty title keeps the current text. This is also called from onResume with the
	 * application-wide title.
	 */
	private void settitle(String appTitle) {
		if (!StringUtil.isEmptyString(appTitle)) {
			app_title.setText(appTitle);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setFragementData(BaseModel<?> result) {
		// The spinner is stopped first, so it ends even when the result is null or empty.
		if (mPullToRefreshScrollView != null) {
			mPullToRefreshScrollView.onRefreshComplete();
		}
		BaseModel<CampusinnLaunchBean> temp;
		if (result != null && result.getData() != null) {
			// Unchecked cast: this assumes the payload is a CampusinnLaunchBean, and a different
			// type only fails once getData's result is used as one.
			temp = (BaseModel<CampusinnLaunchBean>) result;
			// 设置vieiwpager数值
			setIndicatorLayoutView(temp.getData().getStudyModule().getIndexAd());
			// 游戏里面的选项布局
			initViews(temp.getData().getStudyModule().getIndexFunction());
			// 热点inform布局
			initHotsView(temp.getData().getStudyModule().getInformFunction());
			// 专题横向里面的布局(inform下面的)
			initHotsZtView(temp.getData().getStudyModule().getBookFunction());
			// Each section setter handles its own null cases; the base class is then called
			// whether or not any data arrived.
			setCenterImageView(temp.getData().getStudyModule().getMiddleAd());
			// 设置左上角同步学习
			setimgleft(temp.getData().getStudyModule().getSyncFunction());
			// 设置头部title
			settitle(temp.getData().getServerData().getAppTitle());
			// 设置最新动态
			initSetNewMessage(temp.getData().getStudyModule().getHeadlineFunction());
		}
		super.setFragementData(result);
	}

	@Override
	public void failed(VolleyError error) {
		// Ends the refresh spinner before handing the error to the base class.
		if (mPullToRefreshScrollView != null) {
			mPullToRefreshScrollView.onRefreshComplete();
		}
		super.failed(error);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {

		if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
			mCenterLayout02.setVisibility(View.GONE);
		} else {
			mCenterLayout02.setVisibility(View.VISIBLE);
		}
		settitle(ThisAppApplication.getInstance().apptitle);
		if (ThisAppApplication.autoRefresh01) {
			autoReFreshing(ThisAppApplication.autoRefresh01);
			// The flag is reset after use, so one request triggers only one automatic refresh.
			ThisAppApplication.autoRefresh01 = false;
		}
		super.onResume();
	}

}
