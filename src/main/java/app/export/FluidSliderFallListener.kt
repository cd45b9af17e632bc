/*
 * Each frame moves the slider's top rect to the animated Float value and its offset rect yOffset
 * below that, then redraws.
 */
package app.export

import android.animation.ValueAnimator
import com.dorrinia.photomessage.module.FluidSlider

class FluidSliderFallListener(
    private val slider: FluidSlider,
    private val yOffset: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // The cast throws if animation is null or its value is not a Float.
        val value = animation?.animatedValue as Float

        slider.topRect.offsetTo(slider.topRect.left, value)
        // For example, with value 40 and yOffset 12, the offset rect's top moves to 52.
        slider.offsetRect.offsetTo(slider.offsetRect.left, value + yOffset)

        slider.invalidate()
    }
}
