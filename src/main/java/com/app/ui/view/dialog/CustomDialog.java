/*
 * Assembles a dialog's whole view tree in code from the values collected on its Builder. create()
 * builds a rounded white vertical card with an optional title, a body and a row of buttons, then
 * sets it as the dialog's content at 280 dp wide. The body is either the caller's own view or a
 * centred message text. Each button calls its listener with the dialog and the matching
 * DialogInterface button constant, then dismisses the dialog.
 */
package com.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh2.xyyz.R;

/**
 * A confirm dialog: optional title, a message or any content view, and up to two buttons. Made
 * through its Builder; a button calls its listener and closes the dialog.
 */
public class CustomDialog extends Dialog {

    /**
     * Private, so the Builder is the only way to make one.
     */
    private CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter stores a value and returns this; nothing is built until create() is called.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View contentView;
        private CharSequence positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            return setTitle(context.getText(title));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(text), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            // There is only a resource-id version for the negative button, unlike the positive
            // one.
            this.negativeText = context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.dialog_style);
            float dp = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * dp);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFFFFFF);
            bg.setCornerRadius(8 * dp);
            root.setBackground(bg);
            // Without a title the body sits at the very top of the card.
            if (title != null) {
                TextView t = text(title, 17, 0xFF333333);
                t.setPadding(pad, pad, pad, 0);
                root.addView(t);
            }
            // A content view takes the place of the message; if both are set, the message is
            // ignored.
            View body = contentView;
            if (body == null) {
                // Even with no message, an empty text of at least 60 dp keeps the card from
                // collapsing.
                TextView m = text(message == null ? "" : message, 15, 0xFF666666);
                m.setMinHeight((int) (60 * dp));
                body = m;
            }
            // Overwrites any padding the caller's content view already had.
            body.setPadding(pad, pad, pad, pad);
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout buttons = new LinearLayout(context);
            // Negative is added first, so it sits on the left and positive on the right; with
            // neither set, the row is empty.
            if (negativeText != null) {
                buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, 0xFF999999));
            }
            if (positiveText != null) {
                buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, 0xFF2E9BE6));
            }
            root.addView(buttons);
            // Fixed 280 dp width; the height follows the content.
            dialog.setContentView(root, new ViewGroup.LayoutParams((int) (280 * dp),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private TextView text(CharSequence s, int sp, int color) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            t.setTextColor(color);
            t.setGravity(Gravity.CENTER);
            return t;
        }

        private TextView button(final CustomDialog dialog, CharSequence label,
                                final DialogInterface.OnClickListener listener, final int which, int color) {
            TextView b = text(label, 16, color);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            b.setPadding(0, pad, 0, pad);
            // Weight 1 with width 0 gives two buttons equal halves, or one button the full width.
            b.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener runs before dismissal, so it still sees the dialog showing.
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            return b;
        }
    }
}
