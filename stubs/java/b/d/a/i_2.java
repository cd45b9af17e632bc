// Shortened name of com.bumptech.glide.RequestBuilder: extends it; w_3 = apply, B = load(Bitmap), C = load(Integer).
package b.d.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

public class i_2<T> extends RequestBuilder<T> {
    protected i_2(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public RequestBuilder<T> w_3(BaseRequestOptions<?> options) {
        return apply(options);
    }

    public RequestBuilder<T> B(Bitmap bitmap) {
        return load(bitmap);
    }

    public RequestBuilder<T> C(Integer number) {
        return load(number);
    }
}
