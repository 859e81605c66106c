/*
 * Carries what a game fills in for one purchase: an int amount, the buying role, a product id,
 * name and description, and a free extra string. The setters and getters do no checks, so unset
 * fields stay at Java's zero and null.
 */
package com.brireren.sdk.bean;

public class PayInfo {
	
	private int amount;
	private RoleInfo roleInfo;
	private String extraInfo;
	private String productName;
	private String productDesc;
	private String productId;
	
	public int getAmount() {
		return amount;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
	public RoleInfo getRoleInfo() {
		return roleInfo;
	}
	
	public void setRoleInfo(RoleInfo roleInfo) {
		this.roleInfo = roleInfo;
	}
	
	public String getExtraInfo() {
		return extraInfo;
	}
	
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getProductDesc() {
		return productDesc;
	}
	
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
}
