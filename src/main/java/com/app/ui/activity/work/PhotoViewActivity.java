/*
 * Shows one image in a PhotoView, taking its path from the "photo" intent extra. If the path
 * contains "http", the image is loaded over the network and the progress dialog stays up until
 * Glide reports success or failure. Any other path is loaded as a local File, and the dialog is
 * dismissed right away.
 */
package com.app.ui.activity.work;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.app.ui.activity.MyBaseActivity;
import com.app.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chat.widget.photoview.PhotoView;
import com.gh2.xyyz.R;

import java.io.File;

public class PhotoViewActivity extends MyBaseActivity<String> {

    PhotoView mImg;
    private String path;
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_photoview;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void init() {
        mImg=(PhotoView)findViewById(R.id.img);
        path=getIntent().getStringExtra("photo");
        shouCustomProgressDialog();
        Log.e("TAG","photo"+path);


        if (!StringUtil.isEmptyString(path)){
            // The check is a plain substring test, so "https" URLs and any path containing "http"
            // take the network branch.
            if (path.contains("http")){
                // A custom target is used so the dialog closes on both outcomes. The super calls
                // keep Glide's normal drawing into mImg, including the error drawable.
                Glide.with(this).load(path).error(R.drawable.default_loading_bg).into(new GlideDrawableImageViewTarget(mImg) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        dissmisCustomProgressDialog();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        dissmisCustomProgressDialog();
                    }
                });
            }else {
                dissmisCustomProgressDialog();
                // The local load gets the same error image as the network load but has no
                // completion callback.
                Glide.with(this).load(new File(path)).error(R.drawable.default_loading_bg).into(mImg);
            }
        }






    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

}
