package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.l;

/**
 * Holds exactly one of a bitmap resource or a gif resource.
 */
public class a_2 {
    private final l<Bitmap> b;
    private final l<com.bumptech.glide.load.resource.c.b> a;

    public a_2(l<Bitmap> bitmapResource, l<com.bumptech.glide.load.resource.c.b> gifResource) {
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
        return this.b != null ? this.b.c() : this.a.c();
    }

    public l<Bitmap> b() {
        return this.b;
    }

    public l<com.bumptech.glide.load.resource.c.b> c() {
        return this.a;
    }
}
