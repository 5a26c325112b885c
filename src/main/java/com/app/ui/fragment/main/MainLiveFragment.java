/*
 * Shows the live tab of the main screen: a launch request returns a model whose live module feeds
 * a banner carousel, a function grid, three tile sections and a top-left icon. Data arrives two
 * ways: success() from the fragment's own request, or setFragementData() pushed in from outside,
 * which waits 500 ms when the view does not exist yet. Pulling to refresh does not reload
 * directly; it calls the host activity's OnArticleSelectedListener, and the spinner is stopped in
 * setFragementData, failed or mHandler. Banner and tile taps go through onSliderClick and onClick,
 * which check the login and bound-child flags in SharedPreferencesUtil before opening a target
 * with AppConfig.startTypeActivity.
 */
package com.app.ui.fragment.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.advert.AdvertListBean;
import com.app.bean.main.CampusinnLaunchBean;
import com.app.bean.syncBean;
import com.app.ui.activity.user.CampusinnUserInfomationActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.ui.view.viewgridview.GridViewGallery;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets its view, empty layout, request callback and type token from MyBaseFragment, and handles
 * both slider and plain view clicks itself.
 */
public class MainLiveFragment extends MyBaseFragment<BaseModel<CampusinnLaunchBean>> implements BaseSliderView.OnSliderClickListener, View.OnClickListener {
    private PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Stays null when the host activity does not implement the interface, and then pulling to
     * refresh notifies nobody.
     */
    private OnArticleSelectedListener mArticleSelectedListener;
    private LinearLayout mLayout, mCenterLayout01, mCenterLayout02, mCenterLayout03;
    LinearLayout linear_left;
    /**
     * Set only in success(), never in setFragementData, so it holds the last response this
     * fragment fetched itself.
     */
    private BaseModel<CampusinnLaunchBean> mData;
    private GridViewGallery<AdvertListBean> mGallery;
    private InfiniteIndicatorLayout mIndicatorLayout1;
    private TextView mTv_title, mTv_msg;
    private RelativeLayout mEwmRootView;
    String uid = null, login = null;
    ImageView img_live_left;
    /**
     * Re-read from preferences at the start of every onClick, so a change to the binding takes
     * effect on the next tap.
     */
    private boolean isBindchild;

    public MainLiveFragment() {
    }

    public MainLiveFragment(int viewId) {
        super(viewId);
    }

    @Override
    protected void init() {
        // Reads the token once at init; requestData reads it from preferences again each time, so
        // a login after init still reaches the URL.
        login = SharedPreferencesUtil.getInstance().getToken();
        initViewPagerCircle();
        // The search and title views belong to the activity layout, not this fragment's view, so
        // they are looked up through getActivity().
        getActivity().findViewById(R.id.main_search).setOnClickListener(this);
        mTv_title = (TextView) getActivity().findViewById(R.id.main_center_shop_txt_id_2);
        getActivity().findViewById(R.id.main_search_icon_click_id_2).setOnClickListener(this);
        // The unread badge is part of the fragment's own view, unlike the title above.
        mTv_msg = (TextView) mView.findViewById(R.id.tv_message_2);
        // Tapping the empty layout sends the same launch request again.
        if (mEmptyLayout != null) {
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData();
                }
            });
        }
    }

    @Override
    protected void requestData() {
        newRequest();
        String url;
        Log.e("requestData", "requestData");
        // Built lazily once; the anonymous subclass captures the full generic type so the response
        // can be parsed into BaseModel<CampusinnLaunchBean>.
        if (mTypeToken == null) {
            mTypeToken = new TypeToken<BaseModel<CampusinnLaunchBean>>() {
            };
        }
        // The token is sent as the uid query parameter only when it is non-empty; otherwise the
        // request carries just the action.
        if (!StringUtil.isEmptyString(SharedPreferencesUtil.getInstance().getToken()))
            url = "https://api.app.example/api/common.ashx?action=launch&uid=" + SharedPreferencesUtil.getInstance().getToken();
        else url = "https://api.app.example/api/common.ashx?action=launch";
        // The response comes back through success(BaseModel) or failed(VolleyError) on this
        // fragment.
        mCallBackUi.cloneRequest(0, url, mTypeToken, "launch");
    }

    @Override
    public void success(BaseModel<CampusinnLaunchBean> data) {
        // Both a null response and a response with a null payload pass 1 to isVisableView; only a
        // payload leads to rendering and passes 0.
        if (data != null) {
            if (data.getData() == null) {
                isVisableView(1);
            } else {
                isVisableView(0);
                mData = data;

                // Each section rebuilds its own container, so the order of these calls only sets
                // the order in which images start loading.
                setIndicatorLayoutView(mData.getData().getLiveModule().getIndexAd());
                initViews(mData.getData().getLiveModule().getIndexFunction());
                initHotsView(mData.getData().getLiveModule().getPart1Function());
                initHotsZtView(mData.getData().getLiveModule().getPart2Function());
                initHotsZtView1(mData.getData().getLiveModule().getPart3Function());
                // Unlike setFragementData, this path does not update the title.
                setleftimg(data.getData().getLiveModule().getSyncFunction());


            }

        } else {
            isVisableView(1);
        }
        // The base class runs after the views are filled, whichever branch was taken.
        super.success(data);
    }

    /*
     * 初始化PullToRefreshScrollView
     */
    private void initViewPagerCircle() {
        mPullToRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.custom_view_live);
        // setFillViewport makes the scroll content stretch to the full height even when it is
        // shorter than the screen.
        mPullToRefreshScrollView.getRefreshableView().setFillViewport(true);
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only pulling down from the top is enabled; the refresh itself is left to the listener.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The -1 and empty string are the values this fragment passes to request a
                // refresh; what the host does with them is its own code.
                if (mArticleSelectedListener != null)
                    mArticleSelectedListener.onArticleSelected(-1, "");
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        // If the activity does not implement OnArticleSelectedListener, the ClassCastException is
        // swallowed and the listener remains null.
        try {
            mArticleSelectedListener = (OnArticleSelectedListener) activity;
        } catch (Exception e) {
        }
        super.onAttach(activity);
    }

    /**
     * Passes the flag straight to setRefreshing; onResume calls this with true when the
     * application's autoRefresh02 flag is set.
     */
    public void autoReFreshing(boolean doScroll) {
        if (doScroll) mPullToRefreshScrollView.setRefreshing(true);
        else {
            mPullToRefreshScrollView.setRefreshing(false);
        }
    }

    /**
     * 初始化热销区域的UI
     */
    private void initHotsView(List<AdvertListBean> data) {
        mCenterLayout01 = (LinearLayout) mView.findViewById(R.id.ll_main_center_1);
        // The container is emptied first so a second load replaces the section instead of adding a
        // copy; with null or fewer than five items it stays empty.
        mCenterLayout01.removeAllViews();
        // Needs indexes 0 to 4; item 0 supplies the header title and click target, items 1 to 4
        // the four images. Any items past index 4 are ignored.
        if (data != null && data.size() >= 5) {

            View layout01 = View.inflate(getActivity(), R.layout.common_main_item_01, null);

            LinearLayout linear_part1_title = (LinearLayout) layout01.findViewById(R.id.Linear_part1_title);
            // The tag holds the whole bean; onClick reads the target and login flag back from it.
            linear_part1_title.setTag(data.get(0));
            linear_part1_title.setOnClickListener(this);

            LinearLayout linear1 = (LinearLayout) layout01.findViewById(R.id.linear1);
            linear1.setTag(data.get(1));
            linear1.setOnClickListener(this);

            LinearLayout linear2 = (LinearLayout) layout01.findViewById(R.id.linear2);
            linear2.setTag(data.get(2));
            linear2.setOnClickListener(this);


            LinearLayout linear3 = (LinearLayout) layout01.findViewById(R.id.linear3);
            linear3.setTag(data.get(3));
            linear3.setOnClickListener(this);

            LinearLayout linear4 = (LinearLayout) layout01.findViewById(R.id.linear4);
            linear4.setTag(data.get(4));
            linear4.setOnClickListener(this);


            TextView tv_title = (TextView) layout01.findViewById(R.id.tv_title);
            ImageView img1 = (ImageView) layout01.findViewById(R.id.img_left_main_item_01);
            ImageView img2 = (ImageView) layout01.findViewById(R.id.img_right_top_main_item_01);
            ImageView img3 = (ImageView) layout01.findViewById(R.id.img_right_bottom_left_main_item_01);
            ImageView img4 = (ImageView) layout01.findViewById(R.id.img_right_bottom_right_main_item_01);

            tv_title.setText(data.get(0).getTitle());

            // Image paths from the server are relative and are joined to the API host here.
            Glide.with(getActivity()).load("http://api.app.example" + data.get(1).getImg()).into(img1);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(2).getImg()).into(img2);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(3).getImg()).into(img3);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(4).getImg()).into(img4);
            mCenterLayout01.addView(layout01);
        }

    }

    /**
     * 初始化最新专题的UI
     */
    private void initHotsZtView(List<AdvertListBean> data) {
        mCenterLayout02 = (LinearLayout) mView.findViewById(R.id.ll_main_center_2);
        // Emptied first so a refresh replaces the section; with null or fewer than five items
        // nothing is shown.
        mCenterLayout02.removeAllViews();

        if (data != null && data.size() >= 5) {

            // Uses the same layout as initHotsZtView1, so both sections share view ids and their
            // clicks land in the same onClick case.
            View layout03 = View.inflate(getActivity(), R.layout.common_main_item_02, null);

            LinearLayout linear_title = (LinearLayout) layout03.findViewById(R.id.linear_title);

            linear_title.setTag(data.get(0));
            linear_title.setOnClickListener(this);


            LinearLayout linear_mid = (LinearLayout) layout03.findViewById(R.id.linear_mid);
            linear_mid.setTag(data.get(1));
            linear_mid.setOnClickListener(this);


            LinearLayout linear1 = (LinearLayout) layout03.findViewById(R.id.linear_item1);
            linear1.setTag(data.get(2));
            linear1.setOnClickListener(this);

            LinearLayout linear2 = (LinearLayout) layout03.findViewById(R.id.linear_item2);
            linear2.setTag(data.get(3));
            linear2.setOnClickListener(this);


            LinearLayout linear3 = (LinearLayout) layout03.findViewById(R.id.linear_item3);
            linear3.setTag(data.get(4));
            linear3.setOnClickListener(this);

            ImageView img_title = (ImageView) layout03.findViewById(R.id.img_title);
            TextView tv_title = (TextView) layout03.findViewById(R.id.tv_title);
            ImageView img1 = (ImageView) layout03.findViewById(R.id.img_mid);
            ImageView img2 = (ImageView) layout03.findViewById(R.id.img_bottom_first_02_common_item);
            ImageView img3 = (ImageView) layout03.findViewById(R.id.img_bottom_second_02_common_item);
            ImageView img4 = (ImageView) layout03.findViewById(R.id.img_bottom_third_02_common_item);

            tv_title.setText(data.get(0).getTitle());
            // Here item 0 also supplies an image for the header, unlike in initHotsView.
            Glide.with(getActivity()).load("http://api.app.example" + data.get(0).getImg()).into(img_title);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(1).getImg()).into(img1);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(2).getImg()).into(img2);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(3).getImg()).into(img3);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(4).getImg()).into(img4);
            mCenterLayout02.addView(layout03);

        }
    }

    /**
     * 初始化最新专题的UI
     */
    private void initHotsZtView1(List<AdvertListBean> data) {
        mCenterLayout03 = (LinearLayout) mView.findViewById(R.id.ll_main_center_3);
        // Same five-item rule and item-to-view mapping as initHotsZtView, applied to the third
        // part and its own container.
        mCenterLayout03.removeAllViews();

        if (data != null && data.size() >= 5) {

            // Inflated fresh on each call, so click tags always belong to the latest data.
            View layout02 = View.inflate(getActivity(), R.layout.common_main_item_02, null);

            LinearLayout linear_title = (LinearLayout) layout02.findViewById(R.id.linear_title);
            Log.e("hcc", "data.get(0)--->>>>" + data.get(0));
            linear_title.setTag(data.get(0));
            linear_title.setOnClickListener(this);


            LinearLayout linear_mid = (LinearLayout) layout02.findViewById(R.id.linear_mid);
            linear_mid.setTag(data.get(1));
            linear_mid.setOnClickListener(this);


            LinearLayout linear1 = (LinearLayout) layout02.findViewById(R.id.linear_item1);
            linear1.setTag(data.get(2));
            linear1.setOnClickListener(this);

            LinearLayout linear2 = (LinearLayout) layout02.findViewById(R.id.linear_item2);
            linear2.setTag(data.get(3));
            linear2.setOnClickListener(this);


            LinearLayout linear3 = (LinearLayout) layout02.findViewById(R.id.linear_item3);
            linear3.setTag(data.get(4));
            linear3.setOnClickListener(this);

            ImageView img_title = (ImageView) layout02.findViewById(R.id.img_title);
            TextView tv_title = (TextView) layout02.findViewById(R.id.tv_title);
            ImageView img1 = (ImageView) layout02.findViewById(R.id.img_mid);
            ImageView img2 = (ImageView) layout02.findViewById(R.id.img_bottom_first_02_common_item);
            ImageView img3 = (ImageView) layout02.findViewById(R.id.img_bottom_second_02_common_item);
            ImageView img4 = (ImageView) layout02.findViewById(R.id.img_bottom_third_02_common_item);
            tv_title.setText(data.get(0).getTitle());
            Glide.with(getActivity()).load("http://api.app.example" + data.get(0).getImg()).into(img_title);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(1).getImg()).into(img1);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(2).getImg()).into(img2);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(3).getImg()).into(img3);
            Glide.with(getActivity()).load("http://api.app.example" + data.get(4).getImg()).into(img4);
            mCenterLayout03.addView(layout02);

        }
    }

    /**
     * 加载首页的轮播广告
     */
    private void setIndicatorLayoutView(List<AdvertListBean> data) {
        // With null data the carousel is left untouched: no resize, no slide removal.
        mIndicatorLayout1 = (InfiniteIndicatorLayout) mView.findViewById(R.id.infinite_anim_circle1);
        List<AdvertListBean> newData = new ArrayList<AdvertListBean>();
        if (data != null) {
            int w = 750, h = 280;
            // Height keeps a 750 by 280 ratio at the screen width. For a 1080 px screen, wa = 1080
            // / 750 = 1.44 and ha = 280 × 1.44 = 403.2, so the height becomes 403 px.
            float ww = AppConfig.getScreenWidth(), wa = ww / w, ha = h * wa;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIndicatorLayout1.getLayoutParams();
            // -1 is MATCH_PARENT; the existing params object is changed in place.
            lp.width = -1;
            lp.height = (int) ha;
            // Old slides are removed so a reload does not add to the previous set.
            mIndicatorLayout1.removeAllSlider();
            // A single ad is added twice, so the slider holds two slides; an empty list adds no
            // slides at all.
            if (data.size() == 1) {
                newData.add(data.get(0));
                newData.add(data.get(0));
            } else newData.addAll(data);
            for (AdvertListBean name : newData) {
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                textSliderView.showImageResForEmpty(R.drawable.default_loading_bg);
                textSliderView.showImageResForError(R.drawable.default_loading_bg);
                textSliderView.image("http://api.app.example" + name.getImg())
                        .setScaleType(BaseSliderView.ScaleType.FitCenterCrop).setOnSliderClickListener(this);
                // The ad's target is stored under "id" and read back in onSliderClick.
                textSliderView.getBundle().putString("id", name.getTarget());
                mIndicatorLayout1.addSlider(textSliderView);
            }

            mIndicatorLayout1.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
            // Auto scroll pauses while the user is touching the carousel, and a new slide comes
            // every 5000 ms.
            mIndicatorLayout1.setStopScrollWhenTouch(true);
            mIndicatorLayout1.setScrollDurationFactor(2);
            mIndicatorLayout1.setInterval(5000);
            mIndicatorLayout1.startAutoScroll();
        }
    }

    /**
     * A null list leaves the grid as it was.
     */
    private void initViews(List<AdvertListBean> bean) {
        if (bean != null) {
            // The gallery is created and attached on the first call, and rebuilt whenever the list
            // is empty; otherwise the existing one is reused. Its container is found in the
            // activity layout.
            if (mGallery == null || bean.size() == 0) {
                mGallery = new GridViewGallery<AdvertListBean>(getActivity(), 4, 2, 1);
                mGallery.setmTypeView(0);
                mLayout = (LinearLayout) getActivity().findViewById(R.id.main_22_gallery);
                mLayout.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                mLayout.addView(mGallery, params);
            }
            // Clearing before adding means the grid shows only the latest list, with no duplicates
            // from earlier loads.
            mGallery.clearAll();
            mGallery.addData(bean);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads the target saved when the slide was built; banners open without any login or
        // binding check.
        String target = slider.getBundle().getString("id");
        AppConfig.startTypeActivity(target, getActivity(), false);
    }

    @Override
    public void onClick(View v) {
        // Every tap re-reads the binding flag from preferences.
        isBindchild = SharedPreferencesUtil.getInstance().getBindChild();
        switch (v.getId()) {
            // The first-section header opens its target directly; it ignores the item's login
            // requirement.
            case R.id.Linear_part1_title:
                if (v.getTag() != null) {
                    AdvertListBean tag = (AdvertListBean) v.getTag();
                    AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                }
                break;
            // linear1 to linear4 and the tiles of the two later sections all follow the same rule.
            case R.id.linear1:
                if (v.getTag() != null) {
                    AdvertListBean tag = (AdvertListBean) v.getTag();
                    // Items that need login follow three outcomes. Not logged in opens the login
                    // screen. Logged in but not bound opens "BindChild". Logged in and bound opens
                    // the item's own target. Items that do not need login always open their
                    // target.
                    if (tag.isLoginRequire()) {
                        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
                            if (!isBindchild) {
                                AppConfig.startTypeActivity("BindChild", getActivity(), false);
                            } else {
                                AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                            }
                        } else {
                            startMyActivity(CampusinnUserLoginActivity.class);
                        }
                    } else {
                        AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                    }
                }
                break;
            case R.id.linear2:
                if (v.getTag() != null) {
                    AdvertListBean tag = (AdvertListBean) v.getTag();
                    if (tag.isLoginRequire()) {
                        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
                            if (!isBindchild) {
                                AppConfig.startTypeActivity("BindChild", getActivity(), false);
                            } else {
                                AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                            }
                        } else {
                            startMyActivity(CampusinnUserLoginActivity.class);
                        }
                    } else {
                        AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);

                    }
                }

                break;
            case R.id.linear3:
                if (v.getTag() != null) {
                    AdvertListBean tag = (AdvertListBean) v.getTag();
                    if (tag.isLoginRequire()) {
                        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
                            if (!isBindchild) {
                                AppConfig.startTypeActivity("BindChild", getActivity(), false);
                            } else {
                                AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                            }
                        } else {
                            startMyActivity(CampusinnUserLoginActivity.class);
                        }
                    } else {
                        AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                    }
                }
                break;
            // Both sections built from common_main_item_02 share these ids, and linear4 from the
            // first section shares the rule.
            case R.id.linear_title:
            case R.id.linear_mid:
            case R.id.linear_item1:
            case R.id.linear_item2:
            case R.id.linear_item3:
            case R.id.linear4:
                if (v.getTag() != null) {
                    AdvertListBean tag = (AdvertListBean) v.getTag();
                    if (tag.isLoginRequire()) {
                        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
                            if (!isBindchild) {
                                AppConfig.startTypeActivity("BindChild", getActivity(), false);
                            } else {
                                AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                            }
                        } else {
                            startMyActivity(CampusinnUserLoginActivity.class);
                        }
                    } else {
                        AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                    }
                }
                break;
            // The top-left icon checks binding but not login. Its tag is the raw target string set
            // in setleftimg, and an empty target does nothing.
            case R.id.linear_left_2:
                if (!isBindchild) {
                    AppConfig.startTypeActivity("BindChild", getActivity(), false);
                } else {
                    if (v.getTag() != null && !StringUtil.isEmptyString(v.getTag().toString()))
                        AppConfig.startTypeActivity(v.getTag().toString(), getActivity(), false);
                }

                break;
            // Opens the user info screen when logged in, otherwise the login screen.
            case R.id.main_search_icon_click_id_2:
                if (SharedPreferencesUtil.getInstance().getIsLogin()) {
                    startMyActivity(CampusinnUserInfomationActivity.class);
                } else {
                    startMyActivity(CampusinnUserLoginActivity.class);
                }
                break;
            // Like the case below, checks only binding; the login requirement on the tag is not
            // consulted.
            case R.id.main_hot_item_root_id:
                if (!isBindchild) {
                    AppConfig.startTypeActivity("BindChild", getActivity(), false);
                } else {
                    if (v.getTag() != null) {
                        AdvertListBean tag = (AdvertListBean) v.getTag();
                            AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                        }
                    }
                break;
            case R.id.hot_zt_root_id:   //热销专题
                if (!isBindchild) {
                    AppConfig.startTypeActivity("BindChild", getActivity(), false);
                } else {
                    if (v.getTag() != null) {
                        AdvertListBean tag = (AdvertListBean) v.getTag();
                            AppConfig.startTypeActivity(tag.getTarget(), getActivity(), false);
                        }
                    }
                break;
        }
    }

    /**
     * A null sync module leaves the icon and its click handler as they were.
     */
    private void setleftimg(syncBean data) {
        if (data != null) {
            linear_left = (LinearLayout) getActivity().findViewById(R.id.linear_left_2);
            img_live_left = (ImageView) getActivity().findViewById(R.id.img_list_2);


            // The tag is a plain target string, not a bean, which is why the linear_left_2 case
            // calls toString on it.
            linear_left.setTag(data.getLefttopTarget());
            linear_left.setOnClickListener(this);
            // Shows the local list drawable if the server image fails to load.
            Glide.with(getActivity()).load("http://api.app.example" + data.getLefttopImg()).error(R.drawable.list).into(img_live_left);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void failed(VolleyError error) {
        // Ends a pull-to-refresh spinner on a failed request, before the base class handles the
        // error.
        if (mPullToRefreshScrollView != null) mPullToRefreshScrollView.onRefreshComplete();
        super.failed(error);
    }

    /**
     * Empty or null titles are ignored so the current title is kept.
     */
    private void settitle(String title) {
        if (!StringUtil.isEmptyString(title)) {
            mTv_title.setText(title);
        }
    }

    @Override
    public void setFragementData(BaseModel<?> data) {
        // The spinner is stopped whenever data is pushed in, even when the data turns out to be
        // empty.
        if (mPullToRefreshScrollView != null) {
            mPullToRefreshScrollView.onRefreshComplete();
        }
        Log.e("setFragementData", "setFragementData");
        if (data != null) {
            if (data.getData() != null) {
                // Unchecked cast: the caller has to pass a model whose payload is a
                // CampusinnLaunchBean.
                final BaseModel<CampusinnLaunchBean> temp = (BaseModel<CampusinnLaunchBean>) data;
                // With no view yet, rendering waits 500 ms on a Handler bound to the calling
                // thread's Looper; it is one delay with no retry.
                if (mView == null) {  // view not created yet, fill it in after a delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setIndicatorLayoutView(temp.getData().getLiveModule().getIndexAd());
                            initViews(temp.getData().getLiveModule().getIndexFunction());
                            initHotsView(temp.getData().getLiveModule().getPart1Function());
                            initHotsZtView(temp.getData().getLiveModule().getPart2Function());
                            initHotsZtView1(temp.getData().getLiveModule().getPart3Function());
                            setleftimg(temp.getData().getLiveModule().getSyncFunction());
                            settitle(temp.getData().getServerData().getAppTitle());
                            // In the delayed path, the server title set just above is then
                            // replaced by the application's stored title whenever the title view
                            // exists.
                            if (mTv_title != null) {
                                mTv_title.setText(ThisAppApplication.getInstance().apptitle);
                            }
                        }
                    }, 500);
                } else {
                    // The view already exists, so the sections are filled right away.
                    setIndicatorLayoutView(temp.getData().getLiveModule().getIndexAd());
                    initViews(temp.getData().getLiveModule().getIndexFunction());
                    initHotsView(temp.getData().getLiveModule().getPart1Function());
                    initHotsZtView(temp.getData().getLiveModule().getPart2Function());
                    initHotsZtView1(temp.getData().getLiveModule().getPart3Function());
                    setleftimg(temp.getData().getLiveModule().getSyncFunction());
                    settitle(temp.getData().getServerData().getAppTitle());
                }
            }
        }
        // The base class runs right away in both branches, even when rendering is delayed.
        super.setFragementData(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application-wide title is applied on each resume and overrides any title set from
        // pushed data.
        if (mTv_title != null) mTv_title.setText(ThisAppApplication.getInstance().apptitle);
        // autoRefresh02 is a one-shot flag: it is cleared after it triggers, so the next resume
        // does not refresh again.
        if (ThisAppApplication.autoRefresh02) {
            autoReFreshing(ThisAppApplication.autoRefresh02);
            ThisAppApplication.autoRefresh02 = false;
        }
    }

    /**
     * If the badge view is not ready yet, it retries once after 500 ms.
     */
    public void setUserUnread(final int num) {
        if (mTv_msg != null) {
            initVisable(num);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initVisable(num);
                }
            }, 500);
        }
    }

    private void initVisable(int num) {
        // Any count above zero shows the badge and zero or less hides it. The text is cleared
        // either way, so for num = 3 the badge appears but shows no number.
        if (num > 0) {
            mTv_msg.setVisibility(View.VISIBLE);
        } else {
            mTv_msg.setVisibility(View.GONE);
        }
        mTv_msg.setText("");
    }

    /**
     * Created on the thread that builds the fragment. The contents of any message are ignored.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Sends the launch request again, then stops the spinner without waiting for the
            // response.
            requestData();
            mPullToRefreshScrollView.onRefreshComplete();
        }
    };
}
