package ru.zalrora.contactsbase.common.realm.model.contact.address;

import androidx.annotation.StringRes;

import ru.zalrora.contactsbase.R;

/**
 * Address persists these constant names, so renaming a constant changes how stored rows resolve.
 * dbType is the StructuredPostal.TYPE code written back to the phone book.
 */
public enum AddressType {

    home( R.string.type_home, 1 ),
    work( R.string.type_work, 2 ),
    other( R.string.type_other, 3 );

    @StringRes
    public int stringResId;
    public int dbType;

    AddressType( int stringResId, int dbType ) {
        this.stringResId = stringResId;
        this.dbType = dbType;
    }
}
