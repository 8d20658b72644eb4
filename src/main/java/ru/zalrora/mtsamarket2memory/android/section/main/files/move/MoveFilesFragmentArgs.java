package ru.zalrora.mtsamarket2memory.android.section.main.files.move;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * Arguments of the move screen opened from the files list (moveTo). The destination is FilesMoveFragment, so the
 * values are kept in a FilesMoveFragmentArgs and the bundle is the one it reads back.
 */
public class MoveFilesFragmentArgs implements NavArgs {
  private final FilesMoveFragmentArgs args;

  private MoveFilesFragmentArgs(FilesMoveFragmentArgs args) {
    this.args = args;
  }

  @NonNull
  public Bundle toBundle() {
    return args.toBundle();
  }

  public static class Builder {
    private final FilesMoveFragmentArgs.FilesMoveFragmentArgsBuilder builder = new FilesMoveFragmentArgs.FilesMoveFragmentArgsBuilder();

    @NonNull
    public Builder setFileIds(@Nullable long[] fileIds) {
      builder.setFileIds(fileIds);
      return this;
    }

    @NonNull
    public Builder setFolderIds(@Nullable long[] folderIds) {
      builder.setFolderIds(folderIds);
      return this;
    }

    @NonNull
    public MoveFilesFragmentArgs build() {
      return new MoveFilesFragmentArgs(builder.build());
    }
  }
}
