/*
 * Shows a second-level showcase page. It reads an id from the intent and requests showcase data
 * for that id alone. On a non-empty response it sets the title, adds a header image sized to the
 * screen width, tints the list from the server colour and loads the first entry's categories into
 * the adapter. Empty and failed responses switch the view state instead.
 */
package com.app.ui.activity.subject;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.subject.SubjectLitBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.subject.CampusinnSubjectDoubleListAdapter;
import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;
import com.app.utils.AppConfig;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 二级专题页面
 *
 */
public class CampusinnSubjectDoubleActivity extends MyBaseActivity<BaseModel<List<SubjectLitBean>>> {

    private LikeNeteasePull2RefreshListView mLikeListView;
    private CampusinnSubjectDoubleListAdapter mAdapter;
    private String mID;
    private TextView mTitTextView;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_subject_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void init() {
        // Read from the "id" extra. If the extra is absent this is null, and string concatenation
        // puts the text null into the query.
        mID = getIntent().getStringExtra("id");
        mAdapter = new CampusinnSubjectDoubleListAdapter(this);
        mLikeListView = (LikeNeteasePull2RefreshListView) findViewById(R.id.app_listview);
        mLikeListView.setSelector(R.drawable.item_tran_select);
        // Paging and pull-to-refresh are turned off, so the list shows only what the single
        // request returns.
        mLikeListView.setAutoLoadMore(false);
        mLikeListView.setCanLoadMore(false);
        mLikeListView.setCanRefresh(false);
        mLikeListView.setAdapter(mAdapter);
        mTitTextView = (TextView) findView(R.id.subject_title_id);
        isVisableView(3);
        requestData();
    }


    /**
     * Inflates a header holding one image and adds it right away; the image and its size are set
     * later, when the bitmap loads. Each call adds another header.
     */
    private void initHeaderView(String url) {
        View v = LayoutInflater.from(CampusinnSubjectDoubleActivity.this).inflate(R.layout.include_gird_item_img_layout, null);
        final ImageView img = (ImageView) v.findViewById(R.id.grid_item_img_id);
        ThisAppApplication.display(url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap loadedImage, GlideAnimation<? super Bitmap> animation) {

                float w = loadedImage.getWidth();//得到图片的宽，高
                float h = loadedImage.getHeight();

                // Scales the height so the image fills the screen width with its aspect ratio
                // kept. For a 720-pixel screen and a 360 by 200 image, 720 / 360 * 200 gives 400.
                float temp = (float) AppConfig.getScreenWidth() / w * h;

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppConfig.getScreenWidth(), (int) temp);
                img.setLayoutParams(lp);

                img.setImageBitmap(loadedImage);
            }
        });
        mLikeListView.addHeaderView(v);
    }



    @Override
    protected void requestData() {
        // The tool, type token and callback are set up on the first request only, and later calls
        // reuse them.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<BaseModel<List<SubjectLitBean>>>();
            mTypeToken = new TypeToken<BaseModel<List<SubjectLitBean>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        // Unlike the single-showcase page, the query carries no school id, and the base class
        // requestData runs after the request is queued.
        mHttpRequestTool.cloneRequest(0, "https://api.shop.example/api/common.ashx?action=getProductShowcaseData&physicsName=" + mID, mTypeToken, "getProductShowcaseData");

        super.requestData();
    }

    @Override
    public void success(BaseModel<List<SubjectLitBean>> data) {
        // Only the first list element is used. A null model, a null list or a size of 0 all count
        // as empty.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            mTitTextView.setText(data.getData().get(0).getShowcaseName());
            isVisableView(0);
            initHeaderView(data.getData().get(0).getShowcaseMain());
            // parseColor throws on a malformed or null colour string from the server.
            // Such a colour keeps the default background.
            try {
                mLikeListView.setBackgroundColor(Color.parseColor(data.getData().get(0).getSubjectColor()));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mAdapter.addData(data.getData().get(0).getCategoryData());
        } else {
            isVisableView(1);
        }
        // The base class success runs after the views are updated, for every response, including
        // empty ones.
        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {
        // A failure switches the view state before the base class handling runs.
        isVisableView(2);
        super.failed(error);
    }

}
