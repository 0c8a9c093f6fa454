/*
 * Checks that the app's package declares WXEntryActivity as exported, so WeChat, running as
 * another app, can launch it. It also checks that the activity finishes as soon as it is set up.
 */
package melberix.sijiban.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatOpensTheCallbackWhichHandsOverAndFinishes() {
        assertEquals("melberix.sijiban", RuntimeEnvironment.getApplication().getPackageName());
        // Names the activity by explicit component, so resolution depends only on the manifest
        // entry.
        Intent intent = new Intent().setComponent(new ComponentName("melberix.sijiban", "melberix.sijiban.wxapi.WXEntryActivity"));
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertTrue(info.exported);
        // setup drives the activity through create, start and resume before isFinishing is
        // checked.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }
}
