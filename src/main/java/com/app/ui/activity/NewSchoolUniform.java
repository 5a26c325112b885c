/*
 * Shows a school uniform order confirmation screen where the user adjusts box quantities and an
 * invoice choice, submits the order and pays. init reads the launch type, sex and measurements
 * from the Intent and then calls requestData. success fills the student labels, mList and the
 * static AppConfig.BoxIdexList, which holds one BuyDataBean per box at the same index as mList.
 * Quantity clicks and the running total go through mHandler message 2. requestOrder flattens
 * BoxIdexList into the order body, and on success message 1 opens the pay dialog, whose callbacks
 * lead to paySuccess and finish.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.BoxDataBean;
import com.app.bean.BoxItem;
import com.app.bean.BuyDataBean;
import com.app.bean.JiaJianBean;
import com.app.bean.OrderClothsID;
import com.app.bean.SchoolClothBean;
import com.app.bean.SpectableDataBean;
import com.app.bean.SuiteDataBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.view.NestListView;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("rawtypes")
public class NewSchoolUniform extends MyBaseActivity<BaseModel<SchoolClothBean>> implements View.OnClickListener {
	/**
	 * Set by the ViewBinder's bind; init shows it only for type 1.
	 */
	@Bind(R.id.tehao_layout)
	 LinearLayout mtehao_layout;
	private CheckBox check_f;
	private EditText edit_f;
	NestListView mListview;
	TextView tv_sex, tv_class, tv_student, tv_school, tv_sg, tv_xw, tv_yw, tv_tw, tv_cm;
	Button btn;
	/**
	 * Order id refreshed on every showPayAlertDialog call; the dialog listener reads this field
	 * rather than a captured parameter, so a later order uses the new id.
	 */
	private String bizid;
	private String sex;
	private String sg;
	private String xw;
	private String yw;
	private String tw;
	private TextView cover_price;
	LinearLayout ll_clothing, root1, root2;
	/**
	 * Launch mode from the "type" extra, -1 when absent: 0 uses a chosen size (biao), 1 uses body
	 * measurements, and any other value hides the clothing section.
	 */
	int type;
	private SchoolClothBean clothBean;
	/**
	 * Boxes of the first suite in the response, minus boxes with no single items; positions match
	 * the adapter rows and AppConfig.BoxIdexList.
	 */
	private List<BoxDataBean> mList = new ArrayList<BoxDataBean>();
	/**
	 * 1 while the invoice checkbox is checked, 0 otherwise; requestOrder turns it into NeedInvoice
	 * "true" or "false".
	 */
	private int FFF = 0;
	/**
	 * Chosen size, set only when type is 0; while null, BoxItems get "0#" as spec model and
	 * explanation.
	 */
	SpectableDataBean biao = null;
	/**
	 * Running order total, changed only by mHandler message 2 and formatted both for cover_price
	 * and for the pay dialog.
	 */
	private float zongjiaqian = 0;
	/**
	 * Order id from the submit response, passed on to SubscriptionXFActivity by paySuccess.
	 */
	private String OrderId = null;
	/**
	 * Suit id from the "id" extra, forwarded to ChangeSize.
	 */
	private String clothesSuitID = "";
	/**
	 * Pay type last picked in the dialog; only values below 4 trigger payRequest.
	 */
	private int mCurrentPayType;

	@Override
	protected int getActivitylayout() {

		return R.layout.subscription_payment;
	}

	
	@Override
	protected String getTitleText() {

		return "确认订单";
	}

	@Override
	protected void init() {
		findview();
		// All extras are read before requestData, which needs sex to be non-null.
		type = getIntent().getIntExtra("type", -1);
		clothesSuitID = getIntent().getExtras().getString("id");
		sex = getIntent().getStringExtra("sex");
		if (type == 0) {
			root2.setVisibility(View.GONE);
			biao = (SpectableDataBean) getIntent().getSerializableExtra("biao");
			// A type 0 launch must carry a "biao" extra, or getSpecExplain is called on null.
			tv_cm.setText("尺码 " + biao.getSpecExplain());
			ll_clothing.setVisibility(View.VISIBLE);
		} else if (type == 1) {
			mtehao_layout.setVisibility(View.VISIBLE);
			root1.setVisibility(View.GONE);
			root2.setVisibility(View.VISIBLE);
			sg = getIntent().getStringExtra("sg");
			xw = getIntent().getStringExtra("xw");
			yw = getIntent().getStringExtra("yw");
			tw = getIntent().getStringExtra("tw");
			tv_sg.setText("身高  " + sg);
			tv_xw.setText("胸围  " + xw);
			tv_yw.setText("腰围  " + yw);
			tv_tw.setText("臀围  " + tw);
			ll_clothing.setVisibility(View.VISIBLE);

		} else {
			ll_clothing.setVisibility(View.GONE);
		}
		tv_sex.setText("性别  " + sex);
		requestData();
	}

	@SuppressWarnings("deprecation")
	private void findview() {
		mListview = (NestListView) findViewById(R.id.lv1);
		check_f = (CheckBox) findViewById(R.id.check_f);
		edit_f = (EditText) findViewById(R.id.edit_f);
		cover_price = (TextView) findViewById(R.id.cover_price);
		ll_clothing = (LinearLayout) findViewById(R.id.ll_clothing);
		root1 = (LinearLayout) findViewById(R.id.root1);
		root2 = (LinearLayout) findViewById(R.id.root2);
		tv_class = (TextView) findViewById(R.id.tv_class);
		tv_tw = (TextView) findViewById(R.id.tv_tw);
		tv_yw = (TextView) findViewById(R.id.tv_yw);
		tv_xw = (TextView) findViewById(R.id.tv_xw);
		tv_sg = (TextView) findViewById(R.id.tv_sg);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_cm = (TextView) findViewById(R.id.tv_cm);
		tv_student = (TextView) findViewById(R.id.tv_student);
		tv_school = (TextView) findViewById(R.id.tv_school);
		btn = (Button) findViewById(R.id.immediately_order);
		// The button starts grey and disabled; success turns it yellow and enables it only when
		// suite data exists, and failed turns it grey again.
		btn.setBackgroundColor(Color.parseColor("#e5e6e7"));
		btn.setEnabled(false);
		check_f.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					FFF = 1;

				} else {
					FFF = 0;

				}
			}
		});
		btn.setOnClickListener(this);
	}

	/**
	 * 用户信息从这里获取
	 *
	 */
	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		// The balance reaches the dialog only if it already exists; it is created on the first
		// showPayAlertDialog.
		if (cal != null && cal.getBaseInfo() != null && mAppConfirmPayDialog != null) {
			mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
		}
		super.userInfoCall(cal);
	}

	/**
	 * 支付结果回调，0 代表支付成功
	 *
	 */
	@Override
	public void payCall(int type) {

		// Only type 0 opens the success screen and finishes; every type still reaches the base
		// class.
		if (type == 0) {
			paySuccess();
			finish();
		}

		super.payCall(type);
	}

	@Override
	protected void weiXinPaySuccess() {
		// WeChat success sends the notify first, then does the same steps as payCall(0).
		weiXinNotify();
		paySuccess();
		finish();
	}

	private void paySuccess() {
		Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
		Intent in = new Intent(this, SubscriptionXFActivity.class);
		// The shown total text, such as "￥119", goes along as "mm".
		in.putExtra("mm", cover_price.getText());
		in.putExtra("id", OrderId);
		in.putExtra("type", 0);
		startActivity(in);
	}

	@Override
	protected void requestData() {
		mHttpRequestTool = new HttpRequestTool<BaseModel<SchoolClothBean>>();
		mHttpRequestTool.setHttpCallBackUi(this);
		mTypeToken = new TypeToken<BaseModel<SchoolClothBean>>() {
		};
		String str;
		// Sex equal to "男" sends 1, any other value sends 2.
		if (sex.equals("男")) {
			str = "1";
		} else {
			str = "2";
		}
		// The user token, suit id and sex code go in the query string; the reply comes back to
		// this activity's success or failed.
		mHttpRequestTool.cloneRequest(0,
				"https://api.school.example/api/common.ashx?action=getClothesProjectData&uid="
				+ SharedPreferencesUtil.getInstance().getToken() + "&clothesSuitID="
				+ getIntent().getStringExtra("id") + "&sex=" + str, mTypeToken, "submitLivePayRecord");
		super.requestData();
	}

	@Override
	public void success(BaseModel<SchoolClothBean> data) {
		super.success(data);
		if (data != null) {
			// A null or empty suite list shows a toast and closes the screen.
			if (data.getData().getSuiteData() != null && data.getData().getSuiteData().size() != 0) {
				btn.setBackgroundColor(Color.parseColor("#FFDA44"));
				btn.setEnabled(true);
				clothBean = data.getData();
				// Only the first suite is used.
				mList = data.getData().getSuiteData().get(0).getBoxData();
				tv_school.setText("学校  " + data.getData().getStudentInfo().getSchoolName());
				tv_class.setText("班级  " + data.getData().getStudentInfo().getClassName());
				tv_student.setText("学生  " + data.getData().getStudentInfo().getStudentName());
				// Cleared so that the entries rebuilt below start at index 0, in step with mList.
				AppConfig.BoxIdexList.clear();
				// Counting down so that removing an empty box never skips the one after it.
				for (int i = mList.size() - 1; i >= 0; i--) {
					if (mList.get(i).getSingleData().size() <= 0) {
						mList.remove(i);
					}

				}
				for (int i = 0; i < mList.size(); i++) {
					if (mList.get(i).getSingleData() == null
							&& mList.get(i).getSingleData().size() < 1) {
						return;
					}
					// DefaultQty and SalePrice must be numeric strings. Example: "2" and "59.5"
					// post a message that adds 2 × 59.5 = 119 to the total.
					int num = Integer.parseInt(mList.get(i).getDefaultQty());
					float price = Float.parseFloat(mList.get(i).getSalePrice());
					LogUtils.e(price + "价格MT");
					Message msg = new Message();
					msg.what = 2;
					JiaJianBean jiaJianBean = new JiaJianBean();
					jiaJianBean.setJia(true);
					jiaJianBean.setNum(num);
					jiaJianBean.setPrice(price);
					msg.obj = jiaJianBean;
					// Sent, not handled at once, so cover_price changes only after success
					// returns.
					mHandler.sendMessage(msg);
					BuyDataBean BoxIdex = new BuyDataBean();
					BoxIdex.setBoxID(mList.get(i).getClothesBoxID());
					// Added at index i, so BoxIdexList.get(i) pairs with mList.get(i), which the
					// box_change click relies on.
					AppConfig.BoxIdexList.add(BoxIdex);
					// One BoxItem per default unit, so the item count of a box equals its shown
					// quantity.
					for (int y = 0; y < num; y++) {
						if (AppConfig.BoxIdexList.get(i).getBoxID()
								.equals(mList.get(i).getClothesBoxID())) {
							BoxItem boxItem = new BoxItem();
							boxItem.setBoxID(mList.get(i).getClothesBoxID());
							if (biao != null) {
								boxItem.setSpecExplain(biao.getSpecExplain());
								boxItem.setSpecModel(biao.getSpecModel());
							} else {
								boxItem.setSpecExplain("0#");
								boxItem.setSpecModel("0#");
							}
							boxItem.setBoxName(mList.get(i).getBoxName());
							AppConfig.BoxIdexList.get(i).getBoxList().add(boxItem);
						}
					}
				}

				Myadapter1 adapter1 = new Myadapter1();
				mListview.setAdapter(adapter1);

			} else {
				Toast.makeText(this, "校服征订项目已过期或未进行！", Toast.LENGTH_SHORT).show();
				finish();
			}
		}

	}

	@Override
	public void failed(VolleyError error) {
		btn.setBackgroundColor(Color.parseColor("#e5e6e7"));
		btn.setEnabled(false);
		super.failed(error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.immediately_order:// 订单提交
			requestOrder();

			break;

		default:
			break;
		}
	}

	/**
	 * Created without a Looper, so it runs on the thread that builds the activity. Message 1 opens
	 * the pay dialog for an order id; message 2 adds or subtracts a JiaJianBean amount from the
	 * total.
	 */
	Handler mHandler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				registerPay();
				// Register first so the pay result reaches payCall or weiXinPaySuccess; the
				// arguments are the user token, the category, the order id, the amount and the
				// default method.
				showPayAlertDialog(SharedPreferencesUtil.getInstance().getToken(), "CLOTHESORDER",
						msg.obj.toString(),
						new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US)).format(zongjiaqian), "BALANCE");
				// substring(1) drops the leading "￥" of the label.
				LogUtils.e("MT价格" + cover_price.getText().toString().substring(1));
				break;
			case 2:
				JiaJianBean jiaJianBean = (JiaJianBean) msg.obj;
				// Example: price 59.5 and num 2 give 119; with jia true the total goes from 0 to
				// 119 and shows "￥119".
				float price = jiaJianBean.getPrice() * jiaJianBean.getNum();
				if (jiaJianBean.isJia()) {
					zongjiaqian += price;
					// The grouping pattern shows 1234.5 as "1,234.5" on the label.
					DecimalFormat fnum = new DecimalFormat("###,###,###.##");
					String p1 = fnum.format(zongjiaqian);
					cover_price.setText("￥" + p1);
				} else {
					zongjiaqian -= price;
					DecimalFormat fnum = new DecimalFormat("###,###,###.##");
					String p1 = fnum.format(zongjiaqian);
					cover_price.setText("￥" + p1);
				}

				break;

			default:
				break;
			}
		}
	};

	private AppConfirmPayDialog mAppConfirmPayDialog;

	// 下单
	private void requestOrder() {
		// A separate request tool with its own callback, so the reply does not reach the
		// activity's success.
		HttpRequestTool<BaseModel<OrderClothsID>> http = new HttpRequestTool<BaseModel<OrderClothsID>>();
		TypeToken<BaseModel<OrderClothsID>> token = new TypeToken<BaseModel<OrderClothsID>>() {
		};
		http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<OrderClothsID>>() {

			@Override
			public void success(BaseModel<OrderClothsID> data) {
				// dissmisCustomProgressDialog is called only on success. The failed callback logs
				// the error and shows a toast.
				dissmisCustomProgressDialog();
				if (data != null) {
					// A false status shows the server's message text and opens no dialog.
					if (!data.getStatus()) {
						Toast.makeText(NewSchoolUniform.this, data.getStext(), Toast.LENGTH_SHORT).show();

					} else {
						try {
							Message msg = new Message();
							msg.what = 1;
							// OrderId is saved before the message is sent so paySuccess can pass
							// it on later.
							OrderId = data.getData().getClothesOrderID();
							msg.obj = data.getData().getClothesOrderID();
							mHandler.sendMessage(msg);

						} catch (Exception e) {
							// Any exception while reading the reply ends in the same failure
							// toast.
							Toast.makeText(NewSchoolUniform.this, "下单失败！", Toast.LENGTH_SHORT).show();

						}

					}
				}
			}

			@Override
			public void requestType(String Type) {
			}

			@Override
			public void failed(VolleyError error) {
				Log.e("error", String.valueOf(error.getMessage()));
				Toast.makeText(NewSchoolUniform.this, "下单失败！", Toast.LENGTH_SHORT).show();
			}
		});

		// Both branches depend on success having set clothBean, so the button stays disabled
		// until then.
		BuyDataBean bean = new BuyDataBean();
		// Type 0 sends the chosen size and "0" for every measurement; any other type sends "0#" as
		// size and the measurements from the extras.
		if (type == 0) {
			bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
			bean.setClothesSuitID(getIntent().getStringExtra("id"));
			bean.setSchoolID(clothBean.getStudentInfo().getSchoolInfoID());
			bean.setSpectableID(clothBean.getSuiteData().get(0).getClothesSpectableID());
			bean.setProjectID(clothBean.getProjectInfo().getClothesProjectID());
			bean.setStudentId(clothBean.getStudentInfo().getStudentInfoID());
			bean.setSpecModel(biao.getSpecModel());
			bean.setSpecExplain(biao.getSpecExplain());
			bean.setSex(sex);
			bean.setWeight("0");
			bean.setHight("0");
			bean.setHips("0");
			bean.setChest("0");
			bean.setWaist("0");
			bean.setHips("0");
			// Unchecked sends no invoice and an empty title; checked sends the trimmed text, or an
			// empty title if it is blank.
			if (FFF == 0) {
				bean.setNeedInvoice("false");
				bean.setInvoiceTitle("");
			} else {
				bean.setNeedInvoice("true");
				if (StringUtil.isEmptyString(edit_f.getText().toString().trim())) {
					bean.setInvoiceTitle("");
				} else {
					bean.setInvoiceTitle(edit_f.getText().toString().trim());
				}

			}
		} else {
			bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
			bean.setClothesSuitID(getIntent().getStringExtra("id"));
			bean.setSchoolID(clothBean.getStudentInfo().getSchoolInfoID());
			bean.setSpectableID(clothBean.getSuiteData().get(0).getClothesSpectableID());
			bean.setProjectID(clothBean.getProjectInfo().getClothesProjectID());
			bean.setStudentId(clothBean.getStudentInfo().getStudentInfoID());
			bean.setSpecModel("0#");
			bean.setSpecExplain("0#");
			bean.setWeight("0");
			bean.setSex(sex);
			bean.setHight(sg);
			bean.setChest(xw);
			bean.setWaist(yw);
			bean.setHips(tw);
			if (FFF == 0) {
				bean.setNeedInvoice("false");
				bean.setInvoiceTitle("");
			} else {
				bean.setNeedInvoice("true");
				if (StringUtil.isEmptyString(edit_f.getText().toString().trim())) {
					bean.setInvoiceTitle("");
				} else {
					bean.setInvoiceTitle(edit_f.getText().toString().trim());
				}

			}
		}
		// Puts every box's BoxItems into one list, in BoxIdexList order; e.g. box A with 2 items
		// and box B with 1 give 3 items.
		List<BoxItem> list = new ArrayList<BoxItem>();
		if (AppConfig.BoxIdexList.size() > 0) {
			for (int i = 0; i < AppConfig.BoxIdexList.size(); i++) {

				for (int y = 0; y < AppConfig.BoxIdexList.get(i).getBoxList().size(); y++) {
					list.add(AppConfig.BoxIdexList.get(i).getBoxList().get(y));
				}

			}

		}
		bean.setBoxList(list);
		http.setBodyData(bean);
		// The bean goes as the request body; the reply reaches the callback set above.
		http.cloneRequest(1, "https://api.school.example/api/common.ashx?action=submitClothesOrder", token,
				"orderschool");

	}

	/**
	 * 弹出支付对话框
	 *
	 * @param bizID
	 *            业务ID
	 * @param bizCategory
	 *            业务类型
	 */
	private void showPayAlertDialog(final String uid, final String bizCategory, final String bizID, String payMoney,
			String payMethods) {
		bizid = bizID;
		// The dialog is built once; its listener keeps uid and bizCategory from that first call.
		if (mAppConfirmPayDialog == null) {
			mAppConfirmPayDialog = new AppConfirmPayDialog(this, R.style.shared_dialog);
			mAppConfirmPayDialog.setCancelable(false);
			mAppConfirmPayDialog.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {

				@Override
				public void call(int type) {
					// -1 is handled as a paid result through payCall(0), then the dialog closes;
					// other types below 4 start payRequest and higher ones do nothing here.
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
		LogUtils.e("MT付钱" + payMoney);
		mAppConfirmPayDialog.show();
	}

	/**
	 * One row per box in mList, with add, subtract, detail and size change actions.
	 */
	class Myadapter1 extends BaseAdapter {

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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final hodlerview hodlerview1;
			// New rows inflate the layout and store their views in a holder tag; recycled rows
			// reuse that holder.
			if (convertView == null) {
				hodlerview1 = new hodlerview();
				convertView = View.inflate(NewSchoolUniform.this, R.layout.new_item_listview, null);
				hodlerview1.img_box = (ImageView) convertView.findViewById(R.id.img_box);
				hodlerview1.tv_box_m = (TextView) convertView.findViewById(R.id.tv_box_m);
				hodlerview1.tv_box_t = (TextView) convertView.findViewById(R.id.tv_box_title);
				hodlerview1.linear_add = (LinearLayout) convertView.findViewById(R.id.linear_add);
				hodlerview1.linear_jj = (LinearLayout) convertView.findViewById(R.id.linear_jj);
				hodlerview1.edit_num = (EditText) convertView.findViewById(R.id.edit_num);
				hodlerview1.look_box_detail = (TextView) convertView.findViewById(R.id.look_box_detail);
				hodlerview1.box_change = (TextView) convertView.findViewById(R.id.box_change);
				convertView.setTag(hodlerview1);

			} else {
				hodlerview1 = (hodlerview) convertView.getTag();

			}
			// Size change is offered for every type except 1.
			if (type == 1) {
				hodlerview1.box_change.setVisibility(View.GONE);

			} else {

				hodlerview1.box_change.setVisibility(View.VISIBLE);
			}
			// The image path is appended to the host; the same drawable shows while loading and on
			// error.
			Glide.with(NewSchoolUniform.this).load("https://api.school.example" + mList.get(position).getImageUrl())
					.placeholder(R.drawable.default_loading_bg).error(R.drawable.default_loading_bg)
					.into(hodlerview1.img_box);
			hodlerview1.tv_box_t.setText(mList.get(position).getBoxName());
			hodlerview1.tv_box_m.setText("￥ " + mList.get(position).getSalePrice());
			// Each bind sets the field to DefaultQty.
			hodlerview1.edit_num.setText(mList.get(position).getDefaultQty());
			// 加购物车的1数量
			hodlerview1.linear_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// edit_num must hold a whole number, or parseInt throws.
					int qty = Integer.parseInt(hodlerview1.edit_num.getText().toString());
					// An empty or zero MaxQty means no cap; otherwise adding needs qty below it.
					// With MaxQty "3", 2 becomes 3 and 3 stays.
					if (TextUtils.isEmpty(mList.get(position).getMaxQty())
							|| Integer.parseInt(mList.get(position).getMaxQty()) == 0 || qty < Integer.parseInt(
									mList.get(position).getMaxQty())) {

						// Adds one BoxItem to the matching box entry so the item count follows the
						// shown quantity.
						for (int i = 0; i < AppConfig.BoxIdexList.size(); i++) {
							if (AppConfig.BoxIdexList.get(i).getBoxID().equals(mList.get(position).getClothesBoxID())) {
								BoxItem boxItem = new BoxItem();
								boxItem.setBoxID(mList.get(position).getClothesBoxID());
								if (biao != null) {
									boxItem.setSpecExplain(biao.getSpecExplain());
									boxItem.setSpecModel(biao.getSpecModel());
								} else {
									boxItem.setSpecExplain("0#");
									boxItem.setSpecModel("0#");
								}
								boxItem.setBoxName(mList.get(position).getBoxName());
								AppConfig.BoxIdexList.get(i).getBoxList().add(boxItem);

							}

						}
						int qty1 = Integer.parseInt(hodlerview1.edit_num.getText().toString());
						qty1++;
						hodlerview1.edit_num.setText(qty1 + "");
						Message msg = new Message();
						msg.what = 2;
						JiaJianBean jiaJianBean = new JiaJianBean();
						jiaJianBean.setJia(true);
						// The message adds one unit price to the total.
						jiaJianBean.setPrice(Float.parseFloat(mList.get(position).getSalePrice()));
						msg.obj = jiaJianBean;
						mHandler.sendMessage(msg);

					}

				}
			});
			// 减购物车1数量
			hodlerview1.linear_jj.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int qty2 = Integer.parseInt(hodlerview1.edit_num.getText().toString());
					if (qty2 > 0) {

						// PackingQty is the floor: with PackingQty "1", 2 drops to 1 and 1 stays.
						if (qty2 > Integer.parseInt(mList.get(position).getPackingQty())) {

							for (int i = 0; i < AppConfig.BoxIdexList.size(); i++) {
								if (AppConfig.BoxIdexList.get(i).getBoxID()
										.equals(mList.get(position).getClothesBoxID())) {
									// Only the last index is removed; the list then shrinks and
									// the loop stops, so one item goes per click.
									for (int y = 0; y < AppConfig.BoxIdexList.get(i).getBoxList().size(); y++) {
										if (y == AppConfig.BoxIdexList.get(i).getBoxList().size() - 1) {
											AppConfig.BoxIdexList.get(i).getBoxList().remove(y);
										}

									}

								}

							}

							qty2--;
							hodlerview1.edit_num.setText(qty2 + "");

							Message msg = new Message();
							msg.what = 2;
							JiaJianBean jiaJianBean = new JiaJianBean();
							jiaJianBean.setJia(false);
							jiaJianBean.setPrice(Float.parseFloat(mList.get(position).getSalePrice()));
							msg.obj = jiaJianBean;
							mHandler.sendMessage(msg);
						}
					}

				}

			});
			// 查看盒子详情
			hodlerview1.look_box_detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(NewSchoolUniform.this, NewSchoolUniformItem.class);
					// The box's single items go to the detail screen as a Serializable extra.
					intent.putExtra("entity", (Serializable) mList.get(position).getSingleData());
					intent.putExtra("model", mList.get(position).getSpecModel());
					startActivity(intent);
				}
			});

			hodlerview1.box_change.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// position indexes BoxIdexList, which works because entries were added in
					// mList order; the screen opens only when the box has items.
					if (AppConfig.BoxIdexList.get(position).getBoxList().size() > 0) {
						Intent intent = new Intent(NewSchoolUniform.this, ChangeSize.class);
						intent.putExtra("clothesSuitID", clothesSuitID);
						intent.putExtra("entity", (Serializable) AppConfig.BoxIdexList.get(position).getBoxList());
						intent.putExtra("entity1", (Serializable) mList.get(position));
						// ChangeSize gets the index to find this box's entry in the shared list.
						intent.putExtra("boxIdex", position);
						startActivity(intent);
					}

				}
			});
			if (mList.get(position).getSingleData() == null
					&& mList.get(position).getSingleData().size() < 1) {
				convertView.setVisibility(View.GONE);
			} else {
				convertView.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		class hodlerview {
			ImageView img_box;
			TextView tv_box_t, tv_box_m, look_box_detail, box_change;
			LinearLayout linear_add, linear_jj;
			EditText edit_num;
		}

	}

	@Override
	protected void onDestroy() {
		// Unregisters the pay handling set up in message 1 and clears the shared list so the next
		// order starts with no boxes.
		unRegisterPay();
		AppConfig.BoxIdexList.clear();
		super.onDestroy();
	}
}
