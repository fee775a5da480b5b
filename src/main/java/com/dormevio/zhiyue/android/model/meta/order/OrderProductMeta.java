/*
 * Unlike the order classes, this one is not Serializable. Only its pin and offline flags have
 * setters, so a screen can flip them in place after a change instead of reloading the product.
 * Every other field keeps the value it was built with.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;

/**
 * A product of a shop item as the server lists it: its shelf state (offline), its top flag (pin),
 * whether the shop may change it (editable) and, for a group-buy product (type 2), the group terms.
 */
public class OrderProductMeta {
    private String id;
    private String itemId;
    private String name;
    private String desc;
    /**
     * Declared as ArrayList, and getImages returns this same object, so a caller's changes to the
     * list show up here.
     */
    private ArrayList<String> images;
    /**
     * Prices are floats, unlike the order's string amounts; StringUtils.formatFloat turns them
     * into display text, so 12.50f shows as "12.5".
     */
    private float price;
    private float regularPrice;
    private int stock;
    private int type;
    private boolean pin;
    private boolean offline;
    private boolean editable;
    /**
     * The group-buy fields below are only read through getters; nothing here checks them against
     * type, so a product of any other type simply keeps whatever values they hold.
     */
    private float groupPrice;
    private int groupMinAmount;
    private int groupMaxAmount;
    private int groupLimit;
    private long groupStartTime;
    private long groupCloseTime;
    private String groupNotice;
    private String deliveryTime;
    private String deliveryArea;
    private int groupStatus;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public float getPrice() {
        return price;
    }

    public float getRegularPrice() {
        return regularPrice;
    }

    public int getStock() {
        return stock;
    }

    public int getType() {
        return type;
    }

    public boolean isProductPin() {
        return pin;
    }

    /**
     * Changes only this local copy; this setter does not tell the server.
     */
    public void setProductPin(boolean pin) {
        this.pin = pin;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isProductEditable() {
        return editable;
    }

    public float getGroupPrice() {
        return groupPrice;
    }

    public int getGroupMinAmount() {
        return groupMinAmount;
    }

    public int getGroupMaxAmount() {
        return groupMaxAmount;
    }

    public int getGroupLimit() {
        return groupLimit;
    }

    public long getGroupStartTime() {
        return groupStartTime;
    }

    public long getGroupCloseTime() {
        return groupCloseTime;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public int getGroupStatus() {
        return groupStatus;
    }
}
