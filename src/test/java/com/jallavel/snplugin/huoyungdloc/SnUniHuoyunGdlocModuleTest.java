/*
 * Drives SnUniHuoyunGdlocModule's JS-facing methods under Robolectric and checks the JSON replies
 * they send back. setUp runs the hook proxy's onCreate, gives the module a UniSDKInstance, agrees
 * to privacy and authenticates, then clears the replies those calls produced. After that, each
 * test sees only the replies to its own calls. The shared callback records replies in arrival
 * order, and reply(code) takes them one call at a time. The tests cover privacy gating of start,
 * auth success and failure, a note's full lifecycle, and a pause that is rejected.
 */
package com.jallavel.snplugin.huoyungdloc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnUniHuoyunGdlocModuleTest {
    /**
     * Uses fastjson's lenient syntax, with unquoted keys and single quotes, which parseObject
     * accepts.
     */
    private static final String AUTH = "{appId: 'a', appSecurity: 's', enterpriseSenderCode: 'e', environment: 'debug'}";

    /**
     * Both callback methods append here, so kept-alive replies count toward the one-reply check
     * too.
     */
    private final List<Object> replies = new ArrayList<>();
    private final UniJSCallback callback = new UniJSCallback() {
        @Override
        public void invoke(Object data) {
            replies.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            replies.add(data);
        }
    };
    private final Application app = RuntimeEnvironment.getApplication();
    private final SnUniHuoyunGdlocModule module = new SnUniHuoyunGdlocModule();

    @Before
    public void setUp() {
        new SnUniHuoyunGdProxy().onCreate(app);
        module.mUniSDKInstance = new UniSDKInstance(app);
        // Privacy is agreed before auth, so the tests start from a module that can locate.
        module.privacyAgreed(callback);
        module.auth(JSON.parseObject(AUTH), callback);
        replies.clear();
    }

    /** The one reply of the last call, checked to have the given code. */
    private JSONObject reply(int code) {
        // Exactly one reply must have arrived, and removing it leaves the list empty for the next
        // call. Code 0 must pair with msg "success", and any other code with both errorCode and
        // errorMsg.
        assertEquals(1, replies.size());
        JSONObject reply = (JSONObject) replies.remove(0);
        assertEquals(reply.toJSONString(), code, reply.getIntValue("code"));
        assertEquals(code == 0, "success".equals(reply.getString("msg")));
        assertEquals(code != 0, reply.containsKey("errorCode") && reply.containsKey("errorMsg"));
        return reply;
    }

    /**
     * Builds one note with serial "1"; the number is pasted into the JSON text unescaped, so it
     * must not contain a quote.
     */
    private static JSONObject note(String number) {
        return JSON.parseObject("{vehicleNumber: 'V1', driverName: 'D', remark: '',"
                + " shippingNoteInfos: [{shippingNoteNumber: '" + number + "', serialNumber: '1'}]}");
    }

    private void assertListed(String number) {
        // Passes only on a success reply whose data.list starts with a note of that number.
        assertEquals(number, reply(0).getJSONObject("data").getJSONArray("list").getJSONObject(0).get("shippingNoteNumber"));
    }

    @Test
    public void privacyAgreedLetsStartLocate() {
        // Privacy is revoked directly on AMapLocationClient, so start must fail with -1. Once
        // privacyAgreed succeeds (with no data), the same start succeeds.
        AMapLocationClient.updatePrivacyAgree(app, false);
        module.start(note("P1"), callback);
        reply(-1);
        module.privacyAgreed(callback);
        assertFalse(reply(0).containsKey("data"));
        module.start(note("P1"), callback);
        assertListed("P1");
    }

    @Test
    public void authRepliesListOrFailure() {
        module.auth(JSON.parseObject(AUTH), callback);
        assertTrue(reply(0).getJSONObject("data").get("list") instanceof List);
        // This second auth lacks appId, so it must fail.
        module.auth(JSON.parseObject("{appSecurity: 's', enterpriseSenderCode: 'e'}"), callback);
        reply(-1);
    }

    @Test
    public void noteLivesThroughStartPauseRestartSendStop() {
        // Each step of start, pause, restart, send and stop must succeed in this order and list
        // the same note.
        module.start(note("L1"), callback);
        assertListed("L1");
        module.pause(note("L1"), callback);
        assertListed("L1");
        module.restart(note("L1"), callback);
        assertListed("L1");
        module.send(note("L1"), callback);
        assertListed("L1");
        module.stop(note("L1"), callback);
        assertListed("L1");
    }

    @Test
    public void pauseOfNoteNeverStartedFails() {
        // W1 was never started, and the failure message must name it.
        module.pause(note("W1"), callback);
        assertTrue(reply(-1).getString("errorMsg").contains("W1"));
    }
}
