/*
 * Robolectric tests of a, b and f. They use stub resources that report a fixed size, and a stub
 * transformation that always returns one given resource, so each result can be checked by identity
 * and size.
 */
package com.bumptech.glide.load.resource.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FTest {
  private static <T> Resource<T> resource(final int size) {
    return new Resource<T>() {
      // get returns null because the tests compare only identity and size.
      public T get() { return null; }
      public int getSize() { return size; }
      public void recycle() { }
    };
  }

  private static <T> Transformation<T> into(final Resource<T> result) {
    return new Transformation<T>() {
      public Resource<T> transform(Resource<T> resource, int width, int height) { return result; }
      public String getId() { return "into"; }
    };
  }

  @Test
  public void transformsWhicheverResourceItHolds() {
    Resource<Bitmap> bitmap = resource(4);
    Resource<Bitmap> bigger = resource(16);
    // A bitmap-only a of size 4 goes in; the assertions expect the 16-unit stub inside the result
    // and a size of 16 reported through b.
    Resource<a> result = new f(new BitmapPoolAdapter(), into(bigger)).transform(new b(new a(bitmap, null)), 2, 2);
    assertSame(bigger, result.get().b());
    assertEquals(16, result.getSize());

    Resource<GifDrawable> gif = resource(8);
    Resource<GifDrawable> other = resource(32);
    // The same check for a gif-only a: the result is expected to hold the 32-unit stub and report
    // 32.
    result = new f(into(bitmap), into(other)).transform(new b(new a(null, gif)), 2, 2);
    assertSame(other, result.get().c());
    assertEquals(32, result.getSize());
  }

  @Test
  public void unchangedResourceIsReturnedAsItIs() {
    Resource<Bitmap> bitmap = resource(4);
    Resource<a> resource = new b(new a(bitmap, null));
    // The stub returns the very bitmap it receives, and the test expects the input wrapper itself
    // back, not a new one.
    assertSame(resource, new f(new BitmapPoolAdapter(), into(bitmap)).transform(resource, 2, 2));
  }

  @Test
  public void holdsExactlyOneResource() {
    // Both set and both null must each throw.
    assertThrows(IllegalArgumentException.class, () -> new a(resource(1), resource(1)));
    assertThrows(IllegalArgumentException.class, () -> new a(null, null));
  }
}
