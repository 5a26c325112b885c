/*
 * Welcome screen that shows a launch picture for a few seconds and then routes the user. init
 * reads a cached launch model from a file and a first-run flag from the "ff" preferences. On a
 * first run, message 0 opens the guide. On later runs, either message 2 fires after three seconds
 * or, when two or more cached pictures exist, a five-second two-picture countdown runs. For a
 * signed-in user a HasStudent request runs alongside; message 2 waits for its answer through
 * hasStudentAnswer and waitsForStudent, then opens the main screen or the school chooser.
 */
package com.app.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.bean.BaseModel;
import com.app.bean.advert.AdvertListBean;
import com.app.bean.main.CampusinnLaunchBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.mychildren.SchoolChooseActivity;
import com.app.ui.activity.user.IndexLoginActivity;
import com.app.utils.AppConfig;
import com.app.utils.SerializeUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 启动模块 欢迎页面
 */
public class CampusinnWelcomeAcitvity extends MyBaseActivity<String> {
    private RelativeLayout mRel_img;
    private RelativeLayout mRel_school;
    private SharedPreferences share;
    private ImageView mImg;
    private ImageView mImg_school;
    /**
     * True once the guide has been shown; it comes from the "fisrt" key that message 0 writes.
     */
    private boolean isfirst = false;
    /**
     * HasStudent answer; it decides between the main screen and the school chooser in message 2.
     */
    private boolean isBandStudent = false;
    /** Whether the pupil answer is in, and whether the welcome is over and waits for it. */
    private boolean hasStudentAnswer, waitsForStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window settings come before super.onCreate, since the platform requires
        // requestWindowFeature before any content is added.
        isSetSystemBar = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        //统计应用启动数据
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Runs on every creation of this screen, not only the first.
        SharedPreferencesUtil.getInstance().setFristTime(true);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.campusnii_welcome_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
            // Started before the picture is shown so the answer can arrive during the wait;
            // signed-out users skip it, because message 2 sends them to login without it.
            getHasStudent();
        }
        isfirst = SharedPreferencesUtil.getInstance().getFirstStartApp();//(app第一次启动)只显示大图

        share = getSharedPreferences("ff", MODE_PRIVATE);
        // This read from the "ff" preferences decides the branch: false leads to the guide, true
        // to the normal launch.
        isfirst = share.getBoolean("fisrt", false);
        Log.e("fisrt", isfirst + "");
        mRel_img = (RelativeLayout) findViewById(R.id.welcom_img_root_id);
        mRel_school = (RelativeLayout) findViewById(R.id.welcom_img1_root_id);
        mImg = (ImageView) findViewById(R.id.welcome_loadimg_img_id);
        mImg_school = (ImageView) findViewById(R.id.welcome_school_img_id);
        SerializeUtil<BaseModel<CampusinnLaunchBean>> su = new SerializeUtil<>();
        // Launch data cached in the file at AppConfig.mMainData; when nothing is cached, the
        // bundled loading picture is shown instead.
        BaseModel<CampusinnLaunchBean> temp = su.readyDataToFile(AppConfig.mMainData);
        if (temp != null) {
            List<AdvertListBean> data = temp.getData().getSailImage();
            if (!isfirst) {
                showAnimation();
                Glide.with(this).load(data.get(0).getImg()).placeholder(R.drawable.welcome_launch_loading_bg).error(R.drawable.welcome_launch_loading_bg).into(mImg);
                // After 3000 ms, message 0 records that the guide was shown and opens the guide
                // screen.
                mHander.sendEmptyMessageDelayed(0, 3000);
            } else {
                // Two or more pictures use the countdown in setimgschool instead of the handler;
                // exactly one also reports the uid to analytics; none still waits three seconds
                // for message 2.
                if (data.size() >= 2) {
                    setimgschool(data);
                } else if (data.size() > 0) {
                    Glide.with(this).load(data.get(0).getImg()).placeholder(R.drawable.welcome_launch_loading_bg).error(R.drawable.welcome_launch_loading_bg).into(mImg);
                    MobclickAgent.onProfileSignIn(temp.getUid());
                    mHander.sendEmptyMessageDelayed(2, 3000);
                } else {
                    mHander.sendEmptyMessageDelayed(2, 3000);
                }
            }
        } else {
            if (!isfirst) {
                Glide.with(this).load(R.drawable.welcome_launch_loading_bg).into(mImg);
                mHander.sendEmptyMessageDelayed(0, 3000);
            } else {
                Glide.with(this).load(R.drawable.welcome_launch_loading_bg).into(mImg);
                mHander.sendEmptyMessageDelayed(2, 3000);
            }
        }
    }

    /**
     * Both pictures get the host prefix. The 5000 ms timer ticks every second, and from the first
     * tick with under 3000 ms left, about two seconds in, the school picture replaces the first
     * until onFinish at five seconds.
     */
    private void setimgschool(List<AdvertListBean> data) {
        Glide.with(this).load("http://api.campus-app.example" + data.get(0).getImg()).placeholder(R.drawable.welcome_launch_loading_bg).error(R.drawable.welcome_launch_loading_bg).into(mImg);
        Glide.with(this).load("http://api.campus-app.example" + data.get(1).getImg()).placeholder(R.drawable.welcome_launch_loading_bg).error(R.drawable.welcome_launch_loading_bg).into(mImg_school);

        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                if (3000 > l) {
                    mRel_img.setVisibility(View.GONE);
                    mRel_school.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFinish() {
                // Here only the login flag picks the target; the HasStudent answer is not
                // consulted.
                if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                    startMyActivity(IndexLoginActivity.class);
                } else {
                    startMainAcitity();
                }
                finish();
            }
        }.start();
    }

    /**
     * Fades the launch picture from 0.8 to full opacity over 1.5 s and the school picture from
     * full to 0.8; setAnimation runs each animation when its view is next drawn.
     */
    private void showAnimation() {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation mShowAction = new AlphaAnimation(0.8f, 1.0f);
        //设置动画播放的时长
        mShowAction.setDuration(1500);
        AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.8f);
        // 设置播放时长
        mHiddenAction.setDuration(1500);
        //将动画播放集添加到动画集合中
        set.addAnimation(mShowAction);
        set.addAnimation(mHiddenAction);
        mImg.setAnimation(mShowAction);
        mImg_school.setAnimation(mHiddenAction);
    }

    //发送延时信息
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    share.edit().putBoolean("fisrt", true).commit();
                    startMyActivity(CampusinnGuideActivity.class);
                    finish();
                    break;
                case 1:
                    mRel_img.setVisibility(View.GONE);
                    mRel_school.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                        startMyActivity(IndexLoginActivity.class);
                    } else {
                        // If the answer is not in yet, the flag is set and the case breaks without
                        // finishing; onAfter then sends message 2 again, and it comes back through
                        // here with the answer present.
                        if (!hasStudentAnswer) {
                            waitsForStudent = true;
                            break;
                        }
                        if (isBandStudent){
                            startMainAcitity();
                        }else{
                            startMyActivity(SchoolChooseActivity.class);
                        }
                        finish();
                    }
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 跳转主页面
     */
    private void startMainAcitity() {
        // Clears the first-start flag before leaving for the main screen.
        SharedPreferencesUtil.getInstance().setFirstStartApp(false);
        startMyActivity(CampusinnMainActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so the welcome cannot
        // be closed halfway.
        moveTaskToBack(false);
    }
    //判断用户是否已绑定学生
    private void getHasStudent() {
        // The query map is empty; the entity's tag names the HasStudent path, and the reply is
        // decoded as a Boolean.
        Map<String,String> map=new HashMap<String,String>();
        HttpEntity entity=new HttpEntity();
        entity.setTag("User/HasStudent?");
        entity.setMap(map);
        HttpUtils.get(entity).tag(this).execute(new DialogCallback<Boolean>(this, true, false) {
            @Override
            public void onFailure(TentativeJson TentativeJson) {
            }
            @Override
            public void onSuccess(Boolean ishavastudent, Call call, Response response) {
                isBandStudent = ishavastudent;
            }
            @Override
            public void onAfter(Boolean ishavastudent, Exception e) {
                super.onAfter(ishavastudent, e);
                // when the question fails, the welcome goes on to the main screen, as its two-picture welcome does for every user signed in
                if (e != null) {
                    isBandStudent = true;
                }
                // Set in onAfter, so it covers success and failure; if message 2 already ran and
                // is waiting, it is sent again at once.
                hasStudentAnswer = true;
                if (waitsForStudent) {
                    mHander.sendEmptyMessage(2);
                }
            }
        });
    }
}
