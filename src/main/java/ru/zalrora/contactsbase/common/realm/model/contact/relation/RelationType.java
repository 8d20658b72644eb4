/*
 * Relation kinds used by Relation, each with a label resource and a numeric dbType code. Relation
 * keeps the constant's name, so renaming a constant changes how saved relations read back.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.relation;

import androidx.annotation.StringRes;

import ru.zalrora.contactsbase.R;

public enum RelationType {

    mother( R.string.relation_type_mother, 8 ),
    father( R.string.relation_type_father, 5 ),
    parent( R.string.relation_type_parent, 9 ),
    sister( R.string.relation_type_sister, 13 ),
    brother( R.string.relation_type_brother, 2 ),
    child( R.string.relation_type_child, 3 ),
    friend( R.string.relation_type_friend, 6 ),
    spouse( R.string.spouse, 14 ),
    partner( R.string.relation_type_partner, 10 ),
    manager( R.string.relation_type_manager, 7 ),
    /**
     * Reuses the phone-type assistant string for its label.
     */
    assistant( R.string.phones_type_assistant, 1 ),
    /**
     * custom and other share dbType 0 and the type_other label, so a dbType of 0 matches both
     * constants and cannot tell them apart.
     */
    custom( R.string.type_other, 0 ),
    domestic_partner( R.string.relation_type_domestic_partner, 4 ),
    referred_by( R.string.relation_type_referred_by, 11 ),
    relative( R.string.relation_type_relative, 12 ),
    other( R.string.type_other, 0 );

    @StringRes
    public int stringResId;
    /**
     * Numeric code independent of declaration order: mother has ordinal 0 but dbType 8.
     */
    public int dbType;

    RelationType( int stringResId, int dbType ) {
        this.stringResId = stringResId;
        this.dbType = dbType;

    }


}
