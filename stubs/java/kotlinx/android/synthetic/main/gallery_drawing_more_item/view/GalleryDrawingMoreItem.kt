// Stand-in for the Kotlin synthetic views of layout gallery_drawing_more_item (a Gradle-only plugin): findViewById.
package kotlinx.android.synthetic.main.gallery_drawing_more_item.view

import android.view.View
import android.widget.ImageView
import com.dorrinia.photomessage.R

val View.thumb: ImageView get() = findViewById(R.id.thumb)

val View.add: ImageView get() = findViewById(R.id.add)
