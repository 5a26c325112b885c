// Stand-in for cn.lightsky.infiniteindicator.slideview.BaseSliderView (InfiniteIndicator, not
// served): one page of the slider: an image loaded (with Picasso, served) from a URL, a Bundle for
// the caller's data, and a click reported to OnSliderClickListener.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseSliderView {

    public enum ScaleType {
        FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    private final Bundle mBundle = new Bundle();
    private String mUrl;
    private int mEmptyRes;
    private int mErrorRes;
    private OnSliderClickListener mListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView showImageResForEmpty(int resId) {
        mEmptyRes = resId;
        return this;
    }

    public BaseSliderView showImageResForError(int resId) {
        mErrorRes = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mListener = listener;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /** A new view for this page each time (the slider may show one page at two positions). */
    public abstract View getView();

    protected void bindEventAndShow(View page, ImageView target) {
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mUrl == null || mUrl.isEmpty()) {
            if (mEmptyRes != 0) {
                target.setImageResource(mEmptyRes);
            }
            return;
        }
        RequestCreator request = Picasso.with(mContext).load(mUrl);
        if (mEmptyRes != 0) {
            request.placeholder(mEmptyRes);
        }
        if (mErrorRes != 0) {
            request.error(mErrorRes);
        }
        request.into(target);
    }
}
