/*
 * Applies a bitmap transformation to whichever half of a combined resource holds a bitmap, and
 * falls back to a GIF transformation only when there is no bitmap half. transform reads b() and
 * c() from the wrapped value and runs at most one transformation. It builds a new a inside a new b
 * only when that transformation returned a different resource, so an unchanged input comes back as
 * the same object. getId delegates to the bitmap transformation, so both paths share one identity.
 */
package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

public class f
        implements Transformation<a> {
    private final Transformation<Bitmap> bitmapTransformation;
    private final Transformation<GifDrawable> gifTransformation;

    /**
     * The GIF transformation is built from the same bitmap transformation and pool, so both
     * branches apply the same bitmap operation.
     */
    public f(BitmapPool bitmapPool, Transformation<Bitmap> bitmapTransformation) {
        this(bitmapTransformation, new GifDrawableTransformation(bitmapTransformation, bitmapPool));
    }

    f(Transformation<Bitmap> bitmapTransformation, Transformation<GifDrawable> gifTransformation) {
        this.bitmapTransformation = bitmapTransformation;
        this.gifTransformation = gifTransformation;
    }

    @Override
    public Resource<a> transform(Resource<a> resource,
                                                int width, int height) {
        Resource<Bitmap> bitmapResource = resource.get()
                .b();
        Resource<GifDrawable> gifResource = resource.get()
                .c();

        // When both halves are non-null the bitmap branch wins; the GIF half is then not
        // transformed but is passed unchanged into the new a.
        if ((bitmapResource != null) && (this.bitmapTransformation != null)) {
            Resource<Bitmap> transformed = this.bitmapTransformation
                    .transform(bitmapResource, width, height);
            // If the transformation hands back an equal resource, the original is returned and no
            // new wrapper is allocated.
            if (!bitmapResource.equals(transformed)) {
                a wrapper = new a(transformed,
                        resource.get().c());
                resource = new b(wrapper);
            }
        } else if ((gifResource != null) && (this.gifTransformation != null)) {
            Resource<GifDrawable> transformed = this.gifTransformation
                    .transform(gifResource, width, height);
            if (!gifResource.equals(transformed)) {
                a wrapper = new a(resource
                        .get().b(), transformed);
                resource = new b(wrapper);
            }
        }

        return resource;
    }

    @Override
    public String getId() {
        // Two instances built from the same bitmap transformation report the same id, even if
        // their GIF transformations differ.
        return this.bitmapTransformation.getId();
    }
}
