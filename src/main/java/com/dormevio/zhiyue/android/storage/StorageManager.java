package com.dormevio.zhiyue.android.storage;

import android.content.Context;

import java.io.File;

/** The app's folders on the device. */
public class StorageManager {
    final Context context;

    public StorageManager(Context context) {
        this.context = context;
    }

    /** Where voice clips for comments are recorded. */
    public File getRecordDir() {
        File dir = new File(context.getFilesDir(), "record");
        dir.mkdirs();
        return dir;
    }
}
