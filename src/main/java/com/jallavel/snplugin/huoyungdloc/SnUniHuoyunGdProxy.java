/*
 * Registers a uni-app startup hook that initialises the LocationOpenApi library with the host
 * Application when the main process is created; creating a sub-process does nothing.
 */
package com.jallavel.snplugin.huoyungdloc;

import android.app.Application;

import com.hdgq.locationlib.LocationOpenApi;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class SnUniHuoyunGdProxy implements UniAppHookProxy {

    @Override
    public void onCreate(Application application) {
        LocationOpenApi.init(application);
    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
}
