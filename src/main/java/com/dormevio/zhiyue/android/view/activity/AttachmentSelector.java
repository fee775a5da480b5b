package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The images picked for a comment: select asks Android's picker for one; the host hands the result
 * to onActivityResult, which copies the image into the app's cache, keeps it and tells the listener
 * which view asked.
 */
public class AttachmentSelector {
    public static final int REQUEST_IMAGE = 701;

    public interface OnSelectListener {
        void onSelected(View v);
    }

    final Activity activity;
    final OnSelectListener listener;
    final List<String> images = new ArrayList<>();
    boolean modified;
    View source;

    public AttachmentSelector(Activity activity, OnSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void select(View source) {
        this.source = source;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    /** False when the result is not this selector's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_IMAGE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = new File(activity.getCacheDir(), "image" + System.currentTimeMillis() + "_" + images.size());
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                ToastUtils.show(activity, "图片读取失败");
                return true;
            }
            images.add(file.getPath());
            modified = true;
            listener.onSelected(source);
        }
        return true;
    }

    /** The picked images' files. */
    public List<String> getImageInfos() {
        return images;
    }

    /** Whether the images changed since they were last sent. */
    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
