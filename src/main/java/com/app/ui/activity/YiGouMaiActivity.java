/*
 * Shows a list backed by YiGouMaiAdapter and a title-bar action that opens MyChildList. The three
 * @Bind fields are set by the generated binder, and init uses them directly, so they must already
 * be bound when it runs.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.app.ui.activity.mychildren.MyChildList;
import com.app.ui.adapter.YiGouMaiAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

public class YiGouMaiActivity extends MyBaseActivity {
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_yigoumai;
    }

    @Override
    protected String getTitleText() {
        return "学生信息确认";
    }

    @Bind(R.id.xiaofu_list)
    NestListView mxiaofu_list;
    @Bind(R.id.zaici_goumai)
    Button mzaici_goumai;
    @Bind(R.id.app_title_right_id)
    TextView mapp_title_right_id;
    YiGouMaiAdapter adapter;

    @Override
    protected void init() {
        mapp_title_right_id.setText("切换小孩");
        // On each click, "type" is set to "0" when the stored bind-child flag is true and to "1"
        // when it is false, then MyChildList is started with that Intent.
        mapp_title_right_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                if (SharedPreferencesUtil.getInstance().getBindChild())
                intent.putExtra("type", "0");
                else
                    intent.putExtra("type", "1");
                startMyActivity(intent, MyChildList.class);
            }
        });
        // The adapter is constructed with this activity and is only then attached to the nested
        // list.
        adapter = new YiGouMaiAdapter(this);
        mxiaofu_list.setAdapter(adapter);
    }
}
