/*
 * Moxy view state for LanguageOptionsView: each call becomes a command that is queued and then
 * applied to every attached view. addToList uses add-to-end-single, so only the latest collection
 * is kept and replayed when a view attaches again; setTitle, setupListAdapter and
 * sendToActivityResult use one-execution, so each is delivered once and then dropped. A call made
 * with no view attached stays queued until one attaches.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import java.util.Collection;

public class LanguageOptionsViewState extends MvpViewState<LanguageOptionsView> implements LanguageOptionsView {


    public class AddToListCommand extends ViewCommand<LanguageOptionsView> {
        /**
         * Holds a reference to the caller's collection, so the replayed rows are whatever that
         * collection contains at replay time.
         */
        public final Collection<? extends Object> items;

        AddToListCommand(Collection<? extends Object> items) {
            super("addToList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(LanguageOptionsView view) {
            view.addToList(this.items);
        }
    }

    public class SendToActivityResultCommand extends ViewCommand<LanguageOptionsView> {
        public final int direction;
        public final String screenName;

        SendToActivityResultCommand(int direction, String screenName) {
            // Being one-execution, the result goes out once and is not sent again when a view
            // reattaches.
            super("sendToActivityResult", OneExecutionStateStrategy.class);
            this.direction = direction;
            this.screenName = screenName;
        }

        @Override
        public void apply(LanguageOptionsView view) {
            view.sendToActivityResult(this.direction, this.screenName);
        }
    }

    public class SetupListAdapterCommand extends ViewCommand<LanguageOptionsView> {
        public final TextGrabberLanguage language;

        SetupListAdapterCommand(TextGrabberLanguage language) {
            // Once delivered, the adapter language is not sent again to a view that reattaches.
            super("setupListAdapter", OneExecutionStateStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(LanguageOptionsView view) {
            view.setupListAdapter(this.language);
        }
    }

    public class SetTitleCommand extends ViewCommand<LanguageOptionsView> {
        public final int titleResource;

        SetTitleCommand(int titleResource) {
            super("setTitle", OneExecutionStateStrategy.class);
            this.titleResource = titleResource;
        }

        @Override
        public void apply(LanguageOptionsView view) {
            view.setTitle(this.titleResource);
        }
    }

    @Override
    public void addToList(Collection<? extends Object> collection) {
        AddToListCommand LanguageOptionsViewState_AddToListCommand = new AddToListCommand(collection);
        // Queuing replaces any earlier addToList command, so the queue never holds two lists.
        mViewCommands.beforeApply(LanguageOptionsViewState_AddToListCommand);
        if (this.mViews != null) {
            // With no attached views the method returns before afterApply, so the command waits in
            // the queue for the next view.
            if (this.mViews.isEmpty()) {
                return;
            }
            for (LanguageOptionsView addToList : this.mViews) {
                addToList.addToList(collection);
            }
            mViewCommands.afterApply(LanguageOptionsViewState_AddToListCommand);
        }
    }

    @Override
    public void sendToActivityResult(int direction, String screenName) {
        SendToActivityResultCommand LanguageOptionsViewState_SendToActivityResultCommand = new SendToActivityResultCommand(direction, screenName);
        // For one-execution commands beforeApply queues the result and afterApply removes it once
        // every attached view has received it.
        mViewCommands.beforeApply(LanguageOptionsViewState_SendToActivityResultCommand);
        if (this.mViews != null) {
            // If no view is attached, the result stays queued and is delivered when a view next
            // attaches.
            if (this.mViews.isEmpty()) {
                return;
            }
            for (LanguageOptionsView sendToActivityResult : this.mViews) {
                sendToActivityResult.sendToActivityResult(direction, screenName);
            }
            mViewCommands.afterApply(LanguageOptionsViewState_SendToActivityResultCommand);
        }
    }

    @Override
    public void setupListAdapter(TextGrabberLanguage language) {
        SetupListAdapterCommand LanguageOptionsViewState_SetupListAdapterCommand = new SetupListAdapterCommand(language);
        mViewCommands.beforeApply(LanguageOptionsViewState_SetupListAdapterCommand);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (LanguageOptionsView setupListAdapter : this.mViews) {
                setupListAdapter.setupListAdapter(language);
            }
            mViewCommands.afterApply(LanguageOptionsViewState_SetupListAdapterCommand);
        }
    }

    @Override
    public void setTitle(int titleResource) {
        // Each setTitle call queues its own command, so two calls made while no view is attached
        // are both replayed, in order.
        SetTitleCommand LanguageOptionsViewState_SetTitleCommand = new SetTitleCommand(titleResource);
        mViewCommands.beforeApply(LanguageOptionsViewState_SetTitleCommand);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (LanguageOptionsView title : this.mViews) {
                title.setTitle(titleResource);
            }
            mViewCommands.afterApply(LanguageOptionsViewState_SetTitleCommand);
        }
    }
}
