/*
 * Caches the row views that XiaoFuOrderDetailsAdapter finds once per inflated row and stores as
 * the row's tag, so recycled rows skip the lookups.
 */
package com.app.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class hodlerview{
    ImageView img_box;
    TextView tv_box_m;
    TextView tv_box_t;
    LinearLayout linear_add;
    LinearLayout linear_jj;
    TextView look_box_detail;
    TextView box_change;
    EditText edit_num;
    TextView mchima_sex;
    TextView mchima;
    LinearLayout mjisuan;
    TextView mcount;
    LinearLayout mtehaoDingZhi;
}
