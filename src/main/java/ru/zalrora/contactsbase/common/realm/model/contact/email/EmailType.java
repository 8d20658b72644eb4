package ru.zalrora.contactsbase.common.realm.model.contact.email;

import androidx.annotation.StringRes;

import ru.zalrora.contactsbase.R;

/**
 * Email persists these constant names, so renaming a constant changes how stored rows resolve.
 * dbType is the Email.TYPE code written back to the phone book.
 */
public enum EmailType {

    custom( R.string.type_other, 0 ),
    home( R.string.type_home, 1 ),
    work( R.string.type_work, 2 ),
    other( R.string.type_other, 3 ),
    mobile( R.string.type_mobile, 4 );

    @StringRes
    public int stringResId;
    public int dbType;

    EmailType( int stringResId, int dbType ) {
        this.stringResId = stringResId;
        this.dbType = dbType;
    }
}
