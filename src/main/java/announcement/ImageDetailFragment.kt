/*
 * Displays one image whose string is passed in the arguments under "STRING". newInstance stores
 * it, onCreate moves it into a relay, and onViewCreated gives the relay's value to the image view.
 */
package announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ImageOverlayBinding
import com.evneren.gdlottery.base.BaseFragment
import notify.behaviorRelay

class ImageDetailFragment : BaseFragment<ImageOverlayBinding>() {

    companion object {

        fun newInstance(imageUrl: String?) = ImageDetailFragment().apply {
            arguments = Bundle().apply {
                putString("STRING", imageUrl)
            }
        }
    }


    /**
     * Stays empty when no string was passed, since onCreate only accepts a non-null value.
     */
    private var imageUrl = behaviorRelay<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getString("STRING")?.let { imageUrl.accept(it) }
        }
    }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImageOverlayBinding {
        return ImageOverlayBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreate, so the relay already holds the argument if one was
        // given.
        binding.image.setImageURI(imageUrl.value)
    }
}
