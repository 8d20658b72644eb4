/*
 * Abstract fragment that adds a ToolbarHelper, which subclasses use to find a toolbar in a view or
 * to attach a given one. When the activity is created, the helper receives the host BaseActivity
 * and then onToolbarReady is called, so toolbar work belongs in that hook or later.
 */
package ru.zalrora.lib.base.fragment3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.zalrora.lib.base.ui.ToolbarHelper;

public abstract class ToolbarFragment extends BaseFragment {

    private ToolbarHelper toolbarController = new ToolbarHelper();

    public ToolbarFragment() {
        super();
    }

    public ToolbarFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public Toolbar getToolbar() {
        return toolbarController.getToolbar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getBaseActivity returns null for hosts that are not a BaseActivity, and the helper then
        // receives null.
        toolbarController.setActivity(getBaseActivity());
        onToolbarReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Empty hook, called after the helper has been given its activity.
     */
    public void onToolbarReady() {

    }

    public Toolbar initToolbar(View view, int toolbarId, boolean startHome) {
        // Looks up the toolbar by toolbarId inside view through the helper and passes startHome
        // on.
        return  toolbarController.bindToolbarInView(view, toolbarId, startHome);
    }



    public Toolbar setupToolbar(Toolbar toolbar, boolean homeEnable) {
        // Passes an existing toolbar and the home flag to the helper and returns what it returns.
        return toolbarController.attachToolbar(toolbar, homeEnable);
    }



}
