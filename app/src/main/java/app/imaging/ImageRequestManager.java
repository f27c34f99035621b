/*
 * Glide RequestManager subclass that builds ImageRequestBuilder instances and returns typed
 * builders from its load helpers. Options handed to r are stored as ImageOptions.
 */
package app.imaging;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ImageRequestManager extends RequestManager {

    @Override
    public final RequestBuilder l(Class cls) {
        // Inherited fields d and e fill the Glide and Context parameters, and this manager becomes
        // the builder's owner.
        return new ImageRequestBuilder(this.d, this, cls, this.e);
    }

    @Override
    public final RequestBuilder m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public final RequestBuilder n() {
        return (ImageRequestBuilder) super.n();
    }

    @Override
    public final RequestBuilder p(String str) {
        return (ImageRequestBuilder) super.p(str);
    }

    @Override
    public final void r(q3.e_2 options) {
        // Wrap foreign options so that the typed ImageOptions are always stored
        if (options instanceof ImageOptions) {
            super.r(options);
        } else {
            super.r(new ImageOptions().a(options));
        }
    }

    protected ImageRequestManager() {
        super(null, null, null, null);
    }
}
