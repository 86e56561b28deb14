/*
 * Drives an app update prompt. The screen feeds in whether the update is forced, the version info
 * and the user's taps, and the view model answers with message text, a downloading flag, progress,
 * and finally the APK File to install. The version info is cached in appVersion, so the download,
 * skip and extra-link handlers all read the latest value. A download click starts the downloader,
 * whose progress feeds progress; on completion installApk resolves the target path inside the
 * storage folder and emits it on downloadedFile. Nothing reacts to the screen until bind has wired
 * the input streams.
 */
package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import com.evneren.gdlottery.R
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.AppVersionCover
import app.event.ActionEventBus
import app.event.ActionType
import app.event.FileDownloader
import app.event.FileStorageManager
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.addTo
import notify.behaviorSubject
import notify.publishSubject
import java.io.File

/**
 * Holds all update state in subjects and exposes it through two read-only views, while screenName
 * doubles as the request tag.
 */
class AppUpdateViewModel(
    application: Application,
    private val customDownloadManager: FileDownloader,
    private val fileStorageManager: FileStorageManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {
    /**
     * Streams the screen pushes in; disposeBag is handed to the base class when bind runs.
     */
    interface Input {
        val forceUpdate: Observable<Boolean>
        val appVersion: Observable<AppVersionCover>
        val cancelDownload: Observable<Unit>
        val downloadClicked: Observable<Unit>
        val skipClicked: Observable<Unit>
        val extraLinkClicked: Observable<Unit>
        val disposeBag: DisposeBag
    }

    interface UiOutputs {
        val messageResId: Observable<Int>
        val messageText: Observable<String>
        val progress: Observable<Float>
        val forceUpdate: Observable<Boolean>
        val downloading: Observable<Boolean>
    }

    interface DownloadOutputs {
        val extraLink: Observable<String>
        val refreshSignal: Observable<Unit>
        val downloadedFile: Observable<File>
    }

    /**
     * downloading, progress and forceUpdate start with defaults (false, 0f, false), so a new
     * subscriber always gets a value, while the two message subjects stay empty until something is
     * emitted.
     */
    private val downloading = behaviorSubject(false)
    private val progress = behaviorSubject(0f)
    private val messageResId = behaviorSubject<Int>()
    private val messageText = behaviorSubject<String>()
    private val forceUpdate = behaviorSubject(false)

    // Set once the downloaded APK file is ready to install
    private val apkReady = behaviorSubject(false)
    /**
     * downloadedFile and extraLink are publish subjects, so each File or link reaches only
     * observers subscribed at the moment it is emitted and is not replayed later.
     */
    private val downloadedFile = publishSubject<File>()
    private val appVersion = behaviorSubject<AppVersionCover>()
    private val extraLink = publishSubject<String>()

    /**
     * Each call builds a new wrapper, but every property delegates to the same subjects, so all
     * wrappers observe one shared state.
     */
    fun getUiStreams(): UiOutputs =
        object : UiOutputs {
            override val messageResId: Observable<Int> get() = getMessageResId()
            override val messageText: Observable<String> get() = getMessage()
            override val progress: Observable<Float> get() = getProgress()
            override val forceUpdate: Observable<Boolean> get() = getForceUpdate()
            override val downloading: Observable<Boolean> get() = getDownloading()
        }

    fun getDownloadEvents(): DownloadOutputs =
        object : DownloadOutputs {
            override val downloadedFile: Observable<File> get() = getDownloadedFile()
            override val extraLink: Observable<String> get() = getExtraLink()
            override val refreshSignal: Observable<Unit>
                get() = getRefreshSignal()
        }

    override val requestTag: String get() = screenName

    fun bind(input: Input) {
        // The running download is later added to disposeBag.value rather than directly to this
        // input bag.
        disposeBag.accept(input.disposeBag)

        subscribeOnMain(input.forceUpdate) {
            forceUpdate.onNext(it)
        }

        // The text is picked from forceUpdate's value at the moment the version arrives:
        // forceUpdateVer if true has already been delivered, otherwise latestVer. A later
        // forceUpdate change does not re-pick it, and a null field emits nothing.
        subscribeOnMain(input.appVersion) {
            appVersion.onNext(it)
            val isForce = forceUpdate.value == true
            val msg = if (isForce) {
                appVersion.value?.forceUpdateVer
            } else {
                appVersion.value?.latestVer
            }
            msg?.let { messageText.onNext(it) }
        }

        subscribeOnMain(input.downloadClicked) {
            startDownload()
        }

        // Posts SKIP_UPDATE on the shared event bus, then fires the base refresh signal that is
        // exposed as refreshSignal.
        subscribeOnMain(input.skipClicked) {
            eventSubscribeManager.postEvent(ActionEvent(ActionType.SKIP_UPDATE))
            refreshEvent.accept(Unit)
        }

        // Resets the download state while the APK is not ready yet
        subscribeOnMain(input.cancelDownload) {
            // apkReady only turns true inside installApk after the storage folder is found, so
            // from then on a cancel leaves downloading and progress as they are.
            if (apkReady.value == false) {
                downloading.onNext(false)
                progress.onNext(0f)
            }
        }

        // Falls back to a fixed download page when the cached version has no extraLink or has not
        // arrived yet.
        subscribeOnMain(input.extraLinkClicked) {
            extraLink.onNext(appVersion.value?.extraLink ?: "https://apk-download.example/apk/download/android")
        }
    }

    /**
     * Link and filename come from the cached version, so a click before appVersion has emitted
     * passes nulls to the downloader.
     */
    private fun startDownload() {
        downloading.onNext(true)
        messageResId.onNext(R.string.downloading_version)

        // The stream is consumed as three callbacks. Each Float is a progress value. An error
        // sends download_failed through the base messageId stream, not messageResId, and resets
        // the flag and bar. Completion switches the message and moves on to installApk.
        val downloader =
            customDownloadManager.download(
                appVersion.value?.latestApkLink,
                appVersion.value?.filename,
                true,
            ).subscribe(
                {
                    progress.onNext(it)
                },
                {
                    messageId.accept(R.string.download_failed)
                    downloading.onNext(false)
                    progress.onNext(0f)
                },
            ) {
                messageResId.onNext(R.string.downloaded_version)
                installApk()
            }

        // Attaches the download subscription to the bag currently held by the base class.
        downloader addTo disposeBag.value
    }

    private fun installApk() {
        val folder = fileStorageManager.getDirectory(fileStorageManager.getBaseDir(), false, false)
        if (folder.exists()) {
            apkReady.onNext(true)
            // The name is kept as is when it already ends in .apk in any case, e.g. Game.APK;
            // otherwise .apk is appended, so game becomes game.apk and a null filename becomes
            // android.apk.
            val fileName =
                if (appVersion.value?.filename?.endsWith(
                        ".apk",
                        ignoreCase = true,
                    ) == true
                ) {
                    appVersion.value?.filename
                } else {
                    "${appVersion.value?.filename ?: "android"}.apk"
                }

            val file = File("${folder.path}${File.separator}$fileName")
            // Only a path that stays inside the folder after canonicalisation is emitted;
            // otherwise a storage error goes out on the base message stream.
            if (isInsideFolder(folder, file)) {
                downloadedFile.onNext(file)
            } else {
                messageId.accept(R.string.error_file_storage)
            }
        } else {
            messageId.accept(R.string.error_file_storage)
        }
    }

    private fun isInsideFolder(
        folder: File,
        file: File,
    ): Boolean {
        // The appended separator stops a sibling folder with a longer name from matching. For
        // folder /data/dl, a file resolving to /data/dl2/x.apk fails the prefix /data/dl/, and a
        // filename like ../x.apk resolves to /data/x.apk and fails too.
        val base = folder.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(base)
    }

    private fun getRefreshSignal() = refreshEvent

    private fun getProgress() = progress

    private fun getMessage() = messageText

    private fun getDownloadedFile() = downloadedFile

    private fun getExtraLink() = extraLink

    private fun getMessageResId() = messageResId

    private fun getDownloading() = downloading

    private fun getForceUpdate() = forceUpdate
}
