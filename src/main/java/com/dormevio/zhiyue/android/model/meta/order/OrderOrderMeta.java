/*
 * Carries an order's state, money figures and product lines as read-only fields. Being
 * Serializable lets it be passed whole, for example through an Intent or Bundle, provided the list
 * holding its OrderProductCountMeta lines is itself serializable.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

/**
 * A placed order. Status: 0 unpaid, 1 paid (to process), 2 processing, 3 refund asked, 4 completed,
 * 5 refunded, 6 refund denied, 7 appealed.
 */
public class OrderOrderMeta implements Serializable {
    private String orderId;
    private int status;
    /**
     * Money values are strings, not numbers, so any sum or comparison has to parse them first.
     */
    private String amount;
    private String turnover;
    private String discount;
    /**
     * Kept as an int rather than a boolean; getIsShareDiscount returns it unchanged.
     */
    private int isShareDiscount;
    private String payInfo;
    private String appeal;
    private List<OrderProductCountMeta> products;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getDiscount() {
        return discount;
    }

    public int getIsShareDiscount() {
        return isShareDiscount;
    }

    public String getPayInfo() {
        return payInfo;
    }

    /** The customer's appeal text, once appealed. */
    public String getAppeal() {
        return appeal;
    }

    public List<OrderProductCountMeta> getProducts() {
        return products;
    }
}
