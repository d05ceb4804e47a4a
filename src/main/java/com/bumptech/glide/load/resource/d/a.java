/*
 * Wraps either a bitmap resource or a gif resource, never both and never neither. Callers learn
 * which kind it holds by checking which getter is non-null. The size reports whichever resource is
 * held, and b exposes the wrapper as a resource of its own.
 */
package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Holds exactly one of a bitmap resource or a gif resource.
 */
public class a {
    private final Resource<Bitmap> bitmapResource;
    private final Resource<GifDrawable> gifResource;

    /**
     * Passing both or neither throws IllegalArgumentException, so after construction exactly one
     * field is non-null.
     */
    public a(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        } else if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        } else {
            this.bitmapResource = bitmapResource;
            this.gifResource = gifResource;
        }
    }

    public int a() {
        // Depends on that rule: when the bitmap is null, the gif resource cannot be.
        return this.bitmapResource != null ? this.bitmapResource.getSize() : this.gifResource.getSize();
    }

    /**
     * Null whenever a gif is held, just as c() is null whenever a bitmap is held.
     */
    public Resource<Bitmap> b() {
        return this.bitmapResource;
    }

    public Resource<GifDrawable> c() {
        return this.gifResource;
    }
}
