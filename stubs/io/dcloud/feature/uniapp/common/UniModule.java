// Stand-in for the uni-app runtime's module base class (no registry serves it).
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
