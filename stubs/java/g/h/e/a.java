// Shortened name of androidx.core.content.ContextCompat: c is getColor, i is startActivity.
package g.h.e;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static void i(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }
}
