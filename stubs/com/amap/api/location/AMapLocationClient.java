// Stand-in for AMap's location client (Maven Central refuses it): no client until privacy is shown and agreed.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy not shown and agreed");
        }
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
