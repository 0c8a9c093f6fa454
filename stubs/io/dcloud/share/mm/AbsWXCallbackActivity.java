// Stand-in for the uni-app runtime's WeChat callback: WeChat sign-in and share are not rebuilt, so it just finishes.
package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
