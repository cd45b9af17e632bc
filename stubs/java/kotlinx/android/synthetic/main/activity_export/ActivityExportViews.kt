// Stand-in for the views that the Kotlin Android Extensions plugin generated for layout activity_export
// (the plugin is gone from Kotlin 2): one extension property per view used, over findViewById.
package kotlinx.android.synthetic.main.activity_export

import android.app.Activity
import android.widget.ImageView
import android.widget.VideoView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.dorrinia.photomessage.R

val Activity.rpProgressBar: RoundCornerProgressBar get() = findViewById(R.id.rpProgressBar)
val Activity.image: ImageView get() = findViewById(R.id.image)
val Activity.video: VideoView get() = findViewById(R.id.video)
val Activity.shareCardView: CardView get() = findViewById(R.id.shareCardView)
val Activity.cancelCardView: CardView get() = findViewById(R.id.cancelCardView)
val Activity.shareLayout: ConstraintLayout get() = findViewById(R.id.shareLayout)
val Activity.cancelLayout: ConstraintLayout get() = findViewById(R.id.cancelLayout)
