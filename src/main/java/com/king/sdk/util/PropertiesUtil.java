package com.king.sdk.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

    /**
     * Loads assets/<propertiesName>.properties. A missing asset throws IOException.
     */
    public static Properties getProperties(Context context, String propertiesName) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open( propertiesName+".properties")) {
            properties.load(in);
        }
        return properties;
    }
}
