/*
 * Gson target for a Status reply carrying a list of VirtualFriend objects under the friends key;
 * the list is null when the key is absent.
 */
package ru.zalrora.mmbbase.common.rest.model.files.shared;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFriend;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class VirtualResponse extends Status {

    private List<VirtualFriend> friends;

    public List<VirtualFriend> getFriends() {
        return friends;
    }

    public void setFriends(List<VirtualFriend> friends) {
        this.friends = friends;
    }

}
