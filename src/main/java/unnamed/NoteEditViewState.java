/*
 * Sends NoteEditView calls to every attached view and records each call as a command. Every method
 * builds a ViewCommand<NoteEditView> from its arguments, adds it through mViewCommands.beforeApply,
 * calls the same method on each view, and then removes it with mViewCommands.afterApply. If views is null
 * or empty, the method ends before the removal and the command stays in the trace. The layout
 * matches NotesEditViewState, except that morphingToolbar carries only the animated flag.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/**
 * This class is the view state of NoteEditView and itself a NoteEditView, and
 * NoteEditPresenterFactory returns a new instance of it from getViewState.
 */
public class NoteEditViewState extends MvpViewState<NoteEditView> implements NoteEditView {

    @Override
    public void cancelChanges() {
        CancelChangesCommand cancelChangesCommand = new CancelChangesCommand();
        mViewCommands.beforeApply(cancelChangesCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (NoteEditView view : mViews) {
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
        for (NoteEditView view : mViews) {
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
        for (NoteEditView view : mViews) {
            view.initEditView();
        }
        mViewCommands.afterApply(initEditViewCommand);
    }

    @Override
    public void morphingToolbar(boolean animated) {
        // The command stores only the animated flag, which is the one parameter
        // NoteEditView.morphingToolbar takes.
        MorphingToolbarCommand morphingToolbarCommand = new MorphingToolbarCommand(animated);
        mViewCommands.beforeApply(morphingToolbarCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (NoteEditView view : mViews) {
            view.morphingToolbar(animated);
        }
        mViewCommands.afterApply(morphingToolbarCommand);
    }


    /**
     * Replays applyChanges on one view. It has no arguments and is tagged with SkipStrategy.
     */
    public class ApplyChangesCommand extends ViewCommand<NoteEditView> {

        ApplyChangesCommand() {

            super("applyChanges", SkipStrategy.class);
        }


        @Override
        public void apply(NoteEditView view) {
            view.applyChanges();
        }
    }

    public class CancelChangesCommand extends ViewCommand<NoteEditView> {

        CancelChangesCommand() {

            super("cancelChanges", SkipStrategy.class);
        }


        @Override
        public void apply(NoteEditView view) {
            view.cancelChanges();
        }
    }

    /**
     * Replays morphingToolbar with the stored animated flag, under SkipStrategy.
     */
    public class MorphingToolbarCommand extends ViewCommand<NoteEditView> {

        public final boolean animated;

        MorphingToolbarCommand(boolean animated) {

            super("morphingToolbar", SkipStrategy.class);
            this.animated = animated;
        }


        @Override
        public void apply(NoteEditView view) {
            view.morphingToolbar(animated);
        }
    }

    /**
     * Only this command uses AddToEndSingleStrategy. It replays initEditView without arguments.
     */
    public class InitEditViewCommand extends ViewCommand<NoteEditView> {

        InitEditViewCommand() {

            super("initEditView", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(NoteEditView view) {
            view.initEditView();
        }
    }

}
