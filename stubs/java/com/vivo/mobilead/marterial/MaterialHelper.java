/* Stand-in for the vivo ad SDK's material cache: decodes images from local files. */
package com.vivo.mobilead.marterial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.mobilead.unified.base.callback.ImageLoadCallback;

public class MaterialHelper {
    private static final MaterialHelper instance = new MaterialHelper();

    public static MaterialHelper from() {
        return instance;
    }

    /** The largest power of two that keeps the decoded image at least reqWidth x reqHeight. */
    public int calculateSampleSize(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public void getSimpleSizeBitmap(String path, int sampleSize, ImageLoadCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        callback.onImageLoaded(path, BitmapFactory.decodeFile(path, options));
    }

    public void getBitmap(String path, ImageLoadCallback callback) {
        getSimpleSizeBitmap(path, 1, callback);
    }
}
