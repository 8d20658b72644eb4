/*
 * Runs at most one background scan of local media folders at a time on the IO dispatcher, merging
 * each batch the loader reports into a picker repository. Each run is tagged with a fresh random
 * sync key. The repository is closed and onFinish is called whether the run succeeds, fails or is
 * cancelled.
 */
package ru.zalrora.mmbbase.localfiles

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.zalrora.lib.base.extensions.LoggerProvider
import ru.zalrora.lib.base.network.ConversionUtils
import ru.zalrora.mmbbase.common.realm.model.picker.PickerMediaType
import ru.zalrora.mmbbase.dao.RealmPickerRepository
import ru.zalrora.mmbbase.main.picker.controller.LocalMediaLoader

class AsyncLocalFilesFoldersLoader(
    private val context: Context,
    private val coroutiteScope: CoroutineScope,
) {

    private val logger = LoggerProvider.INSTANCE.getLogger(this)

    private var loadJob: Job? = null

    /**
     * Если в очереди еще нет задачи на загрузку, запускаем, иначе пропускаем
     */
    fun load(localFileTypes: Array<PickerMediaType>, onFinish: () -> Unit) {
        logger.info("load")
        // A new scan starts only when no earlier job is active. A skipped call never invokes
        // onFinish.
        if (ConversionUtils.toBoolean(loadJob?.isActive).not()) {
            val syncKey = UUID.randomUUID().toString()
            logger.info("load started syncKey = $syncKey")
            val loader = LocalMediaLoader(context, syncKey)
            loadJob = coroutiteScope.launch(Dispatchers.IO) {
                val realmPickerRepository = RealmPickerRepository.createDefault()
                try {
                    loader.load(localFileTypes) {
                        realmPickerRepository.mergeLocalFolders(it)
                    }
                    // This runs only after the scan completes normally, so a failed or cancelled
                    // run leaves entries under other sync keys in place.
                    realmPickerRepository.clearOtherSyncKeys(syncKey)
                } catch (e: CancellationException) {
                    logger.info("load cancelled syncKey = $syncKey")
                    // Rethrowing keeps cancellation propagating, which the Throwable catch below
                    // would otherwise swallow.
                    throw e
                } catch (e: Throwable) {
                    logger.info("load failed syncKey = $syncKey: $e")
                } finally {
                    logger.info("realmPickerRepository close")
                    realmPickerRepository.close()
                    logger.info("load finished")
                    onFinish()
                }
            }
        } else {
            logger.info("load skipped")
        }
    }

}
