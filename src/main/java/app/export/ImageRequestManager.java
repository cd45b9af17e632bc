package app.export;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Every builder-returning override narrows its result to ImageRequestBuilder, so callers can cast
 * the result without checking.
 */
public class ImageRequestManager extends b.d.a.j_2 {

    public ImageRequestManager(com.bumptech.glide.Glide loader, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(loader, lifecycle, treeNode, context);
    }

    @Override
    public b.d.a.i_2 i(Class resourceClass) {
        // Each call returns a new builder for the given resource class.
        return new ImageRequestBuilder<>(g_3, this, resourceClass, h);
    }

    @Override
    public b.d.a.i_2 j() {
        return (ImageRequestBuilder) i(Bitmap.class).w_3(b.d.a.j_2.r);
    }

    @Override
    public b.d.a.i_2 k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public b.d.a.i_2 m(Bitmap bitmap) {
        return (ImageRequestBuilder) k().B(bitmap);
    }

    @Override
    public b.d.a.i_2 n(Integer number) {
        return (ImageRequestBuilder) k().C(number);
    }

    @Override
    public b.d.a.i_2 o(String string) {
        b.d.a.i_2 requestBuilder = k();
        requestBuilder.load(string);
        return (ImageRequestBuilder) requestBuilder;
    }

    @Override
    public void r(com.bumptech.glide.request.RequestOptions options) {
        // Options of any other type are wrapped into a new ImageRequestOptions, so super.r always
        // receives that type.
        if (!(options instanceof ImageRequestOptions)) {
            options = (new ImageRequestOptions()).x(options);
        }
        super.r(options);
    }
}
