/*
 * Moxy view state for PreviewOcrView. Each method wraps its arguments in a command object,
 * registers it with mViewCommands.beforeApply, forwards the call to every attached view and then
 * calls afterApply. When no view is attached, the method returns after beforeApply, and the queued
 * command is replayed to views that attach later. Most commands use AddToEndSingleStrategy, which
 * keeps only the newest command of each class, so a replay restores the latest text, button,
 * toolbar and language state. showError and showSaveHint name TraceCategory as their strategy
 * class instead.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import android.net.Uri;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.List;

public class TranslationViewDispatcher extends MvpViewState<PreviewOcrView> implements PreviewOcrView {
  @Override
  public void showError() {
    // Registering happens before the view check, so errors raised while detached are handed to the
    // queue.
    ShowErrorEvent event = new ShowErrorEvent();
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.showError();
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void showOriginalText() {
    // Switching to original text replaces any earlier command of the same class in the queue.
    ShowOriginalTextEvent event = new ShowOriginalTextEvent();
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.showOriginalText();
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void showTranslatedText() {
    // Only the latest showTranslatedText command survives in the queue for replay.
    ShowTranslatedTextEvent event = new ShowTranslatedTextEvent();
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.showTranslatedText();
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void showToolbar() {
    // Replayed to a reattached view as a single command, however many times it was called.
    ShowToolbarEvent event = new ShowToolbarEvent();
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.showToolbar();
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void showSaveHint() {
    // Its queuing follows the TraceCategory class it registers, not the add-to-end-single rule.
    ShowSaveHintEvent event = new ShowSaveHintEvent();
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.showSaveHint();
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void changeSaveToUpdateButton() {
    // Once issued, the update-button state is restored on every later attach.
    ChangeSaveToUpdateButtonEvent event = new ChangeSaveToUpdateButtonEvent();
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.changeSaveToUpdateButton();
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void updateTranslatedText(List<TranslationText> texts, TranslationEngine options, int width,
      int height) {
    // The texts and dimensions are captured together, so a replay redraws the newest translation
    // at the size it was computed for.
    UpdateTranslatedTextEvent event = new UpdateTranslatedTextEvent(texts, options, width, height);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.updateTranslatedText(texts, options, width, height);
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void setOriginalText(List<TranslationText> texts, int width, int height) {
    // The original texts are kept with their width and height; only the newest call is kept for
    // replay.
    SetOriginalTextEvent event = new SetOriginalTextEvent(texts, width, height);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.setOriginalText(texts, width, height);
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void changeProgressButton(boolean fScreen) {
    // The flag is frozen in the command, so a replay shows the value from this call.
    ChangeProgressButtonEvent event = new ChangeProgressButtonEvent(fScreen);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.changeProgressButton(fScreen);
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void enableSaveButton(boolean cButton) {
    // The enabled flag replays as last set, after any earlier command was replaced.
    EnableSaveButtonEvent event = new EnableSaveButtonEvent(cButton);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.enableSaveButton(cButton);
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void changeTranslationBarVisibility(boolean result) {
    // The visibility flag is captured here and restored on reattach.
    ChangeTranslationBarVisibilityEvent event = new ChangeTranslationBarVisibilityEvent(result);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.changeTranslationBarVisibility(result);
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void changeLanguage(TranslationLanguages.LanguagePair recEngine) {
    // The language pair is stored by reference in the command and passed unchanged to every view.
    ChangeLanguageEvent event = new ChangeLanguageEvent(recEngine);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.changeLanguage(recEngine);
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void showImageOnCropView(Uri imageUri) {
    // The image Uri is stored so a reattached view shows the same image again.
    ShowImageOnCropViewEvent event = new ShowImageOnCropViewEvent(imageUri);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PreviewOcrView viewCallback : mViews) {
      viewCallback.showImageOnCropView(imageUri);
    }
    mViewCommands.afterApply(event);
  }

  /**
   * Uses TraceCategory as its strategy class and carries no data.
   */
  public class ShowErrorEvent extends ViewCommand<PreviewOcrView> {
    ShowErrorEvent() {
      super("showError", TraceCategory.class);
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.showError();
    }
  }

  /**
   * Has no arguments; the queue keeps only the latest command of this class.
   */
  public class ShowOriginalTextEvent extends ViewCommand<PreviewOcrView> {
    ShowOriginalTextEvent() {
      super("showOriginalText", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.showOriginalText();
    }
  }

  /**
   * Has no arguments; the queue keeps only the latest command of this class.
   */
  public class ShowTranslatedTextEvent extends ViewCommand<PreviewOcrView> {
    ShowTranslatedTextEvent() {
      super("showTranslatedText", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.showTranslatedText();
    }
  }

  /**
   * Has no arguments; the queue keeps only the latest command of this class.
   */
  public class ShowToolbarEvent extends ViewCommand<PreviewOcrView> {
    ShowToolbarEvent() {
      super("showToolbar", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.showToolbar();
    }
  }

  /**
   * Registered with TraceCategory, like ShowErrorEvent, and carries no data.
   */
  public class ShowSaveHintEvent extends ViewCommand<PreviewOcrView> {
    ShowSaveHintEvent() {
      super("showSaveHint", TraceCategory.class);
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.showSaveHint();
    }
  }

  /**
   * Replays the switch of the save button to an update button.
   */
  public class ChangeSaveToUpdateButtonEvent extends ViewCommand<PreviewOcrView> {
    ChangeSaveToUpdateButtonEvent() {
      super("changeSaveToUpdateButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.changeSaveToUpdateButton();
    }
  }

  /**
   * Carries texts, engine options and the dimensions they were laid out for, all passed to the
   * view unchanged.
   */
  public class UpdateTranslatedTextEvent extends ViewCommand<PreviewOcrView> {
    public final List<TranslationText> texts;

    public final TranslationEngine options;

    public final int width;

    public final int height;

    UpdateTranslatedTextEvent(List<TranslationText> texts, TranslationEngine options, int width,
        int height) {
      super("updateTranslatedText", AddToEndSingleStrategy.class);
      this.texts = texts;
      this.options = options;
      this.width = width;
      this.height = height;
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.updateTranslatedText(texts, options, width, height);
    }
  }

  /**
   * Carries the original texts and their layout size; the width and height must match the texts
   * they come with.
   */
  public class SetOriginalTextEvent extends ViewCommand<PreviewOcrView> {
    public final List<TranslationText> texts;

    public final int width;

    public final int height;

    SetOriginalTextEvent(List<TranslationText> texts, int width, int height) {
      super("setOriginalText", AddToEndSingleStrategy.class);
      this.texts = texts;
      this.width = width;
      this.height = height;
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.setOriginalText(texts, width, height);
    }
  }

  /**
   * Replays changeProgressButton with the flag captured at creation.
   */
  public class ChangeProgressButtonEvent extends ViewCommand<PreviewOcrView> {
    public final boolean fScreen;

    ChangeProgressButtonEvent(boolean fScreen) {
      super("changeProgressButton", AddToEndSingleStrategy.class);
      this.fScreen = fScreen;
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.changeProgressButton(fScreen);
    }
  }

  /**
   * Replays enableSaveButton with the captured enabled flag.
   */
  public class EnableSaveButtonEvent extends ViewCommand<PreviewOcrView> {
    public final boolean cButton;

    EnableSaveButtonEvent(boolean cButton) {
      super("enableSaveButton", AddToEndSingleStrategy.class);
      this.cButton = cButton;
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.enableSaveButton(cButton);
    }
  }

  /**
   * Replays changeTranslationBarVisibility with the captured flag.
   */
  public class ChangeTranslationBarVisibilityEvent extends ViewCommand<PreviewOcrView> {
    public final boolean result;

    ChangeTranslationBarVisibilityEvent(boolean result) {
      super("changeTranslationBarVisibility", AddToEndSingleStrategy.class);
      this.result = result;
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.changeTranslationBarVisibility(result);
    }
  }

  /**
   * Replays changeLanguage with the captured language pair.
   */
  public class ChangeLanguageEvent extends ViewCommand<PreviewOcrView> {
    public final TranslationLanguages.LanguagePair recEngine;

    ChangeLanguageEvent(TranslationLanguages.LanguagePair recEngine) {
      super("changeLanguage", AddToEndSingleStrategy.class);
      this.recEngine = recEngine;
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.changeLanguage(recEngine);
    }
  }

  /**
   * Replays showImageOnCropView with the captured image Uri.
   */
  public class ShowImageOnCropViewEvent extends ViewCommand<PreviewOcrView> {
    public final Uri imageUri;

    ShowImageOnCropViewEvent(Uri imageUri) {
      super("showImageOnCropView", AddToEndSingleStrategy.class);
      this.imageUri = imageUri;
    }

    @Override
    public void apply(PreviewOcrView mvpView) {
      mvpView.showImageOnCropView(imageUri);
    }
  }
}
