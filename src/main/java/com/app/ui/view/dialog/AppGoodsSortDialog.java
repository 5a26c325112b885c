/*
 * Shows a full-screen sheet where the user picks one value per product attribute and a quantity,
 * then adds the goods to the cart or starts a purchase. show calls init, which looks up the views
 * and lets initData inflate one row per attribute, each backed by an adapter kept in mAllAdapter
 * in attribute order. A tap on a value narrows the other rows to values that share a combination
 * with it, writes the selection into the host activity's intent and the optional callback, and
 * refreshes the price. Selected value IDs, joined by commas in row order, are matched exactly
 * against each combination's ID string.
 */
package com.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.shop.detail.AttributeValue;
import com.app.bean.shop.detail.GoodsDetailBean;
import com.app.bean.shop.detail.ProductAttribute;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.adapter.dialog.GoodsDetailSortAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品属性选择
 */
public class AppGoodsSortDialog extends Dialog
        implements View.OnClickListener
{
    /**
     * 属性容器--动态加入属性
     */
    private LinearLayout mAttrRoot;
    
    /**
     * Confirm button; init sets its label from mPayClickType each time the dialog is shown.
     */
    private Button mClick;
    
    /**
     * Click and selection code casts this to MyBaseActivity, and buy-now casts it to
     * CampusinnGoodsDetailActivity, so the dialog must be built with such an activity.
     */
    private Context mContext;
    
    /**
     * 所有数据
     */
    private List<GoodsDetailSortAdapter> mAllAdapter;
    
    /**
     * 最新的价格
     */
    private TextView mTotalPrice;
    
    /**
     * 已经选择过的类型
     */
    private TextView mSelectType;
    
    /**
     * Quantity held only as text; price and click code parse it with Integer.valueOf, so it must
     * always hold an integer.
     */
    private TextView mViewNum;
    
    /**
     * Goods set through setData; isSelect and getSelectProductId read its combination list
     * whenever rows exist.
     */
    private GoodsDetailBean mAllData;
    
    private ImageView mIcon;
    
    /**
     * Optional; when null, a value tap skips the intent extras and the callback but still
     * refreshes the price.
     */
    private deleteConfirmCall mDdeleteConfirmCall;
    
    /**
     * 0 means add to cart, any other value means buy now; init and onClick read it, so set it
     * before show.
     */
    private int mPayClickType = 0;

    public void setPayClickType(int mPayClickType) {
        this.mPayClickType = mPayClickType;
    }

    /**
     * Does nothing until init has looked up mIcon.
     */
    public void setIconImage(String url){
        if(mIcon!=null){
            ThisAppApplication.display(url,mIcon);
        }
    }
    
    public AppGoodsSortDialog(Context context)
    {
        super(context);
        createDialog(context);
    }

    public AppGoodsSortDialog(Context context, int theme)
    {
        super(context, theme);
        createDialog(context);
    }

    /**
     * The content view must be set before the window attributes; MATCH_PARENT on both sides makes
     * the dialog fill the screen.
     */
    private void createDialog(Context context){
        this.mContext = context;
        this.setContentView(R.layout.dialog_goods_detail_sorts_layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.goods_sort_animation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * 初始化
     */
    private void init(){
        // Runs on every show, so views and listeners are looked up and set again each time.
        findViewById(R.id.shopping_cart_jj_click_add_id).setOnClickListener(this);
        findViewById(R.id.shopping_cart_jj_click_root_id).setOnClickListener(this);
        mClick = (Button) findViewById(R.id.shopping_cart_add_shopping_id);
        if(mPayClickType == 0){
            mClick.setText("加入购物车");
        }else{
            mClick.setText("立即购买");
        }
        findViewById(R.id.dialog_dissmis_root_click).setOnClickListener(this);
        mClick.setOnClickListener(this);
        mViewNum = (TextView) findViewById(R.id.shopping_cart_jj_click_num_id);
        mTotalPrice = (TextView) findViewById(R.id.total_price_id);
        mSelectType = (TextView) findViewById(R.id.select_type_id);
        mAttrRoot = (LinearLayout) findViewById(R.id.dialog_attr_root_id);
        mIcon = (ImageView) findViewById(R.id.shop_icon_id);
        // The first call after the views exist builds the attribute rows; later calls only refresh
        // icon and price.
        initData();

    }

    /**
     * 设置数据
     * 
     * @param data
     */
    public void setData(GoodsDetailBean data, boolean isRefresh){
        // Without isRefresh the data is only stored and appears at the next show; once rows exist,
        // a refresh does not rebuild them from the new data.
        this.mAllData = data;
        if(isRefresh){
            initData();
        }
    }

    /**
     * 初始化数据 加入id下
     */
    private void initData(){
        if (mAllData != null){
            setIconImage(mAllData.getProductCoverUrl());
            if (mTotalPrice != null){
                mTotalPrice.setText("￥" + AppConfig.getMoney(mAllData.getSalePrice()));
            }
            List<ProductAttribute> data = mAllData.getProductAttribute();
            if (data != null && data.size() != 0){
                /**
                 * 如果已经初始化过就不需要初始化了
                 */
                if (mAllAdapter != null || mAttrRoot == null){
                    // mAttrRoot is null before the first show, so rows wait until init has found
                    // the container.
                    return;
                }
                mAllAdapter = new ArrayList<>();
                int i = 0;
                for(ProductAttribute productAttribute : data){
                    /**
                     * 属性---布局
                     */
                    View lay = LayoutInflater.from(getContext()).inflate(R.layout.campusinn_goods_detail_dialog_attr_item_layout,null);
                    TextView txt = (TextView) lay.findViewById(R.id.attr_txt_id);
                    txt.setText(productAttribute.getAttributeName());
                    // 所要展示的属性
                    final NestListView list = (NestListView) lay.findViewById(R.id.app_listview);
                    final GoodsDetailSortAdapter adater = new GoodsDetailSortAdapter(getContext());
                    mAllAdapter.add(adater);
                    list.setAdapter(adater);
                    // The tag is the row index, equal to this adapter's index in mAllAdapter, so
                    // the click handler can tell the tapped row from the others.
                    list.setTag(i);
                    i++;
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                            int tag = (int) list.getTag();
                            adater.setCurrentSelectType(position);
                            // 更新价格
                        	List<String> test = new ArrayList<>();
                        	// test starts with the tapped value ID and gathers every ID that
                        	// shares a combination with it.
                        	String temp = adater.getItem(position).getValueID();
                        	test.add(temp);
		    			// Example: combinations "1,4" and "1,5", tap on 1, gives test [1, 4, 5];
		    			// an ID shared by several combinations is added more than once, which
		    			// contains() ignores.
		    			for(int i = 0; i < mAllData.getAttributeCollect().size(); ++i){
                            String tempV = mAllData.getAttributeCollect().get(i).getAttributeIDString();
                            // Only combinations holding the tapped ID as a whole entry match;
                            // the exact compare below keeps only the partners.
                            if(Arrays.asList(tempV.split(",")).contains(temp)){
                                String[] values = tempV.split(",");
                                for(int k = 0; k < values.length; ++k){
                                    if(!values[k].equals(temp)){
                                        test.add(values[k]);
                                    }
                                }
                            }
                        }
		    		    // A size of 1 means no combination pairs the tapped value with any other
		    		    // ID.
		    		    boolean isNot = false;
			    		if(test.size() == 1){
			    			isNot = true;
		    			}
		    		    for(int i = 0; i<mAllAdapter.size(); i++){
		    		    	List<AttributeValue> other = mAllAdapter.get(i).getAllData();
				    		// A row keeps its current choice only if that value is in test; the
				    		// tapped row always keeps it because its ID is test's first entry.
				    		if(mAllAdapter.get(i).getCurrentPosition() != -1){
				    			AttributeValue ts = mAllAdapter.get(i).getItem(mAllAdapter.get(i).getCurrentPosition());
                               if(!test.contains(ts.getValueID())){
                                   mAllAdapter.get(i).setCurrentSelectType(-1);
                               }
                            }
                            for(int j = 0; j<other.size(); j++){
                                // Every value of the tapped row gets the select flag, so the user
                                // can switch to another value in the same row.
                                if(i == tag){
                                    /**
                                     * 选择部分
                                     */
                                    other.get(j).setSelect(true);
                                }else{
                                    // With no partners, every other row loses its choice and all
                                    // its values get the select flag cleared.
                                    if(isNot){
                                        mAllAdapter.get(i).setCurrentSelectType(-1);
                                        other.get(j).setSelect(false);
                                    }
                                    else{
                                        // Values listed in test get the select flag; the rest have
                                        // it cleared.
                                        if (test.contains(other.get(j).getValueID())){
                                            other.get(j).setSelect(true);

                                        }else{
                                            other.get(j).setSelect(false);
                                        }
                                    }
                                }
		    				}	
			    		mAllAdapter.get(i).notifyDataSetChanged();
			    		}
							
                            // Extras go into the host activity's intent before the callback:
                            // "select" from isSelect, plus the joined names and the comma-joined
                            // IDs.
                            if (mDdeleteConfirmCall != null)
                            {
                                if (isSelect())
                                {
                                    ((MyBaseActivity) mContext).getIntent().putExtra("select",true);
                                }else
                                {
                                    ((MyBaseActivity) mContext).getIntent().putExtra("select",false);
                                }
                                ((MyBaseActivity) mContext).getIntent().putExtra("select_type",getStringSelect());
                                ((MyBaseActivity) mContext).getIntent().putExtra("select_attr",getAttrsSelect());
                                // Passes the joined value names, the sum of selected value prices
                                // and the matching product ID, which is "" until the choice
                                // matches a combination.
                                mDdeleteConfirmCall.call(getStringSelect(),getSelectPrice(),getSelectProductId());
                            }
                            // Runs whether or not a callback is set.
                            setTotalPriceAndText();
                        }
                    });
                    // Values are added after the listener is wired; the row is then appended to
                    // the container in attribute order.
                    adater.addData(productAttribute.getAttributeValue());
                    mAttrRoot.addView(lay);
                }
            }
        }
    }

    /**
     * 设置价格文本数
     */
    private void setTotalPriceAndText(){
        // Sale price times quantity, e.g. "12.5" and quantity 3 give 37.5; value prices from
        // getSelectPrice are not added here.
        float sum = Float.valueOf(mAllData.getSalePrice()) * Integer.valueOf(mViewNum.getText().toString());
        mTotalPrice.setText("￥" + AppConfig.getMoney(sum + ""));
        mSelectType.setText(getStringSelect());
    }

    /**
     * 当前已经选择的价格总和
     * 
     * @return
     */
    private float getSelectPrice(){
        // Rows with no choice (position -1) add nothing, so with no choice at all the sum is 0.
        float sum = 0;
        if(mAllAdapter != null){
		    for(int i = 0; i < mAllAdapter.size(); i++){
		    	 int pos = mAllAdapter.get(i).getCurrentPosition();
		    	 if (pos >= 0){
		    		 // Each value price must parse as a number; a non-numeric price throws
		    		 // NumberFormatException.
		    		 sum += Float.valueOf(mAllAdapter.get(i).getItem(pos).getValuePrice());
		    	 }
		    }
        }
        return sum;
    }

    /**
     * 获取已经选择的字符串
     * 
     * @return
     */
    private String getStringSelect(){
        if (mAllAdapter == null){
            return "";
        }
        StringBuffer txt = new StringBuffer();
        for (int i = 0; i < mAllAdapter.size(); i++){
            int pos = mAllAdapter.get(i).getCurrentPosition();
            if (pos >= 0){
                // Names are joined with single spaces; when row 0 has no choice the first name
                // gets a leading space, e.g. rows [none, Red, XL] give " Red XL".
                if (i == mAllAdapter.size() || i == 0){
                    
                }else{
                    txt.append(" "); 
                }
                txt.append(mAllAdapter.get(i).getItem(pos).getValueName());
            }
        }
        return txt.toString();
    }

    /**
     * 获取id，以逗号间隔
     * 
     * @return
     */
    private String getAttrsSelect(){
        if (mAllAdapter == null){
            return "";
        }
        StringBuffer txt = new StringBuffer();
        for (int i = 0; i < mAllAdapter.size(); i++){
            int pos = mAllAdapter.get(i).getCurrentPosition();
            if (pos >= 0){
                txt.append(mAllAdapter.get(i).getItem(pos).getValueID());
                // Every selected ID except one from the last row gets a comma, e.g. rows [3, none,
                // 8] give "3,8" and rows [3, none, none] give "3,".
                if (i != mAllAdapter.size() - 1){
                    txt.append(",");
                }
            }
        }
        String temp = txt.toString();
        if(!StringUtil.isEmptyString(temp)){
            // Trims the one trailing comma left when the last row has no choice, so "3," becomes
            // "3".
            if(temp.substring(temp.length() - 1).equals(",")){
                temp = temp.substring(0,temp.length() - 1);
            }
        }
        return temp;
    }

    /**
     * 判断是否选择了属性
     * 
     * @return
     */
    private boolean isSelect(){
        // Before the rows are built there is nothing to choose, so the selection counts as
        // complete.
        if (mAllAdapter == null){
            return true;
        }
        // Goods that do not require attributes always pass; otherwise the joined IDs must equal
        // some combination's ID string exactly, so order matters.
        if(mAllData.isRequireSelectAttribute()){//选择了需要选择的属性
            boolean bool = false;
            String test = getAttrsSelect();
            for(int i = 0; i < mAllData.getAttributeCollect().size();i++){
                if(mAllData.getAttributeCollect().get(i).getAttributeIDString().equals(test)){
                    bool = true;
                }
            }
            return bool;
        }
        return true;
    }

    /**
     * 获取产品id
     * 
     * @return
     */
    private String getSelectProductId(){
        if (mAllAdapter == null){
            return "";
        }
        String test = getAttrsSelect();
        // Returns the first combination whose ID string equals the joined IDs, or "" when none
        // does.
        for(int i = 0; i < mAllData.getAttributeCollect().size();i ++){
            if(mAllData.getAttributeCollect().get(i).getAttributeIDString().equals(test)){
                return mAllData.getAttributeCollect().get(i).getProductInfoID();
            }
        }
        return "";
    }

    /**
     * 显示
     */
    @Override
    public void show(){
        // init must run before super.show so the views, label and rows exist when the dialog
        // appears.
        init();
        super.show();
    }
    
    /**
     * Callback fired after each value tap with the selected names, summed value prices and
     * matching product ID.
     */
    public interface deleteConfirmCall
    {
        void call(String selectName, float price,String productId);
    }
    
   @Override
    public void onClick(View v)
    {
        int num = 0;
        switch (v.getId())
        {
            case R.id.shopping_cart_jj_click_root_id:
                num = Integer.valueOf(mViewNum.getText().toString());
                // Quantity never drops below 1; at 1 the minus click changes nothing, not even the
                // "select_num" extra.
                if (num > 1)
                {
                    mViewNum.setText((num - 1) + "");
                    ((MyBaseActivity) mContext).getIntent().putExtra("select_num", Integer.valueOf(mViewNum.getText().toString()));
                    setTotalPriceAndText();
                }
                break;
            case R.id.shopping_cart_jj_click_add_id:
                // No upper bound; each plus click raises the quantity by one and stores it as the
                // "select_num" extra.
                num = Integer.valueOf(mViewNum.getText().toString());
                num++;
                mViewNum.setText(num + "");
                setTotalPriceAndText();
                ((MyBaseActivity) mContext).getIntent().putExtra("select_num", Integer.valueOf(mViewNum.getText().toString()));
                break;
            case R.id.dialog_dissmis_root_click:
                dismiss();
                break;
            case R.id.shopping_cart_add_shopping_id:
                // Without a complete selection the dialog stays open and a toast asks the user to
                // choose a product type.
                if (isSelect())
                {
                    // The cart call sends the goods' own product ID, the comma-joined value IDs
                    // and the quantity, with the shop ID from shared preferences.
                    if(mPayClickType ==0){
                        ((MyBaseActivity) mContext).addShoppingCard(SharedPreferencesUtil.getInstance().getShopID(),mAllData.getProductInfoID(),
                                getAttrsSelect(),
                                Integer.valueOf(mViewNum.getText().toString()));
                    }else{
                        ((CampusinnGoodsDetailActivity) mContext).payClick();
                    }
                    // Closes only after the cart or buy-now call has been made.
                    dismiss();
                }
                else
                {
                    DebugUntil.createInstance().toastStr("请选择产品类型！");
                }
                break;
            default :
                break;
        }
    }
    
    public void setDeleteConfirmCall(deleteConfirmCall d)
    {
        mDdeleteConfirmCall = d;
    }
    
}
