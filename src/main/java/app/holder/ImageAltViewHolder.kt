/*
 * Shows one image in a list row: bindImage passes the string, null included, straight to the image
 * view's setImageURI, and the Factory inflates the binding against the parent without attaching
 * it.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.ImageAltBinding

class ImageAltViewHolder(private val binding: ImageAltBinding) : KoinBindingViewHolder(binding) {

    fun bindImage(image: String?) {
        binding.imageView.setImageURI(image)
    }

    companion object Factory {
        fun create(parent: ViewGroup): ImageAltViewHolder {
            val binding: ImageAltBinding = ImageAltBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ImageAltViewHolder(binding)
        }
    }
}
