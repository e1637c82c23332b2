package gamesdk.core.app.base.service.request.param;

import java.util.Map;

import app.lib.core.http.base.CallbackConfig;

/** Parameters of the "order/create" request. */
public class DetailedOrderParam extends CallbackConfig {
    private final String cpOrderId;
    private final int amount;
    private final int payType;
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final String roleId;
    private final String roleName;
    private final String serverId;
    private final String serverName;
    private final long userId;
    private final long gameId;
    private final long channelId;
    private final long couponId;
    private final long giftId;
    private final long createTime;
    private final long expireTime;
    private final int productCount;
    private final String extra;
    private final String notifyUrl;

    public DetailedOrderParam(String cpOrderId, int amount, int payType, String productId, String productName, String productDesc, String roleId, String roleName, String serverId, String serverName, long userId, long gameId, long channelId, long couponId, long giftId, long createTime, long expireTime, int productCount, String extra, String notifyUrl) {
        this.cpOrderId = cpOrderId;
        this.amount = amount;
        this.payType = payType;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.userId = userId;
        this.gameId = gameId;
        this.channelId = channelId;
        this.couponId = couponId;
        this.giftId = giftId;
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.productCount = productCount;
        this.extra = extra;
        this.notifyUrl = notifyUrl;
    }

    @Override
    public String getKeyName() {
        return "order/create";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("cpOrderId", cpOrderId);
        params.put("amount", String.valueOf(amount));
        params.put("payType", String.valueOf(payType));
        params.put("productId", productId);
        params.put("productName", productName);
        params.put("productDesc", productDesc);
        params.put("roleId", roleId);
        params.put("roleName", roleName);
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        params.put("userId", String.valueOf(userId));
        params.put("gameId", String.valueOf(gameId));
        params.put("channelId", String.valueOf(channelId));
        params.put("couponId", String.valueOf(couponId));
        params.put("giftId", String.valueOf(giftId));
        params.put("createTime", String.valueOf(createTime));
        params.put("expireTime", String.valueOf(expireTime));
        params.put("productCount", String.valueOf(productCount));
        params.put("extra", extra);
        params.put("notifyUrl", notifyUrl);
        return params;
    }
}
