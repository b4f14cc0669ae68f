/*
 * Declares the preview OCR screen's thirteen view operations and, for each method, the Moxy
 * strategy that decides whether its call is kept for replay to views that attach later.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview_ocr;

import android.net.Uri;

import com.mitavik.mobile.textgrabber.app.data.entity.Note;
import com.mitavik.mobile.textgrabber.app.data.translator.TranslationEngine;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data.RecognizedLine;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PreviewOcrView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void changeTranslationBarVisibility(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOriginalText();

    /**
     * SkipStrategy makes the save hint a one-off event, shown only to views attached at the time
     * and never replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void showSaveHint();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void enableSaveButton(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void changeLanguage(Note.LanguagePair languagePair);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showToolbar();

    /**
     * SkipStrategy keeps errors transient, so a re-attached view does not show an old error again.
     */
    @StateStrategyType(SkipStrategy.class)
    void showError();

    /**
     * The two ints travel unchanged alongside the lines; any meaning or range check for them lies
     * with the implementing view.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setOriginalText(List<RecognizedLine> list, int i, int i2);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showImageOnCropView(Uri uri);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void changeProgressButton(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTranslatedText();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateTranslatedText(List<RecognizedLine> list, TranslationEngine translationEngine, int i, int i2);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void changeSaveToUpdateButton();
}
