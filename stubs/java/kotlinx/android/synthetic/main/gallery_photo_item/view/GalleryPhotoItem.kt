// Stand-in for the Kotlin Android Extensions synthetic views of layout gallery_photo_item (a Gradle-only plugin that Kotlin 2 no longer has): one property per view used, over findViewById.
package kotlinx.android.synthetic.main.gallery_photo_item.view

import android.view.View
import android.widget.ImageView
import com.dorrinia.photomessage.R

val View.thumb: ImageView get() = findViewById(R.id.thumb)
