/*
 * Shows either the open-source license page or the terms and privacy page from the app's assets in
 * a JavaScript-enabled WebView, choosing by the OPEN_TYPE intent extra and setting the matching
 * title. The WebView and title are fetched through the findCachedView memo, which only works after
 * setContentView has run.
 */
package com.dorrinia.photomessage;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.ResourceIds;


import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ActivityOpensource extends AppCompatActivity {
    public HashMap viewCache;

    /**
     * Same lazy id-to-view memo as the other screens; a null result is stored but looks like a
     * miss, so that id is searched again on the next call.
     */
    public View findCachedView(int index) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(index);
        if (view == null) {
            view = findViewById(index);
            this.viewCache.put(index, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opensource);

        // A missing extra defaults to 1, the license page; every other value, such as the 2 sent
        // by ClickListener, selects the terms page.
        int openType = getIntent().getIntExtra("OPEN_TYPE", 1);
        WebView webView = (WebView) this.findCachedView(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        // JavaScript is switched on before either page is loaded, so scripts in the asset HTML can
        // run.
        settings.setJavaScriptEnabled(true);
        ((WebView) this.findCachedView(ResourceIds.webView)).setBackgroundColor(ContextCompat.getColor(this, R.color.general_normal));
        if (openType == 1) {
            TextView titleText = (TextView) this.findCachedView(ResourceIds.titleText);
            Intrinsics.checkNotNullExpressionValue(titleText, "titleText");
            titleText.setText(this.getString(R.string.opensource));
            ((WebView) this.findCachedView(ResourceIds.webView)).loadUrl("file:///android_asset/opensourcelicense.html");
        } else {
            TextView titleText = (TextView) this.findCachedView(ResourceIds.titleText);
            Intrinsics.checkNotNullExpressionValue(titleText, "titleText");
            titleText.setText(this.getString(R.string.term));
            ((WebView) this.findCachedView(ResourceIds.webView)).loadUrl("file:///android_asset/termsandprivacy.html");
        }

    }
}
