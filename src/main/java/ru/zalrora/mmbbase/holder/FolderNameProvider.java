/*
 * Supplies a folder name for a FileType; instances are stored in FolderNameHolder.
 */
package ru.zalrora.mmbbase.holder;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;

public interface FolderNameProvider {
    String getFolderName(FileType fileType);
}
