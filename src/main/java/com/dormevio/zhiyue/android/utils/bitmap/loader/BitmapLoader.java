package com.dormevio.zhiyue.android.utils.bitmap.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from its address in the background, shows it in an ImageView and tells its
 * callback, with a null bitmap when the image could not be had.
 */
public class BitmapLoader {

    public abstract static class BitmapLoadCallback {
        public abstract void onBitmapLoaded(BitmapLoader bitmapLoader, Bitmap bitmap);
    }

    public void load(final String url, final ImageView imageView, final BitmapLoadCallback callback) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
                if (callback != null) {
                    callback.onBitmapLoaded(BitmapLoader.this, bitmap);
                }
            }
        }.execute();
    }
}
