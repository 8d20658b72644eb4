/*
 * Response body listing backups, with a trash count and an in-progress flag added to the common
 * Status fields.
 */
package ru.zalrora.contactsbase.common.rest.model;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class BackupResponse extends Status {

    /**
     * Starts empty rather than null; setBackups can replace it with any list.
     */
    private List<Backup> backups = new ArrayList<>();
    private int trashCount;
    private boolean inprogressMC = false;


    public List<Backup> getBackups() {
        return backups;
    }

    public int getTrashCount() {
        return trashCount;
    }

    public boolean isInprogressMC() {
        return inprogressMC;
    }

    public void setBackups(List<Backup> backups) {
        this.backups = backups;
    }

    public void setInprogressMC(boolean inprogressMC) {
        this.inprogressMC = inprogressMC;
    }

    public void setTrashCount(int trashCount) {
        this.trashCount = trashCount;
    }
}
