/*
 * Lets the user pick a standard garment size from a grid, or switch to a special-size path with
 * body measurements, then passes the choice to the order-confirmation screen. initView reads
 * product, student, sex, quote list and cart-flow value from the launch extras and, when a product
 * id is present, requests size info from the server. On success, the response replaces bean and
 * setData fills the size grid, tips text, video duration and three images. The fields type, index
 * and biao track the mode and the chosen size. Picking a grid item resets the screen to size mode,
 * rel_dz toggles between the modes, and "next" validates by mode before starting
 * NewQueRenOrderActivity.
 */
package com.app.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bean.BaseModel;
import com.app.bean.ChiMaChooseBean;
import com.app.bean.CloseDetailsBean;
import com.app.bean.SchoolClothBean;
import com.app.bean.band.BandIndexBean;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.mychildren.PlayVideoActivity;
import com.app.ui.activity.work.NewQueRenOrderActivity;
import com.app.ui.adapter.PicSignListAdapter;
import com.app.ui.view.WrappingGridLayoutManager;
import com.app.ui.view.dialog.CustomTypeDialog;
import com.app.utils.AppConact;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.muzhi.camerasdk.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  体态选单
 * */

public class PostureNewActivity extends MyBaseActivity<BaseModel<SchoolClothBean>> implements View.OnClickListener {
    /**
     * mEd3 to mEd6 hold height, chest, waist and hip in special-size mode, going by the bundle
     * keys they are sent under.
     */
    private EditText mEd1, mEd2, mEd3, mEd4, mEd5, mEd6;
    private FrameLayout rel_dz;
    private Button btn_tj;
    private CheckBox cb_checkbox;
    private LinearLayout linear_dz, linear_tcm, linear_ts;
    private Button btn;
    @Bind(R.id.app_title_right_id)
    TextView mapp_title_right_id;
    @Bind(R.id.SizeSpec)
    ImageView mSizeSpec;//尺寸纪录图
    @Bind(R.id.MeasureExplain)
    ImageView mMeasureExplain;//量体说明
    @Bind(R.id.close_tip)
    TextView mclose_tip;//达标标准
    @Bind(R.id.caozuo_title)
    TextView mcaozuo_title;
    @Bind(R.id.call_layout)
    LinearLayout mcall_layout;
    @Bind(R.id.immediately_order)
    TextView mimmediately_order;
    @Bind(R.id.call_kefu)
    ImageView mcall_kefu;
    @Bind(R.id.time_video)
    TextView mtime_video;//视频时长
    @Bind(R.id.sex_value)
    TextView msex_value;//性别
    @Bind(R.id.tehao_tip)
    TextView mtehao_tip;//特号提示
    @Bind(R.id.video_image)
    ImageView mvideo_image;//视频封面
    //播放视频
    @OnClick(R.id.play_video)
    void play_video(){
        // bean starts as an empty ChiMaChooseBean and is replaced only by a successful size
        // response, so nothing plays until a response carries a non-empty video URL.
        if (bean!=null&&!TextUtils.isEmpty(bean.getVideoUrl())){
            BandIndexBean beans =new BandIndexBean();
            // The URL is wrapped in a BandIndexBean and passed under the "url" key to
            // PlayVideoActivity.
            beans.setVideoUrl(bean.getVideoUrl());//地址
            Bundle bundle = new Bundle();
            bundle.putSerializable("url", beans);
            startActivity(PlayVideoActivity.class,bundle);
        }

    }
    //客服电话
    @OnClick(R.id.call_layout)
    void call_layout(){
        // The icon shows its checked drawable while the dialog is open; the dismiss listener
        // restores it however the dialog closes.
        mcall_kefu.setImageResource(R.drawable.call_kefu_check);
        final CustomTypeDialog dialog=new CustomTypeDialog(this);
        dialog.setTitle("客服电话");
        dialog.setContent(getString(R.string.phone));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mcall_kefu.setImageResource(R.drawable.call_kefu);
            }
        });
        dialog.setOnDialogClickListener(new CustomTypeDialog.OnDialogClickListener() {
            @Override
            public void onCustomDialogOKClick() {
                // OK dials the same R.string.phone number that the dialog shows as its content.
                AppConfig.callPhone(PostureNewActivity.this, getString(R.string.phone));                }

            @Override
            public void onCustomDialogCancelClick() {
                // Dismissing here also fires the dismiss listener above, which resets the icon.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    TextView tv_tcm;
    private ImageView mImg;
    RecyclerView mRecyclerView;
    /**
     * type and index are always set together in onClick and setDefault, so they hold the same
     * value; type picks the "next" branch, index picks the toggle direction.
     */
    int type = 0;//0代表尺码  1 代表特号
    /**
     * The size label picked in the grid; it is null until an item is tapped and is cleared again
     * on entering special-size mode.
     */
    String biao = null;
    int index = 0;//0默认 1特号
    private String clothesSuitID = "";
    private String Studnetid = "";
    String sex = null;//男1 女 2
    /**
     * Replaced by the server response in GetProductSizeInfo and forwarded under AppConact.SizeList
     * on the size-mode path.
     */
    ChiMaChooseBean bean = new ChiMaChooseBean();
    BandIndexSearchStudentBean bandindexbean = new BandIndexSearchStudentBean();//学生信息
    private PicSignListAdapter adapter;
    private List<CloseDetailsBean> quoteBean = new ArrayList<>();
    private String Tips = "";//购物车流程

    @Override
    protected int getActivitylayout() {
        return R.layout.posture;
    }

    @Override
    protected String getTitleText() {
        return "尺码选择";
    }

    @Override
    protected void init() {
        initView();

    }

    private void initView() {
        Bundle b = getIntent().getExtras();
        // Extras are read only when the ProductId key is present; otherwise sex stays null, no
        // request is sent, and the label shows 女 because anything other than "1" takes the else
        // branch.
        if (b != null && b.containsKey(AppConact.ProductId) ) {
            sex = b.getString(AppConact.Sex);//性别
            clothesSuitID= b.getString(AppConact.ProductId);//商品id
            Studnetid = b.getString(AppConact.Studnetid);//学生id
            bandindexbean = (BandIndexSearchStudentBean) b.getSerializable(AppConact.ENEITY);//bean学生
            quoteBean = (List<CloseDetailsBean>) b.getSerializable(AppConact.SKUENEITY);//报价
            Tips = b.getString(AppConact.Tips);//购物车流程
            // The size request starts here; its success path uses mRecyclerView and other views
            // that are assigned further down this method.
            GetProductSizeInfo(clothesSuitID, sex);//尺码图片等各种接口请求
        }
        if ("1".equals(sex)) {
            msex_value.setText("男");
        } else {
            msex_value.setText("女");
        }
        cb_checkbox = (CheckBox) findViewById(R.id.cb_checkbox);
        mImg = (ImageView) findViewById(R.id.mchm);//尺寸规格
        btn = (Button) findView(R.id.btn_click);//尺码
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerview0);
        // With a span count of 4, sizes are laid out four per row; for example, 10 sizes give rows
        // of 4, 4 and 2.
        WrappingGridLayoutManager manager = new WrappingGridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        tv_tcm = (TextView) findViewById(R.id.tv_tcm);
        btn_tj = (Button) findViewById(R.id.btn_tj);//试穿推荐
        linear_tcm = (LinearLayout) findViewById(R.id.linear_tcm);
        mEd1 = (EditText) findViewById(R.id.edit1);
        mEd2 = (EditText) findViewById(R.id.edit2);
        mEd3 = (EditText) findViewById(R.id.edit3);
        mEd4 = (EditText) findViewById(R.id.edit4);
        mEd5 = (EditText) findViewById(R.id.edit5);
        mEd6 = (EditText) findViewById(R.id.edit6);
        rel_dz = (FrameLayout) findViewById(R.id.rel_dz);//特号条件
        linear_dz = (LinearLayout) findViewById(R.id.linear_dz);
        linear_ts = (LinearLayout) findViewById(R.id.linear_ts);
        mcall_layout.setVisibility(View.VISIBLE);
        mimmediately_order.setText("下一步");
        // The size-spec image is stretched to the screen width with wrap-content height, and its
        // height is capped at six screen widths; a 1080-pixel-wide screen gives a 6480-pixel cap.
        DisplayMetrics dm =getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = mImg.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mImg.setLayoutParams(lp);
        mImg.setMaxWidth(screenWidth);
        mImg.setMaxHeight(screenWidth * 6);
        // These views route to onClick below; call_layout and play_video are wired by the
        // ViewBinder instead.
        btn.setOnClickListener(this);
        btn_tj.setOnClickListener(this);
        rel_dz.setOnClickListener(this);
        mimmediately_order.setOnClickListener(this);
        mcaozuo_title.setText("尺码介绍视频");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.immediately_order://下一步
                // Size mode needs a chosen size and a sex; the bundle then carries the size label,
                // the server's size info, student, quote list and cart-flow value.
                if (type == 0) {//代表尺码
                    if (biao == null) {
                        Toast.makeText(this, "请选择尺码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (sex == null) {
                        Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bundle bunble = new Bundle();
                    bunble.putInt(AppConact.TYPE, type);//代表尺码
                    bunble.putString(AppConact.CHI, biao);//标值
                    bunble.putString(AppConact.SEX, sex);//性别
                    bunble.putString(AppConact.Studnetid, Studnetid);//学生
                    bunble.putString(AppConact.ID, clothesSuitID);//id
                    bunble.putSerializable(AppConact.SizeList, bean);//sizelist
                    bunble.putSerializable(AppConact.ENEITY, bandindexbean);//bean学生
                    bunble.putString(AppConact.Tips,Tips);//购物车流程
                    // putSerializable needs a Serializable; quoteBean is either the default
                    // ArrayList or the object read back with getSerializable, so the cast holds.
                    bunble.putSerializable(AppConact.SKUENEITY, (Serializable) quoteBean);//报价
                    startActivity(NewQueRenOrderActivity.class, bunble);
                } else {//特号
                    // Special-size mode needs all four measurements (mEd3 to mEd6) to be non-blank
                    // after trimming; the toast tells the user to tap the arrow to leave custom
                    // mode if no special size is wanted.
                    if (TextUtils.isEmpty(mEd3.getText().toString().trim()) || TextUtils.isEmpty(mEd4.getText().toString().trim()) || TextUtils.isEmpty(mEd5.getText().toString().trim()) || TextUtils.isEmpty(mEd6.getText().toString().trim())) {
                        Toast.makeText(this, "请输入完整尺码再提交,无需特号请点击箭头取消定制", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (sex == null) {
                        Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bundle bunble = new Bundle();
                    bunble.putInt(AppConact.TYPE, type);//代表特号
                    // biao is always null in this branch, because entering special-size mode
                    // clears it and tapping a grid size switches back to size mode.
                    bunble.putString(AppConact.CHI, biao);//标值
                    bunble.putString(AppConact.SEX, sex);//性别
                    bunble.putString(AppConact.ID, clothesSuitID);//id
                    bunble.putString(AppConact.Studnetid, Studnetid);//学生
                    bunble.putSerializable(AppConact.SKUENEITY, (Serializable) quoteBean);//报价
                    bunble.putSerializable(AppConact.ENEITY, bandindexbean);//bean学生
                    // The keys follow the field order used in setDefault: mEd3 height, mEd4 chest,
                    // mEd5 waist, mEd6 hip.
                    bunble.putString(AppConact.SG, mEd3.getText().toString());//身高
                    bunble.putString(AppConact.YW, mEd5.getText().toString());//腰围
                    bunble.putString(AppConact.XW, mEd4.getText().toString());//胸围
                    bunble.putString(AppConact.TW, mEd6.getText().toString());//臀围
                    bunble.putString(AppConact.Tips,Tips);//购物车流程
                    startActivity(NewQueRenOrderActivity.class, bunble);
                }
                break;

            case R.id.rel_dz://特号切换
                // Entering special-size mode clears the grid highlight with setPosition(-1) and
                // drops biao, then shows the measurement panel and tip and ticks the checkbox.
                // Leaving only hides them and keeps typed values; only setDefault, run on a grid
                // pick, empties the fields.
                if (index == 0) {
                    if (adapter != null) {
                        adapter.setPosition(-1);
                        adapter.notifyDataSetChanged();
                    }
                    biao = null;
                    linear_dz.setVisibility(View.VISIBLE);//显示
                    type = 1;//代表特号
                    index = 1;
                    cb_checkbox.setChecked(true);
                    mtehao_tip.setVisibility(View.VISIBLE);//显示特号提示
                } else {
                    linear_dz.setVisibility(View.GONE);//隐藏
                    type = 0;//代表尺码
                    index = 0;
                    cb_checkbox.setChecked(false);
                    mtehao_tip.setVisibility(View.GONE);//隐藏特号提示
                }
                break;
            default:
                break;
        }
    }


    //尺码列表
    public void setRecyclerViewAdapter(final List<String> bean) {

        // A new adapter is built over the server's size labels on each call; the listener captures
        // this list, so pos indexes it directly, e.g. tapping position 2 of [S, M, L] sets biao to
        // L.
        Log.e("Mt", "" + bean.size());

        adapter = new PicSignListAdapter(this, bean);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new PicSignListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {//选中尺码
                // setPosition records the picked item, and notifyDataSetChanged redraws the grid
                // so the highlight moves.
                adapter.setPosition(pos);
                adapter.notifyDataSetChanged();
                biao = bean.get(pos);
                // Picking a standard size cancels any special-size input that was in progress.
                setDefault();
            }

            @Override
            public void OnItemLongClick(View view, int pos) {

            }
        });

    }


    /**
     * Returns the screen to standard-size mode and empties the four measurement fields, so a later
     * switch into special-size mode starts blank.
     */
    private void setDefault() {
        linear_dz.setVisibility(View.GONE);//隐藏
        type = 0;//代表尺码
        index = 0;
        cb_checkbox.setChecked(false);
        mtehao_tip.setVisibility(View.GONE);//隐藏
        mEd3.setText("");//体态身高
        mEd4.setText("");//体态胸围
        mEd5.setText("");//体态腰围
        mEd6.setText("");//体态臀围

    }


    private void GetProductSizeInfo(String ProductId, String sex) {
        // ProjectId (the product id), StudentId and Sex go out as a GET through HttpUtils, and the
        // request is tagged with this activity.
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        map.put("ProjectId", ProductId);//商品id
        map.put("StudentId", Studnetid);//学生id
        map.put("Sex", sex);//性别
        entity.setTag("Uniform/GetUniformSizeInfo?");
        entity.setMap(map);
        HttpUtils.get(entity).tag(this)
                .execute(new DialogCallback<ChiMaChooseBean>(PostureNewActivity.this, true) {
                    @Override
                    public void onSuccess(ChiMaChooseBean data, Call call, Response response) {
                        // bean is replaced before setData runs, so play_video and the next step
                        // work from the new response; the failure callback is empty and leaves the
                        // defaults in place.
                        bean = data;
                        setData(data);

                    }

                    @Override
                    public void onFailure(TentativeJson info) {

                    }
                });
    }

    //给界面赋值
    private void setData(ChiMaChooseBean data) {
        // An exception while filling the views, such as a null size list in
        // setRecyclerViewAdapter, is caught, and every step after the failing one is skipped.
        try {
            setRecyclerViewAdapter(data.getSizeList());//尺码列表
            mclose_tip.setText(data.getTips());//达标标准
            mtime_video.setText(TimeUtils.formatDateTime(data.getVideoDuration()));//视频时长
            // Each Glide load shows default_loading_bg while the image loads and again if loading
            // fails.
            Glide.with(this)
                    .load(data.getVideoImg())//视频封面
                    .placeholder(R.drawable.default_loading_bg)
                    .error(R.drawable.default_loading_bg)
                    .into(mvideo_image);
            //尺寸记录图
            Glide.with(this)
                    .load(data.getSizeSpec())
                    .placeholder(R.drawable.default_loading_bg)
                    .error(R.drawable.default_loading_bg)
                    .into(mSizeSpec);

            //量体说明
            Glide.with(this)
                    .load(data.getMeasureExplain())
                    .placeholder(R.drawable.default_loading_bg)
                    .error(R.drawable.default_loading_bg)
                    .into(mMeasureExplain);
        } catch (Exception e) {

        }
    }
}
