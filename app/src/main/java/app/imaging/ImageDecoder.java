/*
 * Turns an input object into a result for an image pipeline, with the branch chosen by the type
 * fixed at construction. An SVG stream is parsed and sized, while a bitmap, drawable or file is
 * only wrapped. The acceptance check b approves every input, so a and b must be given the object
 * class that matches type, or the cast throws.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import b3.k_2;
import b3.m_2;

import app.measurement.g0_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import w3.b2_2;
import w3.e1_2;
import w3.f0_2;
import w3.r1_2;
import w3.t_2;
import w3.u0_2;

public final class ImageDecoder implements m_2 {
    // 0: SVG stream, 1: bitmap, 2: drawable, otherwise: file
    public final int type;

    public ImageDecoder(int type) {
        this.type = type;
    }

    @Override
    public final g0_2 a(Object obj, int requestedWidth, int requestedHeight, k_2 options) throws IOException {
        switch (this.type) {
            case 0:
                try {
                    // Parse failures arrive as b2_2 and are rethrown below as IOException. A
                    // document without a root element is rejected with IllegalArgumentException.
                    r1_2 svg = r1_2.d((InputStream) obj);
                    e1_2 root = svg.a;
                    if (root == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    t_2 viewBox = root.o;
                    // The viewBox holds an origin plus a size, so it becomes left, top, left plus
                    // width, top plus height. A box of 10, 20, 100, 50 gives RectF(10, 20, 110,
                    // 70).
                    RectF rectF = viewBox != null ? new RectF(viewBox.a, viewBox.b, viewBox.c + viewBox.a, viewBox.d + viewBox.b) : null;
                    // Without a viewBox, one is built at the origin from the size that svg.a()
                    // reports in its fields c and d.
                    if (rectF == null) {
                        if (svg.a == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        float width = svg.a().c;
                        if (svg.a == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        float height = svg.a().d;
                        e1_2 rootElement = svg.a;
                        if (rootElement == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        rootElement.o = new t_2(0.0f, 0.0f, width, height);
                    }
                    // Integer.MIN_VALUE means no size was requested. Any other value replaces the
                    // root width, and below the height, with that many units: 200 becomes an f0_2
                    // of 200.0.
                    if (requestedWidth != Integer.MIN_VALUE) {
                        float widthValue = requestedWidth;
                        u0_2 element = svg.a;
                        if (element == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        element.r = new f0_2(widthValue);
                    }
                    if (requestedHeight != Integer.MIN_VALUE) {
                        float heightValue = requestedHeight;
                        u0_2 element2 = svg.a;
                        if (element2 == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        element2.s = new f0_2(heightValue);
                    }
                    return new j3.c_2(svg);
                } catch (b2_2 e) {
                    throw new IOException("Cannot load SVG from stream", e);
                }
            case 1:
                return new j3.c_2(1, (Bitmap) obj);
            case 2:
                // Bitmap and file inputs are wrapped as they are, and a null drawable yields a
                // null result instead of a wrapper.
                Drawable drawable = (Drawable) obj;
                if (drawable != null) {
                    return new l3.c_2(drawable, 0);
                }
                return null;
            default:
                return new m3.a_2((File) obj);
        }
    }

    @Override
    public final boolean b(Object obj, k_2 options) {
        // Every type answers true. The casts fail only for a non-null object of the wrong class.
        switch (this.type) {
            case 0:
                InputStream inputStream = (InputStream) obj;
                return true;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            case 2:
                Drawable drawable = (Drawable) obj;
                return true;
            default:
                File file = (File) obj;
                return true;
        }
    }
}
