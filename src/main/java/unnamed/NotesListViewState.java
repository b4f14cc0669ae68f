/*
 * Moxy view state for the notes list. Each NotesListView call made by a presenter is wrapped in a
 * ViewCommand, recorded in the command queue according to its strategy, and then forwarded to
 * every attached view. Views that attach later are replayed from that queue, so the strategy named
 * in each command's constructor decides what a re-attached view receives. Every method follows the
 * same order: build the command, beforeApply, forward to the views, afterApply. The nested command
 * classes carry the arguments needed to replay the call.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import java.util.Iterator;
import java.util.List;

public class NotesListViewState extends MvpViewState<NotesListView> implements NotesListView {

    /**
     * Replayable form of hideEditIcon. AddToEndSingleStrategy removes any earlier command of the
     * same kind before appending, so repeated calls are replayed once.
     */
    public class HideEditIconCommand extends ViewCommand {
        HideEditIconCommand() {
            super("hideEditIcon", AddToEndSingleStrategy.class);
        }

        /**
         * Moxy hands replayed commands a plain MvpView, so the cast assumes only NotesListView
         * instances are attached to this state.
         */
        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView view) {
            view.hideEditIcon();
        }
    }

    /**
     * beforeApply runs before any view is touched, so the command is queued even when no view is
     * attached. With mViews null nothing is forwarded.
     */
    public void hideEditIcon() {

        HideEditIconCommand command = new HideEditIconCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            // With no attached views the method returns before afterApply, so the strategy's
            // post-apply step is skipped for this call.
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<NotesListView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                NotesListView view = iterator.next();
                view.hideEditIcon();
            }
            // afterApply lets the strategy adjust the queue after the live views have run the
            // command.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Hide and show are separate command kinds, so both can stay queued. Calling hide then show
     * leaves both in that order, and a re-attached view runs hide and then show, ending with the
     * icon shown.
     */
    public class ShowEditIconCommand extends ViewCommand {
        ShowEditIconCommand() {
            super("showEditIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView view) {
            view.showEditIcon();
        }
    }

    /**
     * Same sequence as hideEditIcon, but forwards showEditIcon.
     */
    public void showEditIcon() {

        ShowEditIconCommand command = new ShowEditIconCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<NotesListView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                NotesListView view = iterator.next();
                view.showEditIcon();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest scrollUp, so a re-attached view scrolls once,
     * however many calls were made.
     */
    public class ScrollUpCommand extends ViewCommand {
        ScrollUpCommand() {
            super("scrollUp", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView view) {
            view.scrollUp();
        }
    }

    /**
     * Queues the command first, then scrolls every attached view.
     */
    public void scrollUp() {

        ScrollUpCommand command = new ScrollUpCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<NotesListView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                NotesListView view = iterator.next();
                view.scrollUp();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Queued with AddToEndSingleStrategy, so a view attaching later still gets the toolbar change
     * once.
     */
    public class ChangeToolbarBackCommand extends ViewCommand {
        ChangeToolbarBackCommand() {
            super("changeToolbarBack", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView view) {
            view.changeToolbarBack();
        }
    }

    /**
     * Same queue-then-forward order as the other methods.
     */
    public void changeToolbarBack() {

        ChangeToolbarBackCommand command = new ChangeToolbarBackCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<NotesListView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                NotesListView view = iterator.next();
                view.changeToolbarBack();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * SkipStrategy does not keep the command, so only views attached at call time are notified. A
     * view attaching later gets no replay of it.
     */
    public class NotifyRecyclerViewCommand extends ViewCommand {
        NotifyRecyclerViewCommand() {
            super("notifyRecyclerView", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView view) {
            view.notifyRecyclerView();
        }
    }

    /**
     * Because the command is skipped from the queue, with no views attached this call has no
     * lasting effect.
     */
    public void notifyRecyclerView() {

        NotifyRecyclerViewCommand command = new NotifyRecyclerViewCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<NotesListView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                NotesListView view = iterator.next();
                view.notifyRecyclerView();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Skipped from the queue, so the snackbar appears only on views attached when it is called,
     * and is not shown again after re-attachment.
     */
    public class ShowRemoveSnackbarCommand extends ViewCommand {
        public final List<? extends LanguageSelection> notes;

        ShowRemoveSnackbarCommand(List<? extends LanguageSelection> list) {
            super("showRemoveSnackbar", SkipStrategy.class);
            this.notes = list;
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView view) {
            view.showRemoveSnackbar(this.notes);
        }
    }

    /**
     * Live views receive the same list object the command stores.
     */
    public void showRemoveSnackbar(List<? extends LanguageSelection> list) {

        ShowRemoveSnackbarCommand command = new ShowRemoveSnackbarCommand(list);
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<NotesListView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                NotesListView view = iterator.next();
                view.showRemoveSnackbar(list);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The command keeps the list reference it was given, not a copy. If the caller later changes
     * that list, a replay shows the changed contents. Only the newest list is kept in the queue.
     */
    public class AddNotesToViewCommand extends ViewCommand {
        public final List<? extends LanguageSelection> notes;

        AddNotesToViewCommand(List<? extends LanguageSelection> list) {
            super("addNotesToView", AddToEndSingleStrategy.class);
            this.notes = list;
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView view) {
            view.addNotesToView(this.notes);
        }
    }

    /**
     * A second call replaces the first in the queue, so a re-attached view gets only the latest
     * list.
     */
    public void addNotesToView(List<? extends LanguageSelection> list) {

        AddNotesToViewCommand command = new AddNotesToViewCommand(list);
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<NotesListView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                NotesListView view = iterator.next();
                view.addNotesToView(list);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the three arguments for replay. For example, calls with (true, true, 3) and then
     * (false, false, 0) leave only the second queued, so a re-attached view gets value false,
     * animate false, count 0.
     */
    public class UpdateCheckedStateCommand extends ViewCommand {
        public final boolean animate;
        public final int count;
        public final boolean value;

        UpdateCheckedStateCommand(boolean value, boolean animate, int count) {
            super("updateCheckedState", AddToEndSingleStrategy.class);
            this.value = value;
            this.animate = animate;
            this.count = count;
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView v) {
            v.updateCheckedState(this.value, this.animate, this.count);
        }
    }

    /**
     * The for-each loop behaves like the iterator loops above.
     */
    public void updateCheckedState(boolean value, boolean animate, int count) {

        UpdateCheckedStateCommand command = new UpdateCheckedStateCommand(value, animate, count);
        mViewCommands.beforeApply(command);

        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }

            for (NotesListView v : this.mViews) {
                v.updateCheckedState(value, animate, count);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds a view holder, item list and position, but SkipStrategy means it is never queued.
     * Binding happens only on views attached at the time.
     */
    public class BindViewHolderCommand extends ViewCommand {
        public final int position;
        public final List<NotesAdapter.NoteSelectionItem> items;
        public final NoteRowViewHolder viewHolder;

        BindViewHolderCommand(NoteRowViewHolder viewHolder, List<NotesAdapter.NoteSelectionItem> items, int position) {
            super("bindViewHolder", SkipStrategy.class);
            this.viewHolder = viewHolder;
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView v) {
            v.bindViewHolder(this.viewHolder, this.items, this.position);
        }
    }

    /**
     * Not replayed later, so a view holder bound while no view is attached receives no bind call.
     */
    public void bindViewHolder(NoteRowViewHolder viewHolder, List<NotesAdapter.NoteSelectionItem> items, int position) {

        BindViewHolderCommand command = new BindViewHolderCommand(viewHolder, items, position);
        mViewCommands.beforeApply(command);

        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }

            for (NotesListView v : this.mViews) {
                v.bindViewHolder(viewHolder, items, position);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * SingleStateStrategy clears the whole queue and keeps only this command. After it, a view
     * that attaches sees only changeSelectedAll, without earlier commands such as addNotesToView
     * or showEditIcon.
     */
    public class ChangeSelectedAllCommand extends ViewCommand {
        public final boolean selectedAll;
        public final List<NotesAdapter.NoteSelectionItem> items;

        ChangeSelectedAllCommand(boolean value, List<NotesAdapter.NoteSelectionItem> items) {
            super("changeSelectedAll", SingleStateStrategy.class);
            this.selectedAll = value;
            this.items = items;
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView v) {
            v.changeSelectedAll(this.selectedAll, this.items);
        }
    }

    /**
     * Because the queue is cleared on each call, commands issued after this one are the only
     * others a re-attaching view will replay.
     */
    public void changeSelectedAll(boolean value, List<NotesAdapter.NoteSelectionItem> items) {

        ChangeSelectedAllCommand command = new ChangeSelectedAllCommand(value, items);
        mViewCommands.beforeApply(command);

        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }

            for (NotesListView v : this.mViews) {
                v.changeSelectedAll(value, items);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Only the newest selectedAll value is kept for replay. For example, true then false replays
     * false.
     */
    public class SelectedAllCommand extends ViewCommand {
        public final boolean selected;

        SelectedAllCommand(boolean selected) {
            super("selectedAll", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView v) {
            v.selectedAll(this.selected);
        }
    }

    public void selectedAll(boolean selected) {

        SelectedAllCommand command = new SelectedAllCommand(selected);
        mViewCommands.beforeApply(command);

        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }

            for (NotesListView v : this.mViews) {
                v.selectedAll(selected);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * AddToEndStrategy appends every call without removing older ones. Ten updates queue ten
     * commands, and a re-attached view replays all ten in order, so the queue grows with each
     * call.
     */
    public class UpdateNoteCommand extends ViewCommand {
        public final LanguageSelection note;

        UpdateNoteCommand(LanguageSelection languageSelection) {
            super("updateNote", AddToEndStrategy.class);
            this.note = languageSelection;
        }

        @Override
        public void apply(MvpView view) {
            applyTo((NotesListView) view);
        }

        public void applyTo(NotesListView v) {
            v.updateNote(this.note);
        }
    }

    /**
     * Each call adds one entry to the queue, even when no view is attached.
     */
    public void updateNote(LanguageSelection note) {

        UpdateNoteCommand command = new UpdateNoteCommand(note);
        mViewCommands.beforeApply(command);

        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }

            for (NotesListView v : this.mViews) {
                v.updateNote(note);
            }
            mViewCommands.afterApply(command);
        }
    }
}
