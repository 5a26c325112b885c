/*
 * Shows one product's detail page: an image carousel with a page counter, text fields filled from
 * a CloseDetailsBean, a choice between two options whose code is "1" or "2", and an HTML
 * introduction in a web view. setArguments must run before onCreateView, because it fills the bean
 * and the static Sex, SchoolId and Studentid that the view setup reads. Changing the option
 * updates Sex and then sends two GET requests: one reloads the introduction HTML and one returns a
 * new bean for setData to redraw. SlideDetailsLayout open and close events switch the host
 * ShopDetailsActivity between its tab view and a title-only view.
 */
package com.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.CloseDetailsBean;
import com.app.bean.shop.detail.ProductImage;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.score.scoredetail.PagerSlidingTabStrip;
import com.app.ui.activity.shopping.ShopDetailsActivity;
import com.app.ui.view.SlideDetailsLayout;
import com.app.ui.view.ViewPagerNoTouch;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppConact;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoodsInfoFragment extends Fragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {

    /**
     * Carousel source list, rebuilt from the bean's head image URLs; setData clears it first so
     * repeated calls don't add the same images twice.
     */
    List<ProductImage> data = new ArrayList<>();
    private PagerSlidingTabStrip psts_tabs;
    private FloatingActionButton fab_up_slide;
    private SlideDetailsLayout sv_switch;
    private ScrollView sv_goods_info;
    public LinearLayout ll_pull_up;
    private TextView mImageNum;
    private ViewPagerNoTouch minfinite_anim_circle;
    private LinearLayout mlinear_js;
    private CloseDetailsBean bean = new CloseDetailsBean();
    /**
     * These three are static, so every instance of this fragment shares them and the last
     * setArguments call wins; setcheck later overwrites Sex with "1" or "2".
     */
    public static String Sex = "";
    public static String SchoolId = "";

    public static String Studentid = "";

    private TextView mshop_name; //商家名称
    TextView mtip; //tip
    private TextView mxiaoffu_danjia; //单价
    private TextView mxiaoffu_shiyong_year; //使用年限
    private TextView mxiaoffu_jiezhi_time; //截止时间
    LinearLayout msex_woman, msex_man;
    private AppProgressWebView mapp_webview; //得到webview

    ImageView msex_man_image, msex_woman_image;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_goods_info, null);
        initView(contentView); //初始化控件
        initListener();
        return contentView;

    }


    /**
     * Set in onAttach; onStatucChanged uses its pager, title and tab fields, so the host must be a
     * ShopDetailsActivity or the cast fails.
     */
    public ShopDetailsActivity activity;

    @Override
    public void onAttach(android.app.Activity context) {
        super.onAttach(context);
        activity = (ShopDetailsActivity) context;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // May leave bean null if the key is missing, which initListener handles by showing
        // mlinear_js instead of loading data.
        bean = (CloseDetailsBean) args.getSerializable(AppConact.ENEITY);
        Sex = args.getString(AppConact.Sex);
        SchoolId = args.getString(AppConact.SchoolId);
        Studentid = args.getString(AppConact.Studnetid);
    }

    private void initListener() {
        fab_up_slide.setOnClickListener(this);
        ll_pull_up.setOnClickListener(this);
        sv_switch.setOnSlideDetailsListener(this);
        // With a null bean the content is never filled; with a bean but no head images, nothing is
        // loaded and no request is sent.
        if (bean == null) {
            mlinear_js.setVisibility(View.VISIBLE);
        } else if (bean.getHeadImgs() != null && bean.getHeadImgs().size() >= 1) {
            for (int i = 0; i < bean.getHeadImgs().size(); i++) {
                data.add(new ProductImage(bean.getHeadImgs().get(i)));
            }
            initViewPagerImageView(data);
            setData(bean);
            // Uses the Sex value that initView has already normalized to "1" or "2" through
            // setcheck.
            GetProductIntroduction(bean.getProjectId(), Sex);
        }
    }

    /**
     * Runs before initListener, which needs these views to exist before it binds listeners and
     * fills them.
     */
    private void initView(View contentView) { //初始化
        psts_tabs = (PagerSlidingTabStrip) contentView.findViewById(R.id.psts_tabs);
        fab_up_slide = (FloatingActionButton) contentView.findViewById(R.id.fab_up_slide);
        sv_switch = (SlideDetailsLayout) contentView.findViewById(R.id.sv_switch);
        sv_goods_info = (ScrollView) contentView.findViewById(R.id.sv_goods_info);
        ll_pull_up = (LinearLayout) contentView.findViewById(R.id.ll_pull_up);
        mImageNum = (TextView) contentView.findViewById(R.id.goods_detail_top_img_num_id);//图片序号
        minfinite_anim_circle = (ViewPagerNoTouch) contentView.findViewById(R.id.infinite_anim_circle);//轮播
        mlinear_js = (LinearLayout) contentView.findViewById(R.id.linear_js);

        fab_up_slide.hide(); //先把他隐藏掉
        mshop_name = (TextView) contentView.findViewById(R.id.shop_name);
        mtip = (TextView) contentView.findViewById(R.id.tip);

        mxiaoffu_danjia = (TextView) contentView.findViewById(R.id.xiaoffu_danjia);
        mxiaoffu_shiyong_year = (TextView) contentView.findViewById(R.id.xiaoffu_shiyong_year);
        mxiaoffu_jiezhi_time = (TextView) contentView.findViewById(R.id.xiaoffu_jiezhi_time);
        mapp_webview = (AppProgressWebView) contentView.findViewById(R.id.app_webview);

        AppConfig.setWebivewSetting(mapp_webview);

        msex_man_image = (ImageView) contentView.findViewById(R.id.sex_man_image);
        msex_woman_image = (ImageView) contentView.findViewById(R.id.sex_woman_image);
        msex_man = (LinearLayout) contentView.findViewById(R.id.sex_man);
        // The listener hears "1" before Sex is changed; setcheck then stores it, so both requests
        // below are sent with the new value.
        msex_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCheckSex != null) {
                    onCheckSex.change("1");
                }
                setcheck(true);
                // bean here is the field from setArguments; GetProductInfo's result never replaces
                // it, so the project id stays the original one.
                GetProductIntroduction(bean.getProjectId(), Sex);
                GetProductInfo();
            }
        });

        msex_woman = (LinearLayout) contentView.findViewById(R.id.sex_woman);

        msex_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCheckSex != null) {
                    onCheckSex.change("2");
                }

                setcheck(false);
                GetProductIntroduction(bean.getProjectId(), Sex);
                GetProductInfo();
            }
        });

        // Any value other than "1", null or empty included, selects the second option and sets Sex
        // to "2".
        if ("1".equals(Sex)) {  //男
            setcheck(true);

        } else {

            setcheck(false);

        }
    }

    //选择更多实现点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pull_up:
                // Opens the details panel; the resulting OPEN status reaches onStatucChanged,
                // which shows the up button.
                sv_switch.smoothOpen(true);
                break;
            case R.id.fab_up_slide:
                // Scrolls the info view back to the top before closing, so the panel reopens at
                // the start.
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
                break;

        }
    }

    /**
     * Called from initListener with the argument bean and from GetProductInfo with the server's
     * bean, so the carousel and texts always match the latest bean given.
     */
    public void setData(CloseDetailsBean bean) {
        data.clear();
        for (int i = 0; i < bean.getHeadImgs().size(); i++) {
            data.add(new ProductImage(bean.getHeadImgs().get(i)));
        }
        initViewPagerImageView(data);
        mshop_name.setText(bean.getProjectName());
        mtip.setText(bean.getTips());
        //        得到单价

        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < bean.getQuote().size(); i++) {
            // Entries that throw while being formatted are skipped, so one bad entry doesn't stop
            // the rest; for example, a quote of "S" at 80 becomes "S:80/套  ".
            try {
                buffer.append(bean.getQuote().get(i).getSkuName() + ":" + bean.getQuote().get(i).getPrice() + "/套  ");
            } catch (Exception e) {

            }
        }
        mxiaoffu_danjia.setText(buffer.toString());
        mxiaoffu_shiyong_year.setText(bean.getGrades());
        mxiaoffu_jiezhi_time.setText(bean.getDeadline());

    }

    //点击出现的事件
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // While the panel is open, the activity's pager can't be swiped and its tabs give way to
        // the title; CLOSED or any other status restores them.
        if (status == SlideDetailsLayout.Status.OPEN) {
            fab_up_slide.show();
            activity.vp_content.setNoScroll(true);
            activity.tv_title.setVisibility(View.VISIBLE);
            activity.psts_tabs.setVisibility(View.GONE);

        } else {
            fab_up_slide.hide();
            activity.vp_content.setNoScroll(false);
            activity.tv_title.setVisibility(View.GONE);
            activity.psts_tabs.setVisibility(View.VISIBLE);

        }
    }


    private void initViewPagerImageView(final List<ProductImage> data) {
        // Without an attached activity, ImageViews can't be created, so this takes the same path
        // as an empty list: counter "0/0" and a hidden pager.
        if (data == null || data.size() == 0 || getActivity() == null) {
            mImageNum.setText("0/0");
            minfinite_anim_circle.setVisibility(View.INVISIBLE);
            return;
        }
        minfinite_anim_circle.setVisibility(View.VISIBLE);
        List<ImageView> list = new ArrayList<>();
        // The total is kept as the counter's tag so the page listener can read it later without
        // holding the list.
        mImageNum.setTag(data.size()); //图片总数
        /* 得到图片的宽和高 */
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        for (int i = 0; i < data.size(); i++) {
            ImageView img = new ImageView(getActivity());
            img.setLayoutParams(lp);
            ThisAppApplication.displayPicasso(data.get(i).getThumbUrl(), img);
            list.add(img);
            // Each image's tag is its index, which the click handler reads back as the tapped
            // page.
            img.setTag(i);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPage = (Integer) v.getTag();
                    if (AppConfig.mAppPicImage == null) {
                        AppConfig.mAppPicImage = new ArrayList<>();
                    }
                    // Adds every full-size URL, not only the tapped one, to the shared AppConfig
                    // list.
                    for (int i = 0; i < data.size(); i++) {
                        AppConfig.mAppPicImage.add(data.get(i).getImageUrl());
                    }

                }
            });
        }
        mImageNum.setText("1/" + mImageNum.getTag()); //初始显示
        ViewPagerAdapter adapter = new ViewPagerAdapter(list);
        minfinite_anim_circle.setAdapter(adapter);
        //        设置页面监听事件
        minfinite_anim_circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override//目输出位置的index
            public void onPageSelected(int arg0) {
                // Turns the 0-based index into the 1-based counter; selecting index 2 of 5 images
                // shows "3/5".
                mImageNum.setText((arg0 + 1) + "/" + mImageNum
                        .getTag());

            }
        });
    }

    /**
     * Holds views that are already built, one per image; instantiateItem adds the view and returns
     * it as the page key, which is why isViewFromObject compares by identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        List<ImageView> pages = null;

        ViewPagerAdapter(List<ImageView> pages) {
            this.pages = pages;

        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }

    }

    /**
     * Sends ProjectId, StudentId and the given sex as query parameters to the introduction
     * endpoint named in the entity tag; the request is tagged with this fragment.
     */
    private void GetProductIntroduction(String ProductId, String sex) {
        Map<String, String> map = new HashMap<String, String>();
        HttpEntity httpEntity = new HttpEntity();
        map.put("ProjectId", ProductId);
        map.put("StudentId", Studentid);
        map.put("Sex", sex);
        httpEntity.setTag("Uniform/GetUniformIntroduction?");
        httpEntity.setMap(map);
        HttpUtils.get(httpEntity).tag(this)

                .execute(new DialogCallback<CloseDetailsBean>(getActivity(), false) {

                    @Override
                    public void onSuccess(CloseDetailsBean intro, Call call, Response response) {
                        // The reply's introduction is loaded as UTF-8 HTML into the web view; on
                        // failure the web view keeps its current page.
                        mapp_webview.loadData(intro.getIntroduction(), "text/html; charset=UTF-8", null);
                    }

                    @Override
                    public void onFailure(TentativeJson json) {
                    }
                });
    }


    /**
     * @Note 性别选择
     */
    private void setcheck(boolean ismancheck) {
        // Clears both marks before setting one, so exactly one option shows as checked after each
        // call.
        msex_man_image.setImageResource(R.drawable.check_no);
        msex_woman_image.setImageResource(R.drawable.check_no);
        if (ismancheck) {
            Sex = "1";
            msex_man_image.setImageResource(R.drawable.check_yes);
        } else {
            Sex = "2";
            msex_woman_image.setImageResource(R.drawable.check_yes);
        }
    }

    /**
     * Optional listener; the two option clicks call it with "1" or "2", and skip it while it is
     * null.
     */
    public interface OnCheckSex {
        void change(String Sex);

    }

    OnCheckSex onCheckSex;

    public void setOnCheckSex(OnCheckSex onCheckSex) {
        this.onCheckSex = onCheckSex;
    }

    /**
     * Unlike the introduction request, this one is keyed by school rather than project and always
     * uses the static Sex.
     */
    private void GetProductInfo() { //得到产品的信息
        Map<String, String> map = new HashMap<String, String>();
        HttpEntity httpEntity = new HttpEntity();
        map.put("schoolId", SchoolId);
        map.put("StudentId", Studentid);
        map.put("Sex", Sex);
        httpEntity.setTag("Uniform/GetUniformInfo?");
        httpEntity.setMap(map);
        HttpUtils.get(httpEntity).tag(this)

                .execute(new DialogCallback<CloseDetailsBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(CloseDetailsBean bean, Call call, Response response) {
                        // This bean is the callback parameter, not the field; only the view is
                        // redrawn and the stored field is left unchanged.
                        setData(bean);
                    }

                    @Override
                    public void onFailure(TentativeJson json) {
                    }
                });
    }


    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }


}
