package app.export;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that ImageRequestManager keeps as its defaults.
 */
public final class ImageRequestOptions extends RequestOptions {

    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> options) {
        return (ImageRequestOptions) super.apply(options);
    }
}
