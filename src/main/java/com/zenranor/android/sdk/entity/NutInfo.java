/*
 * Immutable bundle of a pid, a channel id and role, area, promote and app key strings, built by
 * the nested Builder. Callers create a Builder with a pid, chain its setters, then call build,
 * which copies every Builder field into a new NutInfo that no method can change afterwards. The
 * field initializers here are always overwritten by the private constructor, so the Builder's
 * defaults are the ones that take effect.
 */
package com.zenranor.android.sdk.entity;

import support.core.base.util.StringResolver;

public class NutInfo {
    private String pid = "";
    private String chid = "";
    private String roleCode = "";
    /**
     * This initializer runs, but the constructor then replaces roleName with the Builder's value.
     */
    private String roleName = StringResolver.resolve("");
    private String areaName = "";
    private String areaCode = "";
    private String promoteID = "";
    private String appKey = "";

    private NutInfo(Builder builder){
        this.pid =builder.pid;
        this.chid =builder.chid;
        this.roleCode =builder.roleCode;
        this.roleName =builder.roleName;
        this.areaName =builder.areaName;
        this.areaCode =builder.areaCode;
        this.promoteID =builder.promoteID;
        this.appKey =builder.appKey;
    }

    public String getPid() {
        return pid;
    }

    public String getChid() {
        return chid;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPromoteID() {
        return promoteID;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder{
        /**
         * Has no default, so whatever the constructor argument or a later pid call supplied,
         * including null, reaches NutInfo unchanged.
         */
        private String pid;
        private String chid = "";
        private String roleCode = "";
        private String roleName = "";
        private String areaName = "";
        private String areaCode = "";
        private String promoteID = "";
        private String appKey = "";

        public Builder(String pid){
            this.pid = pid;
        }

        public Builder pid(String pid){
            this.pid = pid;
            return this;
        }

        public Builder chid(String chid){
            this.chid = chid;
            return this;
        }

        /**
         * Stores its argument as roleCode, the value that getRoleCode returns.
         */
        public Builder sex(String roleCode){
            this.roleCode = roleCode;
            return this;
        }

        public Builder roleName(String roleName){
            this.roleName = roleName;
            return this;
        }

        public Builder areaName(String areaName){
            this.areaName = areaName;
            return this;
        }

        public Builder areaCode(String areaCode){
            this.areaCode = areaCode;
            return this;
        }

        public Builder promoteID(String promoteID){
            this.promoteID = promoteID;
            return this;
        }

        public Builder appKey(String appKey){
            this.appKey = appKey;
            return this;
        }

        /**
         * Each call makes a new NutInfo from the current Builder values, so one Builder can
         * produce several instances, and later Builder changes do not affect instances already
         * built.
         */
        public NutInfo build(){
            return new NutInfo(this);
        }
    }
}
