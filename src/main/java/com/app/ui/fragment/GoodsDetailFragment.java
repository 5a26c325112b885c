/*
 * Shows a product's introduction as HTML in a progress web view. setArguments pulls the product
 * bean, sex and student id from the bundle before any view exists. onCreateView then builds the
 * layout, applies the shared web view settings, takes the project id from the bean, and requests
 * the introduction with those three values. The introduction HTML from the response is loaded
 * straight into the web view. When the bundle carried no bean, an extra layout section is made
 * visible.
 */
package com.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.bean.CloseDetailsBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppConact;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoodsDetailFragment extends Fragment {
    private AppProgressWebView mappwebview;
    private View rootView;
    private LinearLayout mlinear_js;
    /**
     * Starts as an empty bean but is replaced by whatever setArguments reads, which is null if the
     * bundle lacks that key.
     */
    private CloseDetailsBean bean=new CloseDetailsBean();
    private  String Sex = "";
    private  String Studnetid = "";
    private String ProductId = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_detail, null);
        initView();
        return rootView;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        bean= (CloseDetailsBean) args.getSerializable(AppConact.ENEITY);
        Sex = args.getString(AppConact.Sex);
        Studnetid = args.getString(AppConact.Studnetid);
      }

    private void initView() {
        mappwebview= (AppProgressWebView) rootView.findViewById(R.id.appwebview);
        mlinear_js = (LinearLayout) rootView.findViewById(R.id.linear_js);
            AppConfig.setWebivewSetting(mappwebview);
        if(bean!=null){
            ProductId = bean.getProjectId();
        }
        // Runs even when bean is null, in which case ProjectId is sent as the empty string.
        GetProductIntroduction(Sex);

        if(bean==null){
            mlinear_js.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 拼接url，获取穿衣详情说明
     * */
    public void GetProductIntroduction(String sex){
        ProductId = ProductId;
        Map<String, String> map = new HashMap<String, String>();
        HttpEntity entity = new HttpEntity();
         map.put("ProjectId",ProductId);
         map.put("StudentId",Studnetid);
        map.put("Sex",sex);

        entity.setTag("Uniform/GetUniformIntroduction?");
        entity.setMap(map);
        HttpUtils.get(entity).tag(this)
                .execute(new DialogCallback<CloseDetailsBean>(getActivity(), true) {
                    @Override
                    public void onSuccess(CloseDetailsBean closeDetailsBean, Call call, Response response) {
                         // The HTML goes in as data with its charset given in the MIME type, and
                         // the null encoding means it is not read as base64.
                         mappwebview.loadData((closeDetailsBean.getIntroduction()),"text/html; charset=UTF-8", null);
                    }

                    @Override
                    public void onFailure(TentativeJson fail) {
                    }
                });
    }


    /**
     * 计算出 内容 中的图片
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps fragments in html, head and body. A lone <img src="a.png"> therefore comes
        // back inside a full document as <img src="a.png" width="100%" height="auto">, which
        // scales every image to the view's width.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK",doc.toString());
        return doc.toString();
    }
}
