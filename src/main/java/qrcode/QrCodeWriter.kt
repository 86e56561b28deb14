package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws [data] as a QR code of [dimension] x [dimension] pixels. [extras] and [type] name what the
 * content is; text ("TEXT_TYPE") is encoded as it is.
 */
class QrCodeWriter(
    private val data: String,
    private val extras: Bundle?,
    private val type: String,
    private val dimension: Int,
) {
    private var foregroundColor = Color.BLACK
    private var backgroundColor = Color.WHITE

    fun setForegroundColor(color: Int) {
        foregroundColor = color
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    /** The quiet zone around the code is [margin] modules wide. */
    fun render(margin: Int): Bitmap {
        val hints = mapOf(EncodeHintType.MARGIN to margin, EncodeHintType.CHARACTER_SET to "UTF-8")
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, dimension, dimension, hints)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) foregroundColor else backgroundColor
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
