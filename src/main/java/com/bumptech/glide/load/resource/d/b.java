/*
 * Adapts an a to the Resource interface by delegating to it, so size and recycling follow
 * whichever single resource the wrapper holds.
 */
package com.bumptech.glide.load.resource.d;

import com.bumptech.glide.load.engine.Resource;

/**
 * The resource that hands on an {@link a}: its size is the size of the resource that it holds,
 * and recycling it recycles that resource.
 */
public class b implements Resource<a> {
    private final a wrapper;

    public b(a wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public a get() {
        return this.wrapper;
    }

    @Override
    public int getSize() {
        return this.wrapper.a();
    }

    @Override
    public void recycle() {
        // Exactly one branch applies, because a never holds both resources or neither.
        if (this.wrapper.b() != null) {
            this.wrapper.b().recycle();
        } else {
            this.wrapper.c().recycle();
        }
    }
}
