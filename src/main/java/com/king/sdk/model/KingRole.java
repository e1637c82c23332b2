package com.king.sdk.model;

/** The player's role as the game reports it. */
public class KingRole {
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final int level;

    public KingRole(String serverId, String serverName, String roleId, String roleName, int level) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.level = level;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getLevel() {
        return level;
    }
}
