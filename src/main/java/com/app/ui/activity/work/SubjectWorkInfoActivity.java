/*
 * Shows one homework item loaded from the server and lets a student submit a text explanation with
 * up to four camera photos. init finds the views, wires the listeners and calls requestData, and
 * success then fills the text views, the teacher photo list and the message list. The shared path
 * list backs the photo grid, where the entry "0" is a placeholder drawn as the camera tile.
 * Tapping the placeholder asks for permission 101, then getMultiYes starts the camera with request
 * code 5, and onActivityResult adds the new file. Submitting removes the placeholder,
 * Base64-encodes each photo into its own field and posts the form, and both result callbacks add
 * the placeholder back.
 */
package com.app.ui.activity.work;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.work.StudentSubmitWorkBean;
import com.app.bean.work.SubmitReturnBean;
import com.app.bean.work.WorkDetailBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.WokeDateilAdapter1;
import com.app.ui.view.KeyboardLayout;
import com.app.ui.view.MyGridView;
import com.app.ui.view.NestListView;
import com.app.utils.AppUtils;
import com.app.utils.JavaBase64;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubjectWorkInfoActivity extends MyBaseActivity<BaseModel<WorkDetailBean>> implements View.OnClickListener {
	private TextView tv_biao, tv_t_work, tv_shijian, tv_shangjiao;
	private WokeDateilAdapter1 adapter1;
	private NestListView photoListView, msgListView;
	/**
	 * Teacher photos from the last load; success replaces the whole list, and the photo list's
	 * click handler indexes into it by row position.
	 */
	private List<WorkDetailBean.WorkDataBean.workPhoto> imgList1 = new ArrayList<>();
	private List<WorkDetailBean.WorkReceiverData.WorkReceiverPhoto> imgList2 = new ArrayList();
	private List<WorkDetailBean.WorkMessageData> msgList = new ArrayList<>();
	private LinearLayout linear_main;
	private MyGridView mGridView;
	private String workID;
	private WorkDetailBean workbean;
	private Msgadapter Msgadapter;
	/**
	 * Grid contents: local file paths, plus the "0" placeholder. Code that counts real photos
	 * removes "0" first and adds it back afterwards.
	 */
	List<String> path = new ArrayList<>();
	private Button mBtn_commit;
	private TextView num0;
	private EditText et_input;
	private InputMethodManager imm;
	private myAdapter adapter;
	/**
	 * Set by getMultiYes before the camera starts and read back in onActivityResult, so it always
	 * names the file from the latest capture.
	 */
	private String imgPath = "";
	private KeyboardLayout mKeyboardLayout;
	private ScrollView mScrollView;
	private int isShowKeyBoard = 0;  //是否显示键盘
	//0 代表没有显示   1代表 弹出键盘但是没有滑到指定位置  2 代表已经滑倒指定位置

	@Override
	protected int getActivitylayout() {
		return R.layout.activity_subject_work_info;
	}

	@Override
	protected String getTitleText() {
		return "提交作业";
	}

	@Override
	protected void init() {
		// Starts the grid with only the camera tile.
		path.add("0");
		mKeyboardLayout = (KeyboardLayout) findViewById(R.id.kl_subject_work_info);
		et_input = (EditText) findViewById(R.id.et_input_info);
		num0 = (TextView) findViewById(R.id.num0);
		workID = getIntent().getStringExtra("workid");
		photoListView = (NestListView) findViewById(R.id.Tlv);
		mBtn_commit = (Button) findViewById(R.id.btn_commit);
		msgListView = (NestListView) findViewById(R.id.llv);
		mScrollView = (ScrollView) findViewById(R.id.scrollview);
		mBtn_commit.setOnClickListener(this);

		et_input.addTextChangedListener(mTextWatcher);
		tv_biao = (TextView) findViewById(R.id.tv_biao);
		tv_t_work = (TextView) findViewById(R.id.tv_t_work);
		tv_shijian = (TextView) findViewById(R.id.tv_shijian);
		linear_main = (LinearLayout) findViewById(R.id.linear_main);
		tv_shangjiao = (TextView) findViewById(R.id.tv_shangjiao);
		imm = (InputMethodManager) SubjectWorkInfoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Returning false lets the touch go on to the EditText, so it still takes focus and opens
		// the keyboard. The touch only arms state 1.
		et_input.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//说明已经开始弹出键盘了
				isShowKeyBoard = 1;
				return false;
			}
		});

		// Scrolls to the bottom once when the keyboard opens after a touch (state 1 to 2) and once
		// when it closes again (state 2 to 0). A keyboard shown without a touch stays in state 0
		// and causes no scroll.
		mKeyboardLayout.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
			@Override
			public void onKeyBoardStateChange(int state) {
				switch (state) {
					case -3: //键盘显示
						if (isShowKeyBoard == 1) {  //调一次滑动
							mScrollView.fullScroll(ScrollView.FOCUS_DOWN);  //滑到最底端
							isShowKeyBoard = 2;
							et_input.requestFocus();   //edittext获取焦点
						}
						break;
					case -2: //键盘隐藏
						if (isShowKeyBoard == 2) {
							mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
							isShowKeyBoard = 0;
						}
						break;
					default:
						break;
				}
			}
		});

		mGridView = (MyGridView) findViewById(R.id.img_gridview);

		adapter = new myAdapter();
		mGridView.setAdapter(adapter);
		// Teacher photos hold a relative image path, so the server host is prefixed before the
		// viewer opens it.
		photoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(SubjectWorkInfoActivity.this, PhotoViewActivity.class);
				i.putExtra("photo", "http://api.school.example" + imgList1.get(position).getWorkImage());
				startActivity(i);
			}
		});
		requestData();
	}

	/**
	 * 加载网络获取数据前的操作 参数
	 */
	@Override
	protected void requestData() {
		mHttpRequestTool = new HttpRequestTool<>();
		// The anonymous subclass keeps the generic type BaseModel<WorkDetailBean> at runtime, so
		// Gson can parse the nested response into it.
		TypeToken<BaseModel<WorkDetailBean>> mtoken = new TypeToken<BaseModel<WorkDetailBean>>() {
		};
		mHttpRequestTool.setHttpCallBackUi(this);
		// The work id comes from the launching intent's "workid" extra, and the user token is
		// added as uid.
		mHttpRequestTool.cloneRequest(0, "https://api.school.example/api/common.ashx?action=getSchoolWorkDetail&schoolWorkInfoID=" + workID + "&uid=" + SharedPreferencesUtil.getInstance().getToken(), mtoken, "");
		super.requestData();
	}

	/**
	 * 加载网络获取数据成功的操作
	 */
	@Override
	public void success(BaseModel<WorkDetailBean> data) {
		workbean = data.getData();
		tv_biao.setText(workbean.getWorkData().getWorkTitle());
		tv_shijian.setText("预计完成时间：" + workbean.getWorkData().getPredictTime() + "分");
		tv_shangjiao.setText("截止时间：" + workbean.getWorkData().getEndTime());
		tv_t_work.setText(workbean.getWorkData().getWorkDetail());
		imgList1 = workbean.getWorkData().getWorkPhoto();
		// Clearing before refilling keeps a repeated load from doubling the messages; if the
		// server sends no messages, the list stays empty.
		msgList.clear();
		if (workbean.getWorkMessageData() != null) {
			msgList.addAll(workbean.getWorkMessageData());
		}
		// New adapters are built on each success, so the lists always show the latest response.
		adapter1 = new WokeDateilAdapter1(SubjectWorkInfoActivity.this, imgList1);
		Msgadapter = new Msgadapter();
		msgListView.setAdapter(Msgadapter);
		photoListView.setAdapter(adapter1);
		super.success(data);
	}

	/**
	 * 加载网络获取数据失败的操作
	 */
	@Override
	public void failed(VolleyError error) {
		Log.i("TAG", String.valueOf(error.getMessage()));
		super.failed(error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.linear_main:
				imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
				break;
			case R.id.btn_commit:
				// The placeholder is removed so that path.size() counts only real photos; a submit
				// needs at least one photo or some non-empty text.
				path.remove("0");
				if (path.size() > 0 || !StringUtil.isEmptyString(et_input.getText().toString())) {
					submmitstudentwork();
				} else {
					Toast.makeText(this, "请填写发布作业的内容或图片！", Toast.LENGTH_SHORT).show();
					// The placeholder is restored only when nothing is sent; after a send, the
					// request callbacks restore it.
					path.add("0");
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 5:
				if (resultCode == RESULT_OK) {
					// Example: starting from [p1, "0"], the list becomes [p1], then [p1, p2], then
					// [p1, p2, "0"]. After the fourth photo, no placeholder is added back, so no
					// more captures can start from the grid.
					path.remove("0");
					path.add(imgPath);
					if (path.size() < 4) {
						path.add("0");
					}
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	/**
	 * Called through AndPermission once camera and storage access are granted for request code
	 * 101.
	 */
	@PermissionYes(101)
	private void getMultiYes() {
		// The millisecond timestamp gives each capture its own file name. The parent folder is
		// created first so the camera app can write there.
		imgPath="/sdcard/pics/" + System.currentTimeMillis() + ".jpg";
		File file = new File(imgPath);
		if(!file.exists()){
			File fileP=file.getParentFile();
			fileP.mkdirs();
		}
		Uri uri= Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Request code 5 is the only code onActivityResult handles.
		startActivityForResult(intent, 5);
	}


	@PermissionNo(101)
	private void getMultiNo() {
		Toast.makeText(this, "获取照相、读写手机存储权限失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Passes the result to AndPermission, which calls the @PermissionYes or @PermissionNo
		// method that carries the same request code.
		AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * Returns an empty string when the path is empty or the file can't be decoded; otherwise it
	 * returns the downscaled JPEG as Base64.
	 */
	private String sendGetBase64(String filePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		// A sample size of 4 decodes at a quarter of the width and height, so a 4000x3000 photo
		// becomes 1000x750, one sixteenth of the pixels.
		opts.inSampleSize = 4;
		Bitmap bitmap = null;
		String base64 = "";
		if (!StringUtil.isEmptyString(filePath)) {
			bitmap = BitmapFactory.decodeFile(filePath, opts);
		}

		if (bitmap != null) {
			byte[] byteArray;
			byteArray = Bitmap2Bytes(bitmap);
			base64 = JavaBase64.encode(byteArray, 0, byteArray.length);
			if (bitmap != null) {
				bitmap.recycle();
				System.gc();
			}
		}
		return base64;
	}

	/**
	 * Quality 50 JPEG shrinks the upload further after the downscaling in sendGetBase64.
	 */
	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		return baos.toByteArray();
	}

	/**
	 * Backs the photo grid straight from path, so every change to path needs notifyDataSetChanged
	 * to show.
	 */
	class myAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return path.size();
		}

		@Override
		public Object getItem(int position) {
			return path.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewholder holder;
			if (convertView == null) {
				convertView = View.inflate(SubjectWorkInfoActivity.this, R.layout.activity_submit_work_item, null);
				holder = new viewholder();
				holder.img = (ImageView) convertView.findViewById(R.id.img1);
				holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
				convertView.setTag(holder);
			} else {
				holder = (viewholder) convertView.getTag();
			}
			// The placeholder shows the camera icon and hides img2, the delete badge; real photos
			// load from their file path and show the badge.
			if (path.get(position).trim().equals("0")) {
				Glide.with(SubjectWorkInfoActivity.this).load(R.drawable.xiangji).into(holder.img);
				holder.img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				holder.img2.setVisibility(View.GONE);
			} else {
				holder.img2.setVisibility(View.VISIBLE);
				Glide.with(SubjectWorkInfoActivity.this).load(path.get(position)).into(holder.img);
				holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			holder.img2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: [p1, p2, "0"] with the delete on row 0 becomes [p1, p2], then [p2],
					// then [p2, "0"]. With four photos and no placeholder, deleting row 2 of [p1,
					// p2, p3, p4] gives [p1, p2, p4, "0"].
					path.remove("0");
					path.remove(position);
					path.add("0");
					adapter.notifyDataSetChanged();
				}
			});
			holder.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The camera tile starts the permission flow; a real photo opens in the viewer
					// by its local path.
					if (path.get(position).equals("0")) {
						AndPermission.with(SubjectWorkInfoActivity.this)
								.requestCode(101)
								.permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
								.send();
					} else {
						Intent i = new Intent(SubjectWorkInfoActivity.this, PhotoViewActivity.class);
						i.putExtra("photo", path.get(position));
						startActivity(i);
					}
				}
			});
			return convertView;
		}

		class viewholder {
			ImageView img, img2;
		}
	}

	/**
	 * Lists the messages from the last load; each row shows the name and time as its title, with
	 * the message text below.
	 */
	class Msgadapter extends BaseAdapter {

		@Override
		public int getCount() {
			return msgList.size();
		}

		@Override
		public Object getItem(int position) {
			return msgList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewholder holder = null;
			if (convertView == null) {
				convertView = View.inflate(SubjectWorkInfoActivity.this, R.layout.liu_item, null);
				holder = new viewholder();
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			} else {
				holder = (viewholder) convertView.getTag();
			}
			holder.tv_content.setText(msgList.get(position).getMessageContent());
			holder.tv_title.setText(msgList.get(position).getName() + "  " + msgList.get(position).getMessageTime());
			return convertView;
		}

		class viewholder {
			TextView tv_title, tv_content;
		}
	}

	/**
	 * Keeps the explanation to at most 100 characters and mirrors the current length into num0.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;

		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = et_input.getSelectionStart();
			editEnd = et_input.getSelectionEnd();
			num0.setText(temp.length() + "");
			// Example: typing a 101st character at the end gives editStart 101, so delete(100,
			// 101) drops the character just typed. The cursor is then restored to its saved
			// position.
			if (temp.length() > 100) {
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				et_input.setText(s);
				et_input.setSelection(tempSelection);
			}

		}
	};

	/**
	 * The keyboard closes and a progress dialog shows until one of the callbacks below dismisses
	 * it.
	 */
	private void submmitstudentwork(){
		AppUtils.closeKeybord(et_input, this);
		shouCustomProgressDialog();
		HttpRequestTool<BaseModel<SubmitReturnBean>> mHttpRequestTool = new HttpRequestTool<>();
		TypeToken<BaseModel<SubmitReturnBean>> mtoken = new TypeToken<BaseModel<SubmitReturnBean>>() {
		};
		mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<SubmitReturnBean>>() {
			@Override
			public void success(BaseModel<SubmitReturnBean> data) {
				dissmisCustomProgressDialog();
				path.add("0");
				// A reply with a false status shows the server's message and keeps the screen
				// open, so the student can retry; only a true status closes the activity.
				if (!data.getStatus()) {
					Toast.makeText(SubjectWorkInfoActivity.this, data.getStext(), Toast.LENGTH_LONG).show();
					return;
				}
				Toast.makeText(SubjectWorkInfoActivity.this, "提交成功", Toast.LENGTH_LONG).show();
				finish();
			}

			@Override
			public void requestType(String type) {

			}

			@Override
			public void failed(VolleyError error) {
				dissmisCustomProgressDialog();
				path.add("0");
				Toast.makeText(SubjectWorkInfoActivity.this, "提交失败", Toast.LENGTH_LONG).show();
			}
		});
		StudentSubmitWorkBean s = new StudentSubmitWorkBean();
		s.setExplain(et_input.getText().toString());
		s.setUid(SharedPreferencesUtil.getInstance().getToken());
		s.setSchoolWorkInfoID(workID);
		// This removal is needed when called on its own; after onClick has already removed the
		// placeholder, it does nothing.
		path.remove("0");
		if (path.size() > 0) {
			// Photo order picks the field: index 0 to 2 fill ImageData1 to ImageData3, and any
			// later index fills ImageData4. At most four photos can be held, so each field gets at
			// most one image.
			for (int i = 0; i < path.size(); i++) {
				if (i == 0) {
					s.setImageData1(sendGetBase64(path.get(i)));
				} else if (i == 1) {
					s.setImageData2(sendGetBase64(path.get(i)));
				} else if (i == 2) {
					s.setImageData3(sendGetBase64(path.get(i)));
				} else {
					s.setImageData4(sendGetBase64(path.get(i)));
				}
			}
		}
		mHttpRequestTool.setBodyData(s);
		// The bean set above is the request body, and the response is parsed with the
		// SubmitReturnBean token.
		mHttpRequestTool.cloneRequest(1, "https://api.school.example/api/common.ashx?action=studentSubmitSchoolWorkInfo", mtoken, "studentsubitmwork");
	}
}
