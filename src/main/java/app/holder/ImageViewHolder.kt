/*
 * Puts a single image string into a list row by handing it to setImageURI unchanged, with the
 * Factory inflating the layout against the parent but leaving it detached.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.ImageBinding

class ImageViewHolder(private val binding: ImageBinding) : KoinBindingViewHolder(binding) {

    fun bindImage(data: String?) {
        binding.imageView.setImageURI(data)
    }

    companion object Factory {
        fun create(parent: ViewGroup): ImageViewHolder {
            val binding: ImageBinding = ImageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ImageViewHolder(binding)
        }
    }
}
