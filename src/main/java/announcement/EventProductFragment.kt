/*
 * Shows an event product in a swipe-dismissible dialog with two buttons, each opening
 * BaseWebViewActivity with a BaseWebViewModel titled from the product. onCreate unpacks the
 * EventProduct from arguments into a behavior relay, and the click handlers read its current value
 * at click time, so a missing argument yields a model with null title and url. The play button
 * requires a non-empty access token and otherwise posts a login navigation event; the demo button
 * opens the demo URL without that check. Each launch of the activity dismisses the dialog.
 */
package announcement

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonBarBinding
import com.jakewharton.rxrelay3.BehaviorRelay
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.base.BaseWebViewActivity
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.EventProduct
import app.event.ActionType
import notify.SubjectFactory
import notify.format
import notify.throttleClick

class EventProductFragment : BaseDialogFragment<ButtonBarBinding>() {

    /**
     * Empty until onCreate accepts the argument; the buttons read its value when clicked, not when
     * the view is built.
     */
    private val productData: BehaviorRelay<EventProduct> = SubjectFactory.behaviorRelay()

    companion object {
        fun newInstance(eventProduct: EventProduct): EventProductFragment {
            return EventProductFragment().apply {
                // Stored under the key that onCreate reads back.
                arguments = Bundle().apply { putParcelable("OBJECT", eventProduct) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val data: EventProduct? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The typed getParcelable exists from API 33; older releases use the untyped
                    // call with a safe cast, turning an object of another type into null.
                    it.getParcelable(
                        "OBJECT", EventProduct::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") it.getParcelable<Parcelable>("OBJECT") as? EventProduct
                }
            // Missing or wrong-typed data leaves the relay without a value.
            data ?: return
            productData.accept(data)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ButtonBarBinding {
        return ButtonBarBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSwipeEnabled(true)

        with(binding) {

            playButton.throttleClick(disposeBag) {

                // A null user or an empty token both count as logged out; this path posts the
                // event and does not dismiss the dialog.
                if (sessionManager.userCover()?.accessToken.isNullOrEmpty()) {
                    actionEventBus.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
                } else {
                    val intent = Intent(packageContext, BaseWebViewActivity::class.java)
                    // Wraps the title and play url under the key the web view activity reads.
                    intent.putExtra(
                        "OBJECT",
                        BaseWebViewModel(
                            title = productData.value?.product?.format(),
                            url = productData.value?.url
                        )
                    )
                    startActivity(intent)
                    dismiss()
                }
            }

            // Unlike play, demo skips the token check and uses demoUrl instead of url.
            demoButton.throttleClick(disposeBag) {
                val intent = Intent(requireContext(), BaseWebViewActivity::class.java)
                intent.putExtra(
                    "OBJECT",
                    BaseWebViewModel(
                        title = productData.value?.product?.format(),
                        url = productData.value?.demoUrl
                    )
                )
                startActivity(intent)
                dismiss()
            }
        }
    }
}
