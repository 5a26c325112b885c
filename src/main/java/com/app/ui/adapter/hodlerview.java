/*
 * View cache for one XiaoFuOrderAdapter row, kept as the row's tag; mtehaoDingZhi is filled on
 * each bind rather than when the row is inflated.
 */
package com.app.ui.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class hodlerview {
    ImageView img_box;
    TextView tv_box_m;
    TextView tv_box_t;
    TextView look_box_detail;
    TextView box_change;
    EditText edit_num;
    LinearLayout linear_add;
    LinearLayout linear_jj;
    TextView mcount;
    TextView mchima;
    LinearLayout mtehaoDingZhi;
    TextView mchima_sex;
}
