// Stand-in for AMap search (com.amap.api.services): geocoder.RegeocodeResult. The served jar's constructors throw checked
// exceptions the app does not catch, and no search server is reachable here: every search answers
// with error code 1802 (network) and no result.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
