package ru.zalrora.contactsbase.common.realm.module;

import io.realm.annotations.RealmModule;

import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.realm.model.contact.address.Address;
import ru.zalrora.contactsbase.common.realm.model.contact.email.Email;
import ru.zalrora.contactsbase.common.realm.model.contact.group.Group;
import ru.zalrora.contactsbase.common.realm.model.contact.im.IM;
import ru.zalrora.contactsbase.common.realm.model.contact.logo.Logo;
import ru.zalrora.contactsbase.common.realm.model.contact.nickname.Nickname;
import ru.zalrora.contactsbase.common.realm.model.contact.organization.Organization;
import ru.zalrora.contactsbase.common.realm.model.contact.phone.Phone;
import ru.zalrora.contactsbase.common.realm.model.contact.relation.Relation;
import ru.zalrora.contactsbase.common.realm.model.contact.sip.SIP;
import ru.zalrora.contactsbase.common.realm.model.contact.url.Url;
import ru.zalrora.contactsbase.common.realm.model.queue.UploadBackup;
import ru.zalrora.contactsbase.common.realm.model.trash.ContactsTrash;

/**
 * Library module with the contacts schema: backups, contacts with their parts, the upload queue
 * and the trash counter.
 */
@RealmModule(
        classes = {
                Backup.class,
                Url.class,
                Address.class,
                ContactsTrash.class,
                Relation.class,
                Contact.class,
                UploadBackup.class,
                Group.class,
                IM.class,
                SIP.class,
                Nickname.class,
                Organization.class,
                Phone.class,
                Email.class,
                Logo.class
        },
        library = true
)
public class DefaultRealmContactsModule {
}
