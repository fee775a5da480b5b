package com.dormevio.zhiyue.android.api.client;

/** How content is loaded. */
public class ContentLoader {

    public enum LoadPolicy {
        /** From the server; what was kept before only when the server cannot be reached. */
        REMOTE_FIRST
    }
}
