// Stand-in for the freight-location SDK's shipping note (no registry serves it).
package com.hdgq.locationlib.entity;

public class ShippingNoteInfo {
    public String shippingNoteNumber;
    public String serialNumber;
}
