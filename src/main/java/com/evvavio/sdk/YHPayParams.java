/*
 * Serializable holder for one payment request's product, price, quantity, server and role details,
 * filled through setters and read back through getters or dumped as text by info. Every String
 * setter first passes its value to returnNull, which only logs when the value is null and never
 * stops the assignment, so null fields are possible. The int setters take any value, including
 * zero or negatives, without a check.
 */
package com.evvavio.sdk;

import java.io.Serializable;

public class YHPayParams implements Serializable {
	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 12L;
	/**
	 * Numeric amounts are plain ints with no unit or range enforced here; price, buyNum, coinNum,
	 * ratio and roleLevel all stay 0 until set.
	 */
	private int price;
    private int buyNum;
    private int coinNum;
    private int roleLevel;
    private int ratio;
    private String serverId;
    private String roleId;
    private String roleName;
    private String serverName;
    private String productId;
    private String productDesc;//游戏道具服务说明
    private String productName;//游戏道具服务名称
    private String orderID;  //应用订单号
	private String remark;   //游戏角色的备注
    private String payNotifyUrl; //联运商的游戏回调地址

    private String extension;
	private String vip;
	private String type;
	
	
    //非空判断
    private void returnNull(String result,String error){
        // The null check throws a Throwable only to catch it at once, so callers never see an
        // exception and the sole effect is a log line via YHLogger. For example, setRoleId(null)
        // logs "error:roleId is null" and roleId still becomes null.
        try {
            if(result == null) {
                throw new Throwable("error:"+error);
            }
        } catch (Throwable e) {
            YHLogger.getInstance().e(e.getMessage()); }
    }
	
	
    public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		   returnNull(productId,"productId is null");
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		   returnNull(productName,"productName is null");
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		   returnNull(productDesc,"productDesc is null");
		this.productDesc = productDesc;
	}

	public void setPrice(int price){
        this.price = price;
    }

    public int getPrice(){
        return price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
    	   returnNull(serverId,"serverId is null");
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
    	   returnNull(roleId,"roleId is null");
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
    	   returnNull(roleName,"roleName is null");
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
    	   returnNull(extension,"extension is null");
        this.extension = extension;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
    	   returnNull(serverName,"serverName is null");
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
    	   returnNull(vip,"vip is null");
        this.vip = vip;
    }

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}
	
	public void setPayNotifyUrl(String payNotifyUrl) {
		   returnNull(payNotifyUrl,"payNotifyUrl is null");
		this.payNotifyUrl = payNotifyUrl;
	}
	
	public String getOrderID() {
		return orderID;
	}
	
	public void setOrderID(String orderID) {
		   returnNull(orderID,"orderID is null");
		this.orderID = orderID;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		   returnNull(remark,"remark is null");
		this.remark = remark;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		   returnNull(type,"type is null");
		this.type = type;
	}
	

    /**
     * Builds a multi-line text dump for logging, one name=value pair per line after a header. It
     * covers product, price, quantity, server, role, vip and extension, but leaves out ratio,
     * orderID, remark, payNotifyUrl and type; null Strings appear as the text null through string
     * concatenation.
     */
    public String info(){
        return
                "支付参数：\n "+
                "productId=" + productId+"\n "+
                "productName=" + productName+"\n "+
                "productDesc=" + productDesc+"\n "+
                "price=" + price+"\n "+
                "buyNum=" + buyNum+"\n "+
                "coinNum=" + coinNum+"\n "+
                "serverId=" + serverId+"\n "+
                "serverName=" + serverName+"\n "+
                "roleId=" + roleId+"\n "+
                "roleName=" + roleName+"\n "+
                "roleLevel=" + roleLevel+
                "\n vip="+vip+
                "\n extension="+extension;
    }
}
