/*
 * Subclass of an options base whose overrides call the inherited method and cast the result back
 * to ImageOptions, so chained option calls keep this type. ImageRequestManager stores every
 * options object as an ImageOptions, converting any other options object through a.
 */
package app.imaging;

import b3.j_2;

import app.measurement.o_2;

import k3.m_2;

public final class ImageOptions extends q3.e_2 {
    @Override
    public final ImageOptions n(int i, int j) {
        return (ImageOptions) super.n(i, j);
    }

    @Override
    public final ImageOptions o() {
        return (ImageOptions) super.o();
    }

    @Override
    public final ImageOptions r(t3.b_2 value) {
        return (ImageOptions) super.r(value);
    }

    @Override
    public final ImageOptions s() {
        return (ImageOptions) super.s();
    }

    @Override
    public final ImageOptions w() {
        return (ImageOptions) super.w();
    }

    @Override
    public final q3.a_2 b() {
        return (ImageOptions) super.b();
    }

    @Override
    public final q3.a_2 c_3() {
        return (ImageOptions) super.c_3();
    }

    @Override
    public final Object clone() {
        // Copies through c_3, the same path as the typed copy method above, rather than
        // Object.clone.
        return (ImageOptions) super.c_3();
    }

    @Override
    public final q3.a_2 f(m_2 mode) {
        return (ImageOptions) super.f(mode);
    }

    @Override
    public final q3.a_2 i() {
        // Sets the inherited flag F and returns this directly instead of delegating to the base
        // method.
        F = true;
        return this;
    }

    @Override
    public final q3.a_2 j() {
        return (ImageOptions) super.j();
    }

    @Override
    public final q3.a_2 k() {
        return (ImageOptions) super.k();
    }

    @Override
    public final q3.a_2 l() {
        return (ImageOptions) super.l();
    }

    @Override
    public final q3.a_2 q(j_2 key, Object obj) {
        return (ImageOptions) super.q(key, obj);
    }

    @Override
    public final ImageOptions a(q3.a_2 options) {
        // ImageRequestManager.r calls this on a fresh instance to take on options of another
        // class.
        return (ImageOptions) super.a(options);
    }

    @Override
    public final ImageOptions d(Class cls) {
        return (ImageOptions) super.d(cls);
    }

    @Override
    public final ImageOptions e(o_2 strategy) {
        return (ImageOptions) super.e(strategy);
    }
}
