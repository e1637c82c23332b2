/*
 * Two independent network checks. hasUpInterface reports whether some interface is up, has at
 * least one address, and carries one of two decoded names. isProxySet reports whether a proxy host
 * and port are configured, read from JVM system properties on API 14 and later and from
 * android.net.Proxy before that.
 */
package app.core.common.util;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * 作用: 网络工具类<br/>
 * 说明: 常用网络相关工具方法封装<br/>
 */
public class NetworkUtil {
    public static boolean hasUpInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                List<NetworkInterface> interfaceList = Collections.list(interfaces);

                for (NetworkInterface intf : interfaceList) {
                    // All three conditions must hold for the same interface.
                    if (intf.isUp() && intf.getInterfaceAddresses().size() != 0 &&
                            (StringDecoder.decode("").equals(intf.getName()) ||
                                    StringDecoder.decode("").equals(intf.getName()))) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable, not only exceptions, is caught and leads to false.
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isProxySet(Context context) {
        boolean proxySet = true;
        String ip;
        int port;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ip = System.getProperty(StringDecoder.decode(""));
            String portStr = System.getProperty(StringDecoder.decode(""));
            // A missing port property is replaced by a decoded default before parsing; a
            // non-numeric value throws NumberFormatException to the caller.
            port = Integer.parseInt(TextUtils.isEmpty(portStr) ? StringDecoder.decode("") : portStr);
        } else {
            ip = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }

        // An empty host or a port of -1 means no proxy, so a host with port -1 gives false.
        if (TextUtils.isEmpty(ip) || port == -1) {
            proxySet = false;
        }

        return proxySet;
    }
}
