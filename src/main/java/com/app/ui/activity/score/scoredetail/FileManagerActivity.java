/*
 * Shows a swipeable full-screen preview of a list of file entries passed in the Intent extras
 * "entity", "position" and "NotDeleted", starting on the given position. The pager adapter builds
 * the pages, and onPageSelected keeps the position field and a fading "n/total" counter in step
 * with the visible page. dispatchTouchEvent inspects every touch before the pager gets it. A
 * quick, nearly still tap on a type 1 entry closes the activity, as does the exit button. The
 * delete button is hidden at start.
 */
package com.app.ui.activity.score.scoredetail;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gh2.xyyz.R;

import java.util.ArrayList;

public class FileManagerActivity extends Activity implements View.OnClickListener,ViewPager.OnPageChangeListener{
    private ArrayList<FileEntity> entities = new ArrayList<FileEntity>();
    /**
     * 选择的图片的位置
     */
    private int position = 0;
    /**
     * 适配器
     */

    private FileManagerPagerAdapter myGalleryAdapter;
    /**
     * 画廊
     */
    private ViewPager previewViewPager;
    /**
     * 删除按钮
     */
    private Button imagePreviewDelete;

    private Runnable mfinsish, mLongPressRunnable;

    private ImageButton preview_ivbtn_exit;
    private TextView image_preview_tv_num;
    //是否屏蔽长按删除
    private int isDeletet = 0;

    private float startX, startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false clears the translucent status bar flag before the layout is set.
        setTranslucentStatus(false);
        setContentView(R.layout.imagepreview);
        isDeletet = getIntent().getIntExtra("NotDeleted", 0);
        // The caller must supply the list under "entity", because the adapter, the counter and the
        // tap check all read it.
        entities = (ArrayList<FileEntity>) getIntent().getSerializableExtra("entity");
        // The position defaults to 0 and must lie inside the list, because setTextViewNum and
        // dispatchTouchEvent index the entities with it.
        position = getIntent().getIntExtra("position", 0);

        previewViewPager = (ViewPager) findViewById(R.id.previewViewPager);

        myGalleryAdapter = new FileManagerPagerAdapter(this, entities, previewViewPager);
        previewViewPager.setAdapter(myGalleryAdapter);
        previewViewPager.setPageMargin(10);
        // This runs after setAdapter so the pager opens on the chosen item instead of the first.
        previewViewPager.setCurrentItem(position);
        imagePreviewDelete = (Button) findViewById(R.id.imagePreviewDelete);
        imagePreviewDelete.setOnClickListener(this);
        imagePreviewDelete.setVisibility(View.GONE);
        // This registration keeps the position field matched to the visible page for the tap
        // check.
        previewViewPager.setOnPageChangeListener(this);
        preview_ivbtn_exit = (ImageButton) findViewById(R.id.preview_ivbtn_exit);
        preview_ivbtn_exit.setOnClickListener(this);
        image_preview_tv_num = (TextView) findViewById(R.id.image_preview_tv_num);
        setTextViewNum(position);
        /********** 初始化长按 ***************/

        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mfinsish = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        /********** 初始化长按 ***************/
    }

    /**
     * When on is true the flag bit is set with OR, and when false it is cleared with AND-NOT. The
     * modified attributes are then written back to the window.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

    }

    /**
     * 是否推送状态
     */
    private boolean pushStatus = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press records the start point and time, resets upTime, and schedules
        // mLongPressRunnable to run 800 ms later on the pager.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pushStatus = true;
            startX = ev.getX();
            startY = ev.getY();
            dowTIme = System.currentTimeMillis();
            upTime = 0;
            previewViewPager.postDelayed(mLongPressRunnable, 800);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Movement beyond 10 px on either axis counts as a drag, so it cancels the pending
            // long press and clears pushStatus.
            if (Math.abs(ev.getX() - startX) > 10 || Math.abs(ev.getY() - startY) > 10) {
                pushStatus = false;
                previewViewPager.removeCallbacks(mLongPressRunnable);
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            upTime = System.currentTimeMillis();
            // For example, a press at 1000 ms released at 1250 ms gives 250 < 300. If it also
            // moved under 3 px and the current entry has type 1, the activity finishes.
            if (upTime - dowTIme < 300) {
                if (Math.abs(ev.getX() - startX) < 3 && Math.abs(ev.getY() - startY) < 3) {
                    if (entities.get(position).getType() == 1) {
                        finish();
                    }

                }

            }
            // The pending long press is removed on every release, so it cannot fire after the
            // finger lifts.
            previewViewPager.removeCallbacks(mLongPressRunnable);

            dowTIme = 0;

        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (pushStatus) {
            }
        }
        // Events are still passed on, so the pager keeps swiping after the checks above.
        return super.dispatchTouchEvent(ev);
    }
    private long dowTIme, upTime;
    public void showDialog() {

    }

    /**
     * 设置textview
     *
     * @param current
     */
    private void setTextViewNum(int current) {
        // The pager index is zero-based, so page 2 of 5 shows "3/5".
        image_preview_tv_num.setText(current + 1 + "/" + entities.size());
        // Each update restarts the fade, so the counter shows briefly after every page change.
        AnimationToAlpha();
    }

    // 透明度变化
    @TargetApi(11)
    private void AnimationToAlpha() {

        // fromAlpha:起始的透明度，范围是0~1，0代表透明，1代表不透明 toAlpha:终止的透明度，范围也是0~1
        ObjectAnimator oa = ObjectAnimator.ofFloat(image_preview_tv_num, "alpha", 1f, 0f);
        oa.setDuration(2000);// 动画持续的时间
        oa.start();

    }

    @Override
    public void onClick(View v) {


        // Only the exit button is matched here, so a click on any other view does nothing.
        switch (v.getId()) {


            case R.id.preview_ivbtn_exit:
                finish();
                break;


        }


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The parameter shadows the field, so the assignment must use this.
        this.position = position;
        setTextViewNum(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
