package ru.zalrora.mmbbase.shareintent

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import java.io.File
import java.util.logging.Level
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.zalrora.lib.base.extensions.LoggerProvider
import ru.zalrora.lib.base.network.FilePathUtils
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile

/**
 * Turns share intents into ShareFile lists. onStart runs on the caller's thread, and onComplete
 * runs on Main after paths are resolved on IO.
 */
class ShareIntentController(
    private val context: Context,
    private val onStart: () -> Unit,
    private val onComplete: (files: ArrayList<ShareFile>) -> Unit,
) {

    private val logger = LoggerProvider.INSTANCE.getLogger(this)
    /**
     * Set on the caller's thread and cleared on Main. A share that arrives while one is in
     * progress is dropped, not queued.
     */
    private var isSending = false

    class ShareFile(
        private val path: String,
        private val mime: String,
    ) {

        fun toUploadFile(): UploadFile {
            return UploadFile(mime, path).apply {
                remoteFolderId = -1
            }
        }

        /**
         * Identity is path plus mime, so one file shared with two different mime types gives two
         * distinct entries.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareFile) return false

            if (path != other.path) return false
            if (mime != other.mime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            result = 31 * result + mime.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShareFile(path=$path, mime=$mime)"
        }

    }

    fun processIntent(intent: Intent?) {
        logger.info("processIntent")
        intent?.action?.let { action ->
            when (action) {
                Intent.ACTION_SEND -> {
                    if (!isSending) {
                        isSending = true
                        onStart()
                        GlobalScope.launch(Dispatchers.IO) {
                            val shareFiles = collectSingleFile(intent)
                            withContext(Dispatchers.Main) {
                                isSending = false
                                onComplete(shareFiles)
                            }
                        }
                    }
                }
                Intent.ACTION_SEND_MULTIPLE -> {
                    if (!isSending) {
                        isSending = true
                        onStart()
                        GlobalScope.launch(Dispatchers.IO) {
                            val shareFiles = collectMultipleFiles(intent)
                            withContext(Dispatchers.Main) {
                                isSending = false
                                onComplete(shareFiles)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun collectSingleFile(sendIntent: Intent): ArrayList<ShareFile> {
        logger.info("processActionSendIntent")
        val shareFiles = ArrayList<ShareFile>()
        try {
            val mime = sendIntent.type
            val parcelable: Parcelable? =
                sendIntent.getParcelableExtra(Intent.EXTRA_STREAM)
            val path = resolveFilePath(parcelable, mime)

            path?.let {
                shareFiles.add(ShareFile(it, mime ?: "*/*"))
            }
        } catch (ex: Exception) {
            logger.log(Level.SEVERE, "processActionSendIntent exc", ex)
        }
        return shareFiles
    }

    private fun collectMultipleFiles(sendIntent: Intent): ArrayList<ShareFile> {
        logger.info("processActionSendMultiplyIntent")
        val shareFiles = ArrayList<ShareFile>()
        try {
            val mime = sendIntent.type
            val files: ArrayList<Parcelable>? =
                sendIntent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
            // Every stream shares the intent's single type. Null or unresolvable entries are
            // skipped silently.
            files?.forEach {
                val path = resolveFilePath(it, mime)
                path?.let { shareFiles.add(ShareFile(it, mime ?: "*/*")) }
            }
        } catch (ex: Exception) {
            logger.log(Level.SEVERE, "processActionSendMultiplyIntent exc", ex)
        }
        return shareFiles
    }


    private fun resolveFilePath(parcelable: Parcelable?, mime: String?): String? {
        return if (parcelable == null) {
            logger.warning("processParcelable is null")
            null
        } else {
            val uri = if (parcelable is Uri) {
                parcelable
            } else {
                // A non-Uri parcelable is re-parsed from its string form.
                Uri.parse(parcelable.toString())
            }
            var path = FilePathUtils.getPath(context, uri)
            if (path!=null) {
                if (path.startsWith("file:")) {
                    path = path.replace("file://", "")
                }
                // Only file or schemeless URIs are checked against the data dir. Content URIs pass
                // through even if they resolve there.
                val isFileUri = uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE
                if (isFileUri && isInsideAppDataDir(path)) {
                    logger.warning("processParcelable path inside app data dir is skipped")
                    null
                } else {
                    logger.info("processParcelable path = $path type = $mime")
                    path
                }
            } else {
                null
            }
        }
    }

    private fun isInsideAppDataDir(path: String): Boolean {
        val dataDir = File(context.applicationInfo.dataDir).canonicalFile
        val file = File(path).canonicalFile
        // Canonical forms resolve ".." and symlinks. The separator suffix keeps "/data/pkgX" from
        // matching "/data/pkg". canonicalFile can throw IOException, which ends the surrounding
        // collection.
        return file.path == dataDir.path || file.path.startsWith(dataDir.path + File.separator)
    }



}
