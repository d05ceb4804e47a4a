package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.a.c;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.c.e;

public class f
        implements g<a_2> {
    private final g<Bitmap> a;
    private final g<com.bumptech.glide.load.resource.c.b> b;

    public f(c bitmapPool, g<Bitmap> bitmapTransformation) {
        this(bitmapTransformation, new e(bitmapTransformation, bitmapPool));
    }

    f(g<Bitmap> bitmapTransformation, g<com.bumptech.glide.load.resource.c.b> gifTransformation) {
        this.a = bitmapTransformation;
        this.b = gifTransformation;
    }

    @Override
    public l<a_2> a(l <a_2> resource,
                                                int width, int height) {
        l<Bitmap> bitmapResource = resource.b()
                .b();
        l<com.bumptech.glide.load.resource.c.b> gifResource = resource.b()
                .c();

        if ((bitmapResource != null) && (this.a != null)) {
            l<Bitmap> transformed = this.a
                    .a(bitmapResource, width, height);
            if (!bitmapResource.equals(transformed)) {
                a_2 wrapper = new a_2(transformed,
                        resource.b().c());
                resource = new b(wrapper);
            }
        } else if ((gifResource != null) && (this.b != null)) {
            l<com.bumptech.glide.load.resource.c.b> transformed = this.b
                    .a(gifResource, width, height);
            if (!gifResource.equals(transformed)) {
                a_2 wrapper = new a_2(resource
                        .b().b(), transformed);
                resource = new b(wrapper);
            }
        }

        return resource;
    }

    @Override
    public String a() {
        return this.a.a();
    }
}
