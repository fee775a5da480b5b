package com.dormevio.zhiyue.android.model.meta.personal;

/** The card of a grade the user reached, to share. */
public class UserGradeShareMeta {
    String title;
    String text;
    String image;
    String url;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
