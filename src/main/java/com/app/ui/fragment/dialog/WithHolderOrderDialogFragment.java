/*
 * A full-screen dialog that shows a garment's images in a swipeable pager and lets the user enter
 * height, sex, chest, waist and hip sizes for one bound child account. onCreate reads the list
 * bean and the clothes model from the arguments, and onCreateView builds the pager, pre-fills the
 * inputs and sends every click to onClick. Submitting checks that the fields are filled in
 * consistent groups and then passes them to postTallData as a POST request. Only when the server
 * reports success does the dialog hand the values to the registered orderInfoConfirmCall and close
 * itself.
 */
package com.app.ui.fragment.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.withholder.CampusinnWithHolderListBean;
import com.app.bean.withholder.CampusinnWithHolderTallReqBean;
import com.app.bean.withholder.ClothesModel;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

public class WithHolderOrderDialogFragment extends DialogFragment implements
		View.OnClickListener {


    /**
     * The host activity and the two beans are set by the three-argument constructor, then set
     * again in onCreate from getActivity() and the arguments, so all later code uses the recreated
     * copies.
     */
    private Activity activity;
    private CampusinnWithHolderListBean bean;
    private ClothesModel picBean;
    /**
     * This field is not stored in the arguments, so it must be set through
     * setOrderInfoConfirmCall; until then a successful submit only closes the dialog.
     */
    private orderInfoConfirmCall confirmCall;

    public WithHolderOrderDialogFragment() {
        super();
    }

    /**
     * The beans are kept in the arguments too, so that the fragment the system recreates through
     * the empty constructor has them again, with its new activity.
     */
    public WithHolderOrderDialogFragment(Activity ac,
                                         CampusinnWithHolderListBean b, ClothesModel pic) {
        activity = ac;
        this.bean = b;
        this.picBean = pic;
        Bundle args = new Bundle();
        args.putSerializable("bean", b);
        args.putSerializable("pic", pic);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold "bean" and "pic", as the three-argument constructor puts them
        // there; these reads replace whatever the constructor assigned.
        activity = getActivity();
        bean = (CampusinnWithHolderListBean) getArguments().getSerializable("bean");
        picBean = (ClothesModel) getArguments().getSerializable("pic");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.shared_dialog);
    }

    /**
     * These views are looked up in onCreateView and read by onClick and the pager callbacks, so
     * they are only valid while the view exists.
     */
    private TextView txt;
    private ImageView img_tall;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private EditText edit_tall;
    private EditText edit_xw;
    private EditText edit_yw;
    private EditText edit_tw;
    private TextView tv_sex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.campusinn_withholder_pay_order_dialog_layout, null);
        view.findViewById(R.id.withholder_order_dialog_close)
                .setOnClickListener(this);
        view.findViewById(R.id.withholder_range).setOnClickListener(this);
        view.findViewById(R.id.withholder_fill).setOnClickListener(this);
        view.findViewById(R.id.fill_sumbit)
                .setOnClickListener(this);

        tv_sex = (TextView) view.findViewById(R.id.tv_sex);
        tv_sex.setOnClickListener(this);

        txt = (TextView) view.findViewById(R.id.withHolder_txt);
        img_tall = (ImageView) view.findViewById(R.id.range_img);
        // The size-chart image spans the screen width minus a margin on each side and keeps a
        // 668:291 aspect. For example, a 1080 px screen with a 40 px margin gives a width of 1000
        // and a height of 1000 / 668 * 291 ≈ 435.6, truncated to 435.
        int le = (int) getResources().getDimension(R.dimen.space_20);
        float temp = ((float) (AppConfig.getScreenWidth() - le * 2)) / 668 * 291;
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                AppConfig.getScreenWidth() - le * 2, (int) temp);
        img_tall.setLayoutParams(l);
        linearLayout1 = (LinearLayout) view.findViewById(R.id.fill_linear);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.fill_linear2);
        linearLayout3 = (LinearLayout) view.findViewById(R.id.fill_linear3);
        edit_tall = (EditText) view.findViewById(R.id.edit_tall);
        edit_xw = (EditText) view.findViewById(R.id.edit_xwei);
        edit_yw = (EditText) view.findViewById(R.id.edit_ywei);
        edit_tw = (EditText) view.findViewById(R.id.edit_twei);
        ViewPager viewPager = (ViewPager) view
                .findViewById(R.id.withholder_viewpage);

        viewPager.setAdapter(new MyAdapter());
        viewPager.setCurrentItem(0);
        // The image list must have at least one entry, because index 0 is read before any page is
        // selected.
        txt.setText(picBean.getShowImage().get(0).getImageNumber());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                txt.setText(picBean.getShowImage().get(i).getImageNumber());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A stored value of "0" means nothing has been saved, and that field is left at its layout
        // default. Each getter must return non-null, since equals is called on its result.
        if (!bean.getHight().equals("0")) {
            edit_tall.setText(bean.getHight());
        }
        if (!bean.getSex().equals("0")) {
            tv_sex.setText(bean.getSex());
        }
        if (!bean.getChest().equals("0")) {
            edit_xw.setText(bean.getChest());
        }
        if (!bean.getWaist().equals("0")) {
            edit_yw.setText(bean.getWaist());
        }
        if (!bean.getHips().equals("0")) {
            edit_tw.setText(bean.getHips());
        }
        return view;
    }


    /**
     * The adapter makes a fresh ImageView for each page, with no recycling. It saves no state, and
     * restoreState ignores what it is given.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picBean.getShowImage().size();
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(activity);
            // Each page has a fixed height from resources and a width in a 567:154 ratio. For
            // example, a height of 400 px gives 400 / 154 * 567 ≈ 1472.7, truncated to 1472.
            int height = (int) getResources().getDimension(R.dimen.space_200);
            float temp = ((float) height) / 154 * 567;
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    (int) temp, height);
            imageView.setLayoutParams(lp);
            // The view is added to the container before it is returned, so it is both shown and
            // matched by isViewFromObject through identity.
            ThisAppApplication.display((picBean.getShowImage().get(position))
                    .getImageUrl(), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private PopupWindow mPopupWindow;

    /**
     * The popup is built only on the first call, and its width is fixed to the anchor's width at
     * that moment. Later calls just show the same window again.
     */
    private void initPopupWindow(View v) {
        if (mPopupWindow == null) {
            View contentView = LayoutInflater.from(activity).inflate(
                    R.layout.campusinn_withholder_sex_layout, null);
            contentView.findViewById(R.id.sex_nan).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each choice writes the fixed label into tv_sex, which onClick later
                            // reads as the sex value, and then closes the popup.
                            tv_sex.setText("男");
                            mPopupWindow.dismiss();
                        }
                    });
            contentView.findViewById(R.id.sex_nv).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_sex.setText("女");
                            mPopupWindow.dismiss();
                        }
                    });
            mPopupWindow = new PopupWindow(contentView, v.getWidth(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setContentView(contentView);
            mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
            // Giving the popup a background drawable, together with outside touchability, lets a
            // tap outside close it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
        }
        // Focusable is set before each show, so the popup takes touch and key focus whenever it is
        // opened.
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sex:
                initPopupWindow(tv_sex);
                break;
            case R.id.withholder_range:
                // Toggles the size chart, and the spec image is loaded again each time the chart
                // becomes visible.
                if (img_tall.getVisibility() == View.VISIBLE) {
                    img_tall.setVisibility(View.GONE);
                } else {
                    img_tall.setVisibility(View.VISIBLE);
                    ThisAppApplication.display(picBean.getSpecImage(), img_tall);
                }
                break;
            case R.id.withholder_fill:
                // The three input rows are shown and hidden together, and only the first row's
                // visibility decides which way they toggle.
                if (linearLayout1.getVisibility() == View.VISIBLE) {
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout3.setVisibility(View.GONE);
                } else {
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                    linearLayout3.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fill_sumbit:
                String tall = edit_tall.getText().toString();
                String sex = tv_sex.getText().toString();
                // Height and sex must both be filled or both left empty. Either one alone stops
                // the submit with a prompt, while both empty passes with empty strings.
                if (StringUtil.isEmptyString(tall) && !StringUtil.isEmptyString(sex)) {
                    DebugUntil.createInstance().toastStr("请输入身高哦！");
                    return;
                } else if (!StringUtil.isEmptyString(tall) && StringUtil.isEmptyString(sex)) {
                    DebugUntil.createInstance().toastStr("请选择性别哦！");
                    return;
                }
                String xw = edit_xw.getText().toString();
                String yw = edit_yw.getText().toString();
                String tw = edit_tw.getText().toString();
                // Measurements are either all filled in or all left empty
                if ((StringUtil.isEmptyString(xw) || StringUtil.isEmptyString(yw)
                        || StringUtil.isEmptyString(tw)) && (!StringUtil.isEmptyString(xw) || !StringUtil.isEmptyString(yw)
                        || !StringUtil.isEmptyString(tw))) {
                    // In a mixed case the prompt names the first empty field, checked in the order
                    // chest, waist, hips.
                    if (StringUtil.isEmptyString(xw)) {
                        DebugUntil.createInstance().toastStr("请输入胸围哦！");
                        return;
                    }
                    if (StringUtil.isEmptyString(yw)) {
                        DebugUntil.createInstance().toastStr("请输入腰围哦！");
                        return;
                    }
                    if (StringUtil.isEmptyString(tw)) {
                        DebugUntil.createInstance().toastStr("请输入臀围哦！");
                        return;
                    }
                }
                // The account id is read through this.bean because the request object declared on
                // the next line shadows the field under the same name.
                String id = this.bean.getAccountBindChildID();
                CampusinnWithHolderTallReqBean bean = new CampusinnWithHolderTallReqBean();
                bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
                bean.setAccountBindChildID(id);
                bean.setChest(xw);
                bean.setHight(tall);
                bean.setHips(tw);
                // This reads tv_sex again, which gives the same text as sex above, since nothing
                // runs in between.
                bean.setSex(tv_sex.getText().toString());
                bean.setWaist(yw);
                postTallData(bean);
                return;

            case R.id.withholder_order_dialog_close:
                dismiss();
                break;
        }
    }


    /**
     * bean is final so the success callback can report the values that were sent, not values read
     * back from the server.
     */
    private void postTallData(final CampusinnWithHolderTallReqBean bean) {
        HttpRequestTool<BaseModel<CampusinnWithHolderTallReqBean>> mHttpRequestTool = new HttpRequestTool<BaseModel<CampusinnWithHolderTallReqBean>>();
        mHttpRequestTool
                .setHttpCallBackUi(new HttpCallBackUi<BaseModel<CampusinnWithHolderTallReqBean>>() {
                    @Override
                    public void requestType(String Type) {

                    }

                    @Override
                    public void success(
                            BaseModel<CampusinnWithHolderTallReqBean> data) {
                        // A null response is ignored. A false status shows the server's text and
                        // keeps the dialog open so the user can retry.
                        if (data != null) {
                            if (data.getStatus()) {
                                if (confirmCall != null) {
                                    confirmCall.call(bean.getHight(), bean.getSex(), bean.getChest(), bean.getWaist(), bean.getHips());
                                }
                                // Closing comes after the callback, so the listener gets the
                                // values while the dialog is still attached.
                                dismiss();
                            } else {
                                DebugUntil.createInstance().toastStr(data.getStext());
                            }
                        }
                    }

                    @Override
                    public void failed(VolleyError error) {
                    }
                });
        // The anonymous subclass keeps the full generic type
        // BaseModel<CampusinnWithHolderTallReqBean> so the response can be parsed into that type.
        TypeToken<BaseModel<CampusinnWithHolderTallReqBean>> smTypeToken = new TypeToken<BaseModel<CampusinnWithHolderTallReqBean>>() {
        };
        mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool
                .cloneRequest(
                        Request.Method.POST,
                        "https://api.campus.example/api/common.ashx?action=writeSchoolPayClothesSize",
                        smTypeToken, "post_Tall");
    }

    /**
     * The callback must be set again after the system recreates the fragment, because only the
     * beans survive in the arguments.
     */
    public void setOrderInfoConfirmCall(orderInfoConfirmCall callback) {
        confirmCall = callback;
    }

    /**
     * Receives the submitted values in the order height, sex, chest, waist, hips, and only after
     * the server has accepted them. Empty optional groups arrive as empty strings.
     */
    public interface orderInfoConfirmCall {
        void call(String hight, String sex, String chest, String waist, String hips);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Passing -1 means MATCH_PARENT, so the dialog window fills the screen; the width and
        // height set on the attributes below repeat that before they are applied with the
        // animation style.
        getDialog().getWindow().setLayout(-1, -1);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow()
                .getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setWindowAnimations(R.style.popupAnimation);
        getDialog().getWindow().setAttributes(layoutParams);
    }


}
