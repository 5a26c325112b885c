package com.app.uniforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.bean.CloseDetailsBean;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.fees.SignedCase;
import com.app.ui.activity.PostureNewActivity;
import com.app.ui.activity.work.NewQueRenOrderActivity;
import com.app.utils.AppConact;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** 尺码选择: the sizes the server offers for the pupil, one chosen, on to confirming the order. */
public class UniformSizeTest extends SignedCase {

    @Test
    public void aSizeIsChosenBeforeGoingOn() throws Exception {
        // as the signed letter (JiaZhangQianYue) starts it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PostureNewActivity.class)
                .putExtra(AppConact.ProductId, "UP01").putExtra(AppConact.Sex, "1").putExtra(AppConact.Studnetid, "S1001")
                .putExtra(AppConact.ENEITY, new BandIndexSearchStudentBean()).putExtra(AppConact.Tips, "")
                .putExtra(AppConact.SKUENEITY, new ArrayList<CloseDetailsBean>());
        Activity sizes = open(PostureNewActivity.class, in);
        waitShown(sizes, "按身高选择，偏胖选大一码");
        assertTrue(shown(sizes), shown(sizes).contains("150") && shown(sizes).contains("01:35"));
        assertEquals("UP01", backend.requests("GetUniformSizeInfo").get(0).param("ProjectId"));
        sizes.findViewById(R.id.immediately_order).performClick();
        assertEquals("请选择尺码", ShadowToast.getTextOfLatestToast());
        sizes.findViewById(R.id.rel_dz).performClick(); // made to measure (特号)
        sizes.findViewById(R.id.immediately_order).performClick();
        assertEquals("请输入完整尺码再提交,无需特号请点击箭头取消定制", ShadowToast.getTextOfLatestToast());
        sizes.findViewById(R.id.rel_dz).performClick(); // back to the sizes
        withText(sizes.findViewById(R.id.mRecyclerview0), "130").performClick();
        sizes.findViewById(R.id.immediately_order).performClick();
        Intent next = started();
        assertEquals(NewQueRenOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("130", next.getStringExtra(AppConact.CHI));
        assertEquals("1", next.getStringExtra(AppConact.SEX));
    }
}
