/*
 * Phone number kinds, each carrying a string resource for its display label and a numeric dbType
 * code. Phone stores the constant's name, so the names rather than ordinals identify saved values.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.phone;

import androidx.annotation.StringRes;

import ru.zalrora.contactsbase.R;

public enum PhoneType {

    /**
     * custom, other and tty_tdd all use R.string.type_other, so they show the same label. dbType
     * does not follow declaration order, e.g. home has ordinal 3 but dbType 1.
     */
    custom( R.string.type_other, 0 ),
    fax_home( R.string.phones_type_fax_home, 5 ),
    fax_work( R.string.phones_type_fax_work, 4 ),
    home( R.string.type_home, 1 ),
    mobile( R.string.type_mobile, 2 ),
    other( R.string.type_other, 7 ),
    pager( R.string.phones_type_pager, 6 ),
    work( R.string.type_work, 3 ),
    callback( R.string.phones_type_callback, 8 ),
    car( R.string.phones_type_car, 9 ),
    company_main( R.string.phones_type_company_main, 10 ),
    isdn( R.string.phones_type_isdn, 11 ),
    main( R.string.phones_type_main, 12 ),
    fax_other( R.string.phones_type_fax_other, 13 ),
    radio( R.string.phones_type_radio, 14 ),
    telex( R.string.phones_type_telex, 15 ),
    tty_tdd( R.string.type_other, 16 ),
    mobile_work( R.string.phones_type_work_mobile, 17 ),
    pager_work( R.string.phones_type_pager_work, 18 ),
    assistant( R.string.phones_type_assistant, 19 ),
    mms( R.string.phones_type_mms, 20 );

    /**
     * Both fields are public and not final, so any code can reassign them for every user of the
     * constant.
     */
    @StringRes
    public int stringResId;
    public int dbType;

    PhoneType( int stringResId, int dbType ) {
        this.stringResId = stringResId;
        this.dbType = dbType;
    }
}
