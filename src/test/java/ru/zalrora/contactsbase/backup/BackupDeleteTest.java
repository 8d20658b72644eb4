package ru.zalrora.contactsbase.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.realm.Realm;
import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import stub.server.Account;

/** I4 delete backup contacts / a backup, through BackupViewModel (set-up as BackupRestoreTest's). */
@RunWith(RobolectricTestRunner.class)
public class BackupDeleteTest extends BackupFixture {

    /** Deleting selected contacts trashes them on the server and marks them locally; deleting the backup removes it on both. */
    @Test
    public void deleteContactsThenTheBackup() throws Exception {
        String phone = "79001230052";
        long id = backUpAnnaAndBoris(phone).id();
        viewModel.setParent(id);
        StubSession.await("contacts listed", () -> Realm.getDefaultInstance().where(Contact.class).findAll().size() == 2);
        Account.Contact anna = null;
        for (Account.Contact c : server.account(phone).contacts()) if ("Anna".equals(c.field("first_name"))) anna = c;

        viewModel.deleteBackups(Collections.singletonList(anna.id()));
        long annaId = anna.id();
        StubSession.await("Anna marked deleted", () -> {
            Contact local = Realm.getDefaultInstance().where(Contact.class).equalTo("id", annaId).findFirst();
            return local != null && local.isDeleted();
        });
        for (Account.Contact c : server.account(phone).contacts()) {
            assertEquals(c.field("first_name"), c.id() == annaId, c.inTrash());
        }

        viewModel.deleteBackup(id);
        StubSession.await("backup gone", () -> Realm.getDefaultInstance().where(Backup.class).findAll().isEmpty());
        assertTrue(server.account(phone).backups().get(0).removed());
        assertEquals(Long.valueOf(0), viewModel.getParent());
    }
}
