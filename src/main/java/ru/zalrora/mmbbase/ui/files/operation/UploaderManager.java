package ru.zalrora.mmbbase.ui.files.operation;

import androidx.appcompat.app.AppCompatActivity;

import ru.zalrora.mmbbase.ui.files.move.MoveFilesViewModel;

/**
 * Starts the file operation of a screen: here, moving its view model's files into the parent.
 */
public class UploaderManager {

    private final MoveFilesViewModel viewModel;

    /**
     * @param activity the host screen; the operation itself runs in the view model and reports
     *                 through it, so it outlives the activity.
     */
    public UploaderManager(AppCompatActivity activity, MoveFilesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void start() {
        viewModel.moveFiles();
    }
}
