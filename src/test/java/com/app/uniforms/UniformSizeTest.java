/*
 * Covers three size screens: PostureNewActivity for a uniform project, PostureActivity for a
 * clothes suit, and OrderDetailsChangeSizeActivity for resizing an ordered suit. Each test builds
 * the intent that screen's caller would send and opens it. It then checks the request parameters,
 * the toasts for an incomplete choice, and the extras or result handed on.
 */
package com.app.uniforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.bean.CloseDetailsBean;
import com.app.bean.XiaoFuOrderBean;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.fees.SignedCase;
import com.app.bean.SpectableDataBean;
import com.app.ui.activity.NewSchoolUniform;
import com.app.ui.activity.PostureActivity;
import com.app.ui.activity.PostureNewActivity;
import com.app.ui.activity.mychildren.PlayVideoActivity;
import com.app.ui.activity.work.NewQueRenOrderActivity;
import com.app.ui.activity.work.OrderDetailsChangeSizeActivity;
import com.app.utils.AppConact;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/** 尺码选择: the sizes the server offers for the pupil, one chosen, on to confirming the order. */
public class UniformSizeTest extends SignedCase {

    @Test
    public void aSizeIsChosenBeforeGoingOn() throws Exception {
        // as the signed letter (JiaZhangQianYue) starts it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PostureNewActivity.class)
                .putExtra(AppConact.ProductId, "UP01").putExtra(AppConact.Sex, "1").putExtra(AppConact.Studnetid, "S1001")
                .putExtra(AppConact.ENEITY, new BandIndexSearchStudentBean()).putExtra(AppConact.Tips, "")
                .putExtra(AppConact.SKUENEITY, new ArrayList<CloseDetailsBean>());
        // The size info request carries the project id "UP01" as ProjectId.
        Activity sizes = open(PostureNewActivity.class, in);
        waitShown(sizes, "按身高选择，偏胖选大一码");
        assertTrue(shown(sizes), shown(sizes).contains("150") && shown(sizes).contains("01:35"));
        assertEquals("UP01", backend.requests("GetUniformSizeInfo").get(0).param("ProjectId"));
        // The video button opens PlayVideoActivity, which is finished at once to come back.
        tap(sizes.findViewById(R.id.play_video));
        Activity video = next();
        assertTrue(video instanceof PlayVideoActivity);
        video.finish();
        // Going on with no size chosen only gives "请选择尺码".
        tap(sizes.findViewById(R.id.immediately_order));
        assertEquals("请选择尺码", ShadowToast.getTextOfLatestToast());
        // rel_dz toggles made-to-measure. With it on and nothing entered, going on gives the
        // longer toast, and a second tap turns it off.
        tap(sizes.findViewById(R.id.rel_dz)); // made to measure (特号)
        tap(sizes.findViewById(R.id.immediately_order));
        assertEquals("请输入完整尺码再提交,无需特号请点击箭头取消定制", ShadowToast.getTextOfLatestToast());
        tap(sizes.findViewById(R.id.rel_dz)); // back to the sizes
        // A size is chosen by tapping the view showing "130" in the first size list.
        tap(withText(sizes.findViewById(R.id.mRecyclerview0), "130"));
        tap(sizes.findViewById(R.id.immediately_order));
        Intent next = nextStarted();
        assertEquals(NewQueRenOrderActivity.class.getName(), next.getComponent().getClassName());
        // The chosen size goes on as CHI, and the sex extra "1" is passed through unchanged.
        assertEquals("130", next.getStringExtra(AppConact.CHI));
        assertEquals("1", next.getStringExtra(AppConact.SEX));
    }

    @Test
    public void theProjectsSizeIsChosenOrSuggested() throws Exception {
        // as the uniform project (SubscriptionXFActivity) starts it
        Activity sizes = open(PostureActivity.class, new Intent(RuntimeEnvironment.getApplication(), PostureActivity.class).putExtra("id", "CS1"));
        waitShown(sizes, "140");
        assertTrue(shown(sizes), shown(sizes).contains("男") && shown(sizes).contains("120"));
        assertEquals("CS1", backend.requests("getClothesProjectData").get(0).param("clothesSuitID"));
        assertTrue(overHttps("getClothesProjectData"));
        tap(sizes.findViewById(R.id.immediately_order));
        assertEquals("请选择尺码", ShadowToast.getTextOfLatestToast());
        tap(withText(sizes.findViewById(R.id.mRecyclerview0), "140"));
        tap(sizes.findViewById(R.id.immediately_order));
        Intent next = nextStarted();
        assertEquals(NewSchoolUniform.class.getName(), next.getComponent().getClassName());
        // Choosing 140 starts NewSchoolUniform with a size bean whose model is "140", together
        // with the sex "男".
        assertEquals("140", ((SpectableDataBean) next.getSerializableExtra("biao")).getSpecModel());
        assertEquals("男", next.getStringExtra("sex"));

        // With only a height of 150 entered, the calculation shows linear_ts.
        type(sizes, R.id.edit1, "150");
        tap(sizes.findViewById(R.id.btn_tj));
        assertTrue(waitFor(() -> sizes.findViewById(R.id.linear_ts).getVisibility() == android.view.View.VISIBLE));
        // Height 130 and 64 in the second field give the suggestion "身高125-135cm". The second
        // recorded suggestion request carries spectableID "SP1".
        type(sizes, R.id.edit1, "130");
        type(sizes, R.id.edit2, "64");
        tap(sizes.findViewById(R.id.btn_tj));
        waitShown(sizes, "身高125-135cm");
        assertEquals("SP1", backend.requests("getClothesCalcSuggestSize").get(1).param("spectableID"));
        // btn_click goes on with the suggested size, so the bean's model is "130".
        tap(sizes.findViewById(R.id.btn_click));
        next = nextStarted();
        assertEquals("130", ((SpectableDataBean) next.getSerializableExtra("biao")).getSpecModel());
    }

    @Test
    public void anOrderedSuitsSizesAreChanged() throws Exception {
        XiaoFuOrderBean suit = new XiaoFuOrderBean();
        suit.setSkuId("SKU1");
        suit.setSkuName("夏装");
        // One map of size to count, {"130": 2}, so the screen shows two rows, "夏装-1" and "夏装-2".
        HashMap<String, Integer> sizes = new HashMap<>();
        sizes.put("130", 2);
        ArrayList<HashMap<String, Integer>> chosen = new ArrayList<>();
        chosen.add(sizes);
        // as the order's detail (MyOrderDetailsActivity) starts it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsChangeSizeActivity.class)
                .putExtra(AppConact.OrderNo, "UO20240906001").putExtra(AppConact.Studnetid, "S1001").putExtra(AppConact.Sex, "1")
                .putExtra(AppConact.ProductId, "UP01").putExtra(AppConact.ENEITY, suit).putExtra(AppConact.SizeList, chosen);
        Activity change = open(OrderDetailsChangeSizeActivity.class, in);
        assertTrue(shown(change), shown(change).contains("夏装-1") && shown(change).contains("夏装-2"));
        assertTrue(waitFor(() -> !backend.requests("GetUniformSizeInfo").isEmpty()));
        // the sizes offered come with that answer: it is handled once the loading dialog it showed has gone
        answered();
        ListView rows = (ListView) change.findViewById(R.id.changesize_list);
        // Clicking the second row, position 1, opens the size chooser as a popup, taken as the
        // latest one.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(waitFor(() -> withText(chooser.getContentView(), "150") != null)); // the sizes are bound in the chooser's first layout
        tap(withText(chooser.getContentView(), "150"));
        assertTrue(waitFor(() -> texts(rows).contains("150"))); // the row shows its new size once laid out again
        // Only the second row is expected to read "150".
        assertEquals("150", ((TextView) rows.getChildAt(1).findViewById(R.id.changesize_item_size)).getText().toString());
        tap(change.findViewById(R.id.change_ok));
        // Confirming finishes with result code 100 and the suit's SKU id "SKU1" under ID.
        assertEquals(100, shadowOf(change).getResultCode());
        assertEquals("SKU1", shadowOf(change).getResultIntent().getStringExtra(AppConact.ID));
    }
}
