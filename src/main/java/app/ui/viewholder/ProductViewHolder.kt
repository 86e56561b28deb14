/*
 * Binds one event product card: background and logo images, a logo that pulses in an endless
 * grow-and-shrink loop, and an animated gradient behind a hot label. bind sets margins by
 * position, loads the images, starts the pulse, then applies the hot styling; startPulseAnimation
 * is public and can also be called on its own.
 */
package app.ui.viewholder

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import app.base.KoinBindingViewHolder
import app.ui.binding.ProductBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.response.EventProduct
import notify.then
import notify.setVisible

class ProductViewHolder(
    private val binding: ProductBinding,
) : KoinBindingViewHolder(binding) {
    companion object {
        fun create(parent: ViewGroup): ProductViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ProductBinding.inflate(inflater, parent, false)
            return ProductViewHolder(binding)
        }
    }

    fun bind(product: EventProduct?) {
        // Only the first row gets 20dp left and right margins; other positions leave the layout
        // params as inflated (set again here, since the first row's holder may be reused for a later row).
        if (bindingAdapterPosition == 0) {
            binding.containerLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(deviceHelper.dpToPx(20F), 0, deviceHelper.dpToPx(20F), 0)
            }
        } else {
            binding.containerLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        binding.backgroundImageView.setImageURI(product?.background)
        binding.logoImageView.setImageURI(product?.logo)
        startPulseAnimation()

        // A null product or null hot flag counts as not hot, so only an explicit true turns the
        // styling on.
        val isHot = product?.hot == true
        // The background is assigned on every bind, so a reused holder's previous background is
        // replaced each time.
        binding.hotBackgroundLayout.background = isHot.then(
            resourceResolver.getDrawable(R.drawable.animation_gradients),
            null
        )
        binding.hotTextView.setVisible(isHot, true)
        if (isHot) {
            // The cast relies on the drawable set just above for a hot product being an
            // AnimationDrawable.
            val frameAnimation = binding.hotBackgroundLayout.background as AnimationDrawable
            // Frames fade in over 10 ms and out over 1000 ms, so each frame switch blends slowly
            // into the next.
            frameAnimation.setEnterFadeDuration(10)
            frameAnimation.setExitFadeDuration(1000)
            frameAnimation.start()
        }
    }

    fun startPulseAnimation() {
        // Scales from 80% to 110% of the logo's size on both axes, pivoting on its centre (0.5 of
        // its own width and height).
        val growAnimation = ScaleAnimation(
            0.8f,
            1.1f,
            0.8f,
            1.1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        growAnimation.duration = 500

        // Shrink animation (from 1.1 to 0.8)
        val shrinkAnimation = ScaleAnimation(
            1.1f,
            0.8f,
            1.1f,
            0.8f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        shrinkAnimation.duration = 500

        // Attaching the animation to the view and starting it begins the first 500 ms grow phase.
        binding.logoImageView.animation = growAnimation
        growAnimation.start()

        // Chain animations
        growAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // When grow ends the logo gets the shrink animation, and shrink's end hands back to
            // grow, so the pair loops in 1 s cycles until the view's animation is replaced.
            override fun onAnimationEnd(animation: Animation) {
                binding.logoImageView.animation = shrinkAnimation
                shrinkAnimation.start()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        shrinkAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.logoImageView.animation = growAnimation
                growAnimation.start()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
    }
}
