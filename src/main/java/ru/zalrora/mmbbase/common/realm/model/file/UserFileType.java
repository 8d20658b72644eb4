/*
 * Stores a file type as a Realm record keyed by its "en_name" string, which getType turns into a
 * FileType.
 */
package ru.zalrora.mmbbase.common.realm.model.file;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserFileType extends RealmObject {

    @PrimaryKey
    @SerializedName("en_name")
    private String type;
    private String name;

    public UserFileType() {
    }

    public UserFileType(String type) {
        this.type = type;
    }

    public FileType getType() {
        return FileType.parse(type);
    }

    /**
     * Stores the enum constant's name, the same form UserFile.setFileType uses.
     */
    public void setType(FileType type) {
        this.type = type.name();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
