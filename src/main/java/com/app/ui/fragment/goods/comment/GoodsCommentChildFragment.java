/*
 * Shows one filtered list of a product's reviews, choosing the filter from an int type. The type
 * is stored in the arguments bundle so that init can restore it. requestData builds the review URL
 * from the hosting activity's "id" extra and the filter, then passes it to the shared request
 * callback along with a cached Gson type token.
 */
package com.app.ui.fragment.goods.comment;

import android.os.Bundle;

import com.app.bean.BaseModel;
import com.app.bean.comment.ProductReviewComment;
import com.app.ui.adapter.comment.CampusinnGoodsCommentAdapter;
import com.app.ui.fragment.MyRefreshFragment;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GoodsCommentChildFragment extends MyRefreshFragment<ProductReviewComment> {

	
	private int mCurrentType;
	
	public GoodsCommentChildFragment(){
		super();
		noConstructor(R.layout.app_include_listview_not_bar_layout);
	}

	public GoodsCommentChildFragment(int type){
		this();
		mCurrentType = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}
	
	@Override
	protected void init() {
		// a fragment the system recreates takes its type back from the arguments
		mCurrentType = getArguments().getInt("type");
		mAdapter = new CampusinnGoodsCommentAdapter(getActivity());
		((CampusinnGoodsCommentAdapter)mAdapter).setViewType(1);
		
		super.init();
		isVisableView(0);
	}

	@Override
	protected void requestData() {
		newRequest();
		// The token is created on the first request and reused after that.
		if (mTypeToken == null) {
			mTypeToken = new TypeToken<BaseModel<List<ProductReviewComment>>>() {
			};
		}
		
		String url = "https://api.shop.example/api/common.ashx?action=getProductReview&productInfoID=" + getActivity().getIntent().getStringExtra("id");
		
		// Type 3 asks for levels 4 and 5, type 2 for levels 2 and 3, type 1 for level 1, and type
		// 0 for reviews with images. Any other type adds no filter parameter.
		if (mCurrentType == 3) {//好评
			url += "&reviewLevel=4,5";
		} else if (mCurrentType == 2) {//中评
			url += "&reviewLevel=2,3";
		} else if (mCurrentType == 1) {//差评
			url += "&reviewLevel=1";
		} else if (mCurrentType == 0) {//有图
			url += "&imageQty=1";
		}
		
		mCallBackUi.cloneRequest(0, url + getCurrentPage(1), mTypeToken, "COMMENT_LIST");
		super.requestData();
	}
	

}
