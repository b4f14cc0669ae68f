/*
 * Sends every LanguageStateView call to all attached views and records it as a command object.
 * Each view method builds a ViewCommand that holds its arguments, passes it to
 * mViewCommands.beforeApply, calls the same method on every view in the inherited views collection,
 * and then passes it to mViewCommands.afterApply. The nested command classes can replay one
 * call later through apply, which casts the MvpView to LanguageStateView and calls the method that
 * applyTo names, with the stored arguments. Command class names and the view methods they call
 * often differ, so read the pairing from applyTo. For example, UpdateNotesListCommand replays
 * showProgress.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import java.util.Date;

/**
 * This class is the view state of LanguageStateView and itself a LanguageStateView, so a caller
 * can treat it as one view that stands for every attached view.
 */
public class LanguageStateViewState extends MvpViewState<LanguageStateView> implements LanguageStateView {
    @Override
    public void showProgress() {
        // showProgress is recorded as an UpdateNotesListCommand, and that command's applyTo calls
        // showProgress again.
        UpdateNotesListCommand updateNotesListCommand = new UpdateNotesListCommand();
        mViewCommands.beforeApply(updateNotesListCommand);
        // If views is null or empty, the method returns before mViewCommands.afterApply, so the command
        // stays in the trace. Only a completed broadcast removes it.
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.showProgress();
        }
        // Removal runs only after every view has been called. An exception thrown by a view skips
        // it, in the same way the early returns do.
        mViewCommands.afterApply(updateNotesListCommand);
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as a HideToolbarNoteCommand, which has no arguments to store.
        HideToolbarNoteCommand hideToolbarNoteCommand = new HideToolbarNoteCommand();
        mViewCommands.beforeApply(hideToolbarNoteCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.hideProgress();
        }
        mViewCommands.afterApply(hideToolbarNoteCommand);
    }

    @Override
    public void showEmptyState() {
        // showEmptyState is recorded as a ShowToolbarNewNoteCommand, whose applyTo calls
        // showEmptyState.
        ShowToolbarNewNoteCommand showToolbarNewNoteCommand = new ShowToolbarNewNoteCommand();
        mViewCommands.beforeApply(showToolbarNewNoteCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.showEmptyState();
        }
        mViewCommands.afterApply(showToolbarNewNoteCommand);
    }

    @Override
    public void changeLanguageSource(TextGrabberLanguage source, boolean sourceFlag) {
        // The command stores both the language and the flag, so a replay passes them in the same
        // order as this call.
        ChangeLanguageSourceCommand changeLanguageSourceCommand = new ChangeLanguageSourceCommand(source,sourceFlag);
        mViewCommands.beforeApply(changeLanguageSourceCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.changeLanguageSource(source, sourceFlag);
        }
        mViewCommands.afterApply(changeLanguageSourceCommand);
    }

    @Override
    public void showSearchEngine(String text, TranslationEngine translation) {
        // showSearchEngine is recorded as an UpdateTranslatedTextCommand, which keeps the text and
        // the engine in its text and translation fields.
        UpdateTranslatedTextCommand updateTranslatedTextCommand = new UpdateTranslatedTextCommand(text,translation);
        mViewCommands.beforeApply(updateTranslatedTextCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.showSearchEngine(text, translation);
        }
        mViewCommands.afterApply(updateTranslatedTextCommand);
    }

    @Override
    public void showState(int state, boolean flagL, boolean flagK) {
        // All three arguments are kept as state, flagL and flagK, under the command tag "showState".
        ShowStateCommand showStateCommand = new ShowStateCommand(state,flagL,flagK);
        mViewCommands.beforeApply(showStateCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.showState(state, flagL, flagK);
        }
        mViewCommands.afterApply(showStateCommand);
    }

    @Override
    public void showDate(Date date) {
        // showDate is recorded as a FillToolbarCommand. The constructor stores the Date reference
        // itself, so later changes to that Date object show up in a replay.
        FillToolbarCommand fillToolbarCommand = new FillToolbarCommand(date);
        mViewCommands.beforeApply(fillToolbarCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.showDate(date);
        }
        mViewCommands.afterApply(fillToolbarCommand);
    }

    @Override
    public void setLoading(boolean inProgress) {
        // setLoading is recorded as a ShowButtonInProgressCommand, which keeps the flag as
        // inProgress.
        ShowButtonInProgressCommand showButtonInProgressCommand = new ShowButtonInProgressCommand(inProgress);
        mViewCommands.beforeApply(showButtonInProgressCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.setLoading(inProgress);
        }
        mViewCommands.afterApply(showButtonInProgressCommand);
    }

    @Override
    public void showMessage(String message) {
        // showMessage is recorded as an UpdateOriginalTextCommand, which stores the message in its
        // originalText field.
        UpdateOriginalTextCommand updateOriginalTextCommand = new UpdateOriginalTextCommand(message);
        mViewCommands.beforeApply(updateOriginalTextCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.showMessage(message);
        }
        mViewCommands.afterApply(updateOriginalTextCommand);
    }

    @Override
    public void showTranslateMessage(boolean enabled) {
        // showTranslateMessage is recorded as a ShowTranslateExceptionCommand. Its translateFailed
        // field holds the enabled value, and applyTo passes it back unchanged.
        ShowTranslateExceptionCommand showTranslateExceptionCommand = new ShowTranslateExceptionCommand(enabled);
        mViewCommands.beforeApply(showTranslateExceptionCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.showTranslateMessage(enabled);
        }
        mViewCommands.afterApply(showTranslateExceptionCommand);
    }

    @Override
    public void showLanguage(TextGrabberLanguage language) {
        // showLanguage is recorded as a ChangeLanguageTargetCommand, which keeps the language in
        // its target field.
        ChangeLanguageTargetCommand changeLanguageTargetCommand = new ChangeLanguageTargetCommand(language);
        mViewCommands.beforeApply(changeLanguageTargetCommand);
        if (mViews == null) return;
        if (mViews.isEmpty()) return;
        for (LanguageStateView view : mViews) {
            view.showLanguage(language);
        }
        mViewCommands.afterApply(changeLanguageTargetCommand);
    }


    /**
     * Replays showDate with the stored date, under the tag "fillToolbar" with
     * AddToEndSingleStrategy.
     */
    public class FillToolbarCommand extends ViewCommand {

        public final Date date;

        FillToolbarCommand(Date date) {

            // The first super argument is the command tag and the second is the strategy class
            // passed to ViewCommand.
            super("fillToolbar", AddToEndSingleStrategy.class);
            this.date = date;
        }


        /**
         * The cast throws ClassCastException if the view passed in is not a LanguageStateView.
         * Every command in this class shares this behaviour.
         */
        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.showDate(date);
        }
    }

    /**
     * Replays showEmptyState. It stores no arguments, so every instance applies the same way.
     */
    public class ShowToolbarNewNoteCommand extends ViewCommand {

        ShowToolbarNewNoteCommand() {

            super("showToolbarNewNote", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.showEmptyState();
        }
    }

    /**
     * Replays hideProgress under the tag "hideToolbarNote".
     */
    public class HideToolbarNoteCommand extends ViewCommand {

        HideToolbarNoteCommand() {

            super("hideToolbarNote", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.hideProgress();
        }
    }


    /**
     * Replays setLoading with the stored inProgress flag.
     */
    public class ShowButtonInProgressCommand extends ViewCommand {

        public final boolean inProgress;

        ShowButtonInProgressCommand(boolean inProgress) {

            super("showButtonInProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.setLoading(inProgress);
        }
    }

    /**
     * Replays showProgress. It is the only command in this class created with SkipStrategy as its
     * strategy class rather than AddToEndSingleStrategy.
     */
    public class UpdateNotesListCommand extends ViewCommand {

        UpdateNotesListCommand() {

            super("updateNotesList", SkipStrategy.class);
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.showProgress();
        }
    }

    /**
     * Replays showTranslateMessage, passing translateFailed as the enabled argument.
     */
    public class ShowTranslateExceptionCommand extends ViewCommand {

        public final boolean translateFailed;

        ShowTranslateExceptionCommand(boolean translateFailed) {

            super("showTranslateException", AddToEndSingleStrategy.class);
            this.translateFailed = translateFailed;
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.showTranslateMessage(translateFailed);
        }
    }

    /**
     * Replays showLanguage with the stored target language.
     */
    public class ChangeLanguageTargetCommand extends ViewCommand {

        public final TextGrabberLanguage target;

        ChangeLanguageTargetCommand(TextGrabberLanguage target) {

            super("changeLanguageTarget", AddToEndSingleStrategy.class);
            this.target = target;
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.showLanguage(target);
        }
    }

    /**
     * Replays changeLanguageSource, giving back both the language and the flag in the order they
     * were captured.
     */
    public class ChangeLanguageSourceCommand extends ViewCommand {

        public final TextGrabberLanguage source;
        public final boolean sourceFlag;

        ChangeLanguageSourceCommand(TextGrabberLanguage source, boolean sourceFlag) {

            super("changeLanguageSource", AddToEndSingleStrategy.class);
            this.source = source;
            this.sourceFlag = sourceFlag;
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.changeLanguageSource(source, sourceFlag);
        }
    }

    /**
     * Replays showSearchEngine with the stored text and engine.
     */
    public class UpdateTranslatedTextCommand extends ViewCommand {

        public final String text;

        public final TranslationEngine translation;

        UpdateTranslatedTextCommand(String text, TranslationEngine translation) {

            super("updateTranslatedText", AddToEndSingleStrategy.class);
            this.text = text;
            this.translation = translation;
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.showSearchEngine(text, translation);
        }
    }

    /**
     * Replays showMessage, passing originalText as the message.
     */
    public class UpdateOriginalTextCommand extends ViewCommand {

        public final String originalText;

        UpdateOriginalTextCommand(String originalText) {

            super("updateOriginalText", AddToEndSingleStrategy.class);
            this.originalText = originalText;
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.showMessage(originalText);
        }
    }

    /**
     * Replays showState with the stored state and the two flags, under the tag "showState".
     */
    public class ShowStateCommand extends ViewCommand {

        public final int state;
        public final boolean flagL;
        public final boolean flagK;

        ShowStateCommand(int state,  boolean flagL, boolean flagK) {

            super("showState", AddToEndSingleStrategy.class);
            this.state = state;
            this.flagL = flagL;
            this.flagK = flagK;
        }


        @Override
        public void apply(MvpView view) {
            applyTo((LanguageStateView) view);
        }

        public void applyTo(LanguageStateView view) {
            view.showState(state,flagL,flagK);
        }
    }

}
