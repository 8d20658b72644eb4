/*
 * PermissionHelper constructed with a null activity, so its activity-based checks and requests
 * receive null.
 */
package ru.zalrora.lib.base.ui.permission;

public abstract class BasePermissionHelper extends PermissionHelper {

    protected BasePermissionHelper() {
        super(null);
    }

}
