package ru.zalrora.contactsbase.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.zalrora.mtsamarket2memory.android.StubSession;

/** Restoring a backup to the phone (merge, replace), through BackupViewModel as the contacts tab drives it. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest extends BackupFixture {

    private void restore(boolean replace, Long backupId, boolean download) {
        List<Boolean> downloading = new ArrayList<>();
        viewModel.getDownloading().observe(screen, downloading::add);
        viewModel.downloadContacts(replace, backupId, download);
        StubSession.await("restore done", () -> downloading.contains(true) && !downloading.get(downloading.size() - 1));
        viewModel.getDownloading().removeObservers(screen);
    }

    /**
     * Replace (export = true) deletes every phone contact first, then writes the backup's; merge
     * only adds. The first run has BackupTask fetch the backup first (BackupDownloader); the second
     * is the contacts tab's own call (ContactsPermissionController.requestAccess →
     * downloadContacts(export, null, false)) on the selected backup.
     */
    @Test
    public void restoreReplaceDeletesThePhoneBookFirstAndMergeOnlyAdds() throws Exception {
        long id = backUpAnnaAndBoris("79001230051").id();
        PhoneBook.names.clear();
        PhoneBook.names.add("Vera");

        restore(true, id, true);
        assertEquals("[delete key-Vera, raw contact, name Anna of 100, raw contact, name Boris of 102]",
                PhoneBook.written.toString());

        PhoneBook.written.clear();
        viewModel.setParent(id);
        restore(false, null, false);
        assertEquals("[raw contact, name Anna of 104, raw contact, name Boris of 106]", PhoneBook.written.toString());
    }

    /**
     * Each phone of a contact comes back with its type: two phones the server gave no id of their
     * own no longer share one record, and an other-fax number keeps Phone.TYPE_OTHER_FAX.
     */
    @Test
    public void restoredContactKeepsEachPhoneAndItsType() throws Exception {
        PhoneBook.phones.add(new Object[]{"+79001112233", Phone.TYPE_MOBILE});
        PhoneBook.phones.add(new Object[]{"+79004445566", Phone.TYPE_OTHER_FAX});
        long id = backUpAnnaAndBoris("79001230052").id();
        PhoneBook.names.clear();
        PhoneBook.phones.clear();

        restore(false, id, true);
        assertTrue(PhoneBook.written.toString(), PhoneBook.written.containsAll(Arrays.asList(
                "phone +79001112233 type 2 of 100", "phone +79004445566 type 13 of 100")));
    }
}
