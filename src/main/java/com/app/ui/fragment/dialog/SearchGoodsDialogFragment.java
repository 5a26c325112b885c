/*
 * Shows a dialog pinned to the right edge that holds a list with refresh and load-more turned off,
 * plus an extra footer row when the shared type equals 1. getInstance keeps one shared instance
 * and stores the type in a static field that onCreateView reads, so it must be called before the
 * dialog is shown. Both the back image and the confirm text only close the dialog.
 */
package com.app.ui.fragment.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ui.adapter.dialog.SearchGoodsRightDialogAdapter;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;
import com.gh2.xyyz.R;

import java.util.List;

public class SearchGoodsDialogFragment extends DialogFragment {

	/**
	 * Created lazily by getInstance and then reused, so every caller gets the same dialog object.
	 */
	private static SearchGoodsDialogFragment dialogFragment;

	private OnArticleSelectedListener mListener;
	/**
	 * Static, so the value from the latest getInstance call applies the next time the view is
	 * built.
	 */
	private static int type;

	// 单例，每次调用只更新显示类型
	public static SearchGoodsDialogFragment getInstance(List<String> listBeans,
			int t) {
		if (dialogFragment == null) {
			dialogFragment = new SearchGoodsDialogFragment();
		}
		type = t;
		return dialogFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the search_dialog theme; setStyle has to run before the dialog is created, which
		// is why it sits in onCreate.
		setStyle(STYLE_NORMAL, R.style.search_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.search_goods_right_dialog_layout,
				null);
		ImageView back = (ImageView) view.findViewById(R.id.right_back);
		TextView titleView = (TextView) view.findViewById(R.id.right_title);
		TextView sumbit = (TextView) view.findViewById(R.id.search_sure);
		
		LikeNeteasePull2RefreshListView mLikeListView = (LikeNeteasePull2RefreshListView) view
				.findViewById(R.id.app_listview);

		// Automatic loading, load-more and pull refresh are all off, so the list behaves as a
		// plain static list.
		mLikeListView.setAutoLoadMore(false);
		mLikeListView.setCanLoadMore(false);
		mLikeListView.setCanRefresh(false);

		// Only type 1 gets the extra footer layout below the rows.
		if(type==1){
			View foot = LayoutInflater.from(getActivity()).inflate(
					R.layout.search_goods_right_dialog_foot_layout, null);
			mLikeListView.addFooterView(foot);
			
		}
		
		// Nothing in this method adds rows to the adapter.
		SearchGoodsRightDialogAdapter adapter = new SearchGoodsRightDialogAdapter(getActivity());
		mLikeListView.setAdapter(adapter);
		mLikeListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				
			}
			});
		// Confirm and back both just dismiss; no result reaches the listener.
		sumbit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return view;

	}

	@Override
	public void onAttach(Activity activity) {
		try {
			// If the host activity does not implement the listener, the exception is only printed
			// and mListener stays null.
			mListener = (OnArticleSelectedListener) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		super.onAttach(activity);
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 设置窗口的大小及位置
		getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		WindowManager.LayoutParams layoutParams = getDialog().getWindow()
				.getAttributes();
		// Width is the screen width minus 150 pixels, e.g. 1080 - 150 = 930 px; height fills the
		// screen and the panel hugs the right edge.
		layoutParams.width = dm.widthPixels - 150;
		layoutParams.height = LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.RIGHT;
		getDialog().getWindow().setAttributes(layoutParams);
	}

}
