// Stand-in for the freight-location SDK's result listener (no registry serves it).
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnResultListener {
    void onSuccess(List<ShippingNoteInfo> shippingNoteInfos);

    void onFailure(String code, String msg);
}
