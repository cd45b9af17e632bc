/*
 * Acts as a suspending function of a CoroutineScope, which it ignores. run waits until at least a
 * second has passed since startedAt, then starts ActivityProject with a copy of the activity's
 * intent and finishes the splash.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.dorrinia.photomessage.ActivityProject
import com.dorrinia.photomessage.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Date

class SplashRedirectCoroutine(
    private val activity: Activity,
    private val startedAt: Long
) : suspend (CoroutineScope) -> Unit {

    /** The body of the coroutine that launches it. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Keep the splash screen visible for at least one second.
        val elapsed = Date().time - startedAt
        // For example, 300 ms elapsed gives delay(700), while 1000 ms or more gives no wait.
        if (elapsed < 1000L) {
            delay(1000L - elapsed)
        }
        Intent(activity.getIntent()).apply {
            this.setClass(activity, ActivityProject::class.java)
            activity.startActivity(this)
            activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            activity.finish()
        }
    }
}
