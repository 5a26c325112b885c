package com.app.ui.activity.score.scoredetail;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.ArrayList;

public class FileManagerPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;

    private ArrayList<FileEntity> entities;

    private Context context;

    private Point mPoint = new Point(0, 0);

    /**
     * The list is stored by reference, so getCount reflects its current size.
     */
    public FileManagerPagerAdapter(Context context, ArrayList<FileEntity> entities, ViewPager customGallery) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return entities.size();

    }

    public Point getmPoint() {
        return mPoint;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;

        // The view is inflated without a parent and attached to the container by hand further
        // down.
        convertView = inflater.inflate(R.layout.file_manager_item, null);
        final MImageView mImageView = (MImageView) convertView.findViewById(R.id.gallery_item_iv);
        final RoundProgressBar mGalleryItemPB = (RoundProgressBar) convertView.findViewById(R.id.galleryItemPB);
        final ImageView playIV = (ImageView) convertView.findViewById(R.id.playIV);
        entities.get(position).getPath();
        // The image is not loaded here. Loading happens only inside the onMeasureSize callback
        // registered on MImageView.
        mImageView.setOnMeasureListener(new MImageView.OnMeasureListener() {
            @Override
            public void onMeasureSize(int width, int height) {
                // A type 1 entry hides the play icon and loads its image. Any other type leaves
                // the page unloaded with the play icon untouched.
                switch (entities.get(position).getType()) {
                    case 1:
                        playIV.setVisibility(View.GONE);
                        loadingImage(position, mImageView, mGalleryItemPB);
                        break;

                    default:
                        break;
                }
            }
        });
        container.addView(convertView);
        return convertView;
    }
    private void loadingImage(int position, MImageView mImageView, RoundProgressBar mGalleryItemPB) {
        if(entities.get(position).getPath().contains("http://")||entities.get(position).getPath().contains("https://")){
            Glide.with(context).load(entities.get(position).getPath()).into(mImageView);
            // The progress bar is hidden as soon as the load is requested, not when it finishes.
            mGalleryItemPB.setVisibility(View.GONE);

        }else{
            Glide.with(context).load("file://" + entities.get(position).getPath()).into(mImageView);
            mGalleryItemPB.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


        // The page object is the view itself, which is what isViewFromObject compares against.
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 返回POSITION_NONE，刷新时重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
