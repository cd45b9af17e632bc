/*
 * Runs after a storage upload succeeds and starts two independent steps for the named drawing.
 * First it builds a long share link from drawingName. It packs that link into a Bundle with the
 * API key, the domain prefix and Android install parameters, checks the bundle, and sends it as a
 * short-link request. ShareLinkListener handles that request's completion and ShareStepListener
 * with 0 handles its failure. Then it adds a name-and-timestamp record to the "shortLinks"
 * collection, with ShareUploadSuccessListener and ShareStepListener with 1 attached. All four
 * listeners receive this object and run on the main thread.
 */
package app.drawing.cloud;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.UploadTask;

import kotlin.jvm.functions.Function2;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShareLinkUploadListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final DrawingRepository repository;
    public final Function2 callback;
    public final Context context;
    public final String drawingName;

    @Override
    public void onSuccess(UploadTask.TaskSnapshot share) {
        Log.d(TagKt.tagOf(repository), "[makeShareLink] Upload success");
        String link = "http://share.example?drawing=" + drawingName;
        b.h.f.s.d.f_2 dynamicLinks = (b.h.f.s.d.f_2) FirebaseDynamicLinks.getInstance();
        if (dynamicLinks == null) {
            throw null;
        }
        // Parameters of the short dynamic link request
        Bundle parameters = new Bundle();
        FirebaseApp.getInstance();
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.a();
        // The value read here is stored under "apiKey"; if it is null, the check below throws
        // IllegalArgumentException before any request is sent.
        String apiKey = firebaseApp.c_3.a;
        parameters.putString("apiKey", apiKey);
        Bundle dynamicLinkParams = new Bundle();
        parameters.putBundle("parameters", dynamicLinkParams);
        dynamicLinkParams.putParcelable("link", Uri.parse(link));
        String uriPrefix = "https://links.example";
        if (uriPrefix.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || uriPrefix.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            parameters.putString("domain", uriPrefix.replace("https://", ""));
        }
        parameters.putString("domainUriPrefix", uriPrefix);
        Bundle androidParameters = new Bundle();
        androidParameters.putString("apn", "com.example.drawapp");
        androidParameters.putInt("amv", 51);
        androidParameters.putParcelable("afl", Uri.parse("market://details?id=com.example.drawapp"));
        // The keys apn, amv and afl are copied flat into the same bundle that holds "link", not
        // nested under a key of their own.
        dynamicLinkParams.putAll(androidParameters);
        if (parameters.getString("apiKey") == null) {
            throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }
        // Nothing is put under "dynamicLink" in this method, so uri is null here; because the
        // prefix is not empty, missingDomain stays false and the check passes.
        Uri uri = (Uri) parameters.getParcelable("dynamicLink");
        boolean missingDomain = false;
        if (TextUtils.isEmpty(parameters.getString("domainUriPrefix")) && uri == null) {
            missingDomain = true;
        }
        if (missingDomain) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
        ShareLinkListener linkListener = new ShareLinkListener(this, link);
        Task linkTask = dynamicLinks.a.c(1, new b.h.f.s.d.k_2(parameters));
        linkTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, linkListener);
        ShareStepListener linkFailureListener = new ShareStepListener(0, this);
        linkTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, linkFailureListener);
        // This write starts without waiting for linkTask, so its callbacks and the link callbacks
        // can arrive in either order.
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Intrinsics.checkNotNullExpressionValue(firestore, "FirebaseFirestore.getInstance()");
        // Short link record: drawing name and update time
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("name", drawingName);
        Long updateTime = new Date().getTime();
        pairs[1] = new Pair<>("updateTime", updateTime);
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        // mapCapacity(2) sizes the HashMap for two entries, and the loop bound 2 matches the
        // length of pairs; a repeated key would overwrite the earlier value.
        HashMap map = new HashMap<>(MapsKt.mapCapacity(2));
        Intrinsics.checkNotNullParameter(map, "$this$putAll");
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        for (int i = 0; i < 2; i++) {
            Pair pair = pairs[i];
            map.put(pair.getFirst(), pair.getSecond());
        }
        Task recordTask = firestore.collection("shortLinks").add(map);
        ShareUploadSuccessListener recordListener = new ShareUploadSuccessListener(this);
        if (recordTask == null) {
            throw null;
        }
        Executor executor = TaskExecutors.MAIN_THREAD;
        recordTask.addOnCompleteListener(executor, recordListener);
        // The two failure listeners differ only in their first argument, 1 here and 0 for the link
        // request.
        ShareStepListener recordFailureListener = new ShareStepListener(1, this);
        recordTask.addOnFailureListener(executor, recordFailureListener);
    }

    public ShareLinkUploadListener(DrawingRepository drawingRepository, String drawingName, Function2 callback, Context context) {
        this.repository = drawingRepository;
        this.drawingName = drawingName;
        this.callback = callback;
        this.context = context;
    }
}
