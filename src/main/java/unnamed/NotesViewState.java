/*
 * Records each NotesView call as a command in the view-command queue and forwards it to every
 * attached view, so that state can be replayed to views that attach later. Every interface method
 * follows the same order: build a command, call beforeApply, return early when there are no views,
 * call each view, then call afterApply. Each nested command class stores the call's arguments and
 * repeats the call in apply. The two selection commands use the one-execution strategy, and the
 * rest use add-to-end-single.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.mitavik.mobile.textgrabber.app.ui.manager.notes.NotesToolbarProvider;

import android.view.Menu;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class NotesViewState extends MvpViewState<NotesView> implements NotesView {
    @Override
    public void createMenu(int menuId, Menu menu) {
        CreateMenuCommand command = new CreateMenuCommand(menuId, menu);
        // beforeApply runs before the view checks, so the command is queued even when no view is
        // attached and can be applied when one attaches.
        mViewCommands.beforeApply(command);
        // Either a null or an empty view set skips both the direct calls and afterApply.
        if (mViews == null) {
            return;
        }
        if (mViews.isEmpty()) {
            return;
        }
        for (NotesView it : mViews) {
            it.createMenu(menuId, menu);
        }

        // Reached only after at least one view has run the call, so the strategy can update the
        // queue after execution.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToolbar(boolean visible, NotesToolbarProvider toolbarProvider) {
        // The command keeps the provider reference, so a replay hands later views the same object.
        ShowToolbarCommand command = new ShowToolbarCommand(visible, toolbarProvider);
        mViewCommands.beforeApply(command);
        if (mViews == null) {
            return;
        }
        if (mViews.isEmpty()) {
            return;
        }
        for (NotesView it : mViews) {
            it.showToolbar(visible, toolbarProvider);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showMenu(NotesToolbarProvider toolbarProvider) {
        ShowMenuCommand command = new ShowMenuCommand(toolbarProvider);
        mViewCommands.beforeApply(command);
        if (mViews == null) {
            return;
        }
        if (mViews.isEmpty()) {
            return;
        }
        for (NotesView it : mViews) {
            it.showMenu(toolbarProvider);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void changeAllChecked(boolean b) {
        // With the one-execution strategy, a call made while no view is attached stays queued
        // until a view receives it, because afterApply is skipped.
        ChangeAllCheckedCommand command = new ChangeAllCheckedCommand(b);
        mViewCommands.beforeApply(command);
        if (mViews == null) {
            return;
        }
        if (mViews.isEmpty()) {
            return;
        }
        for (NotesView it : mViews) {
            it.changeAllChecked(b);
        }
        // For this one-execution command, afterApply is where the queue can drop it once a view
        // has run it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void selectNavigationMenu(int menuId) {
        SelectNavigationMenuCommand command = new SelectNavigationMenuCommand(menuId);
        mViewCommands.beforeApply(command);
        if (mViews == null) {
            return;
        }
        if (mViews.isEmpty()) {
            return;
        }
        for (NotesView it : mViews) {
            it.selectNavigationMenu(menuId);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void changeCheckedIcon(int count) {
        // The value passed as count is the item id that selectMenu forwards from the presenter.
        ChangeCheckedIconCommand command = new ChangeCheckedIconCommand(count);
        mViewCommands.beforeApply(command);
        if (mViews == null) {
            return;
        }
        if (mViews.isEmpty()) {
            return;
        }
        for (NotesView it : mViews) {
            it.changeCheckedIcon(count);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * One-execution strategy means that once a view has applied this selection change, the queue
     * does not replay it to views that attach later.
     */
    public class ChangeAllCheckedCommand extends ViewCommand<NotesView> {
        public final boolean checked;

        ChangeAllCheckedCommand(boolean checked) {
            super("changeAllChecked", OneExecutionStateStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(NotesView view) {
            view.changeAllChecked(ChangeAllCheckedCommand.this.checked);
        }


    }

    /**
     * Shares the one-execution strategy with ChangeAllCheckedCommand, so an icon change is not
     * replayed after a view has run it.
     */
    public class ChangeCheckedIconCommand extends ViewCommand<NotesView> {
        public final int count;

        ChangeCheckedIconCommand(int count) {
            super("changeCheckedIcon", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(NotesView view) {
            view.changeCheckedIcon(ChangeCheckedIconCommand.this.count);
        }


    }

    /**
     * Keeps the Menu object itself; under add-to-end-single, a newer createMenu replaces any
     * queued command of this type and goes to the end.
     */
    public class CreateMenuCommand extends ViewCommand<NotesView> {
        public final int menuId;
        public final Menu menu;

        CreateMenuCommand(int menuId, Menu menu) {
            super("createMenu", AddToEndSingleStrategy.class);
            this.menuId = menuId;
            this.menu = menu;
        }

        @Override
        public void apply(NotesView view) {
            view.createMenu(CreateMenuCommand.this.menuId, CreateMenuCommand.this.menu);
        }


    }

    /**
     * Add-to-end-single keeps only the latest visibility and provider, so a view that attaches
     * later gets just the last showToolbar call.
     */
    public class ShowToolbarCommand extends ViewCommand<NotesView> {
        public final boolean visible;
        public final NotesToolbarProvider toolbarProvider;

        ShowToolbarCommand(boolean visible, NotesToolbarProvider toolbarProvider) {
            super("showToolbar", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.toolbarProvider = toolbarProvider;
        }

        @Override
        public void apply(NotesView view) {
            view.showToolbar(ShowToolbarCommand.this.visible, ShowToolbarCommand.this.toolbarProvider);
        }

    }

    /**
     * Under add-to-end-single, only the most recent navigation selection is kept for replay.
     */
    public class SelectNavigationMenuCommand extends ViewCommand<NotesView> {
        public final int menuId;

        SelectNavigationMenuCommand(int menuId) {
            super("selectNavigationMenu", AddToEndSingleStrategy.class);
            this.menuId = menuId;
        }

        @Override
        public void apply(NotesView view) {
            view.selectNavigationMenu(SelectNavigationMenuCommand.this.menuId);
        }

    }

    /**
     * Like ShowToolbarCommand, only the latest provider given to showMenu is kept for views that
     * attach later.
     */
    public class ShowMenuCommand extends ViewCommand<NotesView> {
        public final NotesToolbarProvider toolbarProvider;

        ShowMenuCommand(NotesToolbarProvider toolbarProvider) {
            super("showMenu", AddToEndSingleStrategy.class);
            this.toolbarProvider = toolbarProvider;
        }

        @Override
        public void apply(NotesView view) {
            view.showMenu(ShowMenuCommand.this.toolbarProvider);
        }

    }
}
