package com.king.sdk.model;

/** One purchase as the game asks for it; amount is in the smallest unit of the currency. */
public class KingPayment {
    private String itemId;
    private String tradeNo;
    private String itemName;
    private int amount;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;

    public KingPayment(String itemId, String itemName, int amount, String tradeNo) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.amount = amount;
        this.tradeNo = tradeNo;
    }

    public void setRole(String serverId, String serverName, String roleId, String roleName) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getItemName() {
        return itemName;
    }

    public int getAmount() {
        return amount;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
