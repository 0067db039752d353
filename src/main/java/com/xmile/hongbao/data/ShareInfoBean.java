/*
 * Holds a query string and a QR code URL, read through getters; toString prints both, showing null
 * for any field not set.
 */
package com.xmile.hongbao.data;

public class ShareInfoBean {
    private String query;
    private String qrcodeUrl;

    public String getQuery() {
        return query;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    @Override
    public String toString() {
        return "ShareInfoBean{query='" + query + "', qrcodeUrl='" + qrcodeUrl + "'}";
    }
}
