// Example host: does the uni-app runtime's part for this plug-in, and prints each reply.
import android.app.Application;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.common.UniSDKInstance;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies an Application with the packaged assets, so the plug-in config file and the
 * hook's onCreate have a real context to work with.
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppHostExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<UniModule> modules = new ArrayList<>();
        // Reads the "nativePlugins" array from the dcloud_uniplugins.json asset; each entry names
        // a "hooksClass" and a "plugins" array whose items give a module "class".
        for (Object entry : JSON.<JSONObject>parseObject(app.getAssets().open("dcloud_uniplugins.json"), JSONObject.class).getJSONArray("nativePlugins")) {
            // The hook is built and given onCreate before that entry's modules are created, so
            // setup done in onCreate is in place when any module method runs.
            JSONObject plugin = (JSONObject) entry;
            ((UniAppHookProxy) Class.forName(plugin.getString("hooksClass")).getConstructor().newInstance()).onCreate(app);
            for (Object registered : plugin.getJSONArray("plugins")) {
                // Each named class needs a public no-argument constructor, or getConstructor
                // throws and the run stops.
                UniModule module = (UniModule) Class.forName(((JSONObject) registered).getString("class")).getConstructor().newInstance();
                // Modules reach their Context through this instance, so it is set before any call
                // is dispatched.
                module.mUniSDKInstance = new UniSDKInstance(app);
                modules.add(module);
            }
        }
        // Calls come from the file named by the "calls" system property, defaulting to
        // example/calls.json: a JSON array of objects with a "method" name and optional "options".
        for (Object entry : JSON.<List<Object>>parseObject(new FileInputStream(System.getProperty("calls", "example/calls.json")), List.class)) {
            JSONObject call = (JSONObject) entry;
            String name = call.getString("method");
            // Each call gets its own callback, which prints the method name and then the reply as
            // JSON, for example start {"code":0,...}; kept-alive replies print the same way.
            UniJSCallback callback = new UniJSCallback() {
                @Override
                public void invoke(Object data) {
                    System.out.println(name + " " + JSON.toJSONString(data));
                }

                @Override
                public void invokeAndKeepAlive(Object data) {
                    invoke(data);
                }
            };
            // Every module is searched, so a method name declared by two modules runs on both, and
            // a name that matches nothing prints nothing.
            for (UniModule module : modules) {
                for (Method method : module.getClass().getMethods()) {
                    if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class)) {
                        // A two-parameter method gets the call's options and then the callback,
                        // with null as options when the key is absent; any other method gets only
                        // the callback.
                        method.invoke(module, method.getParameterCount() == 2 ? new Object[] {call.get("options"), callback} : new Object[] {callback});
                    }
                }
            }
        }
    }
}
