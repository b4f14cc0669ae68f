/*
 * Sends NotesEditView calls to every attached view and records each call as a command. Each method
 * wraps its arguments in a nested ViewCommand, adds it through mViewCommands.beforeApply, calls the
 * same method on each view, and then removes it with mViewCommands.afterApply. If views is null or empty,
 * the method returns before the removal and the command stays in the trace. The commands are typed
 * ViewCommand<NotesEditView>, so apply calls the view directly without a cast.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/**
 * This class is the view state of NotesEditView and itself a NotesEditView, and
 * NotesToolbarPresenterFactory returns a new instance of it from getViewState.
 */
public class NotesEditViewState extends MvpViewState<NotesEditView> implements NotesEditView {

    @Override
    public void cancelChanges() {
        // cancelChanges and applyChanges carry no arguments, so each command records only the fact
        // that the call happened.
        CancelChangesCommand cancelChangesCommand = new CancelChangesCommand();
        mViewCommands.beforeApply(cancelChangesCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (NotesEditView view : mViews) {
            view.cancelChanges();
        }
        mViewCommands.afterApply(cancelChangesCommand);
    }

    @Override
    public void applyChanges() {
        ApplyChangesCommand applyChangesCommand = new ApplyChangesCommand();
        mViewCommands.beforeApply(applyChangesCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (NotesEditView view : mViews) {
            view.applyChanges();
        }
        mViewCommands.afterApply(applyChangesCommand);
    }

    @Override
    public void initEditView() {
        InitEditViewCommand initEditViewCommand = new InitEditViewCommand();
        mViewCommands.beforeApply(initEditViewCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (NotesEditView view : mViews) {
            view.initEditView();
        }
        mViewCommands.afterApply(initEditViewCommand);
    }

    @Override
    public void morphingToolbar(boolean showEditButtons, boolean animated) {
        // Both flags are kept in the command in the same order as the view method's parameters.
        MorphingToolbarCommand morphingToolbarCommand = new MorphingToolbarCommand(showEditButtons,animated);
        mViewCommands.beforeApply(morphingToolbarCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (NotesEditView view : mViews) {
            view.morphingToolbar(showEditButtons, animated);
        }
        mViewCommands.afterApply(morphingToolbarCommand);
    }


    /**
     * Replays applyChanges on one view, tagged with SkipStrategy like cancelChanges and
     * morphingToolbar.
     */
    public class ApplyChangesCommand extends ViewCommand<NotesEditView> {

        ApplyChangesCommand() {

            super("applyChanges", SkipStrategy.class);
        }


        @Override
        public void apply(NotesEditView view) {
            view.applyChanges();
        }
    }

    public class CancelChangesCommand extends ViewCommand<NotesEditView> {

        CancelChangesCommand() {

            super("cancelChanges", SkipStrategy.class);
        }


        @Override
        public void apply(NotesEditView view) {
            view.cancelChanges();
        }
    }

    /**
     * Stores showEditButtons and animated, so a replay passes the same pair back to
     * morphingToolbar.
     */
    public class MorphingToolbarCommand extends ViewCommand<NotesEditView> {

        public final boolean showEditButtons;

        public final boolean animated;

        MorphingToolbarCommand(boolean showEditButtons, boolean animated) {

            super("morphingToolbar", SkipStrategy.class);
            this.showEditButtons = showEditButtons;
            this.animated = animated;
        }


        @Override
        public void apply(NotesEditView view) {
            view.morphingToolbar(showEditButtons, animated);
        }
    }

    /**
     * Unlike the other three commands here, it uses AddToEndSingleStrategy as its strategy class.
     */
    public class InitEditViewCommand extends ViewCommand<NotesEditView> {

        InitEditViewCommand() {

            super("initEditView", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(NotesEditView view) {
            view.initEditView();
        }
    }

}
