/*
 * Lets a student fill in a leave request: pick start and end times, write a reason of up to 100
 * characters, sign on screen, and submit. On creation it asks the server for the user profile,
 * which supplies the head teacher's name for display and the phone number for the call button.
 * day() turns the two time labels into whole days plus leftover hours, stored in days and hos, and
 * both the submit and complete buttons refuse to go on while both are zero. Submitting first
 * reveals the signature panel. Completing renders the signature to a PNG, Base64-encodes it and
 * posts everything, and the handler turns the reply into a success dialog or a failure toast.
 */
package com.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.bean.ReadImgToBinary2;
import com.app.dialog.DateDialog;
import com.app.ui.view.WheelMain;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.ui.view.dialog.CustomDialog;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.utils.AppUtils;
import com.gh2.xyyz.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LeaveActivity extends BaseActivity implements View.OnClickListener,ISublimePickerView {

	Button submit_record, clear, complete;
	private TextView number, headteacher;
	private ImageView phone;
	EditText employees;
	String teacherName;
	String teacherMobile;
	TextView leave_start_time, leave_start_time_day, leave_stop_time,
			leave_stop_time_day, leave_time;
	ImageView image_view_down1, image_view_down2;
	String str, photo;
	SignatureView signatureView;
	LinearLayout ll_yout11, mLl, signature;
	private LinearLayout line_width_pop;
	Context mContext;
	WheelMain wheelMain;
	final Calendar calendar = Calendar.getInstance();
	/**
	 * Backing rows for the half-day popup list. CreateData appends to it, and it is filled once
	 * because the popup is built once.
	 */
	ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private FileCache fileCache;
	CustomDialog dialog;
	private  Date curDate = null;// 当前日期
	int day;
	String day1;
	int lineHeight;
	int lineWidth;
	String day2;
	int hour;
	int min;
	int month;
	int year;
	DateDialog dateDialog;
	private PopupWindow window;
	/**
	 * Whole days between the two time labels, as computed by clearFuHao when a half-day entry is
	 * picked. It is static, so it outlives this screen.
	 */
	public static int Leave_day;
	private boolean isOpenPop = false;
	private ListView list;
	/**
	 * Chooses which half-day label a popup pick writes to: 0 for the start label, 1 for the stop
	 * label. Other values update neither.
	 */
	int num_text;
	/**
	 * Reset to 0 when the stop half-day label is tapped.
	 */
	public static double dayTime = 0;
	public static double dayTimeSum = 0;
	public static final String KEY = "key";

	/**
	 * Keeps the reason field at no more than 100 characters and mirrors its length in the counter
	 * label.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;
		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = employees.getSelectionStart();
			editEnd = employees.getSelectionEnd();
			// The counter is updated before trimming, so it can read 101/100 until the nested call
			// fired by setText below rewrites it.
			number.setText("" + temp.length() + "/100");
			if (temp.length() > 100) {
				// Removes the character just before the cursor, which is the one just typed. For
				// example, typing a 101st character at the end gives editStart 101 and deletes the
				// range 100 to 101. Setting the text back fires this watcher again, but the length
				// is then 100, so it stops there.
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				employees.setText(s);
				employees.setSelection(tempSelection);
			}
		}
	};
	// 请假的小时数和天数
	private int hos = 0;
	/**
	 * Both are cleared and refilled by each run of day(). The submit and complete buttons need at
	 * least one of them non-zero, and they are sent as leaveDays and leaveHour.
	 */
	private int days = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_leave);
		addTitleBar();
		setTitleText("新建请假单");
		setLeftImage(R.drawable.app_back);
		if (curDate == null)
			curDate = new Date();
		// Starts the profile request early. Its reply fills the head teacher label and
		// teacherMobile, which the phone button needs.
		getCampActivityData();

		final Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		min = calendar.get(Calendar.MINUTE);

		mContext = this;
		fileCache = new FileCache(this);
		// View lookup must come before initData and listener, because both use the found views.
		initFindId();
		initData();
		listener();
	}

	private void initFindId() {
		number = (TextView) findViewById(R.id.txt_numbers);
		ll_yout11 = (LinearLayout) findViewById(R.id.ll_yout11);
		mLl = (LinearLayout) findViewById(R.id.ll_yout10);
		submit_record = (Button) findViewById(R.id.submit_record);
		signature = (LinearLayout) findViewById(R.id.signature);
		clear = (Button) findViewById(R.id.clear);
		complete = (Button) findViewById(R.id.complete);
		signatureView = (SignatureView) findViewById(R.id.signatureView);
		employees = (EditText) findViewById(R.id.employees);
		leave_start_time = (TextView) findViewById(R.id.leave_start_time);
		// 上午或者下午
		leave_start_time_day = (TextView) findViewById(R.id.leave_start_time_day);
		leave_stop_time = (TextView) findViewById(R.id.leave_stop_time);
		leave_stop_time_day = (TextView) findViewById(R.id.leave_stop_time_day);
		image_view_down1 = (ImageView) findViewById(R.id.image_view_down1);
		image_view_down2 = (ImageView) findViewById(R.id.image_view_down2);
		leave_time = (TextView) findViewById(R.id.leave_time);
		line_width_pop = (LinearLayout) findViewById(R.id.line_width_pop);
		phone = (ImageView) findViewById(R.id.phone);
		headteacher = (TextView) findViewById(R.id.headteacher);
	}

	@SuppressLint("SimpleDateFormat")
	private void initData() {
		// Both labels start at the same current time, so day() sees a zero span and shows 共0天
		// until the user picks times.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		Date curDate = new Date();
		String nowText = formatter.format(curDate);
		leave_start_time.setText(nowText);
		leave_stop_time.setText(nowText);
		employees.addTextChangedListener(mTextWatcher);
		number.setText("0/100");
		day();
	}

	// 计算时间
	@SuppressLint("SimpleDateFormat")
	public void day() {
		// Reads both labels back as text, so the result reflects whatever the picker or initData
		// last wrote there.
		String start = leave_start_time.getText().toString();
		String stop = leave_stop_time.getText().toString();
		hos = 0;
		days = 0;
		Date date = null;
		Date date1 = null;
		// The pattern covers only the date and the hour, so minutes take no part in the count.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
		try {
			date = dateFormat.parse(start);
			date1 = dateFormat.parse(stop);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long milStart = date.getTime();
		long milStop = date1.getTime();
		// Integer division of the millisecond values truncates to whole hours before widening to
		// double, so jcount is a whole number of hours.
		double startHours = milStart / 1000 / 60 / 60;
		double stopHours = milStop / 1000 / 60 / 60;
		double jcount = stopHours - startHours;

		// An end at or before the start leaves both days and hos at 0.
		if (jcount <= 0) {
			leave_time.setText("共0天");
		} else if (jcount >= 24) {
			// Example: a span of 50 hours gives remainderHours 2.0 and dayCount about 2.083.
			// Cutting the string at the dot leaves "2", so the label reads 共2天2.0小时, with days 2
			// and hos 2.
			double remainderHours = jcount % 24;
			if (remainderHours > 0) {
				double dayCount = jcount / 24;
				String numberString = Double.toString(dayCount);
				int dotIndex = numberString.indexOf('.');
				numberString = numberString.substring(0, dotIndex);
				leave_time.setText("共" + numberString + "天" + remainderHours
						+ "小时");
				hos = (int) remainderHours;
				days = Integer.parseInt(numberString);
				Log.i("TAG", days + "");

			} else {
				// Example: exactly 48 hours gives dayCount 2.0, whose text "2.0" is cut to "2".
				// days becomes 2 and hos stays 0.
				double dayCount = jcount / 24;
				String numberString = Double.toString(dayCount);
				int dotIndex = numberString.indexOf('.');
				numberString = numberString.substring(0, dotIndex);
				leave_time.setText("共" + numberString + "天");
				days = Integer.parseInt(numberString);
				Log.i("TAG", days + "");
			}
		} else {
			// Under a day, for example 5 hours, only hos is set, and the label reads 共0天5.0小时.
			hos = (int) jcount;
			leave_time.setText("共0天" + jcount + "小时");
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static long timeSub(String firstTime, String secTime) {
		// Returns the difference in seconds, positive when secTime is later.
		long firstLong = stringtoDate(firstTime, "yyyy-MM-dd HH", null)
				.getTime();
		long secLong = stringtoDate(secTime, "yyyy-MM-dd HH", null).getTime();
		long sub = (secLong - firstLong) / 1000;
		return sub;
	}

	@SuppressLint("SimpleDateFormat")
	public static Date stringtoDate(String dateString, String pattern,
			ParsePosition pos) {
		// Parsing is strict. Any exception is swallowed, and the caller then gets the null result.
		SimpleDateFormat formater = new SimpleDateFormat(pattern);
		Date d = null;
		try {
			formater.setLenient(false);
			d = formater.parse(dateString, pos);
		} catch (Exception e) {

		}
		return d;
	}

	private void listener() {
		// All these views share this activity's onClick, which tells them apart by view id.
		submit_record.setOnClickListener(this);
		clear.setOnClickListener(this);
		complete.setOnClickListener(this);
		leave_start_time.setOnClickListener(this);
		leave_start_time_day.setOnClickListener(this);
		leave_stop_time.setOnClickListener(this);
		leave_stop_time_day.setOnClickListener(this);
		image_view_down1.setOnClickListener(this);
		image_view_down2.setOnClickListener(this);
		phone.setOnClickListener(this);
		ll_yout11.setOnClickListener(this);
	}

	@Override
	public void clickLeft(View view) {
		super.clickLeft(view);
		// The back arrow closes the screen without saving anything.
		finish();
	}

	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("deprecation")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone:
			// Calling needs the mobile number from the profile reply. Until it arrives, or if it
			// is empty, only a toast is shown.
			if (null != teacherMobile && !teacherMobile.equals("")) {
				dialShowDialog(headteacher.getText() + "", teacherMobile);
			} else {
				showToast("获取班主任电话失败");
			}
			break;
		case R.id.submit_record:// 提交按钮
			// This first step only checks the reason and that day() has found a non-zero span,
			// then swaps the form for the signature panel. Nothing is sent yet.
			if (employees.getText() == null
					|| employees.getText().toString().trim().equals("")) {
				Toast.makeText(LeaveActivity.this, "对不起，您没有输入请假理由", Toast.LENGTH_LONG)
						.show();
			} else if (days != 0 || hos != 0) {
				submit_record.setVisibility(View.GONE);
				mLl.setVisibility(View.GONE);
				signature.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(LeaveActivity.this, "对不起,请选择您要请假的期限", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.ll_yout11:
			// Tapping the background hides the soft keyboard, but only when the window's decor
			// view exists.
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			break;
		case R.id.leave_start_time:
			// Opens the shared date picker with code 1 for the start label or 2 for the stop
			// label. The chosen text comes back through getDatePicker with that code in what.
			ThisAppApplication.getInstance().getDateDialog(1,getSupportFragmentManager(), LeaveActivity.this,3, 0, 0, 0);
			break;
		case R.id.leave_stop_time:
			ThisAppApplication.getInstance().getDateDialog(2, getSupportFragmentManager(), LeaveActivity.this,3, 0, 0, 0);
			break;
		case R.id.leave_stop_time_day:
			dayTime = 0;
			break;
		case R.id.clear:
			signatureView.clear();
			break;
		case R.id.complete:
			// Recomputes first, because picking a new start time alone does not call day(), so
			// days and hos could otherwise be stale.
			day();
			if (days == 0 && hos == 0) {
				Toast.makeText(LeaveActivity.this, "对不起,请选择您要请假的期限", Toast.LENGTH_LONG)
						.show();
			} else if (signatureView.FLAG) {
				getApplicationContext();
				lineHeight = signatureView.getHeight();
				lineWidth = signatureView.getWidth();
				// The signature view is drawn into an ARGB bitmap of its current size. fileCache
				// writes it to storage, and it is read back from that path and encoded to Base64
				// PNG text kept in photo for the request.
				Bitmap newb = Bitmap.createBitmap(lineWidth, lineHeight,
						Bitmap.Config.ARGB_8888); // 创建一个和签名视图宽高一样的位图
				Canvas cv = new Canvas(newb);
				signatureView.draw(cv);
				String pathStr = fileCache.addBitmapToSdCard(newb);
				ReadImgToBinary2 takephoto = new ReadImgToBinary2();
				Bitmap bitmap = BitmapFactory.decodeFile(pathStr);
				photo = takephoto.imgToBase64(pathStr, bitmap, "png");
				// The request is sent only when AppUtils.RepeatClick returns false.
				if(!AppUtils.RepeatClick()){
					submitStudentLeaveData();
				}
			} else {
				Toast.makeText(LeaveActivity.this, "对不起，您没有签名", Toast.LENGTH_LONG)
						.show();
			}
			break;
		default:
			break;
		}
	}

	public void changPopState(View v, ImageView img) {
		// Each call flips the open state. Opening turns the arrow up and shows the popup, and
		// closing turns it down and dismisses it.
		isOpenPop = !isOpenPop;
		if (isOpenPop) {
			img.setBackgroundResource(R.drawable.jt_top);
			popAwindow(v, img);
		} else {
			img.setBackgroundResource(R.drawable.jt_down);
			if (window != null) {
				window.dismiss();
			}
		}
	}

	/**
	 * @see [pop 窗口]
	 */
	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	private void popAwindow(View parent, final ImageView im) {
		// Sizes come from the row layout on every call, so a row not yet laid out reports zero.
		int width_line_pop = line_width_pop.getWidth();
		int height_line_pop = line_width_pop.getHeight();
		// 窗口为空,创建窗口
		if (window == null) {
			LayoutInflater lay = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View v = lay.inflate(R.layout.activity_pop, null);
			list = (ListView) v.findViewById(R.id.pop_list);
			SimpleAdapter simpleAdapter = new SimpleAdapter(this,
					CreateData(),
					R.layout.pop_list_item, new String[] { KEY },
					new int[] { R.id.title1 });
			height_line_pop = height_line_pop * 2;
			list.setAdapter(simpleAdapter);
			list.setItemsCanFocus(false);
			list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			/* 点击事件 */
			list.setOnItemClickListener(listClickListener);
			window = new PopupWindow(v, width_line_pop, height_line_pop);
		}
		window.setFocusable(true);
		window.setOutsideTouchable(false);
		// However the popup is dismissed, this resets the open flag and the arrow, so the next
		// toggle opens it again.
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				isOpenPop = false;
				im.setBackgroundResource(R.drawable.jt_down);
			}
		});
		window.update();
		// The horizontal offset shifts the popup left by the row width minus the arrow width and
		// right padding, measured from half of the anchor's layout width.
		width_line_pop = width_line_pop - image_view_down1.getWidth()
				- line_width_pop.getPaddingRight();
		window.showAsDropDown(parent, parent.getLayoutParams().width / 2
				- width_line_pop, 10);
	}

	/**
	 * @see [创建数据]
	 */
	public ArrayList<Map<String, Object>> CreateData() {
		// Each call adds two more rows, 上午 and 下午, to the shared items list and returns that same
		// list.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(KEY, "上午");
		items.add(map);
		map = new HashMap<String, Object>();
		map.put(KEY, "下午");
		items.add(map);
		return items;
	}

	// 监听器
	AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) parent
					.getItemAtPosition(position);
			Toast.makeText(mContext, map.get(KEY) + "", Toast.LENGTH_SHORT)
					.show();
			// The picked label goes to the start or stop half-day field. Then the whole-day gap
			// and day() are refreshed before the popup closes.
			if (num_text == 0) {
				leave_start_time_day.setText(map.get(KEY) + "");
			} else if (num_text == 1) {
				leave_stop_time_day.setText(map.get(KEY) + "");
			}
			LeaveActivity.Leave_day = clearFuHao(leave_start_time.getText()
					.toString().trim(), leave_stop_time.getText().toString()
					.trim());
			day();
			if (window != null) {
				window.dismiss();
			}
		}
	};
	static SimpleDateFormat formatter;

	/**
	 * Returns the whole days between the two texts, parsed with the static formatter field. A
	 * negative gap becomes 0, and any exception, including a parse failure, gives 0.
	 */
	public static int clearFuHao(String beginTime, String endTime) {
		Date beginDate, endDate;
		int days = 0;
		try {
			beginDate = formatter.parse(beginTime);
			endDate = formatter.parse(endTime);

			Calendar fromCalendar = Calendar.getInstance();
			fromCalendar.setTime(beginDate);
			Calendar toCalendar = Calendar.getInstance();
			toCalendar.setTime(endDate);

			long f = fromCalendar.getTimeInMillis();
			long t = toCalendar.getTimeInMillis();

			// Each division truncates, so a gap of 36 hours, which is 129600000 ms, gives 1 day.
			days = (int) (t - f) / 1000 / 60 / 60 / 24;
			if (days < 0) {
				days = 0;
			}
		} catch (Exception e) {
		}
		return days;
	}

	/**
	 * Created as a field on the activity's thread, so messages sent from network callbacks update
	 * views there. Code 0 reruns day(), and code 1 carries the submission reply's data text.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				day();
				break;
			case 1:
				dissmisCustomProgressDialog();
				// A reply whose data is missing or is the text "null" counts as a failure.
				// Anything else shows the success dialog.
				if (msg.obj != null && !msg.obj.equals("null")) {
					setDialog();
				} else {
					showToast("请假单提交失败");
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 请假单提交
	 */
	private void submitStudentLeaveData() {
		// The handler dismisses this progress dialog after a parsed reply, and the error listener
		// dismisses it on a network error.
		shouCustomProgressDialog();
		String strURL = "https://api.leave-app.example/api/common.ashx";
		StringRequest stringRequest = new StringRequest(Method.POST,
				strURL, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							LogUtils.e("获取活动内容详细=" + response);
							Gson gson = new Gson();
							JSONObject jsonObject = new JSONObject(response);
							Message msg = new Message();
							msg.what = 1;
							// Only the data field is forwarded, as a string, so the handler can
							// test it against "null".
							msg.obj = jsonObject.getString("data").toString();
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dissmisCustomProgressDialog();
					}
				}) {
			// Builds the form body from the default parameters plus the action name, both time
			// texts, the computed days and hours, the trimmed reason and the Base64 signature.
			protected Map<String, String> getParams() {
				Map<String, String> map = AppUtils.getDefaultParams(LeaveActivity.this);
				map.put("action", "submitStudentLeaveData");
				map.put("leaveBeginDateTime",
						"" + leave_start_time.getText().toString().trim());
				map.put("leaveEndDateTime",
						"" + leave_stop_time.getText().toString().trim());
				map.put("leaveDays", "" + days);
				map.put("leaveHour", "" + hos);
				map.put("leaveReason", ""
						+ employees.getText().toString().trim());
				map.put("photoString", "" + photo);
				AppUtils.printUrlWithParams(map);
				return map;
			};
		};
		stringRequest.setTag("submitStudentLeaveData");
		// Any earlier submission still queued under the same tag is cancelled first, so only the
		// newest one can reply.
		ThisAppApplication.getHttpQueues().cancelAll("submitStudentLeaveData");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}

	/**
	 * 提示成功
	 * */
	public void setDialog() {
		// The dialog cannot be dismissed by touch or back. Only its confirm button, reported as
		// type 1, closes the progress dialog and finishes the activity.
		final AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(this,
				R.style.shared_dialog, 1);
		delete.setDialogButtonText("", "确定", "请假单提交成功");
		delete.setCanceledOnTouchOutside(false);
		delete.setCancelable(false);
		delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
			@Override
			public void call(int type) {
				if (type == 1) {
					dissmisCustomProgressDialog();
					finish();
				}
			}
		});
		delete.show();
	}

	/*
	 * 获取班主任电话
	 */
	private void getCampActivityData() {
		String strURL = "https://api.leave-app.example/api/common.ashx";
		StringRequest stringRequest = new StringRequest(Method.POST,
				strURL, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							LogUtils.d("获取活动内容=" + response);
							Gson gson = new Gson();
							JSONObject jsonObject = new JSONObject(response);
							Log.e("11111111111111", "" + jsonObject.toString());
							// The name and mobile are read from data.BaseInfo. A missing key
							// throws, which leaves the earlier values in place and only prints the
							// error.
							jsonObject = jsonObject.getJSONObject("data");
							Log.e("2222222222222", "" + jsonObject.toString());
							jsonObject = jsonObject.getJSONObject("BaseInfo");
							Log.e("333333333333", "" + jsonObject.toString());
							// 获取班主任姓名
							teacherName = jsonObject.getString("teacherName");
							Log.e("44444444444", "" + teacherName);
							// 获取班主任电话
							teacherMobile = jsonObject
									.getString("teacherMobile");
							Log.e("555555555555", "" + teacherMobile);
							headteacher.setText("" + teacherName);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the teacher name label is blanked and teacherMobile
						// is left as it was.
						headteacher.setText("");
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> map = AppUtils.getDefaultParams(LeaveActivity.this);
				map.put("action", "getUserProfile");
				AppUtils.printUrlWithParams(map);
				return map;
			};
		};
		stringRequest.setTag("getUserProfile");
		ThisAppApplication.getHttpQueues().cancelAll("getUserProfile");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}

	@Override
	public void getDatePicker(Message msg) {
		// Code 1 writes the start label and code 2 writes the stop label. Only the stop pick
		// triggers day(), and a start pick waits for the next recompute.
		String time= (String) msg.obj;
		switch (msg.what) {
		case 1:
			leave_start_time.setText(time);
			break;
		case 2:
			leave_stop_time.setText(time);
			day();
			break;
		default:
			break;
		}
	}

}
