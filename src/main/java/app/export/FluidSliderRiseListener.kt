/*
 * On every animation frame this repositions both slider rects vertically, keeping their left
 * edges, and requests a redraw.
 */
package app.export

import android.animation.ValueAnimator
import com.dorrinia.photomessage.module.FluidSlider

class FluidSliderRiseListener(
    private val slider: FluidSlider,
    private val yOffset: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float

        slider.topRect.offsetTo(slider.topRect.left, value)
        slider.offsetRect.offsetTo(slider.offsetRect.left, value + yOffset)

        slider.invalidate()
    }
}
