/*
 * Manages a single Bluetooth printer connection for the UI. findDevices fills the devices list
 * from the bonded devices and returns them as spinner choices. openConnection then takes a spinner
 * index into that same list, opens an RFCOMM socket on an io thread and starts a read loop on its
 * input stream. printText writes to the socket's output stream, and closeBluetooth stops the loop
 * and closes the streams. Results reach the UI as string resource ids on toastSubject and as
 * loading states on printState, and disposeBag must be assigned before anything subscribes.
 */
package app.event

import com.evneren.gdlottery.R
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import app.base.LoadState
import app.model.InputField
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.base.SpinnerModelListData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import notify.DisposeBag
import notify.Logger
import notify.SubjectFactory
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

class BluetoothPrinter {
    /**
     * Filled in by openConnection and cleared by resetConnection.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothSocket: BluetoothSocket? = null
    private var bluetoothDevice: BluetoothDevice? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null

    /**
     * Set to true on the io thread only after connect and both stream lookups have returned
     * without throwing.
     */
    private var connected: Boolean = false
    val isConnected: Boolean
        get() = connected

    /**
     * Must be assigned before openConnection or closeBluetooth runs, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposeBag: DisposeBag
    /**
     * Entry i is the device shown at spinner position i in the last SpinnerModel returned.
     */
    private var devices: ArrayList<BluetoothDevice> = arrayListOf()
    private var readLoop: Disposable? = null

    /**
     * openConnection posts DISPLAY_LOADING on subscribe and posts SUCCESS when the connect attempt
     * ends, whether it succeeded or failed.
     */
    val printState = SubjectFactory.behaviorRelay<LoadState>()
    /**
     * Carries string resource ids of messages to show, not text.
     */
    val toastSubject = SubjectFactory.behaviorRelay<Int>()

    /**
     * Returns null after posting a message when the adapter is missing or off, when nothing is
     * paired, or when any exception is thrown.
     */
    fun findDevices(): SpinnerModel? {
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter == null || !bluetoothAdapter!!.isEnabled) {
                toastSubject.accept(R.string.please_turn_on_bluetooth)
                return null
            }
            // A null bondedDevices set is treated as empty and so leads to the no_paired_device
            // message.
            val pairedDevices: Set<BluetoothDevice> = bluetoothAdapter?.bondedDevices ?: setOf()
            if (pairedDevices.isEmpty()) {
                toastSubject.accept(R.string.no_paired_device)
                return null
            }
            val dataList = arrayListOf<SpinnerModelListData>()
            // The spinner's index is read against this list, so it holds only the devices just offered.
            devices.clear()
            for (device in pairedDevices) {
                devices.add(device)
                dataList.add(
                    SpinnerModelListData(
                        "${device.name} (${device.address})",
                    )
                )
            }
            return SpinnerModel(
                R.string.printer,
                InputField.PRINTER,
                dataList
            )
        } catch (e: Exception) {
            Logger.e(e.message, "find bluetooth device: ")
            toastSubject.accept(R.string.something_wrong_try_again)
            return null
        }
    }

    fun openConnection(index: Int) {
        val disposable = Single.fromCallable {
            // An index not taken from the latest findDevices result throws here, which reaches the
            // error consumer and resetConnection.
            bluetoothDevice = devices[index]
            // Serial port profile UUID
            val uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
            bluetoothSocket = bluetoothDevice!!.createRfcommSocketToServiceRecord(uuid)
            // connect blocks until the link is up or fails, which is why this callable runs on
            // Schedulers.io().
            bluetoothSocket?.connect()
            outputStream = bluetoothSocket?.outputStream
            inputStream = bluetoothSocket?.inputStream
            connected = true
        }.doOnSubscribe {
            printState.accept(LoadState.DISPLAY_LOADING)
        }.doOnSuccess {
            printState.accept(LoadState.SUCCESS)
            // The read loop starts only after inputStream has been set by the callable above.
            beginListenForData()
        }.doOnError {
            printState.accept(LoadState.SUCCESS)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    toastSubject.accept(R.string.printer_connected)
                },
                {
                    Logger.e(it.message, "Error in openBT: ")
                    toastSubject.accept(R.string.something_wrong_printer)
                    // Runs on the main thread after a failed connect and drops the partly built
                    // socket state.
                    resetConnection()
                }
            )
        SubjectFactory.addDisposable(disposable, disposeBag)
    }

    fun closeBluetooth(){
        // The read loop stops before its stream is closed, so the close shows no read error.
        readLoop?.dispose()
        val disposable = Single.fromCallable {
            // If no connection was ever opened, this !! throws, and the error consumer only logs
            // it.
            outputStream!!.close()
            inputStream!!.close()
            bluetoothSocket!!.close()
            connected=false
            toastSubject.hasObservers()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                },
                {
                    Logger.e(it.message, "Error in closeBT: ")
                }
            )
        SubjectFactory.addDisposable(disposable, disposeBag)
    }

    /**
     * Used after a failed connect or a failed write; it posts no message itself, because its
     * callers already do.
     */
    private fun resetConnection() {
        connected = false
        // The socket of a failed connect or write is closed, not just dropped.
        runCatching { bluetoothSocket?.close() }
        outputStream = null
        inputStream = null
        bluetoothSocket = null
        bluetoothDevice = null
    }

    // Reads newline-terminated messages from the printer until disposed
    private fun beginListenForData() {
        val disposable = Observable.create<String> { emitter ->
            try {
                // Holds the bytes of the current line, up to 1024 of them.
                val buffer = ByteArray(1024)
                var bytesRead = 0
                // available() does not block, so this loop keeps polling on an io thread until
                // closeBluetooth disposes it.
                while (!emitter.isDisposed) {
                    val bytesAvailable = inputStream!!.available()
                    if (bytesAvailable > 0) {
                        val packetBytes = ByteArray(bytesAvailable)
                        inputStream!!.read(packetBytes)
                        for (i in 0 until bytesAvailable) {
                            val byte = packetBytes[i]
                            // Example: the packet bytes O, K, newline emit "OK" and reset the
                            // count, so the next line starts at buffer index 0.
                            if (byte == '\n'.code.toByte()) {
                                val encodedBytes = ByteArray(bytesRead)
                                System.arraycopy(buffer, 0, encodedBytes, 0, encodedBytes.size)
                                emitter.onNext(String(encodedBytes, Charsets.UTF_8))
                                bytesRead = 0
                            } else if (bytesRead < buffer.size) {
                                buffer[bytesRead] = byte
                                bytesRead++
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // tryOnError does nothing once the subscriber is disposed, so closing the stream
                // after dispose raises nothing.
                emitter.tryOnError(e)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                {
                    Logger.e(it.message, "Error in beginListenForData: ")
                    toastSubject.accept(R.string.something_wrong_try_again)
                }
            )
        // Kept so closeBluetooth can stop this loop on its own without clearing the whole
        // disposeBag.
        readLoop = disposable
        SubjectFactory.addDisposable(disposable, disposeBag)
    }

    fun printText(str: String) {
        try {
            // Writes on the caller's thread with four newlines added. When nothing is connected,
            // the null stream throws into the catch, which posts a message and resets.
            outputStream!!.write((str + "\n\n\n\n").toByteArray(charset = Charsets.UTF_8))
        } catch (e: Exception) {
            Logger.e(e.message, "printing text: ")
            toastSubject.accept(R.string.something_wrong_printer)
            resetConnection()
        }
    }
}
