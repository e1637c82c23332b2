package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

import java.util.LinkedList;
import java.util.Map;

import lib.base.common.http.interceptor.ParamInterceptor;
import lib.base.common.http.store.RefreshTimeStore;
import app.exit.handlers.ActionDispatcher;
import app.exit.handlers.OrderResultHandler;
import lib.sdk.core.main.text.StringResolver;

public class DeviceInfoParams extends BaseParamProvider {
    private String appId;
    private int platform;
    private int channel;
    private String model;
    private String brand;
    private String deviceName;
    private String imei;
    private String osVersion;
    private String resolution;
    private String density;
    private long firstInstallTime;
    private long lastUpdateTime;
    private long totalMemory;
    private long freeMemory;
    private long diskSize;
    private long batteryLevel;
    private long timeZoneOffset;
    private int networkType;
    private String carrier;
    private String buildTag;

    public DeviceInfoParams(String app_id,
                            int platform,
                            int channel,
                            String model,
                            String brand,
                            String device_name,
                            String imei,
                            String os_version,
                            String resolution,
                            String density,
                            long first_install_time,
                            long last_update_attribute_time,
                            long total_memory,
                            long free_memory,
                            long disk_size,
                            long battery_level,
                            long time_zone,
                            int network_type,
                            String carrier,
                            String buildTag) {
        super();
        this.appId = app_id;
        this.platform = platform;
        this.channel = channel;
        this.model = model;
        this.brand = brand;
        this.deviceName = device_name;
        this.imei = imei;
        this.osVersion = os_version;
        this.resolution = resolution;
        this.density = density;
        this.firstInstallTime = first_install_time;
        this.lastUpdateTime = last_update_attribute_time;
        this.totalMemory = total_memory;
        this.freeMemory = free_memory;
        this.diskSize = disk_size;
        this.batteryLevel = battery_level;
        this.timeZoneOffset = time_zone;
        this.networkType = network_type;
        this.carrier = carrier;
        this.buildTag = buildTag;
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public String getKeyName() {
        return Constants.Router.DEVICE_INFO;
    }

    @Override
    public LinkedList<ParamInterceptor> getInterceptors() {
        LinkedList<ParamInterceptor> interceptors = super.getInterceptors();
        interceptors.add(new ActionDispatcher());
        interceptors.add(new OrderResultHandler());
        return interceptors;
    }

    @Override
    public RefreshTimeStore getStore() {
        return super.getStore();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> paramMap = super.buildParams();
        paramMap.put(StringResolver.resolve(""), appId);
        paramMap.put(StringResolver.resolve(""), String.valueOf(platform));
        paramMap.put(StringResolver.resolve(""), String.valueOf(channel));
        paramMap.put(StringResolver.resolve(""), model);
        paramMap.put(StringResolver.resolve(""), resolution);
        paramMap.put(StringResolver.resolve(""), density);
        paramMap.put(StringResolver.resolve(""), brand);
        paramMap.put(StringResolver.resolve(""), deviceName);
        paramMap.put(StringResolver.resolve(""), imei);
        paramMap.put(StringResolver.resolve(""), osVersion);
        paramMap.put(StringResolver.resolve(""), String.valueOf(firstInstallTime));
        paramMap.put(StringResolver.resolve(""), String.valueOf(lastUpdateTime));
        paramMap.put(StringResolver.resolve(""), String.valueOf(totalMemory));
        paramMap.put(StringResolver.resolve(""), String.valueOf(freeMemory));
        paramMap.put(StringResolver.resolve(""), String.valueOf(diskSize));
        paramMap.put(StringResolver.resolve(""), String.valueOf(batteryLevel));
        paramMap.put(StringResolver.resolve(""), String.valueOf(timeZoneOffset));
        paramMap.put(StringResolver.resolve(""), String.valueOf(networkType));
        paramMap.put(StringResolver.resolve(""), carrier);
        paramMap.put(StringResolver.resolve(""), buildTag);
        return paramMap;
    }
}
