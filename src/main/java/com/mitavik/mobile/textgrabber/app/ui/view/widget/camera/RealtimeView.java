/*
 * The card of the camera screen's real-time modes. RTR shows the recognition languages, the
 * flashlight and the recognized text; RTT shows the language pair, the offline toggle and the
 * recognized or translated text. Each show method draws one state from its data, and every button
 * reports to the Listener. Touches on the card go to the intercepted touch listener first (the
 * screen's swipes); a touch on selected text is consumed when the listener says access is not
 * allowed.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData;

import java.util.List;

import unnamed.ColorDrawableCompat;
import unnamed.LanguageSelection;
import unnamed.OfflineRttStatusData;
import unnamed.R;
import unnamed.RttInfo;
import unnamed.RttPreviewData;
import unnamed.RttRecognitionData;
import unnamed.RttTranslationData;

public final class RealtimeView extends FrameLayout implements View.OnClickListener {

    /**
     * Each button's click reaches exactly one of these callbacks through onClick.
     */
    public interface Listener {
        void onSaveClick();
        void onRttClick();
        void onRttOfflineClick();
        void onRttSourceLanguageClick();
        void onRttTargetLanguageClick();
        /**
         * Asked only by the text view's touch listener. Returning true consumes a touch on text
         * that has a selection, before the text view handles it.
         */
        boolean isTouchInterceptEnabled();
        void onRetryClick();
        void onRecognizeLanguagesClick();
        void onFlashlightClick();
    }

    private final RealtimeLanguageTextView languagesButton;
    private final ImageView flashlightButton;
    private final TextView sourceLanguageButton;
    private final TextView targetLanguageButton;
    private final TextView textView;
    private final View rttButton;
    private final View offlineButton;
    private final View retryButton;
    private final View saveButton;
    private Listener listener;
    private View.OnTouchListener interceptedTouchEventListener;

    public RealtimeView(Context context) {
        this(context, null);
    }

    public RealtimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealtimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, so the layout's root layout attributes are not applied;
        // addView gives it this FrameLayout's default params.
        View layoutView = View.inflate(context, R.layout.view_realtime, null);
        addView(layoutView);
        // Setting a click listener makes the card's root clickable. Taps on empty parts of the
        // card are then consumed by it rather than passed to views behind it.
        layoutView.setOnClickListener(EmptyClickListener.INSTANCE);
        languagesButton = layoutView.findViewById(R.id.realtimeLanguagesButton);
        flashlightButton = layoutView.findViewById(R.id.realtimeFlashlightButton);
        sourceLanguageButton = layoutView.findViewById(R.id.realtimeSourceLanguageButton);
        targetLanguageButton = layoutView.findViewById(R.id.realtimeTargetLanguageButton);
        textView = layoutView.findViewById(R.id.realtimeTextView);
        rttButton = layoutView.findViewById(R.id.realtimeRttButton);
        offlineButton = layoutView.findViewById(R.id.realtimeOfflineButton);
        retryButton = layoutView.findViewById(R.id.realtimeRetryButton);
        saveButton = layoutView.findViewById(R.id.realtimeSaveButton);
        // All eight buttons share this view's onClick, which tells them apart by identity.
        for (View button : new View[]{languagesButton, flashlightButton, sourceLanguageButton, targetLanguageButton, rttButton, offlineButton, retryButton, saveButton}) {
            button.setOnClickListener(this);
        }
        textView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the text view never sees it. This happens
                // only while text is selected and the listener allows it.
                return textView.hasSelection() && listener != null && listener.isTouchInterceptEnabled();
            }
        });
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void setInterceptedTouchEventListener(View.OnTouchListener listener) {
        this.interceptedTouchEventListener = listener;
    }

    /**
     * The extra listener sees every touch headed for the card's children, but its return value is
     * ignored. It can watch gestures, such as swipes, without taking them away from the buttons.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptedTouchEventListener != null) {
            interceptedTouchEventListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Every show method makes the card visible again, through showRtr or showRtt.
     */
    public final void hide() {
        setVisibility(View.GONE);
    }

    /** RTR idle: the languages and the flashlight, no text yet. */
    public final void showDefaultState(RtrData data) {
        // Empty text; the flashlight is shown only if the data says it is available.
        showRtr(data.getFlashlightData(), data.getLanguages(), "", true);
        languagesButton.setIdleColor();
    }

    /** RTR recognition: the text so far under blinking languages. */
    public final void showTextState(RtrWithTextData data) {
        showRtr(data.getFlashlightData(), data.getLanguages(), data.getText(), true);
        languagesButton.startBlinking();
    }

    /** RTR preview: the recognized text, which can be saved. */
    public final void showRtrPreviewState(RtrWithTextData data) {
        // Passing false hides the flashlight. The save button is shown after showRtr, because
        // showText hides it.
        showRtr(data.getFlashlightData(), data.getLanguages(), data.getText(), false);
        languagesButton.setRecognizedColor();
        saveButton.setVisibility(View.VISIBLE);
    }

    /** RTT idle. */
    public final void showRttIdleState(RttInfo data) {
        showRtt(data.getLanguagePair(), data.getOfflineData(), "");
    }

    /** RTT online error: idle with a retry button. */
    public final void showErrorWithRetry(RttInfo data) {
        showRtt(data.getLanguagePair(), data.getOfflineData(), "");
        // Set after showRtt, because showText hides the retry button.
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Drawn the same as the idle state: language pair, offline toggle, empty text.
     */
    public final void showOfflineTextState(RttInfo data) {
        showRtt(data.getLanguagePair(), data.getOfflineData(), "");
    }

    /** RTT online idle after a translation timeout. */
    public final void showOnlineTextState(RttInfo data) {
        showRtt(data.getLanguagePair(), data.getOfflineData(), "");
    }

    /** RTT preview: the translated text, which can be saved. */
    public final void showRttPreviewState(RttPreviewData data) {
        showRtt(data.getLanguagePair(), data.getOfflineData(), data.getText());
        saveButton.setVisibility(View.VISIBLE);
    }

    /** RTT recognition: the text recognized so far. */
    public final void showRttRecognitionState(RttRecognitionData data) {
        showRtt(data.getLanguagePair(), data.getOfflineData(), data.getText());
        languagesButton.startBlinking();
    }

    /** RTT translation: the recognized text until the translation replaces it. */
    public final void showTranslatingState(RttTranslationData data) {
        showRtt(data.getLanguagePair(), data.getOfflineData(), data.getText());
        languagesButton.setProcessingColor();
    }

    /**
     * The RTR layout: recognition languages instead of the language pair, and no offline toggle.
     */
    private void showRtr(FlashlightData flashlightData, List<? extends TextGrabberLanguage> languages, String text, boolean flashlightVisible) {
        setVisibility(View.VISIBLE);
        StringBuilder names = new StringBuilder();
        // Joins the short names with single spaces; an empty list leaves the button with no text.
        for (TextGrabberLanguage language : languages) {
            if (names.length() > 0) names.append(' ');
            names.append(language.getShortName(getContext()));
        }
        languagesButton.setText(names);
        languagesButton.setVisibility(View.VISIBLE);
        flashlightButton.setImageDrawable(ColorDrawableCompat.getVectorDrawableCompat(getContext(), flashlightData.isEnabled() ? R.drawable.ic_flashlight_on : R.drawable.ic_flashlight_off));
        // INVISIBLE rather than GONE keeps the flashlight's space, so the other controls do not
        // shift.
        flashlightButton.setVisibility(flashlightVisible && flashlightData.isAvailable() ? View.VISIBLE : View.INVISIBLE);
        sourceLanguageButton.setVisibility(View.GONE);
        targetLanguageButton.setVisibility(View.GONE);
        offlineButton.setVisibility(View.GONE);
        // The rtt button's selected state marks the mode: false here, true in showRtt.
        rttButton.setSelected(false);
        showText(text);
    }

    private void showRtt(LanguageSelection.LanguagePair languagePair, OfflineRttStatusData offlineData, String text) {
        setVisibility(View.VISIBLE);
        languagesButton.setVisibility(View.GONE);
        // RTT has no flashlight, but its slot keeps its space.
        flashlightButton.setVisibility(View.INVISIBLE);
        sourceLanguageButton.setText(languagePair.source.getName(getContext()));
        targetLanguageButton.setText(languagePair.target.getName(getContext()));
        sourceLanguageButton.setVisibility(View.VISIBLE);
        targetLanguageButton.setVisibility(View.VISIBLE);
        // Both the offline toggle's visibility and its selected state come from the data on each
        // call.
        offlineButton.setVisibility(offlineData.isOfflineRttButtonVisible() ? View.VISIBLE : View.GONE);
        offlineButton.setSelected(offlineData.isOfflineRttButtonSelected());
        rttButton.setSelected(true);
        showText(text);
    }

    /**
     * Resets the scroll to the top for the new text, and shows the rtt button. It hides retry and
     * save, so callers that need either button must show it afterwards.
     */
    private void showText(String text) {
        textView.setText(text);
        textView.scrollTo(0, 0);
        rttButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Clicks before setListener, or after it is set to null, are dropped.
        if (listener == null) return;
        if (view == languagesButton) listener.onRecognizeLanguagesClick();
        else if (view == flashlightButton) listener.onFlashlightClick();
        else if (view == sourceLanguageButton) listener.onRttSourceLanguageClick();
        else if (view == targetLanguageButton) listener.onRttTargetLanguageClick();
        else if (view == rttButton) listener.onRttClick();
        else if (view == offlineButton) listener.onRttOfflineClick();
        else if (view == retryButton) listener.onRetryClick();
        else if (view == saveButton) listener.onSaveClick();
    }
}
