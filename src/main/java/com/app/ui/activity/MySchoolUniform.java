/*
 * Confirms and pays for a school-uniform order, showing either the chosen size or the entered
 * height and body measurements, depending on the "type" extra. init reads the extras and calls
 * requestData. success then fills mList with the suite's boxes and builds minList, a parallel
 * per-box list of per-single quantity maps. The two adapters change both lists when quantities are
 * stepped, and they post message 0 so that mHandler recomputes the set count and price. The order
 * button sends requestOrder, whose success posts message 1 with the order id; that opens the pay
 * dialog, and a successful payment opens the order-state screen.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.BoxDataBean;
import com.app.bean.OrderClothDetailedBean;
import com.app.bean.OrderClothsID;
import com.app.bean.SchoolClothBean;
import com.app.bean.SingleDataBean;
import com.app.bean.SpectableDataBean;
import com.app.bean.SuiteDataBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.view.NestListView;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySchoolUniform extends MyBaseActivity<BaseModel<SchoolClothBean>> implements View.OnClickListener {
	List<BoxDataBean>mList;
	NestListView mListview;
	Myadapter2 adapter2;
	/**
	 * Chosen size spec, read only when type is 0.
	 */
	SpectableDataBean biao=null;
	/**
	 * minList.get(i).get(j) holds single j of box i, with the same indexes as mList; "min" is the
	 * quantity per box from the server and "num" is the current quantity.
	 */
	List<List<Map<String,String>>>minList;
	private TextView cover;
	private TextView cover_price;
	/**
	 * Starting quantity of each box, kept as the floor below which the box minus button does
	 * nothing.
	 */
	List<String>mList1;
	SchoolClothBean clothBean;
	Button btn;
	private String sg;
	private String xw;
	private String yw;
	private String tw;
	private String sex;
	TextView tv_sex;
	TextView tv_tw;
	TextView tv_yw;
	TextView tv_xw;
	TextView tv_cm;
	TextView tv_sg;
	LinearLayout ll_clothing;//身高三围那块，，，按尺码或按身高订购时显示，，其他情况隐藏
	int type;
	LinearLayout root1;//计算尺码订购制服的条目
	LinearLayout root2;//计算身高订购制服的额条目，，，两者只展示其中一个
	TextView tv_class;
	TextView tv_student;
	TextView tv_school;
	private AppConfirmPayDialog mAppConfirmPayDialog;
	private String bizid;
	private int mCurrentPayType;
	private CheckBox check_f;
    /**
     * Invoice flag set by check_f: 1 means an invoice is wanted, 0 means none.
     */
    private int FFF = 0;
	private EditText edit_f;
	private String OrderId =null;

	@Override
	protected String getTitleText() {
		return "确认订单";
	}

	/**
	 * Message 0 recomputes the totals after any quantity change; message 1 carries the new order
	 * id in obj.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			int index;
			
			switch (msg.what) {
			case 0:
				index = 0;
			
				// The set count is the sum of every box's quantity.
				for (int b = 0; b < mList.size(); b++) {
					
					index = index + Integer.parseInt(mList.get(b).getPackingQty());
					
				}
				BigDecimal b2;
				BigDecimal b3;
				BigDecimal b4;
				BigDecimal mm=new BigDecimal("0");
				// Each single adds salePrice times its "num", so the box's own price is not added.
				// For example, singles at 80.00 × 2 and 45.50 × 1 give ￥205.50. BigDecimal keeps
				// the cents exact.
				for (int i = 0; i < minList.size(); i++) {
					for (int j = 0; j < minList.get(i).size(); j++) {
						b2 = new BigDecimal(mList.get(i).getSingleData().get(j).getSalePrice());
						b3 = new BigDecimal(minList.get(i).get(j).get("num"));
						b4 = b2.multiply(b3);
						mm = b4.add(mm);
					}
				}
				cover.setText(index + "套");
				cover_price.setText("￥" + mm);
				break;
			case 1:
				registerPay();
               // substring(1) strips the leading "￥" from the shown total to get the amount to
               // pay. registerPay above is paired with unRegisterPay in onDestroy.
               showPayAlertDialog(SharedPreferencesUtil.getInstance().getToken(), "CLOTHESORDER", msg.obj.toString(), cover_price.getText().toString().substring(1), "BALANCE");
				break;
			}
		};
	};
	
	@Override
	protected void init() {
		mList1=new ArrayList<String>();
		mList=new ArrayList<BoxDataBean>();
		minList=new ArrayList<List<Map<String,String>>>();
		mListview=(NestListView) findViewById(R.id.lv1);
		cover=(TextView) findViewById(R.id.cover);
		check_f = (CheckBox)findViewById(R.id.check_f);
		edit_f = (EditText)findViewById(R.id.edit_f);
		cover_price=(TextView) findViewById(R.id.cover_price);
		ll_clothing=(LinearLayout) findViewById(R.id.ll_clothing);
		root1=(LinearLayout) findViewById(R.id.root1);
		root2=(LinearLayout) findViewById(R.id.root2);
		tv_class=(TextView)findViewById(R.id.tv_class);
		tv_tw=(TextView)findViewById(R.id.tv_tw);
		tv_yw=(TextView)findViewById(R.id.tv_yw);
		tv_xw=(TextView)findViewById(R.id.tv_xw);
		tv_sg=(TextView)findViewById(R.id.tv_sg);
		tv_sex=(TextView)findViewById(R.id.tv_sex);
		tv_cm=(TextView)findViewById(R.id.tv_cm);
		tv_student=(TextView)findViewById(R.id.tv_student);
		tv_school=(TextView)findViewById(R.id.tv_school);
		btn=(Button)findViewById(R.id.immediately_order);
		// The button stays grey until success confirms that the project is open.
		btn.setBackgroundColor(Color.parseColor("#e5e6e7"));
		
		check_f.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked){
					FFF = 1;
				}else{
					FFF = 0;
				}
			}
		});
		btn.setOnClickListener(this);
		// A missing extra gives -1, which falls to the last branch and hides the measurement
		// block.
		type=getIntent().getIntExtra("type",-1);
		if(type==0){//按尺码订购，，，只展示尺码
			root1.setVisibility(View.VISIBLE);
			root2.setVisibility(View.GONE);
			biao=(SpectableDataBean) getIntent().getSerializableExtra("biao");
			tv_cm.setText("尺码 "+biao.getSpecExplain());
			ll_clothing.setVisibility(View.VISIBLE);
			btn.setText("立即购买");
		}
		else if(type==1){//按身高三围订购，，只展示身高三围
		root1.setVisibility(View.GONE);
		root2.setVisibility(View.VISIBLE);
		sg=getIntent().getStringExtra("sg");
		xw=getIntent().getStringExtra("xw");
		yw=getIntent().getStringExtra("yw");
		tw=getIntent().getStringExtra("tw");
		tv_sg.setText("身高  "+sg);
		tv_xw.setText("胸围  "+xw);
		tv_yw.setText("腰围  "+yw);
		tv_tw.setText("臀围  "+tw);
		btn.setText("立即购买");
		ll_clothing.setVisibility(View.VISIBLE);
		}else{//都不展示
			ll_clothing.setVisibility(View.GONE);
		}
		// The sex extra must be present, since requestData calls equals on it.
		sex=getIntent().getStringExtra("sex");
		tv_sex.setText("性别  "+sex);
		requestData();
	}
	
	@Override
	protected int getActivitylayout() {
		return R.layout.subscription_payment;
	}
	
	protected void requestData() {
		mHttpRequestTool=new HttpRequestTool<BaseModel<SchoolClothBean>>();
		mHttpRequestTool.setHttpCallBackUi(this);
		mTypeToken=new TypeToken<BaseModel<SchoolClothBean>>(){};
		
		String str;
		// "男" maps to sex code 1, and any other value maps to 2.
		if(sex.equals("男")) {
			str = "1";
		}else{
			str = "2";
		}
		
		mHttpRequestTool.cloneRequest(0, "https://api.campus.example/api/common.ashx?action=getClothesProjectData&uid="+SharedPreferencesUtil.getInstance().getToken()+"&clothesSuitID="+getIntent().getStringExtra("id")+"&sex="+str, mTypeToken, "submitLivePayRecord");
		super.requestData();
	};
	
	@SuppressWarnings("unchecked")
	@Override
	public void success(BaseModel<SchoolClothBean> data) {
		super.success(data);
		if(data!=null){
			// An empty suite list or a project status other than "1" shows the same expiry toast
			// and closes the screen.
			if(data.getData().getSuiteData()==null||data.getData().getSuiteData().size()==0){
				Toast.makeText(this, "校服征订项目已过期或未进行！", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			if(!data.getData().getProjectInfo().getProjectStatus().equals("1")){
				Toast.makeText(this, "校服征订项目已过期或未进行！", Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				btn.setBackgroundColor(Color.parseColor("#FFDA44"));
                 btn.setEnabled(true);
				clothBean=data.getData();
				// Only the first suite is used, here and when the order is built.
				mList=data.getData().getSuiteData().get(0).getBoxData();
				tv_school.setText("学校  "+data.getData().getStudentInfo().getSchoolName());
				tv_class.setText("班级  "+data.getData().getStudentInfo().getClassName());
				tv_student.setText("学生  "+data.getData().getStudentInfo().getStudentName());
			
				// Both "min" and "num" start at the server quantity, so the minus buttons cannot
				// go below the starting amount.
				for (int i = 0; i < mList.size(); i++) {
					List<Map<String, String>> list2 = new ArrayList<Map<String, String>>();
					mList1.add(mList.get(i).getPackingQty());
					for (int j = 0; j < mList.get(i).getSingleData().size(); j++) {
						Map<String, String> man = new HashMap<String, String>();
						man.put("min", mList.get(i).getSingleData().get(j).getPackingQty());
						man.put("num", mList.get(i).getSingleData().get(j).getPackingQty());
						list2.add(man);
					}
					minList.add(list2);
				}
				
				// Totals are computed before the list adapter is attached.
				mHandler.sendEmptyMessage(0);
				Myadapter1 adapter1=new Myadapter1();
				mListview.setAdapter(adapter1);
			}
		}
	}
	
	@Override
	public void failed(VolleyError error) {
		
		// The order button is greyed out and disabled so that no order can be sent without project
		// data.
		btn.setBackgroundColor(Color.parseColor("#e5e6e7"));
		btn.setEnabled(false);
		super.failed(error);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.immediately_order:
			requestOrder();
			break;

		default:
			break;
		}
	}
	
	/**
	 * The detail string is built from mList and minList, so it needs success to have run first,
	 * because clothBean and both lists come from there.
	 */
	private void requestOrder() {
        final HttpRequestTool<BaseModel<OrderClothsID>> http = new HttpRequestTool<BaseModel<OrderClothsID>>();
        TypeToken<BaseModel<OrderClothsID>> token =new TypeToken<BaseModel<OrderClothsID>>(){};
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<OrderClothsID>> (){
		@Override
			public void success(BaseModel<OrderClothsID> data) {
			dissmisCustomProgressDialog();
			if(data!=null){
				if(!data.getStatus()){
					Toast.makeText(MySchoolUniform.this, data.getStext(), Toast.LENGTH_SHORT).show();
				}else{
                       try{
						Message msg=new Message();
						msg.what=1;
                           // OrderId is stored before the message is posted, because paySuccess
                           // and the permission callback read it later.
                           OrderId = data.getData().getClothesOrderID();
						msg.obj=data.getData().getClothesOrderID();
						mHandler.sendMessage(msg);
                       }catch (Exception e){
                           Toast.makeText(MySchoolUniform.this, "下单失败！", Toast.LENGTH_SHORT).show();
                       }


				}
			}
		
		}

		@Override
		public void requestType(String Type) {
			
		}

		@Override
		public void failed(VolleyError error) {
			Log.e("error",String.valueOf(error.getMessage()));
		}
        });
     //商品明细格式：box|clothesSuitID_clothesBoxID_0=number,single|clothesSuitID_clothesBoxID_clothesSingleID=number
		String str = "";
		// For suit S1 with box B1 at quantity 1 and singles X = 2 and Y = 1, this gives
		// "box|S1_B1_0=1,single|S1_B1_X=2,single|S1_B1_Y=1". Each later box starts with ",box|",
		// because the last single carries no trailing comma.
		for (int i = 0; i < minList.size(); i++) {
			if(i==0){
				str = str + "box|"+clothBean.getSuiteData().get(0).getClothesSuitID()+"_"+mList.get(i).getClothesBoxID()+"_"+0+"="+mList.get(i).getPackingQty()+",";
			}else{
				str = str + ",box|"+clothBean.getSuiteData().get(0).getClothesSuitID()+"_"+mList.get(i).getClothesBoxID()+"_"+0+"="+mList.get(i).getPackingQty()+",";
			}
			for (int j = 0; j < minList.get(i).size(); j++) {
				if (j != minList.get(i).size() - 1) {
					str = str + "single|"+clothBean.getSuiteData().get(0).getClothesSuitID()+"_"+mList.get(i).getClothesBoxID()+"_"+mList.get(i).getSingleData().get(j).getClothesSingleID() + "=" + minList.get(i).get(j).get("num") + ",";
				} else {
					str = str + "single|"+clothBean.getSuiteData().get(0).getClothesSuitID()+"_"+mList.get(i).getClothesBoxID()+"_"+mList.get(i).getSingleData().get(j).getClothesSingleID() + "=" + minList.get(i).get(j).get("num");
				}
			}
		}
		OrderClothDetailedBean bean=new OrderClothDetailedBean();
        // Ordering by size sends the spec from biao and "0" for every measurement; every other
        // type takes the else branch.
        if(type==0){
        	bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
        	bean.setClothesSuitID(getIntent().getStringExtra("id"));
        	bean.setSchoolID(clothBean.getStudentInfo().getSchoolInfoID());
        	bean.setSpectableID(clothBean.getSuiteData().get(0).getClothesSpectableID());
        	bean.setProjectID(clothBean.getProjectInfo().getClothesProjectID());
        	bean.setStudentID(clothBean.getStudentInfo().getStudentInfoID());
        	
        	bean.setSpecModel(biao.getSpecModel());
        	bean.setSpecExplain(biao.getSpecExplain());
       	
        	bean.setSex(sex);
        	bean.setS_height("0");
        	bean.setS_weight("0");
        	bean.setHeight("0");
        	bean.setChest("0");
        	bean.setWaist("0");
        	bean.setHips("0");
        	if(FFF == 0) {
				bean.setNeedInvoice("false");
				bean.setInvoiceTitle("");
			}
        	else {
				bean.setNeedInvoice("true");
				// A blank invoice title is sent as an empty string even when an invoice is wanted.
				if(StringUtil.isEmptyString(edit_f.getText().toString().trim())) {
					bean.setInvoiceTitle("");
				}
				else {
					bean.setInvoiceTitle(edit_f.getText().toString().trim());
				}
			}
        	bean.setDetailIDString(str);
        }else{
        
        	bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
        	bean.setClothesSuitID(getIntent().getStringExtra("id"));
        	bean.setSchoolID(clothBean.getStudentInfo().getSchoolInfoID());
        	bean.setSpectableID(clothBean.getSuiteData().get(0).getClothesSpectableID());
        	bean.setProjectID(clothBean.getProjectInfo().getClothesProjectID());
        	bean.setStudentID(clothBean.getStudentInfo().getStudentInfoID());
        	
        	bean.setSpecModel("0#");
        	bean.setSpecExplain("0#");
       	
        	bean.setSex(sex);
        	bean.setS_height("0");
        	bean.setS_weight("0");
        	bean.setHeight(sg);
        	bean.setChest(xw);
        	bean.setWaist(yw);
        	bean.setHips(tw);
        	if(FFF == 0) {
				bean.setNeedInvoice("false");
				bean.setInvoiceTitle("");
			}
        	else {
				bean.setNeedInvoice("true");
				if(StringUtil.isEmptyString(edit_f.getText().toString().trim())) {
					bean.setInvoiceTitle("");
				}
				else {
					bean.setInvoiceTitle(edit_f.getText().toString().trim());
				}
			}
        	bean.setDetailIDString(str);
        }
		http.setBodyData(bean);
		http.cloneRequest(1, "https://api.campus.example/api/common.ashx?action=submitClothesOrder", token, "orderschool");
	}
	
	/**
	 * Lists one row per box, each with a nested list of the box's singles.
	 */
	class Myadapter1 extends BaseAdapter{

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("unused")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
				hodlerview hodle;
				
				if (convertView==null) {
					hodle=new hodlerview();
					convertView = View.inflate(MySchoolUniform.this, R.layout.item_listview, null);
					
					hodle.img_box=(ImageView) convertView.findViewById(R.id.img_box);
					hodle.tv_box_t=(TextView) convertView.findViewById(R.id.tv_box_title);
					hodle.tv_box_m=(TextView) convertView.findViewById(R.id.tv_box_m);
					hodle.linear_add=(LinearLayout) convertView.findViewById(R.id.linear_add);
					hodle.linear_jj=(LinearLayout) convertView.findViewById(R.id.linear_jj);
					hodle.edit_num=(EditText) convertView.findViewById(R.id.edit_num);
					hodle.mListview2=(NestListView) convertView.findViewById(R.id.lv2);
					convertView.setTag(hodle);
				}else{
					hodle=(hodlerview) convertView.getTag();
				}
                // The image path from the server is relative, so the host is put in front of it.
                Glide.with(MySchoolUniform.this).load("http://api.campus.example"+mList.get(position).getImageUrl()).placeholder(R.drawable.default_loading_bg).error(R.drawable.default_loading_bg).into(hodle.img_box);
				hodle.tv_box_t.setText(mList.get(position).getBoxName());
				hodle.tv_box_m.setText("￥  "+mList.get(position).getSalePrice());
				hodle.edit_num.setText(mList.get(position).getPackingQty());
				// adapter2 is overwritten for each row drawn, so it holds only the nested adapter
				// of the last row drawn.
				adapter2=new Myadapter2(mList.get(position).getSingleData(),position);
				hodle.mListview2.setAdapter(adapter2);
				// Final copy for the listeners; position is also captured, so each listener acts
				// on the box this view was last bound to.
				final hodlerview hodlerview1=hodle;
				
				hodle.linear_add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Adding one box adds each single's "min" to its quantity. For example, a
						// single with min 2 at 4 goes to 6 when the box goes from 2 to 3.
						int num=Integer.parseInt(hodlerview1.edit_num.getText().toString().trim());
						mList.get(position).setPackingQty(""+(num+1));
						hodlerview1.edit_num.setText(""+(num+1));
						for (int i = 0; i < mList.get(position).getSingleData().size(); i++) {
							int number=Integer.parseInt(mList.get(position).getSingleData().get(i).getPackingQty().trim());
							int addnum=Integer.parseInt(minList.get(position).get(i).get("min"));
							mList.get(position).getSingleData().get(i).setPackingQty(""+(number+addnum));
							minList.get(position).get(i).put("num", ""+(number+addnum));
						}
						// A new nested adapter is set so that the single rows redraw with the new
						// quantities.
						hodlerview1.mListview2.setAdapter(new Myadapter2(mList.get(position).getSingleData(), position));
						
						mHandler.sendEmptyMessage(0);
					}
				});
				
				hodle.linear_jj.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						int num=Integer.parseInt(hodlerview1.edit_num.getText().toString().trim());
						
						// A box can only be decreased while it is above its starting quantity from
						// mList1.
						if (num > Integer.parseInt(mList1.get(position).trim())) {
							for (int i = 0; i < mList.get(position).getSingleData().size(); i++) {
								int number=Integer.parseInt(mList.get(position).getSingleData().get(i).getPackingQty().trim());
								int addnum=Integer.parseInt(minList.get(position).get(i).get("min"));
								int nownum=Integer.parseInt(minList.get(position).get(i).get("num"));
								// A single whose "num" is at or below its "min" ends the click
								// before the box count changes.
								if(nownum<=addnum){
									return;
								}
								mList.get(position).getSingleData().get(i).setPackingQty(""+(number-addnum));
								minList.get(position).get(i).put("num", ""+(number-addnum));
								}
							mList.get(position).setPackingQty(""+(num-1));
							hodlerview1.edit_num.setText(""+(num-1));
							hodlerview1.mListview2.setAdapter(new Myadapter2(mList.get(position).getSingleData(), position));
							mHandler.sendEmptyMessage(0);
						}
					}
				});
				
				return convertView;
		}
		class hodlerview{
			ImageView img_box;
			TextView tv_box_m;
			TextView tv_box_t;
			LinearLayout linear_add;
			LinearLayout linear_jj;
			EditText edit_num;
			NestListView mListview2;
		}
	}
	
	/**
	 * Lists the singles of one box, where pos is that box's index into minList.
	 */
	class Myadapter2 extends BaseAdapter{
		List<SingleDataBean>list;
		/**
		 * Box index, used to find this box's quantity maps in minList.
		 */
		int pos;
		public Myadapter2(List<SingleDataBean> list,int pos){
			this.list=list;
			this.pos=pos;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			hodlerview2 hh;
			if (convertView==null) {
				hh=new hodlerview2();
				convertView=View.inflate(MySchoolUniform.this, R.layout.subscription_app_emboitement, null);
				hh.img1=(ImageView) convertView.findViewById(R.id.uniform_img_one);
				hh.lin_jj=(LinearLayout)convertView.findViewById(R.id.uniform_jj);
				hh.lin_add=(LinearLayout)convertView.findViewById(R.id.uniform_add);
				hh.edit=(EditText) convertView.findViewById(R.id.uniform_number);
				hh.txt1=(TextView) convertView.findViewById(R.id.uniform_txt_title);
				hh.txt2=(TextView) convertView.findViewById(R.id.uniform_txt_price);
				convertView.setTag(hh);
			}else{
				hh=(hodlerview2) convertView.getTag();
			}
			Glide.with(MySchoolUniform.this).load("http://api.campus.example"+list.get(position).getImageUrl()).placeholder(R.drawable.default_loading_bg).error(R.drawable.default_loading_bg).into(hh.img1);
			hh.edit.setText(list.get(position).getPackingQty());
			hh.txt1.setText(list.get(position).getSingleName());
			hh.txt2.setText("￥  "+list.get(position).getSalePrice());
			final hodlerview2 hodlerview1=hh;
			
			hh.lin_add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Adding a single has no upper limit and changes only this single, not the box
					// count.
					int a=Integer.parseInt( hodlerview1.edit.getText().toString());
						a++;
						hodlerview1.edit.setText(""+(a));
						
					Map<String, String> mm=minList.get(pos).get(position);
					mm.put("num", ""+a);
					list.get(position).setPackingQty(""+a);
					mHandler.sendEmptyMessage(0);
				}
			});
			hh.lin_jj.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int a=Integer.parseInt( hodlerview1.edit.getText().toString());
					Map<String, String> mm=minList.get(pos).get(position);
						// A single cannot drop below its "min", so one box's share of an item
						// cannot be removed.
						if (a > Integer.parseInt(mm.get("min").trim())) {
							a--;
							hodlerview1.edit.setText( "" + (a) );
							list.get(position).setMinQty(""+(Integer.parseInt(list.get(position).getPackingQty())-1));
							mm.put("num", ""+(a));
							list.get(position).setPackingQty(""+(a));
							mHandler.sendEmptyMessage(0);
						}
				}
			});
			
			return convertView;
		}
		class hodlerview2{
			ImageView img1;
			TextView txt1;
			TextView txt2;
			LinearLayout lin_jj;
			LinearLayout lin_add;
			EditText edit;
		}
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 3 retries payment for the stored OrderId with pay type 3.
		if (requestCode == 3) {
			payRequest(SharedPreferencesUtil.getInstance().getToken(), OrderId, 3, "CLOTHESORDER", null);
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * The dialog is built once; its callback keeps the uid and category of the first call but
	 * reads the bizid field, so later orders pay against the current id.
	 */
	private void showPayAlertDialog(final String uid, final String bizCategory, String bizID, String payMoney, final String payMethods){
		bizid = bizID;
		if (mAppConfirmPayDialog == null) {
			mAppConfirmPayDialog = new AppConfirmPayDialog(this, R.style.shared_dialog);
			mAppConfirmPayDialog.setCancelable(false);
			mAppConfirmPayDialog.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {

				@Override
				public void call(int type) {
					// A type of -1 from the dialog is handled as a finished payment. Types from 0
					// to 3 start a payRequest, and higher types do nothing here.
					if (type == -1) {
						payCall(0);
						dismissPayDialog();
					} else {
						mCurrentPayType = type;
						if (mCurrentPayType < 4) {
							payRequest(uid, bizid, mCurrentPayType, bizCategory, null);
						}
					}
				}
			});
		}
		mAppConfirmPayDialog.setBitId(bizID);
		mAppConfirmPayDialog.setBizCategory(6);
		mAppConfirmPayDialog.setPayPrice(payMoney);
		mAppConfirmPayDialog.show();
	}


	@Override
	public void accountPaySuccess() {
		// The balance payment closes the dialog and then runs the same success path as payCall(0).
		mAppConfirmPayDialog.changePayAccountView();
		mAppConfirmPayDialog.dismiss();
		payCall(0);
		super.accountPaySuccess();
	}
	@Override
	public void payCall(int type) {
	    // Only type 0 shows the success screen and closes this one; the superclass is told about
	    // every type.
	    if(type == 0){
			paySuccess();
			finish();
		}
		super.payCall(type);
	}

	@Override
	protected void weiXinPaySuccess() {
		// Sends the payment notify call before the same success screen and finish used by the
		// other pay paths.
		weiXinNotify();
		paySuccess();
		finish();
	}

    private void paySuccess(){
        Toast.makeText(this, "支付成功",Toast.LENGTH_SHORT).show();
		// The price is passed as shown, with its "￥" sign, along with the order id and type 3.
		Intent in = new Intent(MySchoolUniform.this, ClothStateActivity.class);
		in.putExtra("mm", cover_price.getText());
		in.putExtra("id", OrderId);
		in.putExtra("type", 3);
		startActivity(in);
    }

	@Override
	protected void onDestroy() {
		// Pairs with registerPay, which runs when the pay dialog opens.
		unRegisterPay();
		super.onDestroy();
	}


	/**
	 * Hides order_pay_root_2_1 and shows order_pay_root_2_2.
	 */
	public void changePayAccountView(){
		findViewById(R.id.order_pay_root_2_1).setVisibility(View.GONE);
		findViewById(R.id.order_pay_root_2_2).setVisibility(View.VISIBLE);
	}

	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		// The balance is passed on only when the profile, its base info and the pay dialog all
		// exist; otherwise the superclass alone handles the call.
		if(cal != null){
			if(cal.getBaseInfo() != null){
				if(mAppConfirmPayDialog != null){
					mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
				}
			}
		}
		super.userInfoCall(cal);
	}
}
