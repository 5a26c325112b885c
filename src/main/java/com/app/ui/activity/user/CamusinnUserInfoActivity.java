/*
 * Shows the signed-in user's profile (nickname, bound phone, avatar) and opens the screens for
 * editing the name, phone and passwords, logging in or logging out. An avatar change runs as a
 * chain of activity results: the chooser dialog starts the camera (request 1) or the gallery
 * (request 2) after runtime permission checks. Either result is cropped to a 400x400 square
 * (request 0), and the crop file is thumbnailed, JPEG-compressed, Base64-encoded and posted. The
 * temp-file helpers set protraitPath, protraitFile and cropUri, and uploadUserFace reads them
 * later. Upload and logout share one request tool, and success tells their responses apart by
 * mRequestType.
 */
package com.app.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.HXBean;
import com.app.bean.UserBean;
import com.app.bean.user.UserBaseBean;
import com.app.bean.user.UserLogoutBean;
import com.app.bean.user.UserPhotoUrl;
import com.app.bean.user.UserUploadFaceBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.JavaBase64;
import com.app.utils.StringUtil;
import com.app.utils.common.FileUtils;
import com.app.utils.common.ImageUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.easemob.EMCallBack;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * The type argument is the response model for both the avatar upload and the logout request, since
 * they share one request tool.
 */
public class CamusinnUserInfoActivity extends MyBaseActivity<BaseModel<UserPhotoUrl>> {
	
	private Button mConfirm;
	private TextView mUname,mUbindingTel;
	private ImageView mUserFace;
	
	
	//相机获取头像文件存放路径
	private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xyxz/Git/Portrait/";
	//拍照后图片的url
	private Uri origUri;
	//裁剪后图片的url
	private Uri cropUri;
	//头像文件
	private File protraitFile;
	//裁剪后上传的头像的路径
	private String protraitPath;
	//上传服务器的头像
	private Bitmap protraitBitmap;
	//裁剪头像的尺寸
	private static final int CROP = 400;

	
	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_user_info_layout;
	}

	@Override
	protected String getTitleText() {
		return "个人信息";
	}

	@Override
	protected void init() {
		
		// changeLoginStute in onResume writes to these views, so they must be bound before the
		// activity resumes.
		mConfirm = (Button) findView(R.id.user_info_login_id);
		mUname = (TextView) findView(R.id.user_info_name_id);
		mUbindingTel= (TextView) findView(R.id.user_info_binding_tel_id);
		mUserFace = (ImageView) findView(R.id.user_head_icon);
	}
	
	
	/**
	 * 拍照
	 */
	private void photo() {
		// If CAMERA is missing, both permissions are requested under code 5 and the method
		// returns; onRequestPermissionsResult then starts the camera if CAMERA was granted.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
							 Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
			return;
		}

		// Reached only with CAMERA granted, so this covers the case where storage permission alone
		// is missing.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
							 Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
		} else {
			startActionCamera();
		}

	}

	/**
	 * 选择相册照片
	 */
	private void selectPhoto() {
		// Request code 6 is routed to startImagePick in onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
		} else {
			startImagePick();
		}


	}

	/**
	 * 上传图像提示框
	 */
	private void imageChooseItem() {
		// Both options start their flow first and then dismiss the dialog.
		final Dialog dialog = new Dialog(this, R.style.dialog_style);
		View view = View
				.inflate(this, R.layout.activity_dialog_photo, null);
		TextView photo = (TextView) view.findViewById(R.id.tv_photo);
		TextView photo_album = (TextView) view.findViewById(R.id.photo_album);
		photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				photo();
				dialog.dismiss();
			}
		});
		photo_album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectPhoto();
				dialog.dismiss();
			}
		});
		// Multiplying before dividing keeps integer precision; a 1080 px screen gives 1080*8/10 =
		// 864 px.
		int width = AppConfig.getScreenWidth()*8 /10 ;
		dialog.setContentView(view, new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}
	
	
	@Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 5: {
                // grantResults can be empty when the request is interrupted; index 0 corresponds
                // to CAMERA, the first permission asked for.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                	startActionCamera();
                } 
                return;
            }
            case 6: {
				startImagePick();
            }
        }
    }
	
	/**
	 * 选择手机图片
	 */
	private void startImagePick() {
		// The chosen image's Uri returns in data.getData() under request code 2.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 2);
	}

	
	/**
	 * 拍照获取图片
	 */
	private void startActionCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full photo to this file Uri; if storage is not mounted the helper
		// returns null after showing a toast.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
		startActivityForResult(intent, 1);
	}
	
	/**
	 * 拍照后保存图片为临时文件
	 * @return
	 */
	private Uri getCameraTempFile() {
		Uri tempFile = null;
		
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
           
            String savePath = FILE_SAVEPATH;
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            // The millisecond timestamp gives each capture its own file name.
            String timeStamp = "" + System.currentTimeMillis();
			String fileName = "osc_camera_" + timeStamp
					+ ".jpeg";
           
            // These fields are overwritten again by getUploadTempFile when the crop starts, so
            // after cropping they point to the crop output.
            protraitPath = FILE_SAVEPATH + fileName;
            protraitFile = new File(protraitPath);
        
			cropUri = Uri.fromFile(protraitFile);
			// Camera output and crop input are the same file at this point; cropUri is reassigned
			// later while origUri keeps the photo.
			this.origUri = this.cropUri;
			tempFile = this.cropUri;
		}else{
			 DebugUntil.createInstance().toastStr("无法保存上传的头像，请检查SD卡是否挂载");
		}
        
        return tempFile;
	}

	/**
	 * 相机返回切图
	 * @return
	 */
	private Uri getUploadTempFile(Uri uri) {
		Uri tempFile = null;
		
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
           
            String savePath = FILE_SAVEPATH;
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            String timeStamp = "" + System.currentTimeMillis();
			// 如果是非标准Uri
			String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
			// 如果是可用Uri
			if (StringUtil.isEmptyString(thePath)) {
				thePath = ImageUtils.getAbsoluteImagePath(CamusinnUserInfoActivity.this, uri);
			}
			String ext = FileUtils.getFileFormat(thePath);
			ext = StringUtil.isEmptyString(ext) ? "jpeg" : ext;
			String cropFileName = "study_crop_" + timeStamp
					+ "." + ext;
           
            protraitPath = FILE_SAVEPATH + cropFileName;
            protraitFile = new File(protraitPath);
        
			cropUri = Uri.fromFile(protraitFile);
			tempFile = cropUri;
		}else{
			 DebugUntil.createInstance().toastStr("无法保存上传的头像，请检查SD卡是否挂载");
		}
        
        return tempFile;
	}
	
	/**
	 * 裁剪图片
	 * @param data
	 */

	private void startActionCrop(Uri data) {
		// The crop writes to the file prepared by getUploadTempFile and returns with code 0, so
		// uploadUserFace finds the result at protraitPath.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
		intent.putExtra("crop", "true");
		// 宽高比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪图片大小
		intent.putExtra("outputX", CROP);
		intent.putExtra("outputY", CROP);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		startActivityForResult(intent, 0);
	}

	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results are ignored and the previous file state stays unchanged.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			// 如果是直接从相册获取
			case 2:
				startActionCrop(data.getData());
				break;
				// 如果是调用相机拍照时
			case 1:
				// The camera saved to the EXTRA_OUTPUT file, so the remembered origUri is cropped
				// rather than anything in data.
				startActionCrop(origUri);
				break;
			// 裁切
			case 0:
				uploadUserFace();
				break;
			}
		}
	}
	
	private void uploadUserFace(){
		if (!StringUtil.isEmptyString(protraitPath)
				&& protraitFile.exists()) {
			// Loading a thumbnail bounded to 200x200 keeps the bitmap and the Base64 payload
			// smaller than the 400x400 crop.
			protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 200, 200);

		}else{
			 DebugUntil.createInstance().toastStr("图像不存在，上传失败");
		}
		if(protraitBitmap != null){
			changeUserPic(sendGetBase64());
		}
	}
	
	
	private void changeUserPic(String bitString){
		UserUploadFaceBean bean = new UserUploadFaceBean();
		// The request body carries the Base64 JPEG and the stored user id.
		bean.setPhotoString(bitString);
		bean.setUid(SharedPreferencesUtil.getInstance()
				.getUserId());
		// Lazy setup shared with requestData: whichever request runs first builds the tool and the
		// type token, which both requests use.
		if (this.mHttpRequestTool == null) {
			this.mHttpRequestTool = new HttpRequestTool<BaseModel<UserPhotoUrl>>();
			this.mTypeToken = new TypeToken<BaseModel<UserPhotoUrl>>() {
			};
			this.mHttpRequestTool.setHttpCallBackUi(this);
		}
		this.mHttpRequestTool.setBodyData(bean);
		
		
		// success checks mRequestType against this same "CHANG_FACE" string to store the returned
		// photo URL.
		this.mHttpRequestTool.cloneRequest(1, "https://api.campus.example/api/"+"common.ashx?"+"action=uploadPhoto", mTypeToken, "CHANG_FACE");
	}
	
	/**
	 * 传递base64
	 * @return
	 */
	private String sendGetBase64() {
		String baseString = "";
		// After encoding, the bitmap is recycled and cleared, so each upload must load a fresh
		// thumbnail from protraitPath.
		if (protraitBitmap != null) {
			byte[] data = Bitmap2Bytes(protraitBitmap);
			baseString = JavaBase64.encode(data, 0, data.length );
			if (protraitBitmap != null) {
				protraitBitmap.recycle();
				System.gc();
				protraitBitmap = null;
			}
		}
		return baseString;
	}
	
	public static byte[] Bitmap2Bytes(Bitmap bm){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 50 trades image detail for a smaller upload.
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return baos.toByteArray();
    }
	
	@Override
	public void click(View v) {
		
		switch (v.getId()) {
		case R.id.user_info_login_id:
			// One button doubles as log-out when signed in and log-in otherwise; changeLoginStute
			// sets its label to match.
			if (SharedPreferencesUtil.getInstance().getIsLogin()){
				
				loginOut();
			}else{
				startMyActivity(CampusinnUserLoginActivity.class);
			}
			break;
		case R.id.user_info_change_face_root:
			imageChooseItem();
			break;
		case R.id.user_info_name_relative:
			Intent intent = new Intent(); 
			// The current nickname is passed as the "name" extra so the edit screen can start from
			// it.
			intent.putExtra("name", mUname.getText().toString());
			startMyActivity(intent,CampusinnUserNameChangeActivity.class);
			break;
		case R.id.user_info_change_binding_tel_root:
			startMyActivity(CampusinnUserChageTelActivity.class);
			break;
		case R.id.user_info_change_login_pwd_root:
			Intent pwdIntent = new Intent();
			// The same password screen serves both rows: type 0 from the login-password row, type
			// 1 from the pay-password row.
			pwdIntent.putExtra("type", 0);
			startMyActivity(pwdIntent,CampusinnUserChangePwdActivity.class);
			break;
		case R.id.user_info_change_pay_pwd_root:
			Intent tradeIntent = new Intent();
			tradeIntent.putExtra("type", 1);
			startMyActivity(tradeIntent,CampusinnUserChangePwdActivity.class);
			break;

		default:
			break;
		}
		
		
		// The base class still gets the click after the local handling.
		super.click(v);
	}
	
	
	private void loginOut(){
		AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(this, R.style.shared_dialog, 0);
		delete.setDialogButtonText("取消","确定","确定退出登录吗?");
		delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
			
			@Override
			public void call(int type) {
				// 1 表示点击了确定
				if (type ==  1) {
					
					// Any other button value only closes the dialog without sending a request.
					UserLogoutBean bean = new UserLogoutBean();
					bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
					requestData(bean);
				}
			}
		});
		delete.show();
	}
	@Override
	protected void onResume() {
		// Refreshing on every resume shows changes made on the login, name or phone screens as
		// soon as the user comes back.
		changeLoginStute();
		super.onResume();
	}
	 private void changeLoginStute(){
		 
		 // Signed out, a placeholder icon is shown; signed in, the stored face URL is loaded.
		 // Nickname and phone are written in both cases.
		 if (!SharedPreferencesUtil.getInstance().getIsLogin()){
			 mConfirm.setText("点击登录");
			 mUserFace.setBackgroundResource(R.drawable.user_info_login);
		 }else{
			 String face = SharedPreferencesUtil.getInstance().getUserFace();
			 ThisAppApplication.displayUserDefalue(face, mUserFace);
			 mConfirm.setText("退出登录");
		 }
		 mUname.setText(SharedPreferencesUtil.getInstance().getUserNick());
		 mUbindingTel.setText(SharedPreferencesUtil.getInstance().getUserName());
	}
	 
	 private void requestData(UserBaseBean bean){
		 if (mHttpRequestTool == null) {
				mHttpRequestTool = new HttpRequestTool<BaseModel<UserPhotoUrl>>();
				mHttpRequestTool.setHttpCallBackUi(this);
				mTypeToken = new TypeToken<BaseModel<UserPhotoUrl>>() {
				};
			}
			mHttpRequestTool.setBodyData(bean);
			// The "LOGOUT" tag is what success checks to run the local sign-out steps.
			mHttpRequestTool.cloneRequest(1, "https://api.campus.example/api/"
					+ "common.ashx?" + "action=logout", mTypeToken, "LOGOUT");
		 super.requestData();
	 }

	@Override
	public void success(BaseModel<UserPhotoUrl> data) {
		// The base class handles the response first; the branch then depends on which request
		// produced it.
		super.success(data);
		if (mRequestType.equals("LOGOUT")) {
			
			// The local sign-out runs after the server call: chat logout (which clears mLoginHX on
			// success), title reset, push alias reset, notification clearing and stored login
			// wiped.
			ThisAppApplication.getInstance().logout(true, new EMCallBack() {

                @Override
                public void onSuccess() {

                    ThisAppApplication.mLoginHX = false; // 封装了登录状态数据

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
            ThisAppApplication.getInstance().apptitle = "";
            JPushInterface.setAlias(getApplicationContext(), "", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
            JPushInterface.clearAllNotifications(getApplicationContext());
			SharedPreferencesUtil.getInstance().loginOut();
			
			 // When opened with the "push" extra and the main activity is not running, the login
			 // screen is started here.
			 boolean isPush = this.getIntent().getBooleanExtra("push", false);
			 if (isPush) {
					if (!AppConfig.isActivityRunning(this, "com.app.ui.activity.CampusinnMainActivity")) {
						startMyActivity(CampusinnUserLoginActivity.class);
					}
					
				}
			   if (mHttpRequestTool != null) {
				   // Pending requests under the current tag are cancelled before leaving this
				   // screen.
				   mHttpRequestTool.cancelRequest(mRequestType);
			   }
			   Intent intent = new Intent(CamusinnUserInfoActivity.this,
                       CampusinnUserLoginActivity.class);
               startActivity(intent);
               // Finishes the tracked activities except the login screen, which becomes the way
               // back in.
               ThisAppApplication.getInstance().finishActivityByClassExceptOne(CampusinnUserLoginActivity.class);
		}else{
			// On any failed non-logout response, the server's message text is shown.
			if (!data.getStatus()) {
				DebugUntil.createInstance().toastStr(data.getStext());
			}else{
				if (mRequestType.equals("CHANG_FACE")) {
                    String url =  data.getData().getPhotoUrl();
                    // The new URL is saved first so changeLoginStute reloads the avatar from
                    // preferences.
                    SharedPreferencesUtil.getInstance().setUserFace(url);
                    changeLoginStute();
					DebugUntil.createInstance().toastStr(data.getStext());
                    requestHXData(); //请求环信好友
				}
			}
		}
	}
    private  void requestHXData(){
        // This uses its own tool and callback rather than mHttpRequestTool, so its response never
        // reaches this activity's success method.
        HttpRequestTool<BaseModel<List<HXBean>>> tool = new HttpRequestTool<BaseModel<List<HXBean>>>();
        TypeToken typeToken =  new TypeToken<BaseModel<List<HXBean>>> (){}; //请求服务器
        tool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<HXBean>>>() {
            @Override
            public void requestType(String Type) {
            }
            @Override
            public void failed(VolleyError error) {
                Log.i("TGP", error.getMessage() + "环信好友获取失败");
            }

            @Override
            public void success(BaseModel<List<HXBean>> data) {
                // A null payload leaves the cached list as it is; an empty list clears it;
                // otherwise the list is rebuilt from scratch.
                if (data.getData() != null ) {
                    ThisAppApplication.getInstance().userList.clear();
                    if (data.getData().size() > 0 ) {
                        for (HXBean bean : data.getData()) {
                            UserBean u = new UserBean();
                            // The account id is lowercased before being stored as the username.
                            u.setUsername( bean.getAccountInfoID().toLowerCase());
                            u.setAvatar(bean.getPhotoUrl());
                            u.setSortid(bean.getSchoolClassID());
                            u.setNick(bean.getNickName());
                            ThisAppApplication.getInstance().userList.add(u);
                        }
                    }
                }
            }
        });
        // The uid query parameter carries the value from getToken(), and the "HX" tag labels this
        // request.
        tool.cloneRequest(0, "https://api.campus.example/api/" + "common.ashx?action="
               + "getUserFriendsData&uid=" + SharedPreferencesUtil.getInstance().getToken() , typeToken,"HX");
    }
}
