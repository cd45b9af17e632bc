// Shortened name of com.bumptech.glide.RequestManager: extends it. Its short members are the real ones
// (i = as, j = asBitmap, k = asDrawable, m/n/o = load(Bitmap/Integer/String), r = setRequestOptions,
// g_3 = glide, h = context, r = DECODE_TYPE_BITMAP); the real ones hand on to them, so a subclass that
// overrides a short member overrides the real one.
package b.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings({"unchecked", "rawtypes"})
public class j_2 extends RequestManager {
    protected static final RequestOptions r = RequestOptions.decodeTypeOf(Bitmap.class).lock();

    protected final Glide g_3;
    protected final Context h;

    public j_2(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        g_3 = glide;
        h = context;
    }

    public i_2 i(Class resourceClass) {
        return new i_2<>(g_3, this, resourceClass, h);
    }

    public i_2 j() {
        return (i_2) i(Bitmap.class).w_3(r);
    }

    public i_2 k() {
        return i(Drawable.class);
    }

    public i_2 m(Bitmap bitmap) {
        return (i_2) k().B(bitmap);
    }

    public i_2 n(Integer number) {
        return (i_2) k().C(number);
    }

    public i_2 o(String string) {
        return (i_2) k().load(string);
    }

    public void r(RequestOptions options) {
        super.setRequestOptions(options);
    }

    @Override
    public <R> RequestBuilder<R> as(Class<R> resourceClass) {
        return i(resourceClass);
    }

    @Override
    public RequestBuilder<Bitmap> asBitmap() {
        return j();
    }

    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return k();
    }

    @Override
    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return m(bitmap);
    }

    @Override
    public RequestBuilder<Drawable> load(Integer number) {
        return n(number);
    }

    @Override
    public RequestBuilder<Drawable> load(String string) {
        return o(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        r(options);
    }
}
