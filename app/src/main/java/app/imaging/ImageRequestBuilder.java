/*
 * Glide RequestBuilder subclass that reroutes several entry points and casts each inherited result
 * back to ImageRequestBuilder, so fluent chains keep the subclass type. ImageRequestManager.l
 * creates one per resource class and passes itself as the manager. D and E both feed their model
 * into F, a and y_4 share one path, and clone copies through c_3.
 */
package app.imaging;

import b3.j_2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.measurement.o_2;

public final class ImageRequestBuilder extends RequestBuilder {
    @Override
    public final RequestBuilder D(a3.a_2 model) {
        // Both load overloads forward to F, so a model of either type takes the same path.
        return (ImageRequestBuilder) F(model);
    }

    @Override
    public final RequestBuilder E(String str) {
        return (ImageRequestBuilder) F(str);
    }

    @Override
    public final ImageRequestBuilder c_3() {
        return (ImageRequestBuilder) super.c_3();
    }

    @Override
    public final q3.a_2 a(q3.a_2 options) {
        // Goes through y_4 instead of the base a, so both option-applying entry points behave
        // alike.
        return (ImageRequestBuilder) super.y_4(options);
    }

    @Override
    public final Object clone() {
        return c_3();
    }

    @Override
    public final q3.a_2 d(Class cls) {
        return (ImageRequestBuilder) super.d(cls);
    }

    @Override
    public final q3.a_2 e(o_2 strategy) {
        return (ImageRequestBuilder) super.e(strategy);
    }

    @Override
    public final q3.a_2 f(k3.m_2 mode) {
        return (ImageRequestBuilder) super.f(mode);
    }

    @Override
    public final q3.a_2 i() {
        // Sets the inherited flag F and returns this without calling the base method.
        F = true;
        return this;
    }

    @Override
    public final q3.a_2 j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override
    public final q3.a_2 k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public final q3.a_2 l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public final q3.a_2 n(int i, int j) {
        return (ImageRequestBuilder) super.n(i, j);
    }

    @Override
    public final q3.a_2 o() {
        return (ImageRequestBuilder) super.o();
    }

    @Override
    public final q3.a_2 q(j_2 key, Object obj) {
        return (ImageRequestBuilder) super.q(key, obj);
    }

    @Override
    public final q3.a_2 r(t3.b_2 value) {
        return (ImageRequestBuilder) super.r(value);
    }

    @Override
    public final q3.a_2 s() {
        return (ImageRequestBuilder) super.s();
    }

    @Override
    public final q3.a_2 t() {
        return (ImageRequestBuilder) super.t();
    }

    @Override
    public final q3.a_2 w() {
        return (ImageRequestBuilder) super.w();
    }

    @Override
    public final RequestBuilder x() {
        return (ImageRequestBuilder) super.x();
    }

    @Override
    public final RequestBuilder y_4(q3.a_2 options) {
        return (ImageRequestBuilder) super.y_4(options);
    }

    protected ImageRequestBuilder() {
        // Passes null for every dependency. Only the public constructor yields a builder wired to
        // a Glide instance, a manager, a class and a context.
        super(null, null, null, null);
    }

    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}
