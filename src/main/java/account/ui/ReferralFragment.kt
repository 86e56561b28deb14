/*
 * Shows the user's referral link as text and a QR code, and lets the user copy or share it.
 * initialize passes the fragment's DisposeBag, defaultSignal and two click streams into
 * ReferralLinkViewModel through bindInput. It then subscribes to the copyLink, shareLink and
 * referralCover outputs. setMenuVisibility fires defaultSignal whenever the page becomes visible,
 * and any referralCover emission that carries a link updates the text and redraws the QR code.
 */
package account.ui

import account.viewmodel.ReferralLinkViewModel
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.RelativeButtonBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import notify.DisposeBag
import com.jakewharton.rxbinding4.view.clicks
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrcode.QrCodeWriter
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxrelay3.PublishRelay
class ReferralFragment : BaseFragment<RelativeButtonBinding>() {
    companion object {
        fun newInstance() = ReferralFragment()
    }

    private val viewModel by viewModel<ReferralLinkViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RelativeButtonBinding {
        return RelativeButtonBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() = binding.run {
        bindViewModel(viewModel)

        // retryClicks is defaultSignal itself, so the same relay fired in setMenuVisibility
        // reaches the view model as a retry.
        viewModel.bindInput(object : ReferralLinkViewModel.Input {
            override val disposeBag: DisposeBag
                get() = this@ReferralFragment.disposeBag

            override val retryClicks: PublishRelay<Unit>
                get() = defaultSignal

            override val shareClicks: Observable<Unit>
                get() = binding.shareImageView.clicks()

            override val copyClicks: Observable<Unit>
                get() = copyButton.clicks()
        })

        val output = viewModel.createLinkOutput()

        with(output) {
            copyLink.subscribeTo {
                when {
                    // An empty link means nothing can be copied, so a copy_failed toast replaces
                    // the clipboard write.
                    it.isEmpty() -> {
                        showToast(getString(R.string.copy_failed))
                    }

                    else -> {
                        copyToClipboard("", it)
                    }
                }
            }

            shareLink.subscribeTo {
                when {
                    // An empty link shows the same copy_failed toast, so no chooser opens.
                    it.isEmpty() -> {
                        showToast(getString(R.string.copy_failed))
                    }

                    else -> {
                        // A non-empty link goes out as plain text through ACTION_SEND, wrapped in
                        // a system chooser with no title.
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, it)
                        }
                        startActivity(Intent.createChooser(shareIntent, null))
                    }
                }
            }
        }

        viewModel.createCoverOutput().referralCover.subscribeTo {
            // A cover whose referrerLink is null leaves the link text and QR image unchanged.
            it.referrerLink?.let { referrerLink ->
                linkTextView.text = referrerLink
                showQrCode(referrerLink)
            }
        }
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            // Each time the page becomes visible, defaultSignal fires, which the view model
            // receives as retryClicks.
            defaultSignal.accept(Unit)
        }
    }

    private fun showQrCode(text: String) = binding.run {
        // Converts 128dp to pixels, truncated by toInt: at density 2.0 this gives 256, and at 3.0
        // it gives 384.
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 128f, requireContext().resources.displayMetrics
        ).toInt()

        val qrCodeWriter = QrCodeWriter(text, null, "TEXT_TYPE", size)

        try {
            qrCodeWriter.setForegroundColor(Color.RED)
            qrCodeWriter.setBackgroundColor(Color.WHITE)
            // The render argument is a 2dp value converted to pixels by deviceHelper.
            qrCodeImageView.setImageBitmap(qrCodeWriter.render(deviceHelper.dpToPx(2f)))
        } catch (e: Exception) {
            e.printStackTrace()
            qrCodeImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.image_place_holder
                )
            )
        }

    }
}
