/*
 * Splash screen that shows a fixed version label, starts the Play billing connection in onCreate
 * and, on every resume, signs in anonymously with Firebase before launching
 * SplashRedirectCoroutine. The billing path either reports a ready client at once, hands an early
 * result to BillingSetupListener, or binds to the Play Store billing service and returns without
 * that hand-off. LoginListener is invoked through SignInCompleteListener, or directly when the
 * sign-in call throws, and starts the redirect coroutine with the time the resume began. The back
 * key is swallowed while the splash is shown.
 */
package com.dorrinia.photomessage;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.ui.ResourceIds;
import app.ui.SplashRedirectCoroutine;
import app.billing.BillingSetupListener;
import app.billing.BillingWrapper;
import app.drawing.cloud.DrawingRepository;
import app.drawing.cloud.SignInFailureListener;
import app.drawing.cloud.SignInCompleteListener;

import b.c.a.a.d;
import b.c.a.a.i_2;
import b.c.a.a.s;
import b.c.a.a.t;
import b.c.a.a.w;
import b.c.a.a.x;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import androidx.appcompat.app.AppCompatActivity;

import app.util.TagKt;

import g.b.k.k_2;

import j.l.a.l_2;
import j.l.b.f_2;
import j.l.b.g_2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ActivitySplash extends AppCompatActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The view-cache lookup is written out inline here, keyed by the ResourceIds id of the
        // version label.
        int appVerId = ResourceIds.appVer;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(appVerId);
        if (view == null) {
            view = findViewById(appVerId);
            this.viewCache.put(appVerId, view);
        }
        TextView appVer = (TextView) view;
        Intrinsics.checkNotNullExpressionValue(appVer, "appVer");
        appVer.setText("2.4.75");

        BillingWrapper companion = BillingWrapper.instance;
        BillingWrapper billing = BillingWrapper.getInstance();
        Application app = this.getApplication();
        f_2.d(app, "application");
        Context context = app.getApplicationContext();
        f_2.d(context, "application.applicationContext");
        // Callback for the billing setup outcome; it only logs the boolean it receives.
        final class IabInitListener extends g_2 implements l_2<Boolean, j.h_2> {
            @Override
            public Object b(Object result) {
                boolean booleanValue = (Boolean) result;
                Log.d(k_2.i_2.x0(ActivitySplash.this), "IAB init end: " + booleanValue);
                return j.h_2.a;
            }

            IabInitListener() {
                super(1);
            }
        }
        l_2 listener = new IabInitListener();
        if (billing == null) {
            throw null;
        }
        f_2.e(context, "context");
        f_2.e(listener, "listener");
        // An already ready wrapper reports true synchronously and skips building a new client.
        if (billing.isReady()) {
            listener.b(Boolean.TRUE);
        } else {
            // Set up the billing client and connect it to the Play billing service
            billing.context = context;
            i_2 purchasesListener = billing.purchasesListener;
            // Without a purchases listener the method throws before any client is built or stored
            // on the wrapper.
            if (purchasesListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            d client = new d(null, context, purchasesListener);
            f_2.d(client, "BillingClient.newBuilder\u2026istener\n        ).build()");
            // The new client replaces any client the wrapper held, before the connection attempt
            // starts.
            billing.billingClient = client;
            BillingSetupListener setupListener = new BillingSetupListener(billing, listener);
            b.c.a.a.g_2 result;
            // The first three branches end without binding, each logging why, and each result
            // flows to setupListener at the bottom.
            if (client.b()) {
                b.h.b.a.g.i.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                result = t.k;
            } else {
                int state = client.a_4;
                if (state == 1) {
                    b.h.b.a.g.i.a.b("BillingClient",
                            "Client is already in the process of connecting to billing service.");
                    result = t.d;
                } else if (state == 3) {
                    b.h.b.a.g.i.a.b("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    result = t.l;
                } else {
                    // State is set to 1 before the bind attempt, so a second call during the
                    // attempt takes the already-connecting branch above.
                    client.a_4 = 1;
                    x broadcastManager = client.d;
                    w receiverHolder = broadcastManager.b;
                    Context receiverContext = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The flag keeps the purchases broadcast receiver from being registered more
                    // than once for this holder.
                    if (!receiverHolder.b_4) {
                        receiverContext.registerReceiver(receiverHolder.c.b, filter);
                        receiverHolder.b_4 = true;
                    }
                    b.h.b.a.g.i.a.a("BillingClient", "Starting in-app billing setup.");
                    client.g = new s(client, setupListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Only the first service that resolves for the billing bind action is tried,
                    // and only when it belongs to the Play Store package and has a class name.
                    List<ResolveInfo> list = client.e.getPackageManager().queryIntentServices(intent, 0);
                    if (list != null && !list.isEmpty()) {
                        ServiceInfo serviceInfo = list.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            String message;
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName component = new ComponentName(packageName, name);
                                Intent explicitIntent = new Intent(intent);
                                explicitIntent.setComponent(component);
                                explicitIntent.putExtra("playBillingLibraryVersion", client.b_4);
                                // Flag 1 is Context.BIND_AUTO_CREATE; a successful bind returns
                                // right away, so setupListener.a is not called from this method.
                                if (client.e.bindService(explicitIntent, client.g, 1)) {
                                    b.h.b.a.g.i.a.a("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                message = "Connection to Billing service is blocked.";
                            } else {
                                message = "The device doesn't have valid Play Store.";
                            }
                            b.h.b.a.g.i.a.b("BillingClient", message);
                        }
                    }
                    // Every failed path here, from no resolved service to a refused bind, resets
                    // the state to 0, which lets a later call try again instead of landing in the
                    // connecting branch.
                    client.a_4 = 0;
                    b.h.b.a.g.i.a.a("BillingClient", "Billing service unavailable on device.");
                    result = t.c;
                }
            }
            // Reached by every path except the successful bind, so the setup listener sees each
            // early outcome once.
            setupListener.a(result);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start time sits in a LongRef so the local LoginListener class can capture it; it is
        // reset on every resume, so returning to this screen restarts the timing given to the
        // coroutine.
        Ref.LongRef startTime = new Ref.LongRef();
        startTime.element = (new Date()).getTime();

        DrawingRepository repository = DrawingRepository.getInstance();
        // Runs on either sign-in outcome and starts the redirect in GlobalScope, which is not tied
        // to this activity's lifecycle, so the coroutine keeps running if the activity is
        // destroyed first.
        final class LoginListener extends Lambda<Unit> implements Function1<Boolean, Unit> {

            @Override
            public Unit invoke(Boolean result) {
                boolean booleanValue = result;
                Log.d(TagKt.tagOf(ActivitySplash.this), "Firebase login " + booleanValue);
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashRedirectCoroutine(ActivitySplash.this, startTime.element));
                return Unit.INSTANCE;
            }

            LoginListener() {
                super(1);
            }
        }

        Function1 listener = new LoginListener();
        if (repository == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A fresh anonymous sign-in is requested on each resume, even when one has already
        // succeeded.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
        Log.d(TagKt.tagOf(repository), "signInAnonymously");

        try {
            Task<Object> task = auth.signInAnonymously();
            SignInCompleteListener completeListener = new SignInCompleteListener(repository, listener);
            if (task == null) {
                throw null;
            }
            // The complete listener reports both outcomes, so each sign-in result redirects once.
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
            Intrinsics.checkNotNullExpressionValue(task, "auth.signInAnonymously()\u2026e $it\")\n                }");
        } catch (Exception e) {
            Log.d(TagKt.tagOf(repository), "signInAnonymously:failure " + e);
            listener.invoke(Boolean.FALSE);
        }

    }

    /**
     * Left empty without calling super, so pressing back during the splash does nothing.
     */
    @Override
    public void onBackPressed() {
    }
}
