/*
 * Pairs a list of orders with their summary counts; both start null until set, and the getter
 * returns the stored list itself.
 */
package com.app.bean.shop;

import java.util.List;

public class OrderData {
	private List<OrderListBean> OrderData;
	private OrderSummary OrderSummary;

	public List<OrderListBean> getOrderData() {
		return OrderData;
	}

	public void setOrderData(List<OrderListBean> orderData) {
		OrderData = orderData;
	}

	public OrderSummary getOrderSummary() {
		return OrderSummary;
	}

	public void setOrderSummary(OrderSummary orderSummary) {
		OrderSummary = orderSummary;
	}
}
