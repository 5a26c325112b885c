/*
 * Size-selection step of a school-uniform order. init binds the views and fits the top image to
 * the screen width, then requestData fetches project data for the intent's "id"; success fills a
 * four-column size grid from the first suite, sets sex from the student info and keeps the suite's
 * spectable ID. The user either taps a grid size, which fills biao in mode type 0, or toggles
 * custom mode (type 1) and types four measurements. Either "next" control checks the state for
 * that mode and starts NewSchoolUniform. requestSize sends height and chest for a suggestion, and
 * mHandler applies the reply to biao and the grid.
 */
package com.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.SchoolClothBean;
import com.app.bean.SpectableDataBean;
import com.app.bean.SuiteDataBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.adapter.PicSignListAdapter;
import com.app.ui.view.WrappingGridLayoutManager;
import com.app.ui.view.dialog.CustomTypeDialog;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PostureActivity extends MyBaseActivity<BaseModel<SchoolClothBean>> implements View.OnClickListener{
    private ImageView mImg;
    private Button btn;
    /**
     * mEd1 and mEd2 feed only the suggestion request; mEd3 to mEd6 are read in custom mode and
     * sent as the sg, xw, yw and tw extras.
     */
    private EditText mEd1, mEd2, mEd3, mEd4, mEd5, mEd6;
    TextView tv_tcm;

    RecyclerView mRecyclerView;
    @Bind(R.id.caozuo_title)
    TextView mcaozuo_title;
    /**
     * Size list of the first suite, null until success runs; the rel_dz click and mHandler both
     * read it.
     */
    List<SpectableDataBean> Rsj;
    private PicSignListAdapter adapter;

    /**
     * Stays null until success; string concatenation in requestSize turns a null into the text
     * "null" in the URL.
     */
    String ClothesSpectableID = null;
    private CheckBox cb_checkbox;
    /**
     * 0 means a grid size must be chosen, 1 means the four measurement fields are required; also
     * sent as the "type" extra.
     */
    int type = 0;
    /**
     * Currently chosen size; null means none, and both next controls refuse to continue in mode 0
     * while it is null.
     */
    SpectableDataBean biao = null;
    private FrameLayout rel_dz;
    private LinearLayout linear_dz;
    private Button btn_tj;
    /**
     * Mirrors type and decides which way the rel_dz click toggles.
     */
    int index = 0;
    private LinearLayout linear_tcm;
    private LinearLayout linear_ts;
    private SchoolClothBean cloth;
    @Bind(R.id.call_layout)
    LinearLayout mcall_layout;
    @Bind(R.id.call_kefu)
    ImageView mcall_kefu;
    @Bind(R.id.immediately_order)
    TextView mimmediately_order;
    @Bind(R.id.sex_value)
    TextView msex_value;
    private String clothesSuitID = "";

    /**
     * Last tapped grid position, starting at 0; rel_dz uses it to clear that entry's selected flag
     * in Rsj.
     */
    private int pos=0;
    /**
     * Stays null until success sets it to "男" when the student's sex is "1" and to "女" otherwise;
     * navigation is blocked while null.
     */
    String sex=null;
    @Override
    protected int getActivitylayout() {
        return R.layout.posture;
    }

    @Override
    protected String getTitleText() {
        return "尺码选择";
    }

    @OnClick(R.id.play_video)
    void play_video() {
    }

    @Override
    protected void init() {
        // Kept so it can be forwarded as the "id" extra to the next screen.
        clothesSuitID = getIntent().getStringExtra("id");
        cb_checkbox = (CheckBox) findViewById(R.id.cb_checkbox);
        mImg = (ImageView) findViewById(R.id.mchm);
        btn = (Button) findView(R.id.btn_click);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerview0);
        WrappingGridLayoutManager layoutManager = new WrappingGridLayoutManager(this, 4);//设置列数
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置排列方向
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        tv_tcm = (TextView) findViewById(R.id.tv_tcm);
        btn_tj = (Button) findViewById(R.id.btn_tj);
        linear_tcm = (LinearLayout) findViewById(R.id.linear_tcm);
        mEd1 = (EditText) findViewById(R.id.edit1);
        mEd2 = (EditText) findViewById(R.id.edit2);
        mEd3 = (EditText) findViewById(R.id.edit3);
        mEd4 = (EditText) findViewById(R.id.edit4);
        mEd5 = (EditText) findViewById(R.id.edit5);
        mEd6 = (EditText) findViewById(R.id.edit6);
        rel_dz = (FrameLayout) findViewById(R.id.rel_dz);
        linear_dz = (LinearLayout) findViewById(R.id.linear_dz);
        linear_ts = (LinearLayout) findViewById(R.id.linear_ts);
        mcall_layout.setVisibility(View.VISIBLE);
        mimmediately_order.setText("下一步");
        //获取屏幕宽度
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        int WIDTH = dm.widthPixels;
        ViewGroup.LayoutParams para;
        para = mImg.getLayoutParams();
        // The image spans the full screen width and wraps its height, capped at six widths, e.g.
        // 1080 px wide allows at most 6480 px tall.
        para.width = WIDTH;
        para.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mImg.setLayoutParams(para);
        mImg.setMaxWidth(WIDTH);
        mImg.setMaxHeight(WIDTH * 6);

        btn.setOnClickListener(this);
        btn_tj.setOnClickListener(this);
        rel_dz.setOnClickListener(this);


        mcaozuo_title.setText("尺码介绍视频");

        // The grid starts empty and is filled only when the project data arrives in success.
        requestData();
    }

    @Override
    protected void requestData() {
        // The callback is this activity, so the parsed BaseModel<SchoolClothBean> comes back
        // through success below; the URL carries the stored token and the suit id.
        mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(this);
        mTypeToken = new TypeToken<BaseModel<SchoolClothBean>>() {
        };
        mHttpRequestTool.cloneRequest(
                Request.Method.GET,
                "https://uniform.example/api/common.ashx?"
                        + "action=getClothesProjectData"
                        + "&uid="
                        + SharedPreferencesUtil.getInstance().getToken()
                        + "&clothesSuitID="
                        + getIntent().getStringExtra("id")
                ,
                mTypeToken, "");
        super.requestData();
    }

    @OnClick(R.id.immediately_order)
    void mimmediately_order() {
        // Mode 0 needs a chosen size and then a sex; this path starts the next screen without
        // finishing, so the user can return here.
        if (type==0) {
            if (biao == null) {
                Toast.makeText(PostureActivity.this, "请选择尺码", Toast.LENGTH_SHORT).show();
            } else {

                if (sex == null){
                    Toast.makeText(PostureActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(PostureActivity.this, NewSchoolUniform.class);
                    intent.putExtra("type", type);
                    intent.putExtra("biao", biao);
                    intent.putExtra("sex", sex);
                    intent.putExtra("id",clothesSuitID);
                    startActivity(intent);
                }



            }

        } else {
            // Only mEd3 to mEd6 are checked here; the height and chest fields used for suggestions
            // are not required.
            if (TextUtils.isEmpty(mEd3.getText().toString().trim()) ||
                    TextUtils.isEmpty(mEd4.getText().toString().trim())
                    || TextUtils.isEmpty(mEd5.getText().toString().trim()) ||
                    TextUtils.isEmpty(mEd6.getText().toString().trim()))
                Toast.makeText(PostureActivity.this, "请输入完整尺码再提交,无需特号请点击箭头取消定制", Toast.LENGTH_SHORT).show();
            else{

                if (sex == null){
                    Toast.makeText(PostureActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(PostureActivity.this, NewSchoolUniform.class);
                    intent.putExtra("type", type);
                    intent.putExtra("sg", mEd3.getText().toString().trim());
                    intent.putExtra("xw", mEd4.getText().toString().trim());
                    intent.putExtra("yw", mEd5.getText().toString().trim());
                    intent.putExtra("tw", mEd6.getText().toString().trim());
                    intent.putExtra("sex", sex);
                    intent.putExtra("id",clothesSuitID);
                    startActivity(intent);
                    // The custom path, unlike the grid path, closes this screen after starting the
                    // next one.
                    finish();
                }

            }
        }
    }

    @OnClick(R.id.call_layout)
    void call_layout() {
        // The icon shows its checked state while the dialog is open, and the dismiss listener
        // restores it.
        mcall_kefu.setImageResource(R.drawable.call_kefu_check);
        final CustomTypeDialog dialog = new CustomTypeDialog(this);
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
                // OK dials the number from the phone string resource; cancel only dismisses.
                AppConfig.callPhone(PostureActivity.this, getString(R.string.phone));
            }

            @Override
            public void onCustomDialogCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tj:
                // The warning shows only when both fields are empty; if just one is filled the
                // request is still sent with the other parameter empty.
                if (StringUtil.isEmptyString(mEd1.getText().toString().trim()) &&
                        StringUtil.isEmptyString(mEd2.getText().toString().trim()))
                    Toast.makeText(PostureActivity.this, "请输入身高和胸围", Toast.LENGTH_SHORT).show();
                else {
                    requestSize();
                }
                break;

            case R.id.rel_dz://是否定制选择框
                // Entering custom mode clears any grid selection and biao, so a mode 1 order never
                // carries a grid size.
                if (index == 0) {
                    //最开始尺码选择的那个myself取消选中效果
                    if (Rsj != null && adapter != null) {
                        Rsj.get(pos).setTrue(false);
                        adapter.setPosition(-1);
                        adapter.notifyDataSetChanged();
                    }

                    biao=null;
                    linear_dz.setVisibility(View.VISIBLE);
                    type=1;
                    index = 1;
                    cb_checkbox.setChecked(true);

                } else {
                    // Leaving custom mode does not restore a grid choice; biao stays null until a
                    // size is tapped again.
                    linear_dz.setVisibility(View.GONE);
                    type=0;
                    index = 0;
                    cb_checkbox.setChecked(false);
                }
                break;

            // Same logic as mimmediately_order; a change to either copy has to be made in both.
            case R.id.btn_click:
        if (type==0) {
            if (biao == null) {
                Toast.makeText(PostureActivity.this, "请选择尺码", Toast.LENGTH_SHORT).show();
            } else {

                if (sex == null){
                    Toast.makeText(PostureActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(PostureActivity.this, NewSchoolUniform.class);
                    intent.putExtra("type", type);
                    intent.putExtra("biao", biao);
                    intent.putExtra("sex", sex);
                    intent.putExtra("id",clothesSuitID);
                    startActivity(intent);
                }



            }

        } else {
            if (TextUtils.isEmpty(mEd3.getText().toString().trim()) ||
                    TextUtils.isEmpty(mEd4.getText().toString().trim())
                    || TextUtils.isEmpty(mEd5.getText().toString().trim()) ||
                    TextUtils.isEmpty(mEd6.getText().toString().trim()))
                Toast.makeText(PostureActivity.this, "请输入完整尺码再提交,无需特号请点击箭头取消定制", Toast.LENGTH_SHORT).show();
            else{

                if (sex == null){
                    Toast.makeText(PostureActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(PostureActivity.this, NewSchoolUniform.class);
                    intent.putExtra("type", type);
                    intent.putExtra("sg", mEd3.getText().toString().trim());
                    intent.putExtra("xw", mEd4.getText().toString().trim());
                    intent.putExtra("yw", mEd5.getText().toString().trim());
                    intent.putExtra("tw", mEd6.getText().toString().trim());
                    intent.putExtra("sex", sex);
                    intent.putExtra("id",clothesSuitID);
                    startActivity(intent);
                    finish();
                }

            }
        }

                break;

        }
    }

    @Override
    public void success(BaseModel<SchoolClothBean> data) {
        super.success(data);
        if (data != null) {
            try {
                // Continues only when there is at least one suite and the project status is "1";
                // otherwise it warns and closes the screen.
                if (data.getData().getSuiteData() != null && data.getData().getSuiteData().size() != 0) {
                    if (data.getData().getProjectInfo().getProjectStatus().equals("1")){
                        Glide.with(this)
                                .load("http://uniform.example" + data.getData().getSuiteData().get(0).getSpectableImageUrl())
                                .into(mImg);

                            cloth = data.getData();
                            sex = "1".equals(cloth.getStudentInfo().getSex()) ? "男" : "女";
                            msex_value.setText(sex);
                            Rsj = data.getData().getSuiteData().get(0).getSpectableData();
                            // Position -1 builds the grid with no entry selected.
                            setRecyclerViewAdapter(Rsj, -1);
                            // Reading get(pos) throws when the size list is empty, which the catch
                            // below reports; the next line then resets biao so no size is
                            // preselected.
                            biao = data.getData().getSuiteData().get(0).getSpectableData().get(pos);
                            biao=null;
                            ClothesSpectableID= data.getData().getSuiteData().get(0).getClothesSpectableID();
                    }else {
                        Toast.makeText(PostureActivity.this, "校服征订项目已过期或未进行！", Toast.LENGTH_SHORT).show();
                        finish();

                    }

                } else {
                    Toast.makeText(PostureActivity.this, "校服征订项目已过期或未进行！", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (Exception e) {
                Toast.makeText(PostureActivity.this, "获取失败！", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Rebuilds the whole grid each call: exactly the entry at pos2 gets its flag set, or none when
     * pos2 is -1, e.g. pos2 = 2 over four sizes gives false, false, true, false. The adapter only
     * receives the spec model strings, while the click listener keeps the bean list so a tap can
     * select the matching bean.
     */
    public void setRecyclerViewAdapter(final List<SpectableDataBean> bean, int pos2) {
        for (int i = 0; i < bean.size(); i++) {
            if (i == pos2)
                bean.get(i).setTrue(true);
            else
                bean.get(i).setTrue(false);
        }
        Log.e("Mt", bean.size() + "");
        List<String> models = new ArrayList<>();
        for (SpectableDataBean b : bean)
            models.add(b.getSpecModel());
        adapter = new PicSignListAdapter(this, models);
        adapter.setPosition(pos2);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new PicSignListAdapter.OnItemClickListener() {

            @Override
            public void OnItemLongClick(View view, int position) {
            }

            @Override
            public void OnItemClick(View view, int position) {
                // A tap makes the tapped entry the only selected one, sets it as biao and records
                // its position in pos.
                for (int i = 0; i < bean.size(); i++) {
                    bean.get(i).setTrue(false);
                }
                bean.get(position).setTrue(true);
                biao = bean.get(position);
                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }
        });
    }



    /**
     * 计算尺码接口
     */
    private void requestSize() {
        // Uses its own request tool and anonymous callback, so replies never reach this activity's
        // success method; failures and request types are ignored.
        HttpRequestTool<BaseModel<SchoolClothBean>> mHttpRequestTool = new HttpRequestTool<BaseModel<SchoolClothBean>>();
        mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<SchoolClothBean>>() {
            @Override
            public void success(BaseModel<SchoolClothBean> data) {
                // A false status shows linear_ts and hides the suggestion row; a true status shows
                // the row and passes the reply text to mHandler.
                if (!data.getStatus()) {
                    linear_ts.setVisibility(View.VISIBLE);
                    linear_tcm.setVisibility(View.GONE);

                } else {
                    linear_ts.setVisibility(View.GONE);
                    linear_tcm.setVisibility(View.VISIBLE);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = data.getStext();
                    mHandler.sendMessage(msg);

                }
            }

            @Override
            public void failed(VolleyError error) {

            }

            @Override
            public void requestType(String Type) {

            }
        });
        TypeToken<BaseModel<SchoolClothBean>> mTypeToken = new TypeToken<BaseModel<SchoolClothBean>>() {
        };
        // Height and chest are URI-encoded while the spectable ID is inserted as is; the request
        // carries the tag "size".
        mHttpRequestTool.cloneRequest(Request.Method.GET, "https://uniform.example/api/common.ashx?action="
                        + "getClothesCalcSuggestSize"
                        + "&spectableID=" + ClothesSpectableID+"&s_height=" + Uri.encode(mEd1.getText().toString().trim()) + "&s_chest=" + Uri.encode(mEd2.getText().toString().trim())
                , mTypeToken, "size");
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs on that thread
     * and may touch views.
     */
    Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            String strr = (String) msg.obj;   //这里就是拿到你传递过来的数据了  Msg.obj强转换成String或int 等
            // The reply text must contain an underscore: for "A_B", "A" is the size model and "B"
            // is the text shown in tv_tcm.
            String str[] = strr.split("_");
                tv_tcm.setText(str[1]);
                // biao becomes a new bean with only the model and explanation set; it is what gets
                // sent unless a grid tap replaces it.
                biao = new SpectableDataBean();
                biao.setSpecModel(str[0]);
                biao.setSpecExplain(str[1]);
            // Each grid entry whose trimmed model equals the suggested one causes a grid rebuild
            // with it selected; with no match the grid is unchanged but biao still holds the
            // suggestion. Rsj must already be filled by success.
            for(int i=0;i<Rsj.size();i++){
                if (StringUtil.isSameString(Rsj.get(i).getSpecModel().trim(), str[0]))
                    setRecyclerViewAdapter(Rsj, i);
            }

        }

    };
}
