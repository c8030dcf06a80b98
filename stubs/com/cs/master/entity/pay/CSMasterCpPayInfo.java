/* Stand-in for the CSMaster host framework's pay request from the game (outside code). */
package com.cs.master.entity.pay;

import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

public class CSMasterCpPayInfo {
	private String productId;
	private String productName;
	private String productNameNoCount;
	private String price;
	private String zoneId;
	private String zoneName;
	private CSMasterPlatformSubUserInfo cpUserInfo;

	public CSMasterCpPayInfo(String productId, String productName, String productNameNoCount, String price,
			String zoneId, String zoneName, CSMasterPlatformSubUserInfo cpUserInfo) {
		this.productId = productId;
		this.productName = productName;
		this.productNameNoCount = productNameNoCount;
		this.price = price;
		this.zoneId = zoneId;
		this.zoneName = zoneName;
		this.cpUserInfo = cpUserInfo;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductNameNoCount() {
		return productNameNoCount;
	}

	public String getPrice() {
		return price;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public CSMasterPlatformSubUserInfo getCpUserInfo() {
		return cpUserInfo;
	}
}
