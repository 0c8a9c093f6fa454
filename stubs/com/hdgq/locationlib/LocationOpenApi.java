// Stand-in for the freight-location SDK and its platform (no registry serves them): notes kept in memory.
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class LocationOpenApi {
    private enum State { STARTED, PAUSED, DELIVERED }

    private static Application application;
    private static boolean authenticated;
    private static final Map<String, ShippingNoteInfo> notes = new LinkedHashMap<>();
    private static final Map<String, State> states = new HashMap<>();

    public static void init(Application app) {
        application = app;
    }

    public static void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        if (application == null) {
            listener.onFailure("INIT", "init has not been called");
        } else if (isEmpty(appId) || isEmpty(appSecurity) || isEmpty(enterpriseSenderCode)) {
            listener.onFailure("CREDENTIALS", "appId, appSecurity and enterpriseSenderCode are required");
        } else {
            authenticated = true;
            List<ShippingNoteInfo> active = new ArrayList<>(notes.values());
            active.removeIf(info -> states.get(key(info)) == State.DELIVERED);
            listener.onSuccess(active);
        }
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] infos, OnResultListener listener) {
        change(context, infos, true, State.STARTED, forward(listener), null, State.DELIVERED);
    }

    public static void pause(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] infos, OnResultListener listener) {
        change(context, infos, false, State.PAUSED, forward(listener), State.STARTED);
    }

    public static void restart(Context context, String vehicleNumber, String driverName, String remark,
                               ShippingNoteInfo[] infos, OnResultListener listener) {
        change(context, infos, true, State.STARTED, forward(listener), State.PAUSED);
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, OnSendResultListener listener) {
        change(context, infos, false, State.DELIVERED, listener, State.STARTED);
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, OnResultListener listener) {
        change(context, infos, false, null, forward(listener), State.STARTED, State.PAUSED, State.DELIVERED);
    }

    /** Moves all notes from one of the states {@code from} (null: unknown) to {@code to} (null: forgotten), or none. */
    private static void change(Context context, ShippingNoteInfo[] infos, boolean locate, State to,
                               OnSendResultListener listener, State... from) {
        List<ShippingNoteInfo> call = Arrays.asList(infos);
        String failure = application == null ? "INIT" : !authenticated ? "AUTH" : call.isEmpty() ? "NO_NOTES" : null;
        if (failure == null && call.stream().anyMatch(info -> info == null || isEmpty(info.shippingNoteNumber))) {
            failure = "NO_NUMBER";
        }
        if (failure != null) {
            listener.onFailure(failure, "needs init, auth and notes that have a shippingNoteNumber", call);
            return;
        }
        List<ShippingNoteInfo> wrong = new ArrayList<>(call);
        wrong.removeIf(info -> Arrays.asList(from).contains(states.get(key(info))));
        if (!wrong.isEmpty()) {
            listener.onFailure("STATE", "wrong state for this call: "
                    + wrong.stream().map(LocationOpenApi::key).collect(Collectors.joining(", ")), wrong);
            return;
        }
        try {
            if (locate) {
                new AMapLocationClient(context);
            }
        } catch (Exception e) {
            listener.onFailure("LOCATION", e.getMessage(), call);
            return;
        }
        for (ShippingNoteInfo info : call) {
            if (to == null) {
                notes.remove(key(info));
                states.remove(key(info));
            } else {
                notes.put(key(info), info);
                states.put(key(info), to);
            }
        }
        listener.onSuccess(call);
    }

    private static OnSendResultListener forward(OnResultListener listener) {
        return new OnSendResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                listener.onSuccess(shippingNoteInfos);
            }

            @Override
            public void onFailure(String code, String msg, List<ShippingNoteInfo> shippingNoteInfos) {
                listener.onFailure(code, msg);
            }
        };
    }

    private static String key(ShippingNoteInfo info) {
        return info.shippingNoteNumber + "/" + info.serialNumber;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
