package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK's UMImage: names the shared picture, a resource or a file.
 */
public class UMImage {
    private final String source;

    public UMImage(Context context, int resId) {
        source = "res:" + resId;
    }

    public UMImage(Context context, String path) {
        source = path;
    }

    @Override
    public String toString() {
        return source;
    }
}
