/*
 * Shows a uniform product's introduction in a web view. init applies the shared web view settings,
 * then, if the intent has extras, requests Uniform/GetUniformIntroduction with the product id,
 * student id and sex taken from them. On success the returned HTML is rewritten so every image
 * fits the view width, and it is then loaded into appwebview. Without extras no request is made
 * and the page stays empty.
 */
package com.app.ui;

import android.os.Bundle;
import android.util.Log;

import butterknife.Bind;

import com.app.bean.CloseDetailsBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppConact;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;
import com.lzy.okhttputils.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 功能：服装详情
 *
 */

public class CloseDetailsWebview extends  MyBaseActivity {

    @Bind(R.id.appwebview)
    AppProgressWebView appwebview;
    private String Studentid="";
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_closedetailswebview;
    }

    @Override
    protected String getTitleText() {
        return "详情";
    }

    @Override
    protected void init() {
        AppConfig.setWebivewSetting(appwebview);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Arguments follow the parameter order ProductId, sex, Studentid, so the sex extra
            // goes second even though the map below puts StudentId before Sex.
            GetProductIntroduction(bundle.getString (AppConact.ProductId),bundle.getString(AppConact.Sex),bundle.getString(AppConact.Studnetid) );
        }
    }
    /***
     * 功能：获取商品详情
     * @ProductId
     */
    private void GetProductIntroduction(String ProductId,String sex ,String Studentid) {
        Map<String, String> map = new HashMap<>();
        HttpEntity entity=new HttpEntity();
         map.put("ProjectId", ProductId);
         map.put("StudentId", Studentid);
         map.put("Sex", sex);
        entity.setTag("Uniform/GetUniformIntroduction?");
        entity.setMap(map);
        GetRequest request = HttpUtils.get(entity);
        request.tag(this).execute(new DialogCallback<CloseDetailsBean>(this,true) {
            @Override
            public void onSuccess(CloseDetailsBean closeDetailsBean, Call call, Response response) {
                appwebview.loadTextToHtml(getNewContent (closeDetailsBean.getIntroduction()));
            }
            @Override
            public void onFailure(TentativeJson tentativeJson) {

            }
        });
    }
    /**
     * 功能：处理web中图片显示过大的问题
     * @htmltext
     * @return
     */
    private String getNewContent(String htmltext){

        // Jsoup wraps a fragment in html, head and body, and toString returns that whole document.
        // attr overwrites existing values, so <img src="a.png" width="800"> becomes <img
        // src="a.png" width="100%" height="auto">.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for(Element element:elements){
            element.attr("width","100%").attr("height","auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }
}
