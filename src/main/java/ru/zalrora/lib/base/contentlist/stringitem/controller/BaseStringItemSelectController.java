/*
 * Abstract base for select-list controllers. It passes null for all three base constructor
 * arguments and extends the raw SelectContentListController, which does not receive its VM type
 * parameter.
 */
package ru.zalrora.lib.base.contentlist.stringitem.controller;

import androidx.lifecycle.ViewModel;

import ru.zalrora.lib.base.contentlist.controller.select.SelectContentListController;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;

public abstract class BaseStringItemSelectController<VM extends ViewModel & ContentStateOwner> extends SelectContentListController {
    protected BaseStringItemSelectController() {
        super(null, null, null);
    }
}
