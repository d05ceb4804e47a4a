package com.bumptech.glide.load.resource.d;

import com.bumptech.glide.load.engine.Resource;

/**
 * The resource that hands on an {@link a}: its size is the size of the resource that it holds,
 * and recycling it recycles that resource.
 */
public class b implements Resource<a> {
    private final a a;

    public b(a wrapper) {
        this.a = wrapper;
    }

    @Override
    public a get() {
        return this.a;
    }

    @Override
    public int getSize() {
        return this.a.a();
    }

    @Override
    public void recycle() {
        if (this.a.b() != null) {
            this.a.b().recycle();
        } else {
            this.a.c().recycle();
        }
    }
}
