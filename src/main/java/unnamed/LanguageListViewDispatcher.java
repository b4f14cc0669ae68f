/*
 * Moxy view state for the language picker. Each call wraps its arguments in a command, saves it
 * under that command's strategy, and forwards the call to every attached view. Saved commands are
 * replayed to views that attach later, so a call made while no view is attached is not lost.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.Iterator;
import java.util.List;

public class LanguageListViewDispatcher extends MvpViewState<LanguageListView> implements LanguageListView {
    @Override
    public void showList(List<? extends Object> list) {
        ShowListEvent command = new ShowListEvent(list);
        // beforeApply saves the command before delivery. With no view attached, the method returns
        // early and skips afterApply, so the command waits to be replayed on attach.
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                LanguageListView view = (LanguageListView)iterator.next();
                view.showList(list);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void sendToActivityResult() {
        SendToActivityResultEvent command = new SendToActivityResultEvent();
        // Saved first like the others, so a result request made before any view attaches still
        // reaches the next view.
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                LanguageListView view = (LanguageListView)iterator.next();
                view.sendToActivityResult();
            }

            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void setupListAdapter(Object adapter) {
        SetupListAdapterEvent command = new SetupListAdapterEvent(adapter);
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                LanguageListView view = (LanguageListView)iterator.next();
                view.setupListAdapter(adapter);
            }

            mViewCommands.afterApply(command);
        }

    }


    /**
     * Single-state strategy: saving this command clears every earlier saved command, so it must
     * precede any command that has to survive replay.
     */
    public class SetupListAdapterEvent extends ViewCommand<LanguageListView> {
        public final Object adapter;

        SetupListAdapterEvent(Object adapter) {
            super("setupListAdapter", SingleStateStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(LanguageListView mvpView) {
            mvpView.setupListAdapter(adapter);
        }
    }

    /**
     * One-execution strategy: the command is dropped after it runs once, so a reattached view does
     * not return the result again.
     */
    public class SendToActivityResultEvent extends ViewCommand<LanguageListView> {
        SendToActivityResultEvent() {
            super("sendToActivityResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LanguageListView mvpView) {
            mvpView.sendToActivityResult();
        }
    }

    /**
     * Add-to-end-single strategy: a new list replaces any earlier saved showList command, so only
     * the latest list is replayed.
     */
    public class ShowListEvent extends ViewCommand<LanguageListView> {
        public final List<? extends Object> languages;

        ShowListEvent(List<? extends Object> languages) {
            super("showList", AddToEndSingleStrategy.class);
            this.languages = languages;
        }

        @Override
        public void apply(LanguageListView mvpView) {
            mvpView.showList(languages);
        }
    }
}
