/*
 * Preselects folders in the folder list the first time non-null data arrives. With autoImport true
 * it uses the saved photo auto-copy folders, otherwise the video ones. If no saved list exists, it
 * selects every item instead. This seeding runs at most once per adapter instance.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.autoimport.adapter

import android.content.Context
import io.realm.OrderedRealmCollection
import java.util.logging.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.zalrora.lib.base.logger.LoggerManager
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder
import ru.zalrora.mmbbase.ui.picker.adapter.LocalFolderAdapter
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs

class AutoImportPickAdapter(
        context: Context,
        resourceId: Int,
        data: OrderedRealmCollection<LocalFolder?>?,
        selectionMode: Boolean,
        showNestCount: Boolean,
        private val autoImport: Boolean
) : LocalFolderAdapter(context, resourceId, data, selectionMode, showNestCount) {
    private val logger: Logger = LoggerManager.getLogger(this)
    /**
     * Set only when non-null data arrives, so an earlier null update does not use up the one-time
     * preselection.
     */
    private var selectAllDone = false
    override fun updateData(data: OrderedRealmCollection<LocalFolder?>?) {
        super.updateData(data)
        if (!selectAllDone && data != null) {
            selectAllDone = true
            val items = if (autoImport) AppPrefs.getAutoCopyPhotoFolders() else AppPrefs.getAutoCopyVideoFolders()
            if (items != null) {
                // Saved IDs are added to whatever is already selected, not used to replace it,
                // then the list is redrawn.
                this.selectedIds.addAll(items)
                notifyDataSetChanged()
                logger.info("updateData addAll")
            } else {
                // No saved folders: select everything after a short delay
                MainScope().launch {
                    delay(500)
                    selectAll(true)
                }
                logger.info("updateData setSelectAllItems")
            }
        }
    }

}
