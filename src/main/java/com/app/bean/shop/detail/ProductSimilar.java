package com.app.bean.shop.detail;

import com.app.bean.shop.CampusinnShoppingListBean;

/**
 * 相似/推荐商品: an item of the product list, under the name the detail answer gives its lists.
 */
public class ProductSimilar extends CampusinnShoppingListBean {
}
