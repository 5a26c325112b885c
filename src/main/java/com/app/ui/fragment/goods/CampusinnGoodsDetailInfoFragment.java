/*
 * Binds the main product page: an image pager with a position counter, the title, price and
 * promotion texts, a preview list of reviews, two product grids and a dialog for choosing a spec.
 * Data comes in through setFragementData and is bound 300 ms later on a Handler. notifyData sets a
 * flag so that the next bind also opens the spec dialog. The "more" and "comments" taps are handed
 * to the host activity through OnArticleSelectedListener with codes 0 and 1.
 */
package com.app.ui.fragment.goods;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.shop.detail.GoodsDetailBean;
import com.app.bean.shop.detail.ProductImage;
import com.app.bean.shop.detail.ProductPromotion;
import com.app.bean.shop.detail.ProductSimilar;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.adapter.comment.CampusinnGoodsCommentAdapter;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.ui.view.IosMyScrollView;
import com.app.ui.view.ViewPagerNoTouch;
import com.app.ui.view.dialog.AppGoodsSortDialog;
import com.app.ui.view.listscroll.MoreXListView;
import com.app.ui.view.viewgridview.GridViewGallery;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class CampusinnGoodsDetailInfoFragment extends MyBaseFragment<String> implements View.OnClickListener ,BaseSliderView.OnSliderClickListener {

	// 定义一个goodsSortDialog
	private AppGoodsSortDialog mAppGoodsSortDialog;
	private CampusinnGoodsCommentAdapter mCampusinnGoodsCommentAdapter;
	private ViewPagerNoTouch mViewPagerNoTouch;
	private TextView mImageNum;
	private MoreXListView mMoreXListView;
	/**
	 * Set by notifyData and cleared by the next setFraementDataHander, so the spec dialog opens
	 * automatically only on the first bind after each notifyData.
	 */
	private boolean isFirst;

	private IosMyScrollView mIosMyScrollView;
	// 同类推荐
	private GridViewGallery<ProductSimilar> mGridViewGallery;
	private GridViewGallery<ProductSimilar> mGridViewGalleryTk;
	private OnArticleSelectedListener mOnArticleSelectedListener;
	
	private TextView mAreaText;//区域选择
	
	//促销活动
	private TextView[] mSalesPromotion;

	public CampusinnGoodsDetailInfoFragment() {
		super.noConstructor(R.layout.campusinn_goods_fragment_one_layout);
	}

	@Override
	protected void init() {
		mMoreXListView = (MoreXListView) mView
				.findViewById(R.id.goods_detail_comment_list_id);
		mViewPagerNoTouch = (ViewPagerNoTouch) mView
				.findViewById(R.id.infinite_anim_circle);
		mImageNum = (TextView) mView.findViewById(R.id.goods_detail_top_img_num_id);
		// Pull-to-refresh and load-more are both turned off, so the list only shows the reviews
		// that initData puts in the adapter.
		mMoreXListView.setPullLoadEnable(false);
		mMoreXListView.setPullRefreshEnable(false);
		mCampusinnGoodsCommentAdapter = new CampusinnGoodsCommentAdapter(getActivity());
		mMoreXListView.setAdapter(mCampusinnGoodsCommentAdapter);
		mView.findViewById(R.id.goods_more_click_id).setOnClickListener(this);

		mView.findViewById(R.id.goods_select_sort_click_id).setOnClickListener(
				this);
		mView.findViewById(R.id.goods_detail_click_top_id).setOnClickListener(
				this);
		mView.findViewById(R.id.goods_detail_comment_click_id)
				.setOnClickListener(this);

		mIosMyScrollView = (IosMyScrollView) mView
				.findViewById(R.id.goods_detail_info_scrollview_id);
		mAreaText=(TextView) mView. findViewById(R.id.detail_area_txt_id);
		mAreaText.setText(SharedPreferencesUtil.getInstance().getShopName());
		mAreaText.setOnClickListener(this);
		String txt=SharedPreferencesUtil.getInstance().getShopName();
		mAreaText.setText(txt);
	}

	/**
	 * Related-products grid. For a null or empty list the footer is hidden before any grid is
	 * made. Otherwise the grid is built and added to the layout once, and every later call only
	 * passes data to addData.
	 */
	private void initViews(final List<ProductSimilar> list) {
		if (mView == null)
			return;
		if (list == null || list.size() == 0) {
			mView.findViewById(R.id.shoping_item_footer_txt_id).setVisibility(View.GONE);
			return;
		} 
		mView.findViewById(R.id.shoping_item_footer_txt_id).setVisibility(View.VISIBLE);
		if(mGridViewGallery==null){
			mGridViewGallery = new GridViewGallery<ProductSimilar>(getActivity(), 3,2);
			mGridViewGallery.setmTypeView(1);
			LinearLayout mLayout = (LinearLayout) mView.findViewById(R.id.main_shopping_gallery);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayout.addView(mGridViewGallery, params);
		}
		mGridViewGallery.addData(list);
	}
	
	/**
	 * Like initViews, but for similar products; an empty list hides this grid's whole root
	 * section.
	 */
	private void initViewsTk(final List<ProductSimilar> list) {
		if (mView == null)
			return;
		if (list == null || list.size() == 0) {
			mView.findViewById(R.id.main_shopping_gallery_root_tk_id).setVisibility(View.GONE);
			return;
		} 
		mView.findViewById(R.id.main_shopping_gallery_root_tk_id).setVisibility(View.VISIBLE);
		if(mGridViewGalleryTk==null){
			mGridViewGalleryTk = new GridViewGallery<ProductSimilar>(getActivity(), 3,1);
			mGridViewGalleryTk.setmTypeView(1);
			LinearLayout mLayout = (LinearLayout) mView.findViewById(R.id.main_shopping_gallery_tk_id);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayout.addView(mGridViewGalleryTk, params);
		}
		mGridViewGalleryTk.addData(list);
	}
	
	
	@Override
	public void onAttach(android.app.Activity activity) {
		// If the activity does not implement OnArticleSelectedListener, the cast throws and is
		// caught, and the listener stays null. The "more" and "comments" taps then do nothing.
		try {
			mOnArticleSelectedListener = (OnArticleSelectedListener) activity;
		} catch (Exception e) {

		}
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.goods_more_click_id:
				if (mOnArticleSelectedListener != null)
					mOnArticleSelectedListener.onArticleSelected(0, "");
			break;

			case R.id.goods_select_sort_click_id:
				// initData stores the product bean in this view's tag, so the spec dialog can only
				// be opened after the first bind.
				if (v.getTag() != null) {
					// 选择产品类型
					showSelectType(0);
				}
			break;

			case R.id.goods_detail_comment_click_id:
				if (mOnArticleSelectedListener != null)
					mOnArticleSelectedListener.onArticleSelected(1, "");
			break;

			case R.id.goods_detail_click_top_id:
				mIosMyScrollView.scrollTo(0, 0);
			break;
				
			// This control is shown only when there are at least two promotions. It makes all
			// promotion rows visible, including the ones initData left GONE.
			case R.id.goods_detail_scale_click_id:
				if(mSalesPromotion!=null){
					for(int i=0;i<mSalesPromotion.length;i++){
						mSalesPromotion[i].setVisibility(TextView.VISIBLE);
					}
				}
			break;
		}
	}

	/**
	 * The dialog is built once, from the "_data" intent extra with flag false. Its callback hands
	 * a non-empty productId to the host, which must be a CampusinnGoodsDetailActivity or the cast
	 * fails, and shows non-empty text on the selector. Type -1, used for the automatic first-bind
	 * opening, reloads the intent data with flag true; any other type, such as 0 from a tap, is
	 * passed to setPayClickType.
	 */
	public void showSelectType(int type) {
		if (mAppGoodsSortDialog == null) {
			mAppGoodsSortDialog = new AppGoodsSortDialog(getActivity(),R.style.shared_dialog);
			mAppGoodsSortDialog.setData(
					(GoodsDetailBean)getActivity().getIntent().getSerializableExtra("_data"),false);
			mAppGoodsSortDialog.setDeleteConfirmCall(new AppGoodsSortDialog.deleteConfirmCall() {
				@Override
				public void call(String text, float totalprice,String productId) {
					if(!StringUtil.isEmptyString(productId)){							
						((CampusinnGoodsDetailActivity)getActivity()).changeSearchId(productId);
					}
					if(!StringUtil.isEmptyString(text)){
						TextView txt = (TextView) mView.findViewById(R.id.goods_select_sort_click_id);
						txt.setText(text);
					}
				}
			});
		}
		if(type==-1){
			mAppGoodsSortDialog.setData((GoodsDetailBean)getActivity().getIntent().getSerializableExtra("_data"), true);
		}else{
			mAppGoodsSortDialog.setPayClickType(type);
		}
		mAppGoodsSortDialog.show();
	}

	private void initViewPagerImageView(final List<ProductImage> data) {
		if (data == null || data.size() == 0)
			return;
		if (getActivity() == null)
			return;

		List<ImageView> list = new ArrayList<ImageView>();

		// The image count is kept in the counter's tag and read back by the page listener. For 4
		// images the label starts at "1/4", and selecting position 2 gives "3/4".
		mImageNum.setTag(data.size());
		// Makes the image area square: full width, with height equal to the screen width.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(-1, AppConfig.getScreenWidth());
		mView.findViewById(R.id.goods_detail_top_img_root_num_id).setLayoutParams(lp);
		
		lp=new LinearLayout.LayoutParams(-2, -2);
		lp.gravity=Gravity.CENTER;
		for (int i = 0; i < data.size(); i++) {
			ImageView img = new ImageView(getActivity());
			ThisAppApplication.displayPicasso(data.get(i).getThumbUrl(), img);
			list.add(img);
			img.setTag(i);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap adds the full-size URL of every image, in order, to the shared
					// AppConfig.mAppPicImage list, creating the list first if it is null.
					int pos=(Integer)v.getTag();
					if(AppConfig.mAppPicImage==null){
						AppConfig.mAppPicImage=new ArrayList<String>();
					}
					for(int i=0;i<data.size();i++){
						AppConfig.mAppPicImage.add(data.get(i).getImageUrl());
					}
				}
			});
		}

		mImageNum.setText("1/" + (Integer) mImageNum.getTag());
		ViewPagerAdapter adapter = new ViewPagerAdapter(list);
		mViewPagerNoTouch.setAdapter(adapter);
		mViewPagerNoTouch.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mImageNum.setText((position + 1) + "/"+ (Integer) mImageNum.getTag());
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

	/**
	 * Pages are a fixed list of ImageViews. instantiateItem returns the view itself as the page
	 * key, so isViewFromObject can compare by identity, and destroyItem removes the view stored at
	 * that position.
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
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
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

	@Override
	public void notifyData() {
		// The flag is set before super.notifyData so that a bind it triggers will open the spec
		// dialog.
		isFirst=true;
		super.notifyData();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void setFragementData(final BaseModel<?> data) {
		// When the fragment is detached, it returns without calling super.
		if (getActivity() == null)
			return;

		if (data != null && mView != null) {
			// Binding is delayed 300 ms; the runnable skips binding if the fragment has been
			// detached by then.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (getActivity() == null || mView == null)
						return;
					setFraementDataHander(data);
				}
			}, 300);
		}
		// super runs right away, before the delayed binding has happened.
		super.setFragementData(data);

	}
	
	@SuppressWarnings("unchecked")
	private void setFraementDataHander(BaseModel<?> data) {
		// Every bind scrolls back to the top, so a newly chosen spec is not shown mid-page.
		if(mIosMyScrollView!=null)
			mIosMyScrollView.scrollTo(0, 0);

		if(isFirst){			
			showSelectType(-1);
		}
		isFirst=false;
		BaseModel<GoodsDetailBean> temp = (BaseModel<GoodsDetailBean>) data;
		// Only a total inventory equal to the string "0" disables the spec selector; any other
		// value enables it.
		if(temp!=null&&temp.getData().getTotalInventory().equals("0")){
			mView.findViewById(R.id.goods_select_sort_click_id).setEnabled(false);
		}else{
			mView.findViewById(R.id.goods_select_sort_click_id).setEnabled(true);
		}
		// Order of binding: images first, then the text fields and reviews, then the related and
		// similar grids.
		initViewPagerImageView(temp.getData().getProductImage());
		initData(temp.getData());

		initViews(temp.getData().getProductRelate());
		initViewsTk(temp.getData().getProductSimilar());
	}

	private void initData(GoodsDetailBean data) {
		if (mView == null || getActivity() == null)
			return;

		// Putting the bean in the tag is what lets onClick open the spec dialog.
		mView.findViewById(R.id.goods_select_sort_click_id).setTag(data);

		// 商品名称
		TextView title = (TextView) mView.findViewById(R.id.goods_detail_title_id);
		// 商品价格
		TextView price = (TextView) mView.findViewById(R.id.goods_detail_price_id);

		// 市场价格
		TextView scprice = (TextView) mView.findViewById(R.id.goods_detail_price_not_id);

		// 好评度
		TextView hpd = (TextView) mView.findViewById(R.id.goods_hpd_id);

		// 评论人数
		TextView pjrs = (TextView) mView.findViewById(R.id.goods_pjrs_id);
		
		//自取提醒
		TextView ps=(TextView)mView.findViewById(R.id.detail_ps_detail_id);
		//自取说明
		TextView pssm=(TextView)mView.findViewById(R.id.detail_ps_detail_statu_id);
		
		ps.setText(data.getPickAwake());	
		pssm.setText(data.getPickExplain());

		title.setText(data.getProductName());
		price.setText("¥" + data.getSalePrice());
		scprice.setText("价格：¥" + data.getMartPrice());
		// The raw sale price is kept on the price view, apart from its "¥"-prefixed display text.
		price.setTag(data.getSalePrice());
		// 添加抗锯齿属性
		scprice.getPaint().setAntiAlias(true);
		// 给textview加删除线的关键代码
		scprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

		hpd.setText(data.getReviewGoodrates() + "%");
		pjrs.setText(data.getReviewWholeQty() + "人评论");
		// 降价区域
		TextView bq = (TextView) mView.findViewById(R.id.goods_detail_lable_id);
		// The label is shown only when it is non-empty; otherwise its visibility is left as it
		// was.
		if (!StringUtil.isEmptyString(data.getPriceLabel())) {
			bq.setVisibility(View.VISIBLE);
			bq.setText(data.getPriceLabel());
		}

		LinearLayout yhRoot = (LinearLayout) mView.findViewById(R.id.detail_yh_root_id);
		List<ProductPromotion> prom=data.getProductPromotion();
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
		lp.topMargin =12;
		
		// 优惠区域
		yhRoot.removeAllViews();
		
		if (prom != null && prom.size() > 0) {
			mView.findViewById(R.id.goods_fragment_cx_root_id).setVisibility(View.VISIBLE);
			mView.findViewById(R.id.goods_fragment_cx_img_id).setVisibility(View.VISIBLE);
			
			// For example, with 3 promotions the array has 3 slots and the expand control appears.
			// Row 0 is visible, and rows 1 and 2 start GONE with a 12 px top margin.
			if(prom.size()>1){
				mView.findViewById(R.id.goods_detail_scale_click_id).setVisibility(TextView.VISIBLE);
				mView.findViewById(R.id.goods_detail_scale_click_id).setOnClickListener(this);
				mSalesPromotion=new TextView[prom.size()];
			}
			
			
			for (int i = 0; i < prom.size(); i++) {
				TextView txt = new TextView(getActivity());
				if(mSalesPromotion!=null)
					mSalesPromotion[i]=txt;
				
				if(i>0)
					txt.setVisibility(TextView.GONE);
				
				if (i != 0)
					txt.setLayoutParams(lp);
				txt.setText(prom.get(i).getPromotionTitle());
				yhRoot.addView(txt);
			}
		} 
		
		// The review preview is cleared and refilled, so it shows only the current product's
		// reviews.
		mCampusinnGoodsCommentAdapter.clearAll();
		mCampusinnGoodsCommentAdapter.addData(data.getProductReview());
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Shows the slider bundle's "id" value in a toast.
		String url=slider.getBundle().getString("id");
		DebugUntil.createInstance().toastStr("-->>"+url);
	}
	
	@Override
	public void onResume() {
		// When a shop has been picked elsewhere, its name replaces the default shop name set in
		// init.
		if(!StringUtil.isEmptyString(AppConfig.mTempSelectShopId)){
			mAreaText.setText(AppConfig.mTempSelectShopName);
		}
		super.onResume();
	}
}
