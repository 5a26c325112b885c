/*
 * Shows one of three reminder panels about uniform ordering, chosen by the intent's type extra,
 * and routes each button to the next ordering screen. A type of 0 shows the completed-order panel,
 * 3 shows the renewal panel with the mm extra as its text, and 4 shows the current-order panel.
 * Any other value sets none of them visible here. Every button click starts the next screen and
 * then closes this one.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh2.xyyz.R;

public class ClothStateActivity extends MyBaseActivity<String>implements View.OnClickListener{

    private int type=0;
    private LinearLayout linear_com;
    private LinearLayout linear_mm;
    private LinearLayout linear_now;
    private LinearLayout linear_back;
    private TextView mTv_mm;
    @Override
    protected int getActivitylayout() {
        return R.layout.reminder;
    }

    @Override
    protected String getTitleText() {
        return "校服征订";
    }

    @Override
    protected void init() {
        linear_com= (LinearLayout) findViewById(R.id.linear_com);
        linear_mm= (LinearLayout) findViewById(R.id.linear_mm);
        linear_now= (LinearLayout) findViewById(R.id.linear_now);
        mTv_mm= (TextView) findViewById(R.id.tv_mm);
        findViewById(R.id.tv_select_order).setOnClickListener(this);
        findViewById(R.id.tv_continue).setOnClickListener(this);
        findViewById(R.id.tv_now_c).setOnClickListener(this);
        findViewById(R.id.tv_now__n).setOnClickListener(this);
        linear_back= (LinearLayout) findViewById(R.id.app_title_back_root);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing type defaults to 0, so a plain launch shows the completed-order panel.
        type=getIntent().getIntExtra("type",0);
        if (type==0){
            //第一次订单，成了
            linear_com.setVisibility(View.VISIBLE);
        }else if (type==3){
            //续订
            mTv_mm.setText(getIntent().getStringExtra("mm"));
            linear_mm.setVisibility(View.VISIBLE);
        }
        else if (type==4){
            //当前订单
            linear_now.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Each case starts its target screen; tv_continue and tv_now__n both open the subscription
        // screen with type 1, and tv_select_order opens order selection with type 1.
        switch (v.getId()){
            case R.id.tv_select_order:
                //选择续订订单
                Intent i =new Intent(this, NewSelectOrder.class);
                i.putExtra("type",1);
                startActivity(i);
                finish();
                break;
            case R.id.tv_continue:
                Intent i1 = new Intent(this , SubscriptionXFActivity.class);
                i1.putExtra("type",1);//1 续订
                startActivity(i1);
                break;
            case R.id.tv_now_c:
                //当前订单
                Intent i2= new Intent(this ,LastMySchoolUniform.class);
                // Forwards the id extra this screen was launched with; it is null if none was
                // passed.
                i2.putExtra("id",getIntent().getStringExtra("id"));
                startActivity(i2);
                break;
            case R.id.tv_now__n:
                //重新征

                Intent i3= new Intent(this ,SubscriptionXFActivity.class);
                i3.putExtra("type",1);//1 续订
                startActivity(i3);
                finish();
                break;

        }
        // finish runs after the switch for every clicked button, so cases without their own finish
        // call also close this screen.
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes explicitly, then still lets the base class handle the key.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
