/*
 * Moxy view state of PreviewOcrView: each call is kept as a command under its strategy (the last
 * of a kind for the screen's state, none for a one-off message) and passed on to the attached
 * views, so a recreated screen gets the state back.
 */
package unnamed;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.List;

/**
 * Each method below follows one pattern: build the command, let the queue store it by its strategy
 * in beforeApply, call the same method on every attached view, then call afterApply. The early
 * return when no view is attached skips both the forwarding and afterApply, but the command that
 * beforeApply stored stays and is replayed once a view attaches.
 */
public class PreviewOcrViewState extends MvpViewState<PreviewOcrView> implements PreviewOcrView {
    @Override
    public void showImage(Uri uri) {
        ShowImageCommand command = new ShowImageCommand(uri);
        // With AddToEndSingleStrategy, beforeApply drops the earlier ShowImageCommand and adds
        // this one at the end, so after showImage(a) then showImage(b) only b is replayed.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.showImage(uri);
        }
        // afterApply runs only once every attached view has had the call.
        mViewCommands.afterApply(command);
    }

    @Override
    public void updateTextLayout(List<RecognizedLine> textLines, int width, int height) {
        // The command keeps the list it was given, not a copy, so a list changed after this call
        // is replayed in its changed form.
        UpdateTextLayoutCommand command = new UpdateTextLayoutCommand(textLines, width, height);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        // Every attached view gets the same list instance.
        for (PreviewOcrView view : mViews) {
            view.updateTextLayout(textLines, width, height);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void clearTranslations() {
        ClearTranslationsCommand command = new ClearTranslationsCommand();
        // It is kept like a state, so a reattached view runs clearTranslations again at its place
        // in the queue.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.clearTranslations();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showOnboarding() {
        ShowOnboardingCommand command = new ShowOnboardingCommand();
        // SkipStrategy stores nothing, so with no view attached the onboarding call is lost, and a
        // recreated screen does not show it again.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.showOnboarding();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setEditable(boolean isEditable) {
        SetEditableCommand command = new SetEditableCommand(isEditable);
        // Only the latest flag is replayed: setEditable(true) then setEditable(false) restores
        // false.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.setEditable(isEditable);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isLoading) {
        SetLoadingCommand command = new SetLoadingCommand(isLoading);
        // Only the newest SetLoadingCommand stays: setLoading(true) then setLoading(false) leaves
        // one command, so a reattached view gets false.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.setLoading(isLoading);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showSaveHint() {
        ShowSaveHintCommand command = new ShowSaveHintCommand();
        // It is stored under AddToEndSingleStrategy, so a reattached view shows the save hint
        // again.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.showSaveHint();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setTranslateButtonEnabled(boolean enabled) {
        SetTranslateButtonEnabledCommand command = new SetTranslateButtonEnabledCommand(enabled);
        // The latest enabled value wins on replay.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.setTranslateButtonEnabled(enabled);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showTranslationPanel() {
        ShowTranslationPanelCommand command = new ShowTranslationPanelCommand();
        // Show and hide use separate command classes, so both can sit in the queue, and each call
        // moves its own command to the end. After show, hide, show, the queue holds hide then
        // show, and replay ends with the panel shown.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.showTranslationPanel();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideTranslationPanel() {
        HideTranslationPanelCommand command = new HideTranslationPanelCommand();
        // After show then hide, the queue holds show then hide, so replay ends with the panel
        // hidden.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.hideTranslationPanel();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        // Nothing is stored, so an error raised while no view is attached is never shown.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.showError();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showDirection(LanguageSelection.LanguagePair direction) {
        ShowDirectionCommand command = new ShowDirectionCommand(direction);
        // Only the last direction is replayed.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.showDirection(direction);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showPreviewText(List<RecognizedLine> textLines, TranslationEngine translationEngine, int width, int height) {
        ShowPreviewTextCommand command = new ShowPreviewTextCommand(textLines, translationEngine, width, height);
        // This command is kept apart from UpdateTextLayoutCommand, so a reattached view replays
        // both, each in the order of its last call.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PreviewOcrView view : mViews) {
            view.showPreviewText(textLines, translationEngine, width, height);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Each command holds the arguments of one call, and apply repeats that call on a view being
     * restored.
     */
    class ShowImageCommand extends ViewCommand<PreviewOcrView> {
        final Uri uri;

        ShowImageCommand(Uri uri) {
            // The tag is the method name; the strategy class decides how the queue keeps this
            // command.
            super("showImage", AddToEndSingleStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.showImage(uri);
        }
    }

    class UpdateTextLayoutCommand extends ViewCommand<PreviewOcrView> {
        /**
         * These fields hold references to the caller's list and sizes; width and height are passed
         * on unchanged.
         */
        final List<RecognizedLine> textLines;
        final int width;
        final int height;

        UpdateTextLayoutCommand(List<RecognizedLine> textLines, int width, int height) {
            super("updateTextLayout", AddToEndSingleStrategy.class);
            this.textLines = textLines;
            this.width = width;
            this.height = height;
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.updateTextLayout(textLines, width, height);
        }
    }

    class ClearTranslationsCommand extends ViewCommand<PreviewOcrView> {
        ClearTranslationsCommand() {
            // There are no arguments, so every stored instance replays the same way.
            super("clearTranslations", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.clearTranslations();
        }
    }

    class ShowOnboardingCommand extends ViewCommand<PreviewOcrView> {
        ShowOnboardingCommand() {
            // This uses SkipStrategy, as ShowErrorCommand does, so the command is never queued.
            super("showOnboarding", SkipStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.showOnboarding();
        }
    }

    /**
     * The command carries the flag, so replay restores the last value rather than toggling.
     */
    class SetEditableCommand extends ViewCommand<PreviewOcrView> {
        final boolean isEditable;

        SetEditableCommand(boolean isEditable) {
            super("setEditable", AddToEndSingleStrategy.class);
            this.isEditable = isEditable;
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.setEditable(isEditable);
        }
    }

    class SetLoadingCommand extends ViewCommand<PreviewOcrView> {
        final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.setLoading(isLoading);
        }
    }

    class ShowSaveHintCommand extends ViewCommand<PreviewOcrView> {
        ShowSaveHintCommand() {
            super("showSaveHint", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.showSaveHint();
        }
    }

    class SetTranslateButtonEnabledCommand extends ViewCommand<PreviewOcrView> {
        final boolean enabled;

        SetTranslateButtonEnabledCommand(boolean enabled) {
            super("setTranslateButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.setTranslateButtonEnabled(enabled);
        }
    }

    class ShowTranslationPanelCommand extends ViewCommand<PreviewOcrView> {
        ShowTranslationPanelCommand() {
            super("showTranslationPanel", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.showTranslationPanel();
        }
    }

    class HideTranslationPanelCommand extends ViewCommand<PreviewOcrView> {
        HideTranslationPanelCommand() {
            super("hideTranslationPanel", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.hideTranslationPanel();
        }
    }

    class ShowErrorCommand extends ViewCommand<PreviewOcrView> {
        ShowErrorCommand() {
            // SkipStrategy makes the error a one-off: it reaches only the views attached at the
            // time of the call.
            super("showError", SkipStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.showError();
        }
    }

    class ShowDirectionCommand extends ViewCommand<PreviewOcrView> {
        /**
         * The command holds the pair object itself, and apply passes that same reference to the
         * view.
         */
        final LanguageSelection.LanguagePair direction;

        ShowDirectionCommand(LanguageSelection.LanguagePair direction) {
            super("showDirection", AddToEndSingleStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.showDirection(direction);
        }
    }

    class ShowPreviewTextCommand extends ViewCommand<PreviewOcrView> {
        final List<RecognizedLine> textLines;
        final TranslationEngine translationEngine;
        final int width;
        final int height;

        ShowPreviewTextCommand(List<RecognizedLine> textLines, TranslationEngine translationEngine, int width, int height) {
            // All four arguments are kept, so replay reproduces the full call, including the
            // TranslationEngine reference.
            super("showPreviewText", AddToEndSingleStrategy.class);
            this.textLines = textLines;
            this.translationEngine = translationEngine;
            this.width = width;
            this.height = height;
        }

        @Override
        public void apply(PreviewOcrView view) {
            view.showPreviewText(textLines, translationEngine, width, height);
        }
    }
}
