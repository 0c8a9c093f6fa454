// Stand-in for the uni-app runtime's instance that a module runs in (no registry serves it).
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
