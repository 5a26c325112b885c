/*
 * Exercises the goods-detail screen: its texts, favourite, cart, buy-now, spec dialog and reviews.
 * product() goes through the "ProductDetail:<id>" entry and hands the started intent to
 * controlled(), which runs the activity lifecycle step by step so that the pager's three pages
 * exist before resume. Tests then check shown text, toasts, recorded backend requests and the
 * intents the screen starts. startedOf() skips over unrelated started screens until the wanted
 * class appears. The rotation test keeps the controller so it can recreate the activity.
 */
package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.goods.CampusinssCommentImageActivity;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 商品详情: images, price and reviews; favourite, choosing a spec, adding to the cart, buying now. */
public class GoodsDetailTest extends ShopCase {

    /**
     * The id is appended to the entry name, for example "ProductDetail:1002".
     */
    static Activity product(String id) {
        AppConfig.startTypeActivity("ProductDetail:" + id, RuntimeEnvironment.getApplication(), false);
        return opened(nextStarted());
    }

    /** The screen's tabs exist once it is laid out, on a phone long before the server answers: lay out, then resume. */
    static Activity opened(Intent intent) {
        // Only the activity is returned and the controller is dropped; a test that needs
        // recreate() calls controlled() itself.
        return controlled(intent).get();
    }

    private static ActivityController<CampusinnGoodsDetailActivity> controlled(Intent intent) {
        // Lifecycle up to visible without resume: postCreate(null) means no saved state, and
        // visible() attaches the window so a layout pass can run.
        ActivityController<CampusinnGoodsDetailActivity> c = Robolectric.buildActivity(CampusinnGoodsDetailActivity.class, intent);
        c.create().start().postCreate(null).visible();
        ViewGroup tabs = c.get().findViewById(R.id.goods_detail_viewpager_id);
        // the pager makes its three tabs' pages in its first layout
        assertTrue(waitFor(() -> tabs.getChildCount() == 3));
        // Resume happens only after the pager has made its pages, the order the javadoc above
        // describes.
        c.resume().postResume();
        idleFor(500); // the first frames, as open() lets them run
        return c;
    }

    /** Waits for the next started screen of the class (skipping the app's other screens), and gives its intent. */
    private static Intent startedOf(Class<?> screen) {
        // One-element array so the lambda can store the last intent it polled; a plain local could
        // not be assigned inside it.
        Intent[] i = new Intent[1];
        // Each poll takes one started intent; intents for other classes are consumed and dropped.
        // If waiting gives up, an AssertionError names the missing screen.
        if (!waitFor(() -> (i[0] = started()) != null && i[0].getComponent().getClassName().equals(screen.getName()))) {
            throw new AssertionError("no " + screen.getSimpleName() + " started");
        }
        return i[0];
    }

    @Test
    public void aProductShowsIsFavouredAddedToTheCartAndBought() throws Exception {
        Activity a = product("1002");
        assertTrue(waitFor(() -> shown(a).contains("得力自动铅笔")));
        String s = shown(a);
        assertTrue(s, s.contains("¥6.00") && s.contains("价格：¥8.00") && s.contains("95%") && s.contains("12人评论")
                && s.contains("1/1") && s.contains("下单后次日可到门店自提"));
        // The detail request is expected to carry shopInfoID "1" although the product id is
        // "1002".
        assertEquals("1", sent("getProductDetail", "shopInfoID"));

        tap(a.findViewById(R.id.goods_detail_fav_click_id));
        assertTrue(waitFor(() -> "已成功添加收藏".equals(toast())));
        assertEquals("1002", sent("setProductFavorite", "productInfoID"));
        assertEquals("U13800000001", sent("setProductFavorite", "uid"));

        // Product 1002 adds straight to the cart with qty "1", without the spec dialog that 1001
        // shows.
        tap(a.findViewById(R.id.goods_detail_add_shopping));
        assertTrue(waitFor(() -> "已加入购物车".equals(toast())));
        assertEquals("1002", sent("setShoppingCart", "productInfoID"));
        assertEquals("1", sent("setShoppingCart", "qty"));

        tap(a.findViewById(R.id.goods_detail_buy_shopping));
        // Buy-now must put type -3 in the intent; getIntExtra falls back to 0 when the extra is
        // missing, so that fails the check.
        Intent buy = startedOf(CampusinnOrderDetailActivity.class);
        assertEquals(-3, buy.getIntExtra("type", 0));
        assertEquals("1002", buy.getStringExtra("productInfoID"));
    }

    @Test
    public void aSpecIsChosenBeforeAddingToTheCart() throws Exception {
        Activity a = product("1001");
        assertTrue(waitFor(() -> shown(a).contains("晨光HB铅笔(12支装)") && shown(a).contains("满30减5")));
        tap(a.findViewById(R.id.goods_detail_add_shopping));
        // Product 1001 has specs, so adding opens a dialog; its add button is fetched before
        // reading the latest dialog, which is then the spec one.
        View add = inDialog(R.id.shopping_cart_add_shopping_id);
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(texts(spec.getWindow().getDecorView()).contains("红色"));
        tap(add);
        // Adding with no colour chosen only gives this toast.
        assertEquals("请选择产品类型！", toast());

        ListView colours = spec.findViewById(R.id.app_listview);
        // The colours list gets children only after layout, so the test waits for it to be seen
        // and have more than one row. It then clicks position 1, the second colour.
        assertTrue(waitFor(() -> seen(colours) && colours.getChildCount() > 1));
        colours.performItemClick(colours.getChildAt(1), 1, 1);
        // The dialog's plus raises the quantity to 2, and the dialog is expected to show ￥25.00.
        tap(spec.findViewById(R.id.shopping_cart_jj_click_add_id));
        assertTrue(texts(spec.getWindow().getDecorView()).contains("￥25.00"));
        tap(spec.findViewById(R.id.shopping_cart_add_shopping_id));
        // Exactly one cart request, carrying attribute "V2" from the chosen colour and qty "2"
        // from the plus.
        assertTrue(waitFor(() -> backend.requests("setShoppingCart").size() == 1));
        assertEquals("V2", sent("setShoppingCart", "productAttributeIDString"));
        assertEquals("2", sent("setShoppingCart", "qty"));
    }

    @Test
    public void theReviewsAreListedByKindAndTheirPicturesShown() throws Exception {
        Activity a = product("1001");
        assertTrue(waitFor(() -> shown(a).contains("36人评论")));
        tap(a.findViewById(R.id.goods_detail_comment_click_id));
        View tabs = a.findViewById(R.id.goods_detail_viewpager_id);
        View reviews = a.findViewById(R.id.goods_detail_comment_root_id);
        // the pager has slid to the reviews' tab (the info tab lists some reviews too), which shows its list
        assertTrue(waitFor(() -> all(reviews).contains("笔芯有点软") && tabs.getScrollX() == 2 * tabs.getWidth()));
        String s = shown(a);
        // Each kind tab shows its label and count on two lines, for example "全部" then "36".
        assertTrue(s, s.contains("全部\n36") && s.contains("好评\n33") && s.contains("有图\n4"));
        assertEquals("1001", sent("getProductReview", "productInfoID"));
        // Tapping the second kind tab asks again with reviewLevel "4,5".
        tap(a.findViewById(R.id.goods_comment_root_2));
        assertTrue(waitFor(() -> "4,5".equals(sent("getProductReview", "reviewLevel"))));

        // the reviews' pager has slid to the good ones' page, which lists them from their answer
        assertTrue(waitFor(() -> withText(reviews, "很好写, 孩子喜欢") != null && reviews.getScrollX() == reviews.getWidth()));
        // The row holding the review text is the text's parent, and its picture grid is searched
        // inside that row only.
        View review = (View) withText(reviews, "很好写, 孩子喜欢").getParent();
        AdapterView<?> pictures = review.findViewById(R.id.post_grid_id);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // The big-picture screen is opened directly with pos 0, and its shown text must contain
        // "/1".
        Activity big = open(CampusinssCommentImageActivity.class, new Intent().putExtra("pos", 0));
        assertTrue(shown(big), shown(big).contains("/1"));
    }

    @Test
    public void theReviewsComeBackWhenThePhoneTurns() throws Exception {
        AppConfig.startTypeActivity("ProductDetail:1001", RuntimeEnvironment.getApplication(), false);
        ActivityController<CampusinnGoodsDetailActivity> c = controlled(nextStarted());
        assertTrue(waitFor(() -> shown(c.get()).contains("36人评论")));
        tap(c.get().findViewById(R.id.goods_detail_comment_click_id));
        View tabs = c.get().findViewById(R.id.goods_detail_viewpager_id);
        assertTrue(waitFor(() -> shown(c.get()).contains("笔芯有点软") && tabs.getScrollX() == 2 * tabs.getWidth()));
        // The count of review requests is taken before recreate so a new request afterwards can be
        // told apart from the earlier ones.
        int asked = backend.requests("getProductReview").size();
        c.recreate();
        // the new screen shows the product's counts and asks for the reviews again, and its tabs keep their kinds
        assertTrue(waitFor(() -> shown(c.get()).contains("全部\n36") && backend.requests("getProductReview").size() > asked));
        tap(c.get().findViewById(R.id.goods_comment_root_2));
        // After recreate, the second tab must still map to reviewLevel "4,5".
        assertTrue(waitFor(() -> "4,5".equals(sent("getProductReview", "reviewLevel"))));
    }

    @Test
    public void signedOutTheCartLeadsToTheLogin() throws Exception {
        SharedPreferencesUtil.getInstance().loginOut();
        // Signed out, adding to the cart starts sign-in and sends no setShoppingCart.
        Activity a = product("1002");
        assertTrue(waitFor(() -> shown(a).contains("得力自动铅笔")));
        tap(a.findViewById(R.id.goods_detail_add_shopping));
        assertTrue(startedOf(CampusinnUserLoginActivity.class) != null);
        assertTrue(backend.requests("setShoppingCart").isEmpty());
    }
}
