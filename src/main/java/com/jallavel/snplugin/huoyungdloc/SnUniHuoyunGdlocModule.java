/*
 * Exposes the LocationOpenApi shipping-location library and the AMap privacy switches to uni-app
 * JavaScript through methods marked @UniJSMethod. Each shipment method reads vehicleNumber,
 * driverName, remark and a shippingNoteInfos array from the options object. It converts the array
 * into ShippingNoteInfo beans and passes them, with the SDK context, to the LocationOpenApi call
 * of the same name. Replies go back through the callback: success goes through resolve as {code:
 * 0, msg: "success", data: {list: [...]}}, and failure as {code: -1, errorCode, errorMsg}.
 * privacyAgreed and auth are separate script calls, and nothing in this class forces an order
 * between them and the other methods.
 */
package com.jallavel.snplugin.huoyungdloc;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;

public class SnUniHuoyunGdlocModule extends UniModule {
    // 隐私合规
    @UniJSMethod()
    public void privacyAgreed(final UniJSCallback callback) {
        // The context comes from the uni-app instance this module is attached to, and every SDK
        // call in this class uses it.
        Context context = mUniSDKInstance.getContext();
        // Marks the AMap privacy notice as shown and as containing privacy content, then records
        // user consent. Both values are fixed to true, so the script's call alone counts as
        // agreement.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        // Passing null data gives a success reply with only code and msg and no data key.
        resolve(callback, null);
    }
    // 认证
    @UniJSMethod()
    public void auth(JSONObject options, final UniJSCallback callback) {
        // fastjson's getString returns null for a missing key, and such nulls are passed to the
        // SDK unchanged.
        String appId = options.getString("appId");
        String appSecurity = options.getString("appSecurity");
        String enterpriseSenderCode = options.getString("enterpriseSenderCode");
        String environment = options.getString("environment");
        // The listener may run after auth has returned; each branch invokes the callback without
        // keeping it alive.
        LocationOpenApi.auth(mUniSDKInstance.getContext(), appId, appSecurity, enterpriseSenderCode, environment, new OnResultListener(){
            @Override
            public void onFailure(String code,String msg){
                // Failure skips resolve and builds its own reply with code -1 and no data key, so
                // the script tells the outcomes apart by code.
                callback.invoke(new JSONObject(){{
                    put("code", -1);
                    put("errorCode", code);
                    put("errorMsg", msg);
                }});

            }
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                JSONObject json = new JSONObject();
                // Serialising the SDK's beans and parsing them again gives a fastjson JSONArray of
                // plain objects that the bridge can pass to JavaScript. For example, two notes
                // become data.list: [{...}, {...}].
                json.put("list", JSON.parseArray(JSON.toJSONString(shippingNoteInfos)));
                resolve(callback, json);
            }
        });
    }
    // 开始
    @UniJSMethod()
    public void start(JSONObject options, final UniJSCallback callback) {
        String vehicleNumber = options.getString("vehicleNumber");
        String driverName = options.getString("driverName");
        String remark = options.getString("remark");
        // options must include shippingNoteInfos: getJSONArray returns null when the key is
        // absent, and the next line would then throw before the SDK is reached.
        JSONArray shippingNoteInfos = options.getJSONArray("shippingNoteInfos");

        // Round-trips the generic array through a JSON string so that fastjson binds each element
        // to ShippingNoteInfo by field name. The target array is sized to the input count, so
        // three entries give a three-element array that toArray fills in place.
        ShippingNoteInfo[] infos = JSON.parseArray(shippingNoteInfos.toJSONString(), ShippingNoteInfo.class).toArray(new ShippingNoteInfo[shippingNoteInfos.size()]);
        // Arguments go in the order vehicleNumber, driverName, remark, infos; the reply shapes
        // match those of auth.
        LocationOpenApi.start(mUniSDKInstance.getContext(), vehicleNumber, driverName,remark , infos, new OnResultListener(){
            @Override
            public void onFailure(String code,String msg){
                callback.invoke(new JSONObject(){{
                    put("code", -1);
                    put("errorCode", code);
                    put("errorMsg", msg);
                }});

            }
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                JSONObject json = new JSONObject();
                json.put("list", JSON.parseArray(JSON.toJSONString(shippingNoteInfos)));
                resolve(callback, json);
            }
        });
    }
    // 送达
    @UniJSMethod()
    public void send(JSONObject options, final UniJSCallback callback) {
        String vehicleNumber = options.getString("vehicleNumber");
        String driverName = options.getString("driverName");
        String remark = options.getString("remark");
        JSONArray shippingNoteInfos = options.getJSONArray("shippingNoteInfos");

        // Same element binding as start; an empty shippingNoteInfos array gives a zero-length
        // array.
        ShippingNoteInfo[] infos = JSON.parseArray(shippingNoteInfos.toJSONString(), ShippingNoteInfo.class).toArray(new ShippingNoteInfo[shippingNoteInfos.size()]);
        // send takes an OnSendResultListener, whose failure branch also receives a note list; the
        // reply still carries only code, errorCode and errorMsg.
        LocationOpenApi.send(mUniSDKInstance.getContext(), vehicleNumber, driverName, remark, infos, new OnSendResultListener(){
            @Override
            public void onFailure(String code,String msg,List<ShippingNoteInfo> shippingNoteInfos){
                callback.invoke(new JSONObject(){{
                    put("code", -1);
                    put("errorCode", code);
                    put("errorMsg", msg);
                }});

            }
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                JSONObject json = new JSONObject();
                json.put("list", JSON.parseArray(JSON.toJSONString(shippingNoteInfos)));
                resolve(callback, json);
            }
        });
    }
    // 暂停
    @UniJSMethod()
    public void pause(JSONObject options, final UniJSCallback callback) {
        String vehicleNumber = options.getString("vehicleNumber");
        String driverName = options.getString("driverName");
        String remark = options.getString("remark");
        JSONArray shippingNoteInfos = options.getJSONArray("shippingNoteInfos");

        ShippingNoteInfo[] infos = JSON.parseArray(shippingNoteInfos.toJSONString(), ShippingNoteInfo.class).toArray(new ShippingNoteInfo[shippingNoteInfos.size()]);
        // Same options, conversion and reply shapes as start; only the LocationOpenApi entry point
        // differs.
        LocationOpenApi.pause(mUniSDKInstance.getContext(), vehicleNumber, driverName,remark , infos, new OnResultListener(){
            @Override
            public void onFailure(String code,String msg){
                callback.invoke(new JSONObject(){{
                    put("code", -1);
                    put("errorCode", code);
                    put("errorMsg", msg);
                }});

            }
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                JSONObject json = new JSONObject();
                json.put("list", JSON.parseArray(JSON.toJSONString(shippingNoteInfos)));
                resolve(callback, json);
            }
        });
    }
    // 重启
    @UniJSMethod()
    public void restart(JSONObject options, final UniJSCallback callback) {
        String vehicleNumber = options.getString("vehicleNumber");
        String driverName = options.getString("driverName");
        String remark = options.getString("remark");
        JSONArray shippingNoteInfos = options.getJSONArray("shippingNoteInfos");

        ShippingNoteInfo[] infos = JSON.parseArray(shippingNoteInfos.toJSONString(), ShippingNoteInfo.class).toArray(new ShippingNoteInfo[shippingNoteInfos.size()]);
        // Same options, conversion and reply shapes as start and pause; only the LocationOpenApi
        // entry point differs.
        LocationOpenApi.restart(mUniSDKInstance.getContext(), vehicleNumber, driverName,remark ,infos, new OnResultListener(){
            @Override
            public void onFailure(String code,String msg){
                callback.invoke(new JSONObject(){{
                    put("code", -1);
                    put("errorCode", code);
                    put("errorMsg", msg);
                }});

            }
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                JSONObject json = new JSONObject();
                json.put("list", JSON.parseArray(JSON.toJSONString(shippingNoteInfos)));
                resolve(callback, json);
            }
        });
    }
    // 结束
    @UniJSMethod()
    public void stop(JSONObject options, final UniJSCallback callback) {
        String vehicleNumber = options.getString("vehicleNumber");
        String driverName = options.getString("driverName");
        String remark = options.getString("remark");
        JSONArray shippingNoteInfos = options.getJSONArray("shippingNoteInfos");

        ShippingNoteInfo[] infos = JSON.parseArray(shippingNoteInfos.toJSONString(), ShippingNoteInfo.class).toArray(new ShippingNoteInfo[shippingNoteInfos.size()]);
        // Same flow as the other shipment methods; a success reply lists the notes the SDK returns
        // for this call.
        LocationOpenApi.stop(mUniSDKInstance.getContext(), vehicleNumber, driverName, remark, infos, new OnResultListener(){
            @Override
            public void onFailure(String code,String msg){
                callback.invoke(new JSONObject(){{
                    put("code", -1);
                    put("errorCode", code);
                    put("errorMsg", msg);
                }});

            }
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                JSONObject json = new JSONObject();
                json.put("list", JSON.parseArray(JSON.toJSONString(shippingNoteInfos)));
                resolve(callback, json);
            }
        });
    }


    /**
     * Sends a one-off success reply, so the bridge does not keep the callback for further calls.
     */
    protected void resolve(UniJSCallback callback, JSONObject data) {
        resolveWithKeep(callback, data, false);
    }

    /**
     * Builds {code: 0, msg: "success"} and adds data when it is present, then invokes the callback
     * once.
     */
    protected void resolveWithKeep(UniJSCallback callback, JSONObject data, boolean keep) {
        // With a null callback nothing is sent and no error is raised.
        if (callback != null) {
            JSONObject ret = new JSONObject(){{
                put("code", 0);
                put("msg", "success");

                // The data key is left out rather than set to null, which is the reply
                // privacyAgreed produces.
                if (data != null) {
                    put("data", data);
                }
            }};
            // invokeAndKeepAlive lets the same callback be called again later; resolve, the only
            // caller here, passes false.
            if (keep) {
                callback.invokeAndKeepAlive(ret);
            } else {
                callback.invoke(ret);
            }
        }
    }
}
