// Stand-in for the module that Glide's annotation processor generates for an app whose requests it
// generates (app.export.ImageRequestManager, ImageRequestBuilder, ImageRequestOptions): Glide finds it by
// this name and lets its factory build every RequestManager, so Glide.with(...) returns an ImageRequestManager.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.export.ImageRequestManager;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ImageRequestManager::new;
    }
}
