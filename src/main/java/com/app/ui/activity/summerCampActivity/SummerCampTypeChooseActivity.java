/*
 * A sign-up dialog in which the user picks a start schedule and a class before confirming. It
 * shows two grids, one over the schedule list and one over the class list. Tapping a cell stores
 * that item's ID (and its date text or class name) in dialog fields, and a refresh then highlights
 * the matching cell. A schedule whose `isFull` value is not "0" is labelled full and gets no click
 * handler. The buttons only forward to the listener, which reads the choices through the getters
 * and decides whether to dismiss.
 */
package com.app.ui.activity.summerCampActivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.entity.ActivityEntity;
import com.app.ui.view.MyGridView;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开营时间
 */
public class SummerCampTypeChooseActivity extends Dialog implements View.OnClickListener {
	private ImageView cancel;
	private TextView signUp;

	private Context context;
	private OnDialogClickListener dialogClickListener;
	private MyGridView acGridView;
	private MyGridView classGridView;
	/**
	 * Empty by default; the four-argument constructor replaces both lists with the caller's own
	 * list objects.
	 */
	private List<ActivityEntity> entities = new ArrayList<ActivityEntity>();  //开营时间
	private List<ActivityEntity> myclass = new ArrayList<ActivityEntity>();   //班级

	private SummerCampTypeChooseAdapter adapter;
    /**
     * Empty means no schedule chosen yet; `getView` compares each row against it to pick the
     * highlight.
     */
    private String checkCampScheduleID = "";//选中的开营时间ID
	private TextView ac_shoufei;//价钱
	/**
	 * Empty means no class chosen; it is matched against each class's `getCampClassID` to
	 * highlight it.
	 */
	private String ClassId="";  //班级id
	private String classname="";//班级名称
	/**
	 * Holds the chosen schedule's text in the form "begin至end".
	 */
	private String campScheduleDate="";
	private String jiaqian="";   //价钱
	public String getClassId() {
		return ClassId;
	}

	public void setClassId(String classId) {
		ClassId = classId;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	/**
	 * Leaves both lists empty and `jiaqian` empty, so the price reads just "￥".
	 */
	public SummerCampTypeChooseActivity(Context context, int theme) {
		super(context, theme);
		this.context = context;
		init();
	}

	public SummerCampTypeChooseActivity(Context context, List<ActivityEntity> entities,
			List<ActivityEntity> myclass,String jiaqian) {
		super(context);
		this.context = context;
		// These assignments must come before `init`, which reads `jiaqian` and builds adapters
		// over the lists.
		this.entities = entities;
		this.jiaqian=jiaqian;
		this.myclass=myclass;

		init();
	}

	private void init() {
    	View view = LayoutInflater.from(context).inflate(
				R.layout.summercamptypechoose_layout,
				null);
    	// The no-title feature must be requested before `setContentView`, because Android rejects
    	// window features requested after content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(view);

    	cancel = (ImageView) findViewById(R.id.cancel);
    	cancel.setOnClickListener(this);
    
    	signUp = (TextView) findViewById(R.id.signUp);
    	signUp.setOnClickListener(this);
    	acGridView = (MyGridView) findViewById(R.id.acGridView);
		classGridView= (MyGridView) findViewById(R.id.classGridView);

        // Kept in a field because the schedule cells' click handler refreshes through it; the
        // class adapter refreshes itself.
        adapter = new SummerCampTypeChooseActivity.SummerCampTypeChooseAdapter();
        acGridView.setAdapter(adapter);
		SummerCampTypeChooseAdapterclass classAdapter=new SummerCampTypeChooseAdapterclass();
		classGridView.setAdapter(classAdapter);
		ac_shoufei= (TextView) findViewById(R.id.ac_shoufei);
		ac_shoufei.setText("￥"+ jiaqian);
    }

	/**
	 * Set the dialog click listener
	 */
	public void setOnDialogClickListener(OnDialogClickListener clickListener) {
		this.dialogClickListener = clickListener;
	}
	/**
	 * 选中的开营时间ID
	 */
	public String getCampScheduleID() {
		return checkCampScheduleID;
	}
	public String getCampScheduleDate() {
		return campScheduleDate;
	}

	public interface OnDialogClickListener {
		void onCustomDialogOKClick();

		void onCustomDialogCancelClick();
	}

	@Override
	public void onClick(View v) {
    	// With no listener set, neither button does anything, not even dismiss.
    	switch (v.getId()) {//取消
			case R.id.cancel:
				if (null != dialogClickListener) {
					dialogClickListener.onCustomDialogCancelClick();
				}
		    break;
			case R.id.signUp:
				//报名
				if (null != dialogClickListener) {
				dialogClickListener.onCustomDialogOKClick();
				}
		    break;
	    }
    }
     class SummerCampTypeChooseAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return entities.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position, not the entity.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ActivityEntity entity=entities.get(position);   //开营时间
			MoreViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new MoreViewHolder();
				convertView = View.inflate(context, R.layout.text_layout, null);
				viewHolder.text_1 = (TextView) convertView.findViewById(R.id.text_1);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MoreViewHolder) convertView.getTag();
			}
			// Only the cell whose ID equals the stored selection is yellow; every other cell is
			// reset to gray because views are reused.
			if (checkCampScheduleID.equals(entity.getCampScheduleID())) {//选中
				viewHolder.text_1.setBackgroundResource(R.drawable.bg_yellow);
			} else {
				viewHolder.text_1.setBackgroundResource(R.drawable.bg_gray);
			}
			// Only a value of exactly "0" makes a schedule selectable; for example, name "一期",
			// begin B and end E are shown as "一期:B至E".
			if ("0".equals(entity.getIsFull())) {
				viewHolder.text_1.setText(entity.getScheduleName()+":" + entity.getBeginDateTime() + "至" + entity.getEndDateTime());
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Stores the ID and the date text, then redraws so the highlight moves to
						// this cell.
						checkCampScheduleID = entity.getCampScheduleID();
						campScheduleDate = entity.getBeginDateTime() + "至" + entity.getEndDateTime();
						adapter.notifyDataSetChanged();
					}
				}); 
			} else {
				// A full schedule gets "（已满）" and gray text, and it gets no click handler, so it
				// cannot be selected.
				viewHolder.text_1.setText(entity.getScheduleName()+":"+entity.getBeginDateTime() + "至" + entity.getEndDateTime() + "（已满）");
				viewHolder.text_1.setTextColor(Color.parseColor("#cccccc"));;
			}
			return convertView;
		}
	}
	/**
	 * 班级列表的适配器
	 */
	class  SummerCampTypeChooseAdapterclass extends BaseAdapter {

		@Override
		public int getCount() {
			return myclass.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ActivityEntity cc=myclass.get(position);
			MoreViewHolder1 viewHolder;
			if (convertView==null){
				viewHolder=new MoreViewHolder1();
				convertView=View.inflate(context,R.layout.text_layout1,null);
				viewHolder.text_1= (TextView) convertView.findViewById(R.id.text_1);
				convertView.setTag(viewHolder);
			}else {
				viewHolder= (MoreViewHolder1) convertView.getTag();
			}
			if(ClassId.equals(cc.getCampClassID())){
				viewHolder.text_1.setBackgroundResource(R.drawable.bg_yellow);
			}else{
				viewHolder.text_1.setBackgroundResource(R.drawable.bg_gray);
			}
			viewHolder.text_1.setText(cc.getClassName());
			// The handler sits on the text view rather than the row, and it refreshes this adapter
			// to move the highlight.
			viewHolder.text_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ClassId=cc.getCampClassID();
					classname=cc.getClassName();
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}

    class MoreViewHolder1{
		TextView text_1;
	}
    class MoreViewHolder{
    	TextView text_1;
    }
}
