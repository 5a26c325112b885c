/*
 * Shows a refreshable list of shop products loaded from a product-data endpoint. The search runs
 * either by a category id from the launching intent or by a keyword, and it is narrowed by fields
 * holding shop id, speciality ids, price range and sort field and direction. Clicks on the sort
 * bar, the popup sort menu, and the public manageFilter and flash methods change those fields and
 * then call requestData, which rebuilds the query URL from them. init must run first, because it
 * creates the drawables and the popup that the other methods use.
 */
package com.app.ui.fragment.search;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.search.SearchGoodsFlag;
import com.app.bean.shop.CampusinnShoppingListBean;
import com.app.ui.activity.search.SearchActivity;
import com.app.ui.adapter.search.SearchGoodsAdapter;
import com.app.ui.adapter.search.SearchGoodsDialogAdapter;
import com.app.ui.fragment.MyRefreshFragment;
import com.app.utils.StringUtil;
import com.app.utils.TDevice;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchGoodsCenterFragment extends
		MyRefreshFragment<CampusinnShoppingListBean> implements
		android.view.View.OnClickListener {

	private TextView editText;
	
	private PopupWindow mPopupWindow;

	private ImageView img_rank;
	
	/**
	 * drawabled and drawableu are the down and up arrows on the first sort label. drawable1 marks
	 * the sale and price labels as not active, drawable2 is shown for ASC and drawable3 for DESC.
	 * All of them get their bounds in init.
	 */
	private Drawable drawabled,drawableu,drawable1,drawable2,drawable3;
	
	/**
	 * 列表显示样式：1 为默认样式，0 为切换后的样式
	 * **/
	private int style = 1;
	
	/**
	 * 类如：综合 最新 评价 好评度
	 * **/
	private List<String> listStr;
	
	/**
	 * 1：按关键字搜索，否则按产品类目
	 * **/
	private int flag;
	
	/**
	 * 产品类目ID
	 * **/
	private String productCategoryID = "";
	
	/**
	 * 选择的条件id列表
	 * **/
	private String productSpecialityIDString = "";
	
	/**
	 * 排序方式
	 * **/
	private String orderByField = "";
	
	/**
	 * 排序方向
	 * **/
	private String orderByDir = "ASC";
	
	/**
	 * 商品名称
	 * **/
	private String productName = "";
	
	/**
	 * 价格区间
	 * **/
	private String salePriceA = "";
	private String salePriceB = "";
	
	/**
	 * 店铺ID
	 * **/
	private String shopInfoID = "";
	
	/**
	 * 排序选项
	 * **/
	private TextView tv_first,tv_sale,tv_price;
	
	
	/**
	 * count counts clicks on the price label and scount counts clicks on the sales label. An odd
	 * count means ASC and an even count means DESC; each counter is reset to 0 when the other
	 * label is clicked.
	 */
	private int count;
	private int scount;

	public SearchGoodsCenterFragment() {
		noConstructor(R.layout.search_goods_center_layout);
	}

	@Override
	protected void init() {
		editText = (TextView) mView.findViewById(R.id.search_goods_center_search);
		editText.setOnClickListener(this);
		mView.findViewById(R.id.big_sort_txt_1_root).setOnClickListener(this);
		tv_first = (TextView)mView.findViewById(R.id.big_sort_txt_1);
		tv_sale = (TextView) mView.findViewById(R.id.big_sort_txt_2);
		tv_sale.setOnClickListener(this);
		tv_price = (TextView) mView.findViewById(R.id.big_sort_txt_3);
		tv_price.setOnClickListener(this);
		img_rank = (ImageView) mView.findViewById(R.id.search_goods_right_head);
		img_rank.setOnClickListener(this);
		mView.findViewById(R.id.big_sort_txt_4).setOnClickListener(this);
		mView.findViewById(R.id.app_title_back_root).setOnClickListener(this);
		// When the intent has no category id, the fragment switches to keyword mode (flag = 1) and
		// shows the keyword in the search box.
		productCategoryID = getActivity().getIntent().getStringExtra("id");
		if(StringUtil.isEmptyString(productCategoryID)){
			flag = 1;
			productName = getActivity().getIntent().getStringExtra("keyword");
			editText.setText(productName);
		}
		shopInfoID = SharedPreferencesUtil.getInstance().getShopID();
		isVisableView(3);
		requestData();
		// In category mode the right-hand filter fragment gets the category at once. In keyword
		// mode this waits until success sees the first result.
		if(flag != 1)
			SearchGoodsFlag.getSearchGoodsRightFragment().manageFilterL(productCategoryID);
		mAdapter = new SearchGoodsAdapter(getActivity());
		super.init();
		mLikeListView.setDivider(getActivity().getResources()
				.getDrawable(R.drawable.user_line));
		mLikeListView.setDividerHeight(1);
		initPopuWindows();
		
		/**
		 * 初始化数据
		 * */
		drawableu = getActivity().getResources().getDrawable(R.drawable.jt_top);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		int wu = drawableu.getIntrinsicWidth();
		int hu = drawableu.getIntrinsicHeight();
		drawableu.setBounds(0, 0, wu, hu);

		drawabled = getActivity().getResources().getDrawable(R.drawable.jt_down);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		int wd = drawabled.getIntrinsicWidth();
		int hd = drawabled.getIntrinsicHeight();
		drawabled.setBounds(0, 0, wd, hd);
		
		drawable1 = getActivity().getResources().getDrawable(R.drawable.shuang);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		int w = drawable1.getIntrinsicWidth();
		int h = drawable1.getIntrinsicHeight();
		drawable1.setBounds(0, 0, w, h);
		
		drawable2 = getActivity().getResources().getDrawable(R.drawable.jt_double);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		int w2 = drawable2.getIntrinsicWidth();
		int h2 = drawable2.getIntrinsicHeight();
		drawable2.setBounds(0, 0, w2, h2);
		
		drawable3 = getActivity().getResources().getDrawable(R.drawable.jt_d_down);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		int w3 = drawable3.getIntrinsicWidth();
		int h3 = drawable3.getIntrinsicHeight();
		drawable3.setBounds(0, 0, w3, h3);
	}
	
	/**
	 * Does nothing unless ischoose is true. A price such as "10-50" splits into salePriceA = "10"
	 * and salePriceB = "50", while an empty price keeps the previous range. The sort field is
	 * kept, but the direction goes back to ASC and the sale and price arrows go back to neutral.
	 */
	public void manageFilter(boolean ischoose,String specialityIds,String price){
		if(ischoose){
			if(!StringUtil.isEmptyString(price)){
				String s[] = price.split("-");
				salePriceA = s[0];
				salePriceB = s[1];
			}
			orderByDir = "ASC";
			tv_price.setCompoundDrawables(null, null, drawable1, null);
			tv_sale.setCompoundDrawables(null, null, drawable1, null);
			productSpecialityIDString = specialityIds;
			requestData();
		}
	}
	
	/**
	 * A non-empty shopid only replaces shopInfoID and does not reload. Otherwise every filter is
	 * cleared and a new keyword search is requested.
	 */
	public void flash(String keyword,String shopid){
		if(!StringUtil.isEmptyString(shopid))shopInfoID = shopid;
		else{
			productName = keyword;
			editText.setText(productName);
			productCategoryID = "";
			productSpecialityIDString = "";
			orderByField = "";
			orderByDir = "ASC";
			salePriceA = "";
			salePriceB = "";
			flag = 1;
			tv_price.setCompoundDrawables(null, null, drawable1, null);
			tv_sale.setCompoundDrawables(null, null, drawable1, null);
			requestData();
		}
		
	}
	
	@SuppressWarnings("deprecation")
	private void initPopuWindows() {
		// The popup is built only once; later calls return without doing anything.
		if (mPopupWindow == null) {
			View popupwindow = LayoutInflater.from(getActivity()).inflate(
					R.layout.campusinn_user_collect_dialog_layout, null);
			
			// Tapping the bottom area of the popup closes it and turns the first label's arrow
			// back to down.
			popupwindow.findViewById(R.id.popu_buttom_root_id).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
					tv_first.setCompoundDrawables(null, null, drawabled, null);
				}
			});
			
			listStr = new ArrayList<String>();
			
			listStr.add("综合");
			listStr.add("最新");
			listStr.add("评价");
			listStr.add("好评度");
			
			ListView list = (ListView) popupwindow
					.findViewById(R.id.listview_collect);
			SearchGoodsDialogAdapter adapter = new SearchGoodsDialogAdapter(
					getActivity());
			list.setAdapter(adapter);
			adapter.addData(listStr);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Maps the chosen label to the server's sort field name.
					String sortField = null;
					if(listStr.get(position).equals("综合"))sortField = "SortSynthIndex";
					else if(listStr.get(position).equals("最新"))sortField = "SortNewIndex";
					else if(listStr.get(position).equals("评价"))sortField = "SortReviewIndex";
					else if(listStr.get(position).equals("好评度"))sortField = "ReviewGoodrates";
					// Reloads only when the sort field changes, so choosing the same entry twice
					// sends a single request. orderByDir is left as it was, so after two price
					// clicks (DESC), picking "最新" sends orderByField=SortNewIndex&orderByDir=DESC.
					if(!sortField.equals(orderByField)){
						orderByField = sortField;
						tv_first.setText(listStr.get(position));
						requestData();
					}
					mPopupWindow.dismiss();
					tv_first.setCompoundDrawables(null, null, drawabled, null);
					tv_sale.setCompoundDrawables(null, null, drawable1, null);
					tv_price.setCompoundDrawables(null, null, drawable1, null);
				}
			});

			mPopupWindow = new PopupWindow(popupwindow,
					(int) TDevice.getScreenWidth(),
					(int) TDevice.getScreenHeight());
			mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
			// On older platforms, setOutsideTouchable only dismisses the popup on outside touches
			// if a background is set.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setFocusable(true);
		}
	}

	@Override
	public void onClick(View v) {
		// Every click first sets the first label's arrow to down. The popup branch then switches
		// it to up when it opens the popup.
		tv_first.setCompoundDrawables(null, null, drawabled, null);
		switch (v.getId()) {
		case R.id.app_title_back_root:
			getActivity().finish();
			break;
		case R.id.search_goods_center_search:
			startMyActivity(SearchActivity.class);
			break;
		case R.id.search_goods_right_head:
			// Switches the adapter between the two row layouts. Setting the adapter again below
			// makes the list rebuild its rows with the new view type.
			if(style == 1){
				img_rank.setBackgroundResource(R.drawable.dan);
				style = 0;
				((SearchGoodsAdapter) mAdapter).setViewType(1);	
				mLikeListView.setDividerHeight(0);
			}else{
				style = 1;
				img_rank.setBackgroundResource(R.drawable.round);
				((SearchGoodsAdapter) mAdapter).setViewType(0);	
				mLikeListView.setDivider(getActivity().getResources()
						.getDrawable(R.drawable.user_line));
				mLikeListView.setDividerHeight(1);
			}
			mLikeListView.setAdapter(mAdapter);
			break;
		case R.id.big_sort_txt_1_root:
			if(mPopupWindow.isShowing()){
				mPopupWindow.dismiss();
			}else{
				mPopupWindow.showAsDropDown(v);
				tv_first.setCompoundDrawables(null, null, drawableu, null);
			}
			break;
		// Sorting by sales clears the speciality and price filters. The first click gives scount 1
		// and ASC, the second gives 2 and DESC. count is reset so the next price click starts at
		// ASC.
		case R.id.big_sort_txt_2:
			orderByField = "SortSalesIndex";
			productSpecialityIDString = "";
			salePriceA = "";
			salePriceB = "";
			scount++;
			if(scount%2==0){
				orderByDir = "DESC";
				tv_sale.setCompoundDrawables(null, null, drawable3, null);
			}else{
				orderByDir = "ASC";
				tv_sale.setCompoundDrawables(null, null, drawable2, null);
			}
			requestData();
			count = 0;
			tv_price.setCompoundDrawables(null, null, drawable1, null);
			break;
		case R.id.big_sort_txt_3:
			productSpecialityIDString = "";
			salePriceA = "";
			salePriceB = "";
			scount = 0;
			count ++;
			if(count%2==0){
				orderByDir = "DESC";
				tv_price.setCompoundDrawables(null, null, drawable3, null);
			}else{
				orderByDir = "ASC";
				tv_price.setCompoundDrawables(null, null, drawable2, null);
			}
			tv_sale.setCompoundDrawables(null, null, drawable1, null);
			scount = 0;
			orderByField = "SalePriceApp";
			requestData();
			break;
		case R.id.big_sort_txt_4:
			// 5 is the value of Gravity.RIGHT, so the drawer opens from the right edge.
			SearchGoodsFlag.getDrawer_layout().openDrawer(5);
			break;
		default:
			break;
		}
	}

	@Override
	protected void requestData() {
		newRequest();
		if (this.mTypeToken == null) {
			mTypeToken = new TypeToken<com.app.bean.BaseModel<List<CampusinnShoppingListBean>>>() {
			};
		}
		String urls = "https://api.shop.example/api/common.ashx?action=getProductData";
		try {
			if(!StringUtil.isEmptyString(productCategoryID) && !productCategoryID.equals("0"))urls = urls + "&productCategoryID=" + URLEncoder.encode(productCategoryID, "UTF-8");
			if(flag == 1)
				if(!StringUtil.isEmptyString(productName))urls = urls + "&productName=" + URLEncoder.encode(productName, "UTF-8");
			if(!StringUtil.isEmptyString(shopInfoID))urls = urls + "&shopInfoID=" + URLEncoder.encode(shopInfoID, "UTF-8");
			if(!StringUtil.isEmptyString(productSpecialityIDString))urls = urls + "&productSpecialityIDString=" + URLEncoder.encode(productSpecialityIDString, "UTF-8");
			if(!StringUtil.isEmptyString(orderByField))urls = urls + "&orderByField=" + URLEncoder.encode(orderByField, "UTF-8");
			if(!StringUtil.isEmptyString(orderByDir))urls = urls + "&orderByDir=" + URLEncoder.encode(orderByDir, "UTF-8");
			if(!StringUtil.isEmptyString(salePriceA))urls = urls + "&salePriceA=" + URLEncoder.encode(salePriceA, "UTF-8");
			if(!StringUtil.isEmptyString(salePriceB))urls = urls + "&salePriceB=" + URLEncoder.encode(salePriceB, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		urls = urls + getCurrentPage(1);
		mCallBackUi.cloneRequest(0, urls, mTypeToken,
				"SHOPPING_LIST");
		super.requestData();
	}

	@Override
	public void success(
			com.app.bean.BaseModel<List<CampusinnShoppingListBean>> model) {
		if (flag == 1) {
			if (model != null && model.getData() != null
					&& model.getData().size() > 0) {
				// This local variable shadows the field, so the field stays empty and later
				// keyword requests still send no category.
				String productCategoryID = model.getData().get(0)
						.getProductCategoryID();
				SearchGoodsFlag.getSearchGoodsRightFragment().manageFilterL(
						productCategoryID);
			}
		}
		super.success(model);
	}

}
