/*
 * Wraps a shopping-cart response: the list of cart lines and a list of suggested similar products.
 * Both lists are stored and returned as the same references, and each is null until its setter
 * runs.
 */
package com.app.bean.shop;

import com.app.bean.shop.detail.ProductSimilar;

import java.util.List;

/**
 * @Description:网上商城购物车返回数据
 */
public class CampusinnShopCardBean {
    private List<CampusinnShopCardListBean> ProductData;
    private List<ProductSimilar> SuggestData;

    public List<CampusinnShopCardListBean> getProductData() {
        return ProductData;
    }

    public void setProductData(List<CampusinnShopCardListBean> productData) {
        ProductData = productData;
    }

    public List<ProductSimilar> getSuggestData() {
        return SuggestData;
    }

    public void setSuggestData(List<ProductSimilar> suggestData) {
        SuggestData = suggestData;
    }
}
