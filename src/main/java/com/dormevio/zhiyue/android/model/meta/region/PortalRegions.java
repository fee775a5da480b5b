package com.dormevio.zhiyue.android.model.meta.region;

import java.util.ArrayList;
import java.util.List;

/** The regions loaded so far and how many the server has in all. */
public class PortalRegions {
    private List<PortalRegion> items = new ArrayList<>();
    private int total;

    public List<PortalRegion> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    /** Appends a further page. */
    public void addMore(PortalRegions more) {
        items.addAll(more.items);
        total = more.total;
    }
}
