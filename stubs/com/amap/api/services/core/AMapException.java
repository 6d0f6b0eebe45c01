// Stand-in for AMap search (com.amap.api.services): core.AMapException. The served jar's constructors throw checked
// exceptions the app does not catch, and no search server is reachable here: every search answers
// with error code 1802 (network) and no result.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_ERRORCODE_MISSSING = 1802;
}
