/*
 * Shows one safety-knowledge article picked by the "id" intent extra. onCreate sets the layout and
 * title bar, then initView finds the views and calls initData right away. initData shows a
 * progress dialog and sends a Volley GET through HttpRequestTool. On success the screen shows
 * school name, publish time, title, read count and the HTML body, or the no-data layout when the
 * payload is empty. On failure it shows a network-error toast and the same no-data layout; both
 * paths close the progress dialog.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.SafetyKnowledgeBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.interfaces.OnItemSonClickListener;
import com.app.ui.view.texthtmlview.RichText;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * @Description 安全知识
 */

public class SafetyKnowledgeActivity extends BaseActivity implements OnItemSonClickListener {
    private String schoolKnowledgeID;
    private TextView school_name;
    private TextView knowledgeTime;
    private TextView readNum, readLiu;
    private TextView safty_title;
    private TextView tvHtml;
    private LinearLayout none_data;
    private TextView mtvLeft;
    private TextView mtvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_knowledge);
        // The id is read before initView so that initData can put it into the request URL.
        schoolKnowledgeID = getIntent().getStringExtra("id");
        addTitleBar();
        setTitleText("");
        setLeftImage(R.drawable.app_back);
        initView();
    }

    private void initView() {
        mtvLeft = (TextView) findViewById(R.id.tv_left);
        mtvRight = (TextView) findViewById(R.id.tv_right);
        school_name = (TextView) findViewById(R.id.school_name);
        readNum = (TextView) findViewById(R.id.readNum);
        knowledgeTime = (TextView) findViewById(R.id.knowledge_time);
        tvHtml = (TextView) findViewById(R.id.tv_html);
        safty_title = (TextView) findViewById(R.id.safty_title);
        none_data = (LinearLayout) findViewById(R.id.layout_no_data);
        readLiu = (TextView) findViewById(R.id.readLiu);
        initData();
    }

    @Override
    public void onItemSonClick(int position, View v) {

    }

    private void initData() {
        shouCustomProgressDialog();
        // The article id is appended as the schoolKnowledgeID query parameter.
        String url = "https://api.school-app.example/api/common.ashx?action=getSchoolKnowledgeDetail&" +
                "schoolKnowledgeID=" + schoolKnowledgeID;
        HttpRequestTool<SafetyKnowledgeBean> tsafetykonwing =
                new HttpRequestTool<>();
        tsafetykonwing.setHttpCallBackUi(new HttpCallBackUi<SafetyKnowledgeBean>() {
            @Override
            public void success(SafetyKnowledgeBean data) {
                dissmisCustomProgressDialog();
                // A null response body leaves the screen unchanged; only a response with a null
                // data part shows the no-data layout.
                if (data != null) {
                    if (data.getData() == null) {
                        none_data.setVisibility(View.VISIBLE);
                    } else {
                        school_name.setText("" + data.getData().getSchoolName());
                        knowledgeTime.setText("" + data.getData().getPublishDateTime());
                        safty_title.setText("" + data.getData().getKnowledgeTitle());
                        // A missing or empty read count shows as "0人"; otherwise the count gets
                        // the 人 suffix, e.g. "35" shows as "35人".
                        if (data.getData().getReadCount() != null && !data.getData().getReadCount().equals("")) {
                            readNum.setText(data.getData().getReadCount() + "人");
                        } else {
                            readNum.setText("0人");
                        }
                        readLiu.setText("浏览");
                        // The content first goes through AppConfig.getStringToImg, then Jsoup
                        // parses it and overwrites every span's style with font-size:20px,
                        // dropping any other inline span styling. The HTML is then serialized
                        // again and rendered by RichText with autoFix.
                        Document doc = Jsoup.parse(AppConfig.getStringToImg(data.getData().getKnowledgeContent()));
                        Elements spans = doc.select("span");
                        spans.attr("style", "font-size:20px");
                        RichText.from(doc.toString()).autoFix(true).into(tvHtml);
                        // The left and right text views appear only after an article has loaded.
                        mtvLeft.setVisibility(View.VISIBLE);
                        mtvRight.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failed(VolleyError error) {
                showToast(getResources().getString(R.string.tip_network_error));
                dissmisCustomProgressDialog();
                none_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void requestType(String Type) {

            }

        });
        // The TypeToken tells Gson to parse the response body into SafetyKnowledgeBean.
        tsafetykonwing.cloneRequest(Request.Method.GET, url,
                new TypeToken<SafetyKnowledgeBean>() {
                }, "SignScheduleData");
    }

    @Override
    public void clickLeft(View v) {
        // The back action runs the base handling, then closes this screen.
        super.clickLeft(v);
        finish();
    }
}
