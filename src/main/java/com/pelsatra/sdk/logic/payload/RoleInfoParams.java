/*
 * Reports role data to Urls.rootRole from a RoleInfo, added on top of the base parameters. The
 * data covers area and merged area, role identity, level, creation date and sex, profession, party
 * details, VIP level and gold value, plus the expand info as JSON.
 */
package com.pelsatra.sdk.logic.payload;

import com.syrenor.plugin.model.RoleInfo;
import com.pelsatra.sdk.config.Urls;

import java.util.Map;

import app.core.common.util.GsonUtil;

import static com.pelsatra.sdk.StringDecoder.decode;
import static com.pelsatra.sdk.common.SdkHelper.safe;

public class RoleInfoParams extends BasePayloadParams {
    private RoleInfo roleInfo;

    public RoleInfoParams(RoleInfo roleInfo) {

        this.roleInfo = roleInfo;
    }


    @Override
    public String getUrl() {
        return Urls.rootRole;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Serialized once before the puts and sent as the last parameter.
        String json = GsonUtil.toJson(roleInfo.getExpandInfo());
        // Every field here goes through safe, including level and gold values. Other payload
        // classes format their numeric fields with String.valueOf instead.
        params.put(decode(""), safe(roleInfo.getAreaCode()));
        params.put(decode(""), safe(roleInfo.getAreaName()));
        params.put(decode(""), safe(roleInfo.getMergedAreaCode()));
        params.put(decode(""), safe(roleInfo.getMergedAreaName()));
        params.put(decode(""), safe(roleInfo.getRoleCode()));
        params.put(decode(""), safe(roleInfo.getRoleName()));
        params.put(decode(""), safe(roleInfo.getRoleLevel()));
        params.put(decode(""), safe(roleInfo.getRoleCreateDate()));
        params.put(decode(""), safe(roleInfo.getRoleSex()));
        params.put(decode(""), safe(roleInfo.getProCode()));
        params.put(decode(""), safe(roleInfo.getProName()));
        params.put(decode(""), safe(roleInfo.getPartyCode()));
        params.put(decode(""), safe(roleInfo.getPartyName()));
        params.put(decode(""), safe(roleInfo.getPartyLevel()));
        params.put(decode(""), safe(roleInfo.getPartyChairman()));
        params.put(decode(""), safe(roleInfo.getVipLevel()));
        params.put(decode(""), safe(roleInfo.getGoldValue()));
        params.put(decode(""), safe(json));
        return params;
    }
}
