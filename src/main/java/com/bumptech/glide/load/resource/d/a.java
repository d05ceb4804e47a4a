package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

/**
 * Holds exactly one of a bitmap resource or a gif resource.
 */
public class a {
    private final Resource<Bitmap> b;
    private final Resource<com.bumptech.glide.load.resource.gif.GifDrawable> a;

    public a(Resource<Bitmap> bitmapResource, Resource<com.bumptech.glide.load.resource.gif.GifDrawable> gifResource) {
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        } else if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        } else {
            this.b = bitmapResource;
            this.a = gifResource;
        }
    }

    public int a() {
        return this.b != null ? this.b.getSize() : this.a.getSize();
    }

    public Resource<Bitmap> b() {
        return this.b;
    }

    public Resource<com.bumptech.glide.load.resource.gif.GifDrawable> c() {
        return this.a;
    }
}
