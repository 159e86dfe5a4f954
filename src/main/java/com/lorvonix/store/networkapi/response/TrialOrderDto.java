/*
 * Serializable data holder for one order: identifiers, brand names, a sale type, nested product
 * details, an amount and two long time values. Each is written by a setter and read back by a
 * getter, with no validation or derived logic.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

public class TrialOrderDto implements Serializable {

	/**
	 * Fixed stream identifier. Changing it makes Java serialization reject bytes written with the
	 * older value, throwing InvalidClassException.
	 */
	private static final long serialVersionUID = -6946211344358859823L;
	// 订单id
	private String orderId;
	// 订单编号
	private String orderCode;
	private String brandEnglishName;
	private String brandName;
	private int saleType;
	//商品信息
	private ProductInfoDto productInfo;
	/**
	 * Held as text, unlike the numeric fields, so any parsing or currency formatting happens
	 * outside this class.
	 */
	private String orderMoney;
	private long remainingHour;
	private long createTime;
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public int getSaleType() {
		return saleType;
	}
	public void setSaleType(int saleType) {
		this.saleType = saleType;
	}
	public ProductInfoDto getProductInfo() {
		return productInfo;
	}
	public void setProductInfo(ProductInfoDto productInfo) {
		this.productInfo = productInfo;
	}
	public String getOrderMoney() {
		return orderMoney;
	}
	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}
	public long getRemainingHour() {
		return remainingHour;
	}
	public void setRemainingHour(long remainingHour) {
		this.remainingHour = remainingHour;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getBrandEnglishName() {
		return brandEnglishName;
	}
	public void setBrandEnglishName(String brandEnglishName) {
		this.brandEnglishName = brandEnglishName;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	
}
