package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.entity.RoleInfo;

import java.util.Map;

/** Parameters of the "role/report" request: the role the game reported. */
public class RoleInfoParams extends BaseParamProvider {
    private final RoleInfo role;

    public RoleInfoParams(RoleInfo role) {
        this.role = role;
    }

    @Override
    public String getKeyName() {
        return "role/report";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("areaCode", role.getAreaCode());
        params.put("areaName", role.getAreaName());
        params.put("roleCode", role.getRoleCode());
        params.put("roleName", role.getRoleName());
        params.put("roleLevel", role.getRoleLevel());
        params.put("mergedAreaCode", role.getMergedAreaCode());
        params.put("mergedAreaName", role.getMergedAreaName());
        return params;
    }
}
