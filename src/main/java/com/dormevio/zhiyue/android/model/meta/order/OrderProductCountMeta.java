/*
 * One read-only product line of an order; it is Serializable so that an OrderOrderMeta holding a
 * list of these can be serialized whole.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/** A product in an order, with the count ordered. */
public class OrderProductCountMeta implements Serializable {
    private String id;
    private String name;
    private String image;
    private int count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
