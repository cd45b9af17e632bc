/*
 * Glide RequestManager whose builders are ImageRequestBuilder and whose options are always
 * ImageRequestOptions. as(...) creates the builder directly. asBitmap, asDrawable and the three
 * load overloads get theirs from the superclass or from asDrawable() and narrow it with a cast.
 */
package app.export;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        // The cast succeeds only when the superclass produces this builder through the overridden
        // as(...); otherwise it throws ClassCastException.
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder load(Bitmap bitmap) {
        // Every load overload goes through asDrawable(), so bitmaps, Integer values and strings
        // all come back as drawable builders.
        return (ImageRequestBuilder) asDrawable().load(bitmap);
    }

    @Override
    public RequestBuilder load(Integer number) {
        return (ImageRequestBuilder) asDrawable().load(number);
    }

    @Override
    public RequestBuilder load(String string) {
        return (ImageRequestBuilder) asDrawable().load(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options of any other type are wrapped into a new ImageRequestOptions, so
        // super.setRequestOptions always receives that type.
        if (!(options instanceof ImageRequestOptions)) {
            options = new ImageRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }
}
