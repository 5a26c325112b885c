/*
 * Shows a right-side filter panel whose title, rows, mode and result slot come from static fields
 * filled by getInstance, which must be called before the dialog is shown. In type 1 (price mode)
 * at most one row can be checked, tracked by p, and two footer boxes take a typed range; picking a
 * row clears the boxes and focusing a box clears the row. In other modes any number of rows
 * toggle. On a valid confirm the choice is packed into a three-string array and passed with pos to
 * the host activity's onArticleSelected, then the dialog closes.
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
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.bean.shop.CampusinnShopingSortrightListBean;
import com.app.ui.adapter.dialog.SearchGoodsRightDialogAdapter;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

import java.util.List;

public class SearchGoodsRightDialogFragment extends DialogFragment {

	/**
	 * Created lazily by getInstance and reused, so every caller gets the same dialog object.
	 */
	private static SearchGoodsRightDialogFragment dialogFragment;

	private OnArticleSelectedListener mListener;
	/**
	 * type, name, pos and listBeans are static and hold the values from the latest getInstance
	 * call; checked flags live on the bean objects themselves, so they are shared with whoever
	 * passed the list in.
	 */
	private static int type;
	private static String name;
	private EditText editTextone;
	private EditText editTexttwo;
	private SearchGoodsRightDialogAdapter adapter;
	private static int pos;
	private int flag;
	private static List<CampusinnShopingSortrightListBean> listBeans;
	// 价格模式下当前选中的行，-1 表示未选中
	private int p=-1;
	private ListView mLikeListView;

	// 单例，每次调用更新静态的列表、类型、标题和位置
	public static SearchGoodsRightDialogFragment getInstance(List<CampusinnShopingSortrightListBean> listB,int t,String n,int position) {
		if (dialogFragment == null) {
			dialogFragment = new SearchGoodsRightDialogFragment();
		}
		type = t;
		listBeans=listB;
		name=n;
		pos=position;
		return dialogFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.search_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("=======onCreateView==========");

		View view = inflater.inflate(R.layout.search_goods_right_dialog_layout,
				null);
		ImageView back = (ImageView) view.findViewById(R.id.right_back);
		TextView title = (TextView) view.findViewById(R.id.right_title);
		TextView sumbit = (TextView) view.findViewById(R.id.search_sure);
	
		// The title comes from the static name set by getInstance.
		title.setText(name);
		
		mLikeListView = (ListView) view
				.findViewById(R.id.search_dialog_listveiw);

		// The two price boxes exist only in this mode; the click handlers below touch them only
		// when type is 1.
		if(type==1){
			View foot = LayoutInflater.from(getActivity()).inflate(
					R.layout.search_goods_right_dialog_foot_layout, null);
			editTextone = (EditText) foot.findViewById(R.id.right_price_one);
			editTexttwo = (EditText) foot.findViewById(R.id.right_price_two);
			
			mLikeListView.addFooterView(foot);
			// Focusing the lower box unchecks any preset row so a typed range and a preset are
			// never active together; adapter is assigned further down, but this callback runs only
			// after the view is shown, by then it is set.
			editTextone.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						if(p!=-1){
							listBeans.get(p).setIschecked(false);
							p=-1;
						}
						adapter.notifyDataSetChanged();
						
					}
				}
				});
			// Same rule for the upper-bound box.
			editTexttwo.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						if(p!=-1){
							listBeans.get(p).setIschecked(false);
							p=-1;
						}
						adapter.notifyDataSetChanged();
						
					}
				}
				});
			
		}
		
		adapter = new SearchGoodsRightDialogAdapter(getActivity());
		mLikeListView.setAdapter(adapter);
		adapter.clearAll();
		adapter.addData(listBeans);
		mLikeListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				
				if(listBeans!=null){
					if(type==1){
						// Picking a preset empties both boxes and asks for focus to move to the
						// list, away from the boxes.
						editTextone.setText("");
						editTexttwo.setText("");
						mLikeListView.requestFocus();
						// Single choice: tapping the checked row unchecks it and resets p; tapping
						// another row unchecks the one at p, e.g. p=2 then a tap on 5 leaves only
						// row 5 checked with p=5.
						if(listBeans.get(position).isIschecked()){
							p=-1;
							listBeans.get(position).setIschecked(false);
						}else{
							if(p!=-1){
								listBeans.get(p).setIschecked(false);
							}
							p=position;
							listBeans.get(position).setIschecked(true);
						}
							
					}else{
						// Other modes toggle the tapped row on its own, so several rows can be
						// checked.
						if(listBeans.get(position).isIschecked()){
							listBeans.get(position).setIschecked(false);
						}else{
							listBeans.get(position).setIschecked(true);
						}
					}
					adapter.notifyDataSetChanged();
				}
				
			}
			});
		sumbit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					if(type==1){
						String str1=editTextone.getText().toString();
						String str2=editTexttwo.getText().toString();
						// Neither box filled and no preset checked: a toast asks for a choice and
						// the dialog stays open.
						if(StringUtil.isEmptyString(str1)&&StringUtil.isEmptyString(str2)&&p==-1){
							DebugUntil.createInstance().toastStr("请选择价格区间或者输入价格区间！");
							return;
						}
						String[] str=new String[3];
						// A preset sends "00" in slot 0 and the row's name in both slots 1 and 2.
						if(p!=-1){
							str[0]="00";
							str[1]=listBeans.get(p).getSpecialityName();
							str[2]=listBeans.get(p).getSpecialityName();
							mListener.onArticleSelected(pos, str);
						}else{
							// Only the upper bound given: it must parse and be non-zero, then the
							// lower bound becomes "0", e.g. blank and "50" give "0-50".
							if(StringUtil.isEmptyString(str1)&&!StringUtil.isEmptyString(str2)){
								double d2;
								try{
									d2=Double.valueOf(str2);
								}catch(NumberFormatException e){
									DebugUntil.createInstance().toastStr("请选择价格区间或者输入价格区间！");
									return;
								}
								if(d2==0){
									DebugUntil.createInstance().toastStr("最高价格要大于零哦！");
									return;
								}
								str1="0";
							}else if(!StringUtil.isEmptyString(str1)&&StringUtil.isEmptyString(str2)){
								DebugUntil.createInstance().toastStr("请输入最高价格哦！");
								return;
							}else{
								// Both filled; text that is not a number is refused.
								// Equal bounds pass, e.g. "20-20".
								double d1;
								double d2;
								try{
									d1=Double.valueOf(str1);
									d2=Double.valueOf(str2);
								}catch(NumberFormatException e){
									DebugUntil.createInstance().toastStr("请选择价格区间或者输入价格区间！");
									return;
								}
								// Lower above upper, e.g. 80 and 50, is refused and the upper box
								// is cleared.
								if(d1>d2){
									DebugUntil.createInstance().toastStr("起始价格不能高于最高价格哦！");
									editTexttwo.setText("");
									return;
								}
							}
							str[0]="00";
							// The range string is built from the raw text, not the parsed numbers,
							// so "05" and "10" give "05-10".
							str[1]=str1+"-"+str2;
							str[2]=str1+"-"+str2;
							mListener.onArticleSelected(pos, str);
						}
					}else{
						// Other modes send the packed IDs and names from getCheckedData.
						mListener.onArticleSelected(pos, getCheckedData());
					}
					
				}
				// Reached only after a send or when no listener is attached; each failed check
				// returns earlier and keeps the dialog open.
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

	/**
	 * 获取选中的信息。
	 */
	private String[] getCheckedData() {
		// Slot 0 holds every checked ID joined by commas; slot 1 holds names, at most three, with
		// "..." after the third when there are more; slot 2 stays null.
		String s[] = new String[3];
		// With no checked rows the loop adds nothing and slots 0 and 1 stay null.
		int num = listBeans.size();
		int i2=0;
		for (int i = 0; i < num; i++) {
			if (listBeans.get(i).isIschecked()) {
				if(s[0]==null){
					s[0]=listBeans.get(i).getProductSpecialityID();
					s[1]=listBeans.get(i).getSpecialityName();
				}else{
					s[0]+=","+listBeans.get(i).getProductSpecialityID();
					// i2 counts the checked rows before this one, e.g. five checked rows named A
					// to E with IDs 1 to 5 give "1,2,3,4,5" and "A,B,C...".
					if(i2==1){
						s[1]+=","+listBeans.get(i).getSpecialityName();
					}else if(i2==2){
						s[1]+=","+listBeans.get(i).getSpecialityName();
					}else if(i2==3){
						s[1]+="...";
					}
					
				}
				i2++;
			}
		}
		return s;
	}

	@Override
	public void onAttach(Activity activity) {
		try {
			// If the host activity does not implement the listener, the exception is only printed
			// and mListener stays null, so confirm only closes the dialog.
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
		// Width is a fixed dimension resource, not a share of the screen; height fills the screen
		// and the panel sits on the right edge.
		int ll = (int) getResources().getDimension(R.dimen.space_280);
		layoutParams.width = ll;
		layoutParams.height =LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.RIGHT;
		getDialog().getWindow().setAttributes(layoutParams);
	}

}
