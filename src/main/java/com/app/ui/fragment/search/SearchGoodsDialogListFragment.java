/*
 * Shows a fixed list of three sort labels with refresh and load-more turned off. It forwards each
 * tap to the host activity through OnArticleSelectedListener.
 */
package com.app.ui.fragment.search;

import android.app.Activity;

import com.app.ui.adapter.search.SearchGoodsDialogAdapter;
import com.app.ui.fragment.MyRefreshFragment;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsDialogListFragment extends MyRefreshFragment<String>{
	
	/**
	 * 类如：综合 最新 评价
	 * **/
	private List<String> listStr;
	
	private OnArticleSelectedListener mListener;
	
	public SearchGoodsDialogListFragment() {
		noConstructor(R.layout.search_goods_dialog_list_layout);
	}
	
	public SearchGoodsDialogListFragment(int layoutid) {
		super(layoutid);
	}

	@Override
	protected void init() {
		listStr = new ArrayList<String>();
		listStr.add("综合");
		listStr.add("最新");
		listStr.add("评价");
		mAdapter = new SearchGoodsDialogAdapter(getActivity());
		super.init();
		mLikeListView.setDivider(getResources().getDrawable(R.drawable.user_line));
		mLikeListView.setCanRefresh(false);
		mLikeListView.setCanLoadMore(false);
		mAdapter.addData(listStr);
	}
	
	@Override
	protected void itemClick(String data, int pos) {
		// The position is passed both as an int and as its string form, for example 2 and "2".
		if(mListener != null)mListener.onArticleSelected(pos, pos+"", data);
		super.itemClick(data, pos);
	}
	
	@Override
	public void onAttach(Activity activity) {
		// If the activity does not implement the listener, the cast fails and the error is
		// printed. mListener then stays null, so taps are not reported.
		try {
			mListener = (OnArticleSelectedListener) activity;
		}catch (ClassCastException e) {
			e.printStackTrace();
		}
		super.onAttach(activity);
	}
	
}
