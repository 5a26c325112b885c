/*
 * Binds each knowledge entity of the caller's list to an item_safety_knowledge row, filling the
 * three text fields and loading the picture through Glide.
 */
package com.app.ui.adapter.safety;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.safety.SchoolKnowledgeEntity;
import com.app.ui.adapter.CallerListAdapter;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * Safety knowledge articles: picture, title, summary and publish time.
 */
public class SafetyKnowledgeAdapter extends CallerListAdapter<SchoolKnowledgeEntity> {

    public SafetyKnowledgeAdapter(Context context, List<SchoolKnowledgeEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; a recycled convertView is reused as it is and only its
            // contents are replaced.
            convertView = View.inflate(mContext, R.layout.item_safety_knowledge, null);
        }
        SchoolKnowledgeEntity entity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.safety_title)).setText(entity.getKnowledgeTitle());
        ((TextView) convertView.findViewById(R.id.safety_summary)).setText(entity.getKnowledgeSummary());
        ((TextView) convertView.findViewById(R.id.safety_time)).setText(entity.getPublishDateTime());
        // The entity's image path is appended to a fixed base address, so getImageUrl must hold a
        // path relative to it; when the load fails, Glide shows welcome_loading_bg instead.
        Glide.with(mContext).load("http://api.school.example" + entity.getImageUrl())
                .error(R.drawable.welcome_loading_bg)
                .into((ImageView) convertView.findViewById(R.id.safety_img));
        return convertView;
    }
}
