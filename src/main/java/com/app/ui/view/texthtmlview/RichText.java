package com.app.ui.view.texthtmlview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Shows HTML in a TextView with its images: RichText.from(html).autoFix(true).into(textView).
 * Each image is loaded in the background and put in place when it arrives; with autoFix it is
 * scaled to the width of the text, otherwise shown at its own size. Links can be tapped.
 */
public class RichText {

    private final String source;
    private boolean autoFix;

    private RichText(String source) {
        // A null source is shown as empty text.
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public void into(final TextView textView) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            // Counts images from 0 in document order, separately for each into call.
            private int position;

            @Override
            public Drawable getDrawable(String src) {
                ImageHolder holder = new ImageHolder(src, position++);
                // Returned at once with empty bounds, so it takes no space until the picture
                // arrives and fills it in.
                UrlDrawable drawable = new UrlDrawable();
                load(holder, drawable, textView);
                return drawable;
            }
        };
        // Without this movement method the links in the text would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }

    private void load(final ImageHolder holder, final UrlDrawable drawable, final TextView textView) {
        // An image with no source keeps its empty placeholder.
        if (holder.getSrc() == null || holder.getSrc().isEmpty()) {
            return;
        }
        Glide.with(textView.getContext()).load(holder.getSrc()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                holder.setSize(bitmap.getWidth(), bitmap.getHeight());
                // Uses the width at load time; if the view has no width yet, the image stays at
                // its own size even with autoFix.
                int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (autoFix && available > 0) {
                    // Keeps the aspect ratio, multiplying in long so large sizes cannot overflow
                    // int. Example: 800x600 into 400 gives 400x300.
                    holder.setSize(available, (int) ((long) bitmap.getHeight() * available / bitmap.getWidth()));
                }
                BitmapDrawable picture = new BitmapDrawable(textView.getResources(), bitmap);
                picture.setBounds(0, 0, holder.getWidth(), holder.getHeight());
                drawable.picture = picture;
                drawable.setBounds(0, 0, holder.getWidth(), holder.getHeight());
                // Setting the same text again lays it out anew around the image's real size.
                textView.setText(textView.getText());
            }
        });
    }

    /** Stands in the text for an image until the image has loaded. */
    private static class UrlDrawable extends Drawable {
        Drawable picture;

        @Override
        public void draw(Canvas canvas) {
            if (picture != null) {
                picture.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
