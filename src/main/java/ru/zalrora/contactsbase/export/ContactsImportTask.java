/*
 * Runs a read-then-upload job for the phone's contacts as a DialogTask. doInBackground resets the
 * upload repository's progress, counts the contacts, reads them all with ContactsReader, and hands
 * the list to a ContactsUploader unless the task was cancelled. The reader and the uploader both
 * send percentages to progressCallback, which advances a single counter and mirrors each step to
 * the repository session. That session must be obtained before either phase reports progress.
 */
package ru.zalrora.contactsbase.export;

import android.content.Context;

import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.export.source.ContactsReader;
import ru.zalrora.contactsbase.export.source.ContactsUploader;
import ru.zalrora.contactsbase.export.source.ProgressListener;
import ru.zalrora.contactsbase.repository.realm.UploadBackupRepository;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.task2.DialogTask;

public class ContactsImportTask extends DialogTask<Void, Integer, Boolean> {

    private Logger logger = LoggerManager.getLogger(ContactsImportTask.class);

    private UploadBackupRepository session;
    private int progress = 0;

    private ProgressListener<Integer> listener;

    private ProgressListener<Integer> progressCallback = total -> {
        reportProgress(total);
    };

    /**
     * The uploader checks isStopped, so cancelling this task also stops the upload.
     */
    private ContactsUploader cancelSignal = new ContactsUploader() {
        @Override
        public boolean isStopped() {
            return isCancelled();
        }
    };

    public ContactsImportTask(Context context) {
        super(context);
        cancelSignal.setProgressListener(progressCallback);
    }

    private void reportProgress(Integer total) {
        // Only even percentages count, and the counter is never reset between phases: if the
        // reader reports 33, 66 and 100, the counter rises twice, for 66 and 100, and the upload
        // phase keeps adding to it.
        if (total % 2 == 0 && !isCancelled()) {
            progress++;
            publishProgress(progress);
            logger.info("increase progress = " + progress);
            session.increaseProgress();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean res = false;
        try {
            session = UploadBackupRepository.getInstance();
            session.clearSyncProgress();

            ContactsReader reader = new ContactsReader(getContext());

            int total = reader.countContacts();

            // The total from countContacts goes to listener only when one is set.
            if (listener != null) {
                listener.onProgress(total);
            }

            reader.setProgressListener(progressCallback);
            List<Contact> res_c = reader.loadContacts();
            if (!isCancelled()) {
                res = cancelSignal.run(getContext(), res_c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These run after success, failure or cancellation alike, because they sit outside the
        // try.
        cancelSignal.finish();
        session.close();

        return res;
    }

    @Override
    protected void onCancelled(Boolean aBoolean) {
        super.onCancelled(aBoolean);
        // Sends cancellation through onPostExecute with false, so the result-handling path also
        // runs when the task is cancelled.
        onPostExecute(false);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        onPostExecute(false);
    }
}
