package ru.zalrora.mtsamarket2memory.android.section.main.files.move;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * Arguments of the move screen opened from the shared list (action_shared_to_move). The destination is FilesMoveFragment, so the
 * values are kept in a FilesMoveFragmentArgs and the bundle is the one it reads back.
 */
public class MoveArgs implements NavArgs {
  private final FilesMoveFragmentArgs args;

  private MoveArgs(FilesMoveFragmentArgs args) {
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
    public MoveArgs build() {
      return new MoveArgs(builder.build());
    }
  }
}
