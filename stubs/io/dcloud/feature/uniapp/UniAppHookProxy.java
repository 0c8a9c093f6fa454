// Stand-in for the uni-app runtime's app hook interface (no registry serves it).
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
