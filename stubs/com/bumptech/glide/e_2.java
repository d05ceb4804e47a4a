package com.bumptech.glide;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Stand-in for the image loader's entry under its shortened name, which can't be had: each member
 * that DialogActivity calls hands on to Glide 3.7.0.
 */
public class e_2 {
    private final RequestManager requestManager;
    private final DrawableRequestBuilder<String> request;

    private e_2(RequestManager requestManager, DrawableRequestBuilder<String> request) {
        this.requestManager = requestManager;
        this.request = request;
    }

    /** Glide.with. */
    public static e_2 a(Activity activity) {
        return new e_2(Glide.with(activity), null);
    }

    /** load. */
    public e_2 a(String url) {
        return new e_2(requestManager, requestManager.load(url));
    }

    /** centerCrop. */
    public e_2 b() {
        request.centerCrop();
        return this;
    }

    /** placeholder. */
    public e_2 b(int resourceId) {
        request.placeholder(resourceId);
        return this;
    }

    /** crossFade(duration). */
    public e_2 a(int duration) {
        request.crossFade(duration);
        return this;
    }

    /** into. */
    public void a(ImageView view) {
        request.into(view);
    }
}
