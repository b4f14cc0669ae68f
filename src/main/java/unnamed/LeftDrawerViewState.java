/*
 * Moxy view state for LeftDrawerView: each call becomes a command that is queued and then applied
 * to every attached view. All four commands use add-to-end-single, so the queue keeps only the
 * latest command of each kind and replays them, in queue order, to a view that attaches again,
 * including closeNavigationDrawer and trackScreenToFirebase.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class LeftDrawerViewState extends MvpViewState<LeftDrawerView> implements LeftDrawerView {


    public class SelectLeftDrawerItemCommand extends ViewCommand<LeftDrawerView> {
        /**
         * Only the most recent id is kept, so a reattached view is restored to the last
         * highlighted drawer item.
         */
        public final int id;

        SelectLeftDrawerItemCommand(int id) {
            super("selectLeftDrawerItem", AddToEndSingleStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(LeftDrawerView view) {
            view.selectLeftDrawerItem(this.id);
        }
    }

    public class CloseDrawerCommand extends ViewCommand<LeftDrawerView> {
        CloseDrawerCommand() {
            // Kept for replay, so a view that reattaches after the drawer was closed is told to
            // close it again.
            super("closeNavigationDrawer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LeftDrawerView view) {
            view.closeNavigationDrawer();
        }
    }

    public class ShowDebugModeCommand extends ViewCommand<LeftDrawerView> {
        ShowDebugModeCommand() {
            super("showDebugMode", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LeftDrawerView view) {
            view.showDebugMode();
        }
    }

    public class TrackScreenToFirebaseCommand extends ViewCommand<LeftDrawerView> {
        /**
         * Kept for replay like the others, so reattaching a view repeats this call.
         */
        TrackScreenToFirebaseCommand() {
            super("trackScreenToFirebase", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LeftDrawerView view) {
            view.trackScreenToFirebase();
        }
    }

    @Override
    public void closeNavigationDrawer() {
        CloseDrawerCommand LeftDrawerViewState_CloseDrawerCommand = new CloseDrawerCommand();
        // Queuing removes any earlier close command and appends this one at the end.
        mViewCommands.beforeApply(LeftDrawerViewState_CloseDrawerCommand);
        if (this.mViews != null) {
            // With no view attached the method returns early, and the queued command is applied
            // when a view attaches.
            if (this.mViews.isEmpty()) {
                return;
            }
            for (LeftDrawerView closeNavigationDrawer : this.mViews) {
                closeNavigationDrawer.closeNavigationDrawer();
            }
            mViewCommands.afterApply(LeftDrawerViewState_CloseDrawerCommand);
        }
    }

    @Override
    public void showDebugMode() {
        ShowDebugModeCommand LeftDrawerViewState_ShowDebugModeCommand = new ShowDebugModeCommand();
        // Sent from the presenter's first attach in debug builds; the command stays queued, so
        // views attached later also show the debug entry.
        mViewCommands.beforeApply(LeftDrawerViewState_ShowDebugModeCommand);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (LeftDrawerView showDebugMode : this.mViews) {
                showDebugMode.showDebugMode();
            }
            mViewCommands.afterApply(LeftDrawerViewState_ShowDebugModeCommand);
        }
    }

    @Override
    public void trackScreenToFirebase() {
        TrackScreenToFirebaseCommand LeftDrawerViewState_TrackScreenToFirebaseCommand = new TrackScreenToFirebaseCommand();
        mViewCommands.beforeApply(LeftDrawerViewState_TrackScreenToFirebaseCommand);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (LeftDrawerView trackScreenToFirebase : this.mViews) {
                trackScreenToFirebase.trackScreenToFirebase();
            }
            mViewCommands.afterApply(LeftDrawerViewState_TrackScreenToFirebaseCommand);
        }
    }

    @Override
    public void selectLeftDrawerItem(int indexId) {
        SelectLeftDrawerItemCommand LeftDrawerViewState_SelectLeftDrawerItemCommand = new SelectLeftDrawerItemCommand(indexId);
        // Replaces the previous selection command, so several quick selections leave only the last
        // id queued.
        mViewCommands.beforeApply(LeftDrawerViewState_SelectLeftDrawerItemCommand);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (LeftDrawerView selectLeftDrawerItem : this.mViews) {
                selectLeftDrawerItem.selectLeftDrawerItem(indexId);
            }
            mViewCommands.afterApply(LeftDrawerViewState_SelectLeftDrawerItemCommand);
        }
    }
}
