package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/** A customer's review of an ordered product, handed to the review screen as it is. */
public class ProductReviewMeta implements Serializable {
    private String productId;
    private String userId;
    private int score;
    private String content;
}
