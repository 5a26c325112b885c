/*
 * Runs an order confirmation screen. For types 0 and -3, it fills the list from the intent's
 * "_data" extra and only creates the order when confirm is pressed. For other types, it loads an
 * existing order by the "id" extra. Both server calls go through requestData, and success tells
 * them apart by mRequestType ("SUBMIT_ORDER" or "ORDER_DETAIL"). Once mId holds an order ID,
 * confirm opens the pay dialog, which either calls payRequest or reports success through
 * payCall(0). Success opens the pay-success screen with the shown total and closes this one.
 */
package com.app.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.shop.CampusinnShopCardListBean;
import com.app.bean.shop.OrderListBean;
import com.app.bean.shop.OrderRequestBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.my.CampusinnMyOrderMainActivity;
import com.app.ui.adapter.shopping.CampusinnOrderDetailAdapter;
import com.app.ui.view.NestListView;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CampusinnOrderDetailActivity extends MyBaseActivity<BaseModel<OrderListBean>> implements CompoundButton.OnCheckedChangeListener{

    /**
     * Order ID, taken from the "id" extra or from the submit response; while it is empty in types
     * 0 and -3, confirm submits the order instead of paying.
     */
    private String mId;
    private CampusinnOrderDetailAdapter mCampusinnOrderDetailAdapter;
    private NestListView mNestListView;
    private AppConfirmPayDialog mAppConfirmPayDialog;
    private CheckBox mCheckFp;
    private AppConfirmDeleteDialog mAppConfirmDeleteDialog;
    /**
     * Last pay type picked in the pay dialog; only values below 4 start a payRequest.
     */
    private int mCurrentPayType;
    /**
     * Total shown on screen and handed to the pay dialog, kept as the string form of a float set
     * in getBuyData.
     */
    private String money;
    /**
     * Also -3 for a direct purchase from a product page; any value other than 0 and -3 loads the
     * order by ID, and only -1 opens the pay dialog as soon as it loads.
     */
    private int mType;/*0 正常购物车下单  -1 走未付款订单列表*/
    /**
     * Confirm button; its text switches to the pay label once an order exists, and it is disabled
     * when the order is already paid.
     */
    private TextView mClickText;
    
	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_order_detail_layout;
	}

	@Override
	protected String getTitleText() {
		return "确认订单";
	}

	@Override
	protected void init() {
		mId = getIntent().getStringExtra("id");
		mType = getIntent().getIntExtra("type",0);
		mCheckFp = (CheckBox) findView(R.id.order_detail_fp_select_id);
		mCheckFp.setOnCheckedChangeListener(this);
		mClickText = (TextView) findView(R.id.order_detail_confirm_click_id);
		if(mType==0 || mType ==-3){//直接购物车下单 && 商品详情直接购买下单 
			isVisableView(0);
			// No request here: the screen is built from intent extras, and the order is created
			// later by orderPay.
			getBuyData(null);
		}else{//未付款订单过来的
			// With a null body, requestData fetches the existing order identified by mId.
			requestData(null);
		}
		// Paired with unRegisterPay in onDestroy.
		registerPay();
	}
	@Override
	protected void emptyLayoutClick() {
		// Retry resubmits the order in the 0/-3 flows while no order ID exists yet, and otherwise
		// refetches order details.
		if((mType==0 || mType ==-3) && StringUtil.isEmptyString(mId)){
			isVisableView(0);
			orderPay();
		}else{
			requestData(null);
		}
		super.emptyLayoutClick();
	}
	@Override
	public void click(View v) {
		switch(v.getId()){
		case R.id.order_detail_confirm_click_id:
			// In the new-order flows the first press submits the order; once success has stored
			// mId, further presses open payment.
			if(mType==0 || mType ==-3){
				if(StringUtil.isEmptyString(mId)){
					orderPay();
				}else{
					showPayAlertDialog();
				}
			}else{
				showPayAlertDialog();
			}
			break;
		}
		super.click(v);
	}
	
	/**
	 * 进行下单（dataBean） 和 非下单获取后台当前数据(null)
	 * @param dataBean
	 */
	protected void requestData(OrderRequestBean dataBean) {
		// The request tool is created once and shared by the submit and detail requests; the Gson
		// type token captures BaseModel<OrderListBean> for parsing.
		if(mHttpRequestTool ==null){
			mHttpRequestTool = new HttpRequestTool<BaseModel<OrderListBean>>();
			mTypeToken = new TypeToken<BaseModel<OrderListBean>>(){};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		// A body means a new order: quick purchase (type -3) and cart submission use different
		// actions but the same SUBMIT_ORDER tag, so success handles them alike.
		if(dataBean !=null){
			mHttpRequestTool.setBodyData(dataBean);
			
			/*区别点：闪购直接去购买和提交购物车*/
			if(mType==-3)/*闪购直接购买*/
			mHttpRequestTool.cloneRequest(1, "https://api.campus-shop.example/api/common.ashx?action=submitQuickPurchase", mTypeToken, "SUBMIT_ORDER");
			else/*提交购物车*/
			mHttpRequestTool.cloneRequest(1, "https://api.campus-shop.example/api/common.ashx?action=submitProductOrder", mTypeToken, "SUBMIT_ORDER");
			
			super.requestData();
		}else{
			isVisableView(3);
			mHttpRequestTool.cloneRequest(0, "https://api.campus-shop.example/api/common.ashx?action=getProductOrderDetail&orderInfoID="+mId, mTypeToken, "ORDER_DETAIL");
		}
	}
	@Override
	public void success(BaseModel<OrderListBean> data) {
		super.success(data);
		// mRequestType tells which of the two requests this response belongs to, since both share
		// this callback.
		if (mRequestType.equals("ORDER_DETAIL")) {//获得未付款的订单详情
			mClickText.setText("立即付款");
			if(data==null){
				isVisableView(1);
			}else{
				isVisableView(0);
				getBuyData(data);
				if(mType == -1){//未付款订单过来
					showPayAlertDialog();
				}
			}
		} else if(mRequestType.equals("SUBMIT_ORDER")){//获得提交后台成功后的CODE。进行二次付款处理
			// A successful submit stores the new order ID, which later confirm presses and the pay
			// dialog rely on, then opens payment at once; a failed one shows the server's text.
			if(data.getStatus()){
				mId = data.getData().getOrderInfoID();
				if(mType==0 || mType ==-3){
					mClickText.setText("立即付款");
					showPayAlertDialog();
				}
			}else{
				DebugUntil.createInstance().toastStr(data.getStext());
			}
		}
	}

	@Override
	public void failed(VolleyError error) {
		// Any failed request switches to view state 2; emptyLayoutClick then resubmits or
		// refetches depending on type and mId.
		isVisableView(2);
		super.failed(error);
	}
	/**
	 * select check box 
	 * */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only shows or hides the invoice title field; orderPay reads that field's text whatever
		// the box state.
		if(isChecked){
			findViewById(R.id.order_detail_fp_edit_root_id).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.order_detail_fp_edit_root_id).setVisibility(View.GONE);
		}
	}
	/**
	 * 订单列表和购物车过来的!
	 * @param data
	 */
	private void getBuyData(BaseModel<OrderListBean> data) {
		// A new adapter is set on every call, so calling again replaces earlier rows instead of
		// adding to them.
		mNestListView = (NestListView) findView(R.id.order_detail_listview_id);
		
		mNestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Tapping a row opens the product detail for that row's product ID.
				CampusinnShopCardListBean mCampusinnShopCardListBean = mCampusinnOrderDetailAdapter.getItem(position);
				if(mCampusinnShopCardListBean!=null){
					Intent in = new Intent();
					in.putExtra("id", mCampusinnShopCardListBean.getProductInfoID());
					startMyActivity(in,CampusinnGoodsDetailActivity.class);
				}
			}
		});
		mCampusinnOrderDetailAdapter = new CampusinnOrderDetailAdapter(this);
		mNestListView.setAdapter(mCampusinnOrderDetailAdapter);
		TextView name = (TextView) findView(R.id.order_detail_name_id);
		TextView tel = (TextView) findView(R.id.order_detail_tel_id);
		TextView md = (TextView) findView(R.id.order_detail_psmd_id);
		TextView dz = (TextView) findView(R.id.order_detail_psdz_id);
		TextView price = (TextView) findView(R.id.order_detail_price_id);
		TextView price1 = (TextView) findView(R.id.order_detail_price1_id);
		TextView ps = (TextView) findView(R.id.order_detail_ps_id);
		TextView pssm = (TextView) findView(R.id.order_detail_pssm_id);
		TextView yftxt= (TextView) findView(R.id.order_yf_id);
		EditText fp = (EditText) findView(R.id.order_detail_fp_title_id);
		// For an existing order, the first detail line's shop and the order's address are written
		// into the shipid/shipname/shipaddress extras, the same extras orderPay reads.
		if(data!=null){//METHED 1
			if(data.getData() !=null && data.getData().getOrderDetail()!=null && data.getData().getOrderDetail().size()>0){
				getIntent().putExtra("shipid", data.getData().getOrderDetail().get(0).getShopInfoID());
				getIntent().putExtra("shipname", data.getData().getOrderDetail().get(0).getShopName());
				getIntent().putExtra("shipaddress", data.getData().getReceiveAddress());
			}
			fp.setText(data.getData().getInvoiceTitle());
			name.setText(data.getData().getConsignee());
			tel.setText(data.getData().getContactMobile());
			md.setText("配送门店："+data.getData().getDeliveryShop());
			dz.setText("配送地址："+data.getData().getReceiveAddress());
			
			// Order detail lines are copied into cart item beans so one adapter can show both
			// flows.
			List<CampusinnShopCardListBean> list = new ArrayList<CampusinnShopCardListBean>();
			for(int i=0;i<data.getData().getOrderDetail().size();i++){
				CampusinnShopCardListBean bean = new CampusinnShopCardListBean();
				bean.setAttributeInfo(data.getData().getOrderDetail().get(i).getAttributeInfo());
				bean.setProductName(data.getData().getOrderDetail().get(i).getProductName());
				bean.setProductCoverUrl(data.getData().getOrderDetail().get(i).getProductImage());
				bean.setProductQty(data.getData().getOrderDetail().get(i).getPurchaseQty());
				bean.setProductPrice(data.getData().getOrderDetail().get(i).getProductPrice());
				bean.setProductInfoID(data.getData().getOrderDetail().get(i).getProductInfoID());
				list.add(bean);
			}
			
			// Shown amount is total minus favorable minus carriage: total 50, favorable 5 and
			// carriage 3 give js 45 and money "42.0". Float.valueOf throws on a null or
			// non-numeric string.
			float js = Float.valueOf(data.getData().getOrderTotal()) - Float.valueOf(data.getData().getOrderFavorable());
			float yf = Float.valueOf(data.getData().getOrderCarriage());
			mCampusinnOrderDetailAdapter.addData(list);
			money = ""+(js-yf);
			price.setText("￥"+AppConfig.getMoney(money));
			price1.setText("￥"+AppConfig.getMoney(money));
			// Carriage is shown as the raw float text, e.g. "3.0", without AppConfig.getMoney.
			yftxt.setText(yf+"");
			if(list!=null && list.size()>0){
				ps.setText(data.getData().getOrderDetail().get(0).getPickAwake());
				pssm.setText(data.getData().getOrderDetail().get(0).getPickExplain());
			}
			// Ticking the box for a saved invoice title also fires onCheckedChanged, which shows
			// the title field.
			if(!StringUtil.isEmptyString(data.getData().getInvoiceTitle())){
				mCheckFp.setChecked(true);
			}
			// Payment status 1 locks the screen: invoice editing off, checkbox hidden, confirm
			// disabled with the paid label.
			if(data.getData().getPaymentStatus()==1){
				fp.setEnabled(false);
				mCheckFp.setVisibility(View.GONE);
				mClickText.setText("已付款");
				mClickText.setEnabled(false);
				mClickText.setBackgroundColor(getResources().getColor(R.color.goods_detail_not_addshopping_bg));
			}
		}else{//METHED 2
			List<CampusinnShopCardListBean> list = (List<CampusinnShopCardListBean>) getIntent().getSerializableExtra("_data");
			if(!StringUtil.isEmptyString(AppConfig.mTempSelectShopId)){
				getIntent().putExtra("shipid", AppConfig.mTempSelectShopId);
				getIntent().putExtra("shipname", AppConfig.mTempSelectShopName);
				getIntent().putExtra("shipaddress", AppConfig.mTempSelectShopAddress);
			}else{
				if(list!=null && list.size()>0 && !StringUtil.isEmptyString(list.get(0).getShopInfoID())){
					getIntent().putExtra("shipid", list.get(0).getShopInfoID());
					getIntent().putExtra("shipname", list.get(0).getShopName());
					getIntent().putExtra("shipaddress", list.get(0).getPickAddress());
				}else{//购物车为空的时候取会员的默认配置门店!
					getIntent().putExtra("shipid", SharedPreferencesUtil.getInstance().getShopID());
					getIntent().putExtra("shipname", SharedPreferencesUtil.getInstance().getShopName());
					getIntent().putExtra("shipaddress", SharedPreferencesUtil.getInstance().getSendShop());
				}
			}
			// Consignee and phone come from the stored nickname and user name, the same values
			// orderPay sends.
			name.setText(SharedPreferencesUtil.getInstance().getUserNick());
			tel.setText(SharedPreferencesUtil.getInstance().getUserName());
			md.setText("配送门店："+getIntent().getStringExtra("shipname"));
			dz.setText("配送地址："+getIntent().getStringExtra("shipaddress"));
			mCampusinnOrderDetailAdapter.addData(list);
			if(list!=null && list.size()>0){
				ps.setText(list.get(0).getPickAwake());
				pssm.setText(list.get(0).getPickExplain());
			}
			// Total here is the adapter's sum over the rows; unlike the existing-order branch, no
			// carriage is subtracted.
			money = ""+mCampusinnOrderDetailAdapter.getAllPrice();
			price.setText("￥"+AppConfig.getMoney(money));
			price1.setText("￥"+AppConfig.getMoney(money));
		}
		// Focus moves from the nested list to the enclosing scroll view.
		mNestListView.setFocusable(false);
		findViewById(R.id.order_detail_scrollview_id).setFocusable(true);
		findViewById(R.id.order_detail_scrollview_id).setFocusableInTouchMode(true);
		findViewById(R.id.order_detail_scrollview_id).requestFocus();
	}
	@Override
	public void payCall(int reCode) {
		// Only code 0 counts as success: it opens the success screen and finishes before the base
		// handler runs.
		if(reCode == 0){
			paySuccess();
			finish();
		}
		super.payCall(reCode);
	}
	@Override
	protected void weiXinPaySuccess() {
		// Ends like payCall(0), after the notify call.
		weiXinNotify();
		paySuccess();
		finish();
	}
	private void paySuccess(){
		// Passes the formatted total text as shown, so the success screen repeats the exact
		// displayed amount.
		TextView price1 = (TextView) findView(R.id.order_detail_price1_id);
		Intent in = new Intent();
		in.putExtra("price", price1.getText().toString());
		startMyActivity(in, CampusinnOrderPaySuccessActivity.class);
	}
	@Override
	protected void onDestroy() {
		unRegisterPay();
		super.onDestroy();
	}
	
	/**
	 * 主动点击，或者支付投递
	 */
	private void showPayAlertDialog() {
		// The dialog is built once, with its callback, bill ID and category fixed then, so mId
		// must already be set at the first show; only the price is refreshed on each call. A
		// callback code of -1 is taken as payment done, and other codes are pay types.
		if (mAppConfirmPayDialog == null) {
			mAppConfirmPayDialog = new AppConfirmPayDialog(this,R.style.shared_dialog);
			mAppConfirmPayDialog.setCancelable(false);
			mAppConfirmPayDialog.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall(){
				@Override
				public void call(int re) {
					if(re == -1){
						payCall(0);
						dismissPayDialog();
					}else{
						mCurrentPayType = re;
						if(mCurrentPayType<4){//请求后台进行支付
							payRequest(mId, 0, mCurrentPayType,null);
						}
					}
				}
			});
			mAppConfirmPayDialog.setBitId(mId);
			mAppConfirmPayDialog.setBizCategory(0);
		}
		mAppConfirmPayDialog.setPayPrice(money);
		mAppConfirmPayDialog.show();
	}
	
	public void shoppingToHereNotPay() {//不想支付，投递到这里
		// Only new-order flows ask; answer 1 opens the order list and finishes, and any other
		// answer reopens payment.
		if(mType==0 || mType ==-3){
			if(mAppConfirmDeleteDialog == null ){
				mAppConfirmDeleteDialog = new AppConfirmDeleteDialog(this,R.style.shared_dialog,0);
				mAppConfirmDeleteDialog.setDialogButtonText("继续支付", "确认离开", "下单后24小时订单将被取消，\n请尽快完成支付！");
				mAppConfirmDeleteDialog.setCanceledOnTouchOutside(false);
				mAppConfirmDeleteDialog.setCancelable(false);
				mAppConfirmDeleteDialog.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike(){
					@Override
					public void call(int re) {
						if(re == 1){
							startMyActivity(CampusinnMyOrderMainActivity.class);
							finish();
						}else{
							showPayAlertDialog();
						}
					}
				});
			}
			if(!mAppConfirmDeleteDialog.isShowing()){
				mAppConfirmDeleteDialog.show();
			}
		}
	}
	
	/**
	 * 如果用户首次选择下单
	 */
	private void orderPay() {
		// The order is assembled from the shop extras set in getBuyData, stored user values and
		// the invoice title field.
		EditText fp = (EditText) findView(R.id.order_detail_fp_title_id);
		OrderRequestBean mOrderRequestBean = new OrderRequestBean();
		mOrderRequestBean.setUid(SharedPreferencesUtil.getInstance().getToken());
		mOrderRequestBean.setDeliveryShop(getIntent().getStringExtra("shipname"));
		mOrderRequestBean.setReceiveAddress(getIntent().getStringExtra("shipaddress"));
		mOrderRequestBean.setConsignee(SharedPreferencesUtil.getInstance().getUserNick());
		mOrderRequestBean.setContactMobile(SharedPreferencesUtil.getInstance().getUserName());
		mOrderRequestBean.setInvoiceTitle(fp.getText().toString());
		
		// Quick purchase sends one product with its quantity and attribute extras; cart submission
		// sends the adapter's combined cart IDs instead.
		if(mType==-3){//闪购直接购买
			mOrderRequestBean.setShopInfoID(getIntent().getStringExtra("shipid"));
			mOrderRequestBean.setProductInfoID(getIntent().getStringExtra("productInfoID"));
			mOrderRequestBean.setProductQty(getIntent().getStringExtra("select_num"));
			mOrderRequestBean.setProductAttribute(getIntent().getStringExtra("select_type"));
		}else{//提交购物车
			mOrderRequestBean.setShoppingCartIDString(mCampusinnOrderDetailAdapter.getShoppingAll());
		}
		requestData(mOrderRequestBean);
	}
	@Override
	public void accountPaySuccess() {
		
		// Balance pay success updates and closes the pay dialog, then follows the same path as
		// payCall(0).
		mAppConfirmPayDialog.changePayAccountView();
		mAppConfirmPayDialog.dismiss();
		payCall(0);
		
		super.accountPaySuccess();
	}
	
	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		
		// Pushes the fetched account balance into the pay dialog, but only once that dialog has
		// been created.
		if(cal !=null && cal.getBaseInfo()!=null && mAppConfirmPayDialog !=null){
			mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
		}
		
		super.userInfoCall(cal);
	}

}
