/*
 * Describes one line of an order: the product bought, its shop, the chosen attributes, price and
 * quantity, plus on-sale, pick-up and review state. OrderListBean keeps a list of these in its
 * OrderDetail field. Every value is stored and returned as is, with no checks or conversion.
 */
package com.app.bean.shop;

public class OrderDetailBean {
	/**
	 * OrderDetailID : 订单明细编号
	 *
	 * ShopInfoID : 商户编号
	 * ShopName : 商户名称
	 *
	 * ProductInfoID : 商品编号
	 * ProductName : 商品名称
	 * ProductImage : 商品封面图片缩略图
	 * AttributeInfo : 所选属性描述
	 *
	 * ProductPrice : 商品单价
	 * PurchaseQty : 购买数量
	 */
	private String OrderDetailID;
	private String ProductInfoID;
	private String ProductName;
	private String ProductImage;
	private String AttributeInfo;
	/**
	 * Price and quantity are Strings, so a line total must be parsed and computed by the caller; a
	 * null or non-numeric value is not caught here.
	 */
	private String ProductPrice;
	private String PurchaseQty;


	/**
	 * Shop identity is carried on each line rather than on the order, so lines held in one
	 * OrderDetail list can name different shops.
	 */
	private String ShopInfoID;
    private String ShopName;
	//商品是否上架中
	private String OnSalingStatus;
	//是否可领取
	private String PickAwake;
	//不可领取原因
	private String PickExplain;
	/**
	 * ProductCoverUrl and ProductImage are separate fields; setting one leaves the other
	 * untouched.
	 */
	private String ProductCoverUrl;

	public String getOnSalingStatus() {
		return OnSalingStatus;
	}

	public void setOnSalingStatus(String onSalingStatus) {
		OnSalingStatus = onSalingStatus;
	}

	public String getPickAwake() {
		return PickAwake;
	}

	public void setPickAwake(String pickAwake) {
		PickAwake = pickAwake;
	}

	public String getPickExplain() {
		return PickExplain;
	}

	public void setPickExplain(String pickExplain) {
		PickExplain = pickExplain;
	}

	public String getProductCoverUrl() {
		return ProductCoverUrl;
	}

	public void setProductCoverUrl(String productCoverUrl) {
		ProductCoverUrl = productCoverUrl;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	//评论状态
	private String ReviewStatusText;
	/**
	 * ReviewStatus is an int code that starts at 0, while ReviewStatusText is a separate String;
	 * neither setter updates the other, so both must be filled together.
	 */
	private int ReviewStatus;

	public String getReviewStatusText() {
		return ReviewStatusText;
	}

	public void setReviewStatusText(String reviewStatusText) {
		ReviewStatusText = reviewStatusText;
	}

	public int getReviewStatus() {
		return ReviewStatus;
	}

	public void setReviewStatus(int reviewStatus) {
		ReviewStatus = reviewStatus;
	}

	public String getOrderDetailID() {
		return OrderDetailID;
	}

	public void setOrderDetailID(String orderDetailID) {
		OrderDetailID = orderDetailID;
	}

	public String getShopInfoID() {
		return ShopInfoID;
	}

	public void setShopInfoID(String shopInfoID) {
		ShopInfoID = shopInfoID;
	}

	public String getProductInfoID() {
		return ProductInfoID;
	}

	public void setProductInfoID(String productInfoID) {
		ProductInfoID = productInfoID;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductImage() {
		return ProductImage;
	}

	public void setProductImage(String productImage) {
		ProductImage = productImage;
	}

	public String getAttributeInfo() {
		return AttributeInfo;
	}

	public void setAttributeInfo(String attributeInfo) {
		AttributeInfo = attributeInfo;
	}

	public String getProductPrice() {
		return ProductPrice;
	}

	public void setProductPrice(String productPrice) {
		ProductPrice = productPrice;
	}

	public String getPurchaseQty() {
		return PurchaseQty;
	}

	public void setPurchaseQty(String purchaseQty) {
		PurchaseQty = purchaseQty;
	}
}
