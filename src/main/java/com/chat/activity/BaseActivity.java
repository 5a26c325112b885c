/*
 * Base for the chat screens. Every instance is registered with the ActiivtyStack screen manager
 * from onCreate until onDestroy. Subclasses get a helper that writes into the title bar's text
 * view when the layout has one, and a back handler that finishes with the shared exit animation.
 */
package com.chat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.app.utils.ActivityStartAndFinshAnimation;
import com.chat.utils.ActiivtyStack;
import com.gh2.xyyz.R;

/**
 * 聊天页面基类: 页面入聊天页面栈, 标题栏返回键(android:onClick="back")关闭页面
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActiivtyStack.getScreenManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActiivtyStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    /**
     * 设置标题栏(chat_title_bar)的标题
     */
    protected void setChatTitle(CharSequence title) {
        TextView tv = (TextView) findViewById(R.id.chat_title_txt_id);
        if (tv != null) {
            tv.setText(title);
        }
    }

    public void back(View view) {
        finish();
        ActivityStartAndFinshAnimation.ActivityFinish(this);
    }
}
