/*
 * Sends NoteEditView calls to every attached view and records each call as a command. Every method
 * builds a ViewCommand<NoteEditView> from its arguments, adds it through BasePresenter.addToTrace,
 * calls the same method on each view, and then removes it with removeFromTrace. If views is null
 * or empty, the method ends before the removal and the command stays in the trace. The layout
 * matches NotesEditViewState, except that morphingToolbar carries only the animated flag.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * This class is both a presenter and a NoteEditView, and NoteEditPresenterFactory returns a new
 * instance of it from createPresenter.
 */
public class NoteEditViewState extends MvpPresenter<NoteEditView> implements NoteEditView {

    @Override
    public void cancelChanges() {
        CancelChangesCommand cancelChangesCommand = new CancelChangesCommand();
        BasePresenter.addToTrace(cancelChangesCommand);
        if (views == null) return;
        if (views.isEmpty()) return;
        for (NoteEditView view : views) {
            view.cancelChanges();
        }
        BasePresenter.removeFromTrace(cancelChangesCommand);
    }

    @Override
    public void applyChanges() {
        ApplyChangesCommand applyChangesCommand = new ApplyChangesCommand();
        BasePresenter.addToTrace(applyChangesCommand);
        if (views == null) return;
        if (views.isEmpty()) return;
        for (NoteEditView view : views) {
            view.applyChanges();
        }
        BasePresenter.removeFromTrace(applyChangesCommand);
    }

    @Override
    public void initEditView() {
        InitEditViewCommand initEditViewCommand = new InitEditViewCommand();
        BasePresenter.addToTrace(initEditViewCommand);
        if (views == null) return;
        if (views.isEmpty()) return;
        for (NoteEditView view : views) {
            view.initEditView();
        }
        BasePresenter.removeFromTrace(initEditViewCommand);
    }

    @Override
    public void morphingToolbar(boolean animated) {
        // The command stores only the animated flag, which is the one parameter
        // NoteEditView.morphingToolbar takes.
        MorphingToolbarCommand morphingToolbarCommand = new MorphingToolbarCommand(animated);
        BasePresenter.addToTrace(morphingToolbarCommand);
        if (views == null) return;
        if (views.isEmpty()) return;
        for (NoteEditView view : views) {
            view.morphingToolbar(animated);
        }
        BasePresenter.removeFromTrace(morphingToolbarCommand);
    }


    /**
     * Replays applyChanges on one view. It has no arguments and is tagged with TraceCategory.
     */
    public class ApplyChangesCommand extends ViewCommand<NoteEditView> {

        ApplyChangesCommand() {

            super("applyChanges", TraceCategory.class);
        }


        @Override
        public void apply(NoteEditView view) {
            view.applyChanges();
        }
    }

    public class CancelChangesCommand extends ViewCommand<NoteEditView> {

        CancelChangesCommand() {

            super("cancelChanges", TraceCategory.class);
        }


        @Override
        public void apply(NoteEditView view) {
            view.cancelChanges();
        }
    }

    /**
     * Replays morphingToolbar with the stored animated flag, under TraceCategory.
     */
    public class MorphingToolbarCommand extends ViewCommand<NoteEditView> {

        public final boolean animated;

        MorphingToolbarCommand(boolean animated) {

            super("morphingToolbar", TraceCategory.class);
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
