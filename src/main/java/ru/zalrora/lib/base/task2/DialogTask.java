/*
 * An AsyncTask base that can show a non-cancelable progress dialog while it runs, and forwards its
 * main-thread callbacks to registered listeners. onPreExecute shows the dialog and calls onStart,
 * onProgressUpdate calls onProgress, and onPostExecute dismisses the dialog and calls onFinish.
 * Subclasses supply doInBackground. Listeners must be added before execute to receive onStart.
 */
package ru.zalrora.lib.base.task2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.R;

public abstract class DialogTask<VALUES, PROGRESS, RESULT> extends AsyncTask<VALUES, PROGRESS, RESULT> {

	protected ProgressDialog dialog = null;

	protected boolean dialogEnabled = true;

	protected List<TaskListener<PROGRESS, RESULT>> listeners = new ArrayList<>();

	protected Context context;

	public DialogTask() {
	}

	/**
	 * Passes false, so only the three-argument form with true and a non-null context creates a
	 * dialog.
	 */
	public DialogTask(Context context) {
		this(context, false);
	}

	public DialogTask(Context context, boolean dialogEnabled) {
		this();
		this.context = context;
		this.dialogEnabled = dialogEnabled;
		if (dialogEnabled && context != null) {
			dialog = new ProgressDialog(context);
			dialog.setMessage(context.getString(R.string.dialog_loading));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
		}
	}

	/**
	 * A null array is ignored; null entries are stored but skipped by every callback loop.
	 */
	public void addListeners(TaskListener<PROGRESS, RESULT>... listeners) {
		if (listeners != null) {
			for (TaskListener<PROGRESS, RESULT> listener : listeners)
				this.listeners.add(listener);
		}
	}

	/**
	 * Acts only while the dialog is showing. Dismiss errors, such as a window already gone, are
	 * swallowed. The dialog reference is then dropped, so this task never shows it again.
	 */
	public void dismissDialog(){
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Throwable e) {
			} finally {
				dialog = null;
			}
		}
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Failures to show are swallowed so that a dead window does not stop the task from starting.
	 */
	protected void showDialog(){
		if (dialog != null && dialogEnabled) {
			try {
				dialog.show();
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * AsyncTask skips this for cancelled tasks and calls onCancelled instead, so the dialog stays
	 * up and listeners get no onFinish.
	 */
	@Override
	protected void onPostExecute(RESULT result) {
		super.onPostExecute(result);

		dismissDialog();

		for (TaskListener<PROGRESS, RESULT> listener : listeners) {
			if (listener != null) listener.onFinish(result);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		showDialog();

		for (TaskListener<PROGRESS, RESULT> listener : listeners) {
			if (listener != null) listener.onStart();
		}

	}

	@Override
	protected void onProgressUpdate(PROGRESS... values) {
		super.onProgressUpdate(values);

		for (TaskListener<PROGRESS, RESULT> listener : listeners) {
			if (listener != null) listener.onProgress(values);
		}
	}

	public interface TaskListener<PROGRESS, RESULT> {
		void onProgress(PROGRESS... progress);

		void onStart();

		void onFinish(RESULT result);
	}

}
