/*
 * Drives an Android contextual action mode from a selection value. Each assignment through
 * setSelection passes through SelectionObserver, which calls updateFromSelection. An active
 * selection with no open mode asks createMode for one using the shared callback, an active
 * selection with an open mode invalidates it so the listener prepares it again, and an inactive
 * selection finishes the mode. The callback forwards the platform's create, prepare, click and
 * destroy events to the ActionListener together with the current selection, while clearOnDestroy
 * decides whether a destroy event reaches the listener.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import kotlin.Unit;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class ActionModeController<T> {
    /**
     * Property reference handed to the selection delegate on every getValue and setValue call made
     * by getSelection and setSelection.
     */
    static final KProperty[] properties = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ActionModeController.class), "choice", "getChoice()Lcom/mitavik/mobile/gallery/ui/presentation/Choice;"))};
    /**
     * Shared callback passed to createMode; each event reads the listener at call time, so after
     * destroy() clears it every event returns false or does nothing.
     */
    private final ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
            Intrinsics.checkParameterIsNotNull(actionMode, "mode");
            Intrinsics.checkParameterIsNotNull(item, "item");
            ActionListener listener = ActionModeController.getListener(ActionModeController.this);
            boolean handled = listener != null ? listener.onActionItemClicked(item, ActionModeController.this.getSelection()) : false;
            if (handled) {
                // Set before finish() so that a destroy event delivered while the mode finishes is
                // passed on to the listener.
                clearOnDestroy = true;
                finish();
            }
            return handled;
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            Intrinsics.checkParameterIsNotNull(actionMode, "mode");
            Intrinsics.checkParameterIsNotNull(menu, "menu");
            ActionListener listener = ActionModeController.getListener(ActionModeController.this);
            // Without a listener the create request returns false, which tells the platform not to
            // start the mode.
            boolean created = listener != null ? listener.onCreateActionMode(actionMode) : false;
            return created;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            Intrinsics.checkParameterIsNotNull(actionMode, "mode");
            // Only destroy events arriving while clearOnDestroy is true reach the listener;
            // updateFromSelection and destroy() set it to false before finishing, so a destroy
            // event delivered during those finish calls is not passed on.
            if (isClearOnDestroy(ActionModeController.this)) {
                ActionListener listener = ActionModeController.getListener(ActionModeController.this);
                if (listener != null) {
                    listener.onDestroyActionMode();
                }
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            Intrinsics.checkParameterIsNotNull(actionMode, "mode");
            Intrinsics.checkParameterIsNotNull(menu, "menu");
            ActionListener listener = ActionModeController.getListener(ActionModeController.this);
            // Prepare runs after creation and after each invalidate from updateFromSelection, so
            // the listener sees the latest selection here.
            boolean prepared = listener != null ? listener.onPrepareActionMode(actionMode, ActionModeController.this.getSelection()) : false;
            return prepared;
        }
    };
    /**
     * Observable delegate (SelectionObserver) that holds the current selection and reacts to each
     * assignment.
     */
    private final ReadWriteProperty selectionDelegate;
    /**
     * Mode returned by createMode; null when none is open or when createMode has been cleared.
     */
    private ActionMode activeMode;
    private ActionListener<T> listener;
    /**
     * Function that starts a mode for the given callback; set to null by destroy().
     */
    private Function1<? super ActionMode.Callback, ? extends ActionMode> createMode;
    /**
     * Whether the next destroy event is forwarded to the listener; starts true, and finish() sets
     * it back to true.
     */
    private boolean clearOnDestroy;

    public interface ActionListener<T> {
        boolean onCreateActionMode(ActionMode actionMode);

        boolean onPrepareActionMode(ActionMode actionMode, Selection<T> selection);

        boolean onActionItemClicked(MenuItem menuItem, Selection<T> selection);

        void onDestroyActionMode();
    }

    public ActionModeController(Function1<? super ActionMode.Callback, ? extends ActionMode> createMode, ActionListener<T> listener) {
        this.createMode = createMode;
        this.listener = listener;
        this.clearOnDestroy = true;
        Selection.NoneSelection initialSelection = new Selection.NoneSelection<>(false);
        // The initial NoneSelection is stored without running afterChange, so constructing the
        // controller opens no action mode.
        this.selectionDelegate = (ReadWriteProperty) new SelectionObserver(initialSelection, initialSelection, this);
    }

    /**
     * Static entry that SelectionObserver uses to run the private update.
     */
    public static final Unit updateFromSelection(ActionModeController controller, Selection selection) {
        return controller.updateFromSelection(selection);
    }

    /**
     * Static accessor used by the anonymous callback; returns null after destroy().
     */
    public static final ActionListener getListener(ActionModeController controller) {
        return controller.listener;
    }

    public static final void setClearOnDestroy(ActionModeController controller, boolean clearOnDestroy) {
        controller.clearOnDestroy = clearOnDestroy;
    }

    public static final boolean isClearOnDestroy(ActionModeController controller) {
        return controller.clearOnDestroy;
    }

    public static final void finish(ActionModeController controller) {
        controller.finish();
    }

    /**
     * Ends the open mode if there is one, forgets it and re-arms clearOnDestroy, so a later mode
     * dismissed by the user notifies the listener again.
     */
    private final void finish() {
        ActionMode actionMode = this.activeMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        this.activeMode = null;
        this.clearOnDestroy = true;
    }

    private final Unit updateFromSelection(Selection<T> selection) {
        // Three cases. An inactive selection finishes the mode quietly; an active one with an open
        // mode invalidates it to re-run prepare; an active one with no mode creates one. For
        // example, going from no selection to one item creates the mode, adding a second item
        // invalidates it, and clearing the selection finishes it.
        if (!selection.isActive() || this.activeMode != null) {
            if (!selection.isActive()) {
                this.clearOnDestroy = false;
                finish();
            } else {
                ActionMode actionMode = this.activeMode;
                if (actionMode != null) {
                    actionMode.invalidate();
                } else {
                    return null;
                }
            }
        } else {
            // Stays null once destroy() has cleared createMode, so later selections open nothing.
            this.activeMode = (ActionMode) (this.createMode != null ? this.createMode.invoke(this.callback) : null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Finishes any open mode without notifying the listener, then drops the factory and the
     * listener.
     */
    public final void destroy() {
        this.clearOnDestroy = false;
        finish();
        this.createMode = null;
        this.listener = null;
    }

    public final void setSelection(Selection<T> selection) {
        Intrinsics.checkParameterIsNotNull(selection, "<set-?>");
        // The delegate calls updateFromSelection after storing, even when the new value equals the
        // old one.
        this.selectionDelegate.setValue(this, properties[0], selection);
    }

    public final Selection<T> getSelection() {
        return (Selection) this.selectionDelegate.getValue(this, properties[0]);
    }
}
