package com.dormevio.zhiyue.android.view.activity.community;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageListUtils {

    /** The image addresses of a comma-separated list. */
    public static List<String> toImageList(String urls) {
        return new ArrayList<>(Arrays.asList(urls.split(",")));
    }
}
