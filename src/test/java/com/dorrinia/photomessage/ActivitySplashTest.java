/*
 * Tests ActivitySplash from creation to hand-over. It checks the version label, the billing set-up
 * against a store that reports billing unavailable, and that resuming turns cloud use back on. It
 * also checks that, after at least a second, exactly one ActivityProject start carries the
 * launching intent's type and stream with fade animations, and that this happens even when sign-in
 * fails. setUp and tearDown reset the shared PlayStore, billing client and FirebaseAuth state, so
 * no test sees another's leftovers. nextStarted and awaitFinishing poll both real time and the
 * main looper, because the splash finishes part of its work on another thread.
 */
package com.dorrinia.photomessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.billing.BillingWrapper;
import app.drawing.cloud.DrawingRepository;
import app.ui.ResourceIds;
import b.c.a.a.PlayStore;
import com.google.firebase.auth.FirebaseAuth;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    @Before
    public void setUp() {
        // The store and the billing client are static and would otherwise carry over between
        // tests. With them cleared, splashShowsVersionAndSetsUpBillingUnpaid can show that create
        // makes a new client.
        PlayStore.reset();
        BillingWrapper.getInstance().billingClient = null;
    }

    @After
    public void tearDown() {
        // Clears the failure that failedSignInStillHandsOverOnce sets on the shared FirebaseAuth
        // instance, so later tests sign in normally.
        FirebaseAuth.getInstance().setSignInFailure(null);
    }

    /** Lets the main looper and real time run until the splash asks for the next screen (or 3 s pass). */
    static Intent nextStarted(long[] elapsed, long maxMillis) throws InterruptedException {
        long start = System.currentTimeMillis();
        Intent next = null;
        // Each pass moves both the wall clock and the looper clock on by 20 ms. A limit of 3000
        // therefore allows about 150 passes.
        while (next == null && System.currentTimeMillis() - start < maxMillis) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // getNextStartedActivity removes the intent it returns, so a second call gives null
            // unless another start follows. The last assertions of the hand-over tests rely on
            // this.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The elapsed time goes back through a one-element array because the return value is taken
        // by the intent.
        elapsed[0] = System.currentTimeMillis() - start;
        return next;
    }

    /** Lifecycle callbacks that do nothing unless overridden. */
    abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    }

    /** The redirect runs off the main thread: lets it finish its last steps. */
    static void awaitFinishing(ActivitySplash splash) throws InterruptedException {
        // Polls at most 100 times at 10 ms, about one second, and returns quietly when time runs
        // out. The caller's isFinishing assertion then reports the failure.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void splashShowsVersionAndSetsUpBillingUnpaid() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        assertEquals("2.4.75", ((TextView) splash.findViewById(ResourceIds.appVer)).getText().toString());
        assertNotNull(BillingWrapper.getInstance().billingClient);
        assertFalse(BillingWrapper.getInstance().isReady());
        // The log shows that set-up ended with false, because PlayStore was reset to unavailable
        // in setUp.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("IAB init end: false")));
    }

    @Test
    public void splashSignsInAnonymouslyOnResume() {
        // Cleared first, so the assertion shows that resuming and then idling the main looper for
        // the sign-in result sets it again.
        DrawingRepository.getInstance().cloudEnabled = false;
        Robolectric.buildActivity(ActivitySplash.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DrawingRepository.getInstance().cloudEnabled);
    }

    @Test
    public void signInHandsOverToProjectOnceAfterOneSecondWithTheLaunchingIntent() throws Exception {
        Uri image = Uri.parse("content://media/external/images/media/7");
        Intent launch = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image);
        long[] resumedAt = new long[1];
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Callbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedAt[0] = System.currentTimeMillis(); // before onResume takes its start time
            }
        });
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        long[] elapsed = new long[1];
        Intent next = nextStarted(elapsed, 3000);
        assertNotNull(next);
        // The current time is taken after the polling found the intent, so this gap also includes
        // up to one 20 ms polling step.
        assertTrue(System.currentTimeMillis() - resumedAt[0] >= 1000);
        assertEquals(ActivityProject.class.getName(), next.getComponent().getClassName());
        // The SEND intent's MIME type and EXTRA_STREAM must reach ActivityProject unchanged.
        assertEquals("image/png", next.getType());
        assertEquals(image, next.getParcelableExtra(Intent.EXTRA_STREAM));
        awaitFinishing(splash);
        // These are the animations the splash passed to overridePendingTransition, read once it
        // has begun finishing.
        assertEquals(R.anim.fadein, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadeout, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());
        // The earlier intent was already taken from the queue, so finding nothing over another 1.5
        // s shows the splash starts the next screen only once.
        assertNull(nextStarted(elapsed, 1500));
    }

    @Test
    public void failedSignInStillHandsOverOnce() throws Exception {
        // The hand-over must not depend on sign-in succeeding; this failure is cleared again in
        // tearDown.
        FirebaseAuth.getInstance().setSignInFailure(new IllegalStateException("offline"));
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        long[] elapsed = new long[1];
        assertNotNull(nextStarted(elapsed, 3000));
        awaitFinishing(splash);
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(elapsed, 1500));
    }
}
