/*
 * Shows one showcase. It reads an id from the intent and requests showcase data for that id and
 * the stored school. On a non-empty response it sets the title, adds a screen-wide header image,
 * tints the list and loads the first entry's categories into the adapter. Empty and failed
 * responses switch the view state instead.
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
import com.app.ui.adapter.subject.CampusinnSubjectSingleAdapter;
import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CampunsinnSubjectSingleActivity extends MyBaseActivity<BaseModel<List<SubjectLitBean>>> {

    private LikeNeteasePull2RefreshListView mLikeListView;

    private CampusinnSubjectSingleAdapter mAdapter;

    private String mID;

    private TextView mTitTextView;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_subject_main_layout;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void init() {
        // Read from the "id" extra. If the extra is absent this is null, and string concatenation
        // puts the text null into the query.
        mID = getIntent().getStringExtra("id");
        mAdapter = new CampusinnSubjectSingleAdapter(this);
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
        View v = LayoutInflater.from(CampunsinnSubjectSingleActivity.this).inflate(R.layout.include_gird_item_img_layout, null);
        final ImageView img = (ImageView) v.findViewById(R.id.grid_item_img_id);
        ThisAppApplication.display(url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap loadedImage, GlideAnimation<? super Bitmap> animation) {

                float w = loadedImage.getWidth();//得到图片的宽，高
                float h = loadedImage.getHeight();

                // Scales the height so the image fills the screen width with its aspect ratio
                // kept. For a 1080-pixel screen and a 540 by 300 image, 1080 / 540 * 300 gives
                // 600.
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
        // The school id comes from shared preferences, so the result also depends on the stored
        // school.
        mHttpRequestTool.cloneRequest(0, "https://api.shop.example/api/common.ashx?action=getProductShowcaseData&physicsName=" + mID + "&schoolInfoID=" + SharedPreferencesUtil.getInstance().getschoolID(), mTypeToken, "\t");

    }

    @Override
    public void success(BaseModel<List<SubjectLitBean>> data) {
        // Only the first list element is used. A null model, a null list or a size of 0 all count
        // as empty.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            mTitTextView.setText(data.getData().get(0).getShowcaseName());
            isVisableView(0);
            initHeaderView(data.getData().get(0).getShowcaseMain());

            // parseColor throws on a malformed, empty or null colour string from the server.
            // Such a colour keeps the default background, as in CampusinnSubjectDoubleActivity.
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
