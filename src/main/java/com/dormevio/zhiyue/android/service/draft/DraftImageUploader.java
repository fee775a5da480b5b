package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.remote.error.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.apache.http.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Uploads a draft's images one by one and keeps the server's ids of those that went up. */
public class DraftImageUploader {
    public final List<String> uploadedImages = new ArrayList<>();

    /**
     * Null when every image went up; else the server's refusal of the first one that did not (the
     * ones before it stay uploaded).
     */
    public ActionMessage upload(ZhiyueModel model, List<String> images) throws HttpException {
        for (String image : images) {
            try {
                uploadedImages.add(model.uploadImage(new File(image)));
            } catch (ApiException e) {
                return new ActionMessage(e.getCode(), e.getMessage());
            }
        }
        return null;
    }
}
