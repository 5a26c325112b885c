/*
 * Checks the category screen opened by its entry name. The first category's sub-categories are
 * shown until the second category is chosen, and a sub-category opens the goods search with its
 * id. The category tab's banner, hosted in a bare activity, opens goods with id 1, and a scanned
 * barcode is searched for as a product name.
 */
package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.ui.activity.ClassificationActivity;
import com.app.ui.activity.camera.CaptureActivity;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.ui.fragment.main.MainTwoFragment;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** 商品分类: first-level categories left, the chosen one's sub-categories right, which open their goods; 扫一扫. */
public class CategoryTest extends ShopCase {

    @Test
    public void categoriesShowAndOpenTheirGoods() throws Exception {
        Activity a = openEntry("ProductCategory");
        assertTrue(a instanceof ClassificationActivity);
        assertTrue(waitFor(() -> shown(a).contains("书写工具")));
        String s = shown(a);
        assertTrue(s, s.contains("文具\n") && s.contains("书包") && s.contains("铅笔") && s.contains("笔记本") && !s.contains("双肩包"));
        ListView left = a.findViewById(R.id.category_left_listveiw);
        // Position 1 with id 1 chooses the second first-level category; the check then waits for
        // its sub-categories to replace the first one's.
        left.performItemClick(left.getChildAt(1), 1, 1);
        assertTrue(waitFor(() -> shown(a).contains("小学生书包") && !shown(a).contains("书写工具")));

        // Taps the text's parent, the row that holds it, rather than the text itself.
        tap(((View) withText(a, "小学生书包").getParent()));
        Intent goods = nextStarted();
        assertEquals(SearchGoodsMainActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("211", goods.getStringExtra("id"));
    }

    @Test
    public void theCategoryTabsBannerOpensTheGoods() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The fragment is committed to a plain activity, and the commit runs later, so the check
        // waits for its content.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new MainTwoFragment()).commit();
        assertTrue(waitFor(() -> shown(host).contains("钢笔")));
        tap(host.findViewById(R.id.ll_rv));
        assertEquals("1", nextStarted().getStringExtra("id"));
    }

    @Test
    public void aScannedBarcodeFindsItsProduct() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(openEntry("ProductCategory").findViewById(R.id.main_two_qr_click_id));
        CaptureActivity scan = (CaptureActivity) next();
        scan.onScanQRCodeSuccess("6901234567890"); // the scanner stand-in decodes nothing by itself
        assertTrue(scan.isFinishing());
        Activity goods = next();
        assertTrue(waitFor(() -> shown(goods).contains("晨光HB铅笔(12支装)")));
        assertFalse(shown(goods).contains("得力自动铅笔"));
        // The scanned code is sent as the product name of the goods search.
        assertEquals("6901234567890", sent("getProductData", "productName"));
    }
}
