/*
 * Binds per-question score records to list rows that show the question number, score out of full
 * marks, an objective or subjective label, answers and an answer image. Rows of type "1" show the
 * student's and the correct answers and hide the image. Other types show the image, or a grey area
 * with a title when the record has no URL. Tapping a row's image area collects every non-empty
 * image URL in the list, finds the tapped one and opens a full-screen file viewer at that index.
 */
package com.app.ui.activity.score.scoredetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class StudentScoreDetailsAdapter extends RecyclerView.Adapter<StudentScoreDetailsAdapter.StudentHolder> {
    private Context context;
    /**
     * Replaced by the constructor's argument; the adapter keeps that reference and reads it on
     * every bind and count.
     */
    private List<StudentAllTestBean> studentAllTestBeen = new ArrayList<>();

    public StudentScoreDetailsAdapter(Context context, List<StudentAllTestBean> studentAllTestBeen) {
        this.context = context;
        this.studentAllTestBeen = studentAllTestBeen;
    }

    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentHolder(LayoutInflater.from(context).inflate(R.layout.studentalltest_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StudentHolder holder, int position) {
        holder.mcount_ti.setText("第" + studentAllTestBeen.get(position).getItemID() + "题");
        // A full score of "0" hides both score views, so those questions show only their number
        // and type.
        if ("0".equals(studentAllTestBeen.get(position).getFullscore())) {
            holder.mscore_ti.setVisibility(View.GONE);
            holder.mscore_all.setVisibility(View.GONE);
        } else {
            holder.mscore_ti.setVisibility(View.VISIBLE);
            holder.mscore_all.setVisibility(View.VISIBLE);
            holder.mscore_ti.setText(studentAllTestBeen.get(position).getScore() + "分/");
            holder.mscore_all.setText("共" + studentAllTestBeen.get(position).getFullscore() + "分");
        }
        if ("1".equals(studentAllTestBeen.get(position).getType())) {
            holder.mimg_ti.setVisibility(View.GONE);
            holder.mtitle.setVisibility(View.GONE);
        } else {
            holder.mimg_ti.setVisibility(View.VISIBLE);
            holder.mtitle.setVisibility(View.GONE);
            // With no URL, the image view gets a grey background and the title is shown. With a
            // URL, the background is made transparent and the image is loaded center-cropped.
            if (TextUtils.isEmpty(studentAllTestBeen.get(position).getImageUrl())) {
                holder.mimg_ti.setVisibility(View.VISIBLE);
                holder.mtitle.setVisibility(View.VISIBLE);
                Glide.with(context).load("").centerCrop().into(holder.mimg_ti);
                holder.mimg_ti.setBackgroundColor(Color.parseColor("#e5e5e5"));
            } else {
                holder.mimg_ti.setBackgroundColor(Color.parseColor("#00000000"));
                holder.mcount_ti.setVisibility(View.VISIBLE);
                Glide.with(context).load(studentAllTestBeen.get(position).getImageUrl()).centerCrop().into(holder.mimg_ti);
                holder.mtitle.setVisibility(View.GONE);
            }
        }
        // Only types "1" and "2" set the label; any other type leaves the label text as it was.
        if ("1".equals(studentAllTestBeen.get(position).getType())) {
            holder.mtype_ti.setText("(客观题)");
        }
        if ("2".equals(studentAllTestBeen.get(position).getType())) {
            holder.mtype_ti.setText("(主观题)");
        }
        // Answer lines appear only for type "1", and each one only when it is non-empty; every
        // other type hides both.
        if ("1".equals(studentAllTestBeen.get(position).getType())) {
            if (TextUtils.isEmpty(studentAllTestBeen.get(position).getAnswer())) {
                holder.manswer.setVisibility(View.GONE);
            } else {
                holder.manswer.setVisibility(View.VISIBLE);
                holder.manswer.setText("考生答案：" + studentAllTestBeen.get(position).getAnswer());
            }
            if (TextUtils.isEmpty(studentAllTestBeen.get(position).getCorrectAnswer())) {
                holder.mCorrectAnswer.setVisibility(View.GONE);
            } else {
                holder.mCorrectAnswer.setVisibility(View.VISIBLE);
                holder.mCorrectAnswer.setText("正确答案：" + studentAllTestBeen.get(position).getCorrectAnswer());
            }
        } else {
            holder.manswer.setVisibility(View.GONE);
            holder.mCorrectAnswer.setVisibility(View.GONE);
        }

        holder.mImage_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an image ignore the tap. The viewer list skips rows with no image,
                // so the index is recomputed: with images on rows 0, 2 and 3, tapping row 3 opens
                // index 2. If the same URL appears twice, the last match wins.
                if (!TextUtils.isEmpty(studentAllTestBeen.get(position).getImageUrl())) {
                    List<String> list = new ArrayList<>();
                    list.clear();
                    for (int i = 0; i < studentAllTestBeen.size(); i++) {
                        if (!TextUtils.isEmpty(studentAllTestBeen.get(i).getImageUrl())) {
                            list.add(studentAllTestBeen.get(i).getImageUrl());
                        }
                    }
                    int posi = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(studentAllTestBeen.get(position).getImageUrl())) {
                            posi = i;
                        }
                    }
                    // Passes 1 as the delete flag, which reaches the viewer under "NotDeleted".
                    onLooKBigIMG(posi, list, 1, context);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return studentAllTestBeen.size();
    }

    /**
     * 浏览大图片
     *
     * @param currentPos 当前第几个位置
     * @param paths      图片的地址
     * @param delete     删除图片
     * @param mContext   上下文
     */
    public void onLooKBigIMG(int currentPos, List<String> paths, int delete, Context mContext) {
        // Wraps each path in a FileEntity of type 1 and starts FileManagerActivity with the list,
        // the start index and the flag; an empty list opens nothing. The context is cast to
        // Activity, so callers must pass one.
        if (paths.size() != 0) {
            ArrayList<FileEntity> entity = new ArrayList<FileEntity>();
            for (String path : paths) {
                FileEntity file = new FileEntity();
                file.setPath(path);
                file.setType(1);
                entity.add(file);
            }
            Intent mIntent = new Intent(mContext, FileManagerActivity.class);

            mIntent.putExtra("entity", entity);
            mIntent.putExtra("position", currentPos);
            mIntent.putExtra("NotDeleted", delete);
            ((Activity) mContext).startActivity(mIntent);
        }
    }

    /**
     * Looks up all row views once per holder, so binding does no view searches.
     */
    class StudentHolder extends RecyclerView.ViewHolder {
        TextView mcount_ti, mscore_ti, mscore_all, mtype_ti, manswer, mCorrectAnswer;
        ImageView mimg_ti;
        TextView mtitle;
        FrameLayout mImage_Click;

        public StudentHolder(View itemView) {
            super(itemView);
            mcount_ti = itemView.findViewById(R.id.count_ti);
            mscore_ti = itemView.findViewById(R.id.score_ti);
            mimg_ti = itemView.findViewById(R.id.img_ti);
            mscore_all = itemView.findViewById(R.id.score_all);
            mtitle = itemView.findViewById(R.id.title_details);
            mImage_Click = itemView.findViewById(R.id.Image_Click);
            mtype_ti = itemView.findViewById(R.id.type_ti);
            manswer = itemView.findViewById(R.id.answer);
            mCorrectAnswer = itemView.findViewById(R.id.CorrectAnswer);
        }
    }
}
