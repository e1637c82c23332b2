package com.pelsatra.sdk.config;

import com.pelsatra.sdk.app.SquirrelApplication;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The SDK's packaged config, assets/squirrel_config.properties: the channel bridge's class ("bridge"),
 * the channel name and key handed to it ("channel", "channel_key"), and "extra.*" entries passed to the
 * bridge as its config.
 */
public class ConfigLoader {
    public static final String FILE = "squirrel_config.properties";
    private final Properties properties = new Properties();
    private final Map<String, String> extras = new HashMap<>();

    public static ConfigLoader create() {
        ConfigLoader loader = new ConfigLoader();
        try (InputStream in = SquirrelApplication.getContext().getAssets().open(FILE)) {
            loader.properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (String name : loader.properties.stringPropertyNames()) {
            if (name.startsWith("extra.")) {
                loader.extras.put(name.substring(6), loader.properties.getProperty(name));
            }
        }
        return loader;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getChannelName() {
        return properties.getProperty("channel", "");
    }

    public String getChannelKey() {
        return properties.getProperty("channel_key", "");
    }

    public String getBridgeClass() {
        return properties.getProperty("bridge", "");
    }

    public void setBridgeClass(String bridgeClass) {
        properties.setProperty("bridge", bridgeClass);
    }
}
