// Stand-in for the ad core's server addresses (not served). The bid server's host is a setting:
// tests and the example point it at a server on this machine.
package com.polestar.core.base.net;

public class NetSeverUtils {
    private static String host3 = "";

    public static void setHost3(String host) {
        host3 = host;
    }

    public static String getHost3() {
        return host3;
    }

    public static String getUrl(String host, String funName, String path) {
        return host + funName + path;
    }
}
