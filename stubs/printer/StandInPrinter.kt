/*
 * Stand-in for a Bluetooth receipt printer, which can't be had here. The app's
 * app/event/BluetoothPrinter finds it among the adapter's paired devices and opens a serial-port
 * (RFCOMM) socket to it through Android's Bluetooth API; under Robolectric that socket's far end is
 * a pipe, and this printer sits there: it takes the connection (or refuses it, as a printer that is
 * off or out of reach does) and keeps the bytes it is sent. Test code only.
 */
package stubs.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.IOException
import java.util.UUID

class StandInPrinter(name: String = "Receipt printer", address: String = "00:11:22:33:44:55") {
    val device: BluetoothDevice = ShadowBluetoothDevice.newInstance(address).also { shadowOf(it).setName(name) }
    private val link = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"))
    private val socket = shadowOf(link)
    private val printed = StringBuilder()

    /** Pairs the printer with the phone's adapter, which is switched on. */
    fun pair() = shadowOf(BluetoothAdapter.getDefaultAdapter()).run { setEnabled(true); setBondedDevices(setOf(device)) }

    /** The printer turns every connection away: its end of the link is shut. */
    fun refuse() {
        socket.setConnectException(IOException("Connection refused"))
        link.close()
    }

    /** Everything the printer has been sent so far, as text. */
    fun received(): String {
        val sink = socket.outputStreamSink
        while (sink.available() > 0) printed.append(String(sink.readNBytes(sink.available()), Charsets.UTF_8))
        return printed.toString()
    }
}
