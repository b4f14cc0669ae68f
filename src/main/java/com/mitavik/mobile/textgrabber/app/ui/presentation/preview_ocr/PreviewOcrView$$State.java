/*
 * Stands between the preview OCR presenter and its views. Each of the thirteen view methods
 * becomes a command object that is passed to viewCommands.beforeApply and then, only if a view is
 * attached, forwarded to every attached view, followed by afterApply. Most commands use
 * AddToEndSingleStrategy, so the queue keeps the newest call of each kind, and a view that
 * attaches later is restored to the current screen state. showError and showSaveHint use
 * SkipStrategy instead and are not kept, so they reach only views attached at the moment of the
 * call.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview_ocr;

import android.net.Uri;

import com.mitavik.mobile.textgrabber.app.data.entity.Note;
import com.mitavik.mobile.textgrabber.app.data.translator.TranslationEngine;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data.RecognizedLine;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class PreviewOcrView$$State extends MvpViewState<PreviewOcrView> implements PreviewOcrView {

    /**
     * Keeps the language-pair reference as passed, without copying, so a view that attaches later
     * receives that same object on replay.
     */
    public class ChangeLanguageCommand extends ViewCommand<PreviewOcrView> {
        public final Note.LanguagePair languagePair;

        public ChangeLanguageCommand(Note.LanguagePair languagePair) {
            super("changeLanguage", AddToEndSingleStrategy.class);
            this.languagePair = languagePair;
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.changeLanguage(this.languagePair);
        }
    }

    /**
     * Records the progress flag. Only the newest command of this class stays queued, so calling
     * true and then false replays just false to a newly attached view.
     */
    public class ChangeProgressButtonCommand extends ViewCommand<PreviewOcrView> {
        public final boolean inProgress;

        public ChangeProgressButtonCommand(boolean z) {
            super("changeProgressButton", AddToEndSingleStrategy.class);
            this.inProgress = z;
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.changeProgressButton(this.inProgress);
        }
    }

    /**
     * Takes no arguments; once called it stays queued and is re-applied to each view that attaches
     * afterwards.
     */
    public class ChangeSaveToUpdateButtonCommand extends ViewCommand<PreviewOcrView> {
        public ChangeSaveToUpdateButtonCommand() {
            super("changeSaveToUpdateButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.changeSaveToUpdateButton();
        }
    }

    /**
     * Keeps the visibility flag; the latest call replaces any earlier one in the queue.
     */
    public class ChangeTranslationBarVisibilityCommand extends ViewCommand<PreviewOcrView> {
        public final boolean enable;

        public ChangeTranslationBarVisibilityCommand(boolean z) {
            super("changeTranslationBarVisibility", AddToEndSingleStrategy.class);
            this.enable = z;
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.changeTranslationBarVisibility(this.enable);
        }
    }

    /**
     * The save button's enabled flag follows the same replacement rule.
     */
    public class EnableSaveButtonCommand extends ViewCommand<PreviewOcrView> {
        public final boolean enable;

        public EnableSaveButtonCommand(boolean z) {
            super("enableSaveButton", AddToEndSingleStrategy.class);
            this.enable = z;
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.enableSaveButton(this.enable);
        }
    }

    /**
     * Stores the recognized lines with a start and an end index exactly as given, with no range
     * check here. The list is kept by reference, so changes made to it after the call are what a
     * later replay shows.
     */
    public class SetOriginalTextCommand extends ViewCommand<PreviewOcrView> {
        public final int endIndex;
        public final List<RecognizedLine> recognizedLines;
        public final int startIndex;

        public SetOriginalTextCommand(List<RecognizedLine> list, int i, int i2) {
            super("setOriginalText", AddToEndSingleStrategy.class);
            this.recognizedLines = list;
            this.startIndex = i;
            this.endIndex = i2;
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.setOriginalText(this.recognizedLines, this.startIndex, this.endIndex);
        }
    }

    /**
     * SkipStrategy means this command is never stored. The error reaches only views attached at
     * call time and is not replayed after re-attachment.
     */
    public class ShowErrorCommand extends ViewCommand<PreviewOcrView> {
        public ShowErrorCommand() {
            super("showError", SkipStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.showError();
        }
    }

    /**
     * Keeps the image Uri so a re-attached view can load the same image again.
     */
    public class ShowImageOnCropViewCommand extends ViewCommand<PreviewOcrView> {
        public final Uri uri;

        public ShowImageOnCropViewCommand(Uri uri) {
            super("showImageOnCropView", AddToEndSingleStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.showImageOnCropView(this.uri);
        }
    }

    /**
     * ShowOriginalTextCommand and ShowTranslatedTextCommand are separate classes, so each keeps
     * its own newest entry. If both were called, replay runs them in the order of their latest
     * calls.
     */
    public class ShowOriginalTextCommand extends ViewCommand<PreviewOcrView> {
        public ShowOriginalTextCommand() {
            super("showOriginalText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.showOriginalText();
        }
    }

    /**
     * SkipStrategy again: if no view is attached at call time, the hint is dropped entirely.
     */
    public class ShowSaveHintCommand extends ViewCommand<PreviewOcrView> {
        public ShowSaveHintCommand() {
            super("showSaveHint", SkipStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.showSaveHint();
        }
    }

    public class ShowToolbarCommand extends ViewCommand<PreviewOcrView> {
        public ShowToolbarCommand() {
            super("showToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.showToolbar();
        }
    }

    public class ShowTranslatedTextCommand extends ViewCommand<PreviewOcrView> {
        public ShowTranslatedTextCommand() {
            super("showTranslatedText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.showTranslatedText();
        }
    }

    /**
     * Carries the lines, the translation engine and the index range, with the list kept by
     * reference. A newer call removes this command from the queue, so replay shows only the latest
     * range and engine.
     */
    public class UpdateTranslatedTextCommand extends ViewCommand<PreviewOcrView> {
        public final int endIndex;
        public final List<RecognizedLine> recognizedLines;
        public final int startIndex;

        public final TranslationEngine translationEngine;

        public UpdateTranslatedTextCommand(List<RecognizedLine> list, TranslationEngine translationEngine, int i, int i2) {
            super("updateTranslatedText", AddToEndSingleStrategy.class);
            this.recognizedLines = list;
            this.translationEngine = translationEngine;
            this.startIndex = i;
            this.endIndex = i2;
        }

        @Override
        public void apply(PreviewOcrView previewOcrView) {
            previewOcrView.updateTranslatedText(this.recognizedLines, this.translationEngine, this.startIndex, this.endIndex);
        }
    }

    @Override
    public void changeTranslationBarVisibility(boolean z) {
        ViewCommand changeTranslationBarVisibilityCommand = new ChangeTranslationBarVisibilityCommand(z);
        // beforeApply runs before the attached-view check, so a command with a storing strategy is
        // queued even when no view exists yet and is replayed on attach.
        this.viewCommands.beforeApply(changeTranslationBarVisibilityCommand);
        // When no view is attached, both the loop and afterApply are skipped, and delivery then
        // happens only through replay of the queued command.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).changeTranslationBarVisibility(z);
            }
            this.viewCommands.afterApply(changeTranslationBarVisibilityCommand);
        }
    }

    @Override
    public void showOriginalText() {
        ViewCommand showOriginalTextCommand = new ShowOriginalTextCommand();
        this.viewCommands.beforeApply(showOriginalTextCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).showOriginalText();
            }
            this.viewCommands.afterApply(showOriginalTextCommand);
        }
    }

    @Override
    public void showSaveHint() {
        ViewCommand showSaveHintCommand = new ShowSaveHintCommand();
        this.viewCommands.beforeApply(showSaveHintCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).showSaveHint();
            }
            this.viewCommands.afterApply(showSaveHintCommand);
        }
    }

    @Override
    public void enableSaveButton(boolean z) {
        ViewCommand enableSaveButtonCommand = new EnableSaveButtonCommand(z);
        this.viewCommands.beforeApply(enableSaveButtonCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).enableSaveButton(z);
            }
            this.viewCommands.afterApply(enableSaveButtonCommand);
        }
    }

    @Override
    public void changeLanguage(Note.LanguagePair languagePair) {
        ViewCommand changeLanguageCommand = new ChangeLanguageCommand(languagePair);
        this.viewCommands.beforeApply(changeLanguageCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).changeLanguage(languagePair);
            }
            this.viewCommands.afterApply(changeLanguageCommand);
        }
    }

    @Override
    public void showToolbar() {
        ViewCommand showToolbarCommand = new ShowToolbarCommand();
        this.viewCommands.beforeApply(showToolbarCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).showToolbar();
            }
            this.viewCommands.afterApply(showToolbarCommand);
        }
    }

    @Override
    public void showError() {
        ViewCommand showErrorCommand = new ShowErrorCommand();
        this.viewCommands.beforeApply(showErrorCommand);
        // For showError, beforeApply stores nothing, so this branch is its only route to a view.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).showError();
            }
            // afterApply runs only after every attached view has been updated, never when none is
            // attached.
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void setOriginalText(List<RecognizedLine> list, int i, int i2) {
        ViewCommand setOriginalTextCommand = new SetOriginalTextCommand(list, i, i2);
        this.viewCommands.beforeApply(setOriginalTextCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            // Every attached view receives the same list instance and indices as the queued
            // command, so no view gets a private copy.
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).setOriginalText(list, i, i2);
            }
            this.viewCommands.afterApply(setOriginalTextCommand);
        }
    }

    @Override
    public void showImageOnCropView(Uri uri) {
        // The Uri goes to each attached view and is kept for replay; a null Uri is passed along as
        // is, with no check here.
        ViewCommand showImageOnCropViewCommand = new ShowImageOnCropViewCommand(uri);
        this.viewCommands.beforeApply(showImageOnCropViewCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).showImageOnCropView(uri);
            }
            this.viewCommands.afterApply(showImageOnCropViewCommand);
        }
    }

    /**
     * Calling this twice with the same value leaves one queued command, because the second
     * replaces the first.
     */
    @Override
    public void changeProgressButton(boolean z) {
        ViewCommand changeProgressButtonCommand = new ChangeProgressButtonCommand(z);
        this.viewCommands.beforeApply(changeProgressButtonCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).changeProgressButton(z);
            }
            this.viewCommands.afterApply(changeProgressButtonCommand);
        }
    }

    @Override
    public void showTranslatedText() {
        ViewCommand showTranslatedTextCommand = new ShowTranslatedTextCommand();
        this.viewCommands.beforeApply(showTranslatedTextCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).showTranslatedText();
            }
            this.viewCommands.afterApply(showTranslatedTextCommand);
        }
    }

    @Override
    public void updateTranslatedText(List<RecognizedLine> list, TranslationEngine translationEngine, int i, int i2) {
        // As in setOriginalText, all views and the queued command share one list instance, so a
        // view that changes it alters what other views and later replays see.
        ViewCommand updateTranslatedTextCommand = new UpdateTranslatedTextCommand(list, translationEngine, i, i2);
        this.viewCommands.beforeApply(updateTranslatedTextCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).updateTranslatedText(list, translationEngine, i, i2);
            }
            this.viewCommands.afterApply(updateTranslatedTextCommand);
        }
    }

    @Override
    public void changeSaveToUpdateButton() {
        ViewCommand changeSaveToUpdateButtonCommand = new ChangeSaveToUpdateButtonCommand();
        this.viewCommands.beforeApply(changeSaveToUpdateButtonCommand);
        // As with the other stored commands, a call made while no view is attached still takes
        // effect for the first view to attach.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PreviewOcrView) it.next()).changeSaveToUpdateButton();
            }
            this.viewCommands.afterApply(changeSaveToUpdateButtonCommand);
        }
    }
}
