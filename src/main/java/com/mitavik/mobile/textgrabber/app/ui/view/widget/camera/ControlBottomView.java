/*
 * Bottom camera control panel that inflates one layout, wires its two mode tabs and five buttons
 * to itself, and turns tab selections and button clicks into calls on one optional Listener. The
 * public show and state methods are whole-panel presets. Each one sets the visibility of the tabs,
 * capture button, gallery controls and note controls together and picks the capture button's look,
 * so callers switch state with a single call instead of the private show and hide helpers. Tab
 * position 0 means photo and 1 means RTR, both in selectTab calls and in onTabSelected. Hidden
 * controls use INVISIBLE, so they keep their layout space.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.camera;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.Logger;

/**
 * Нижняя панель управления камерой: вкладки режимов (фото и RTR),
 * кнопка съёмки, кнопки галереи и кнопки заметки.
 */

public final class ControlBottomView extends FrameLayout implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Has no members; its only public constructor takes a marker argument and delegates to the
     * private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Root of the inflated layout. Every child view field below is looked up from it once, in
     * initLayout, during construction.
     */
    private View layoutView;
    private CaptureButton cameraButton;
    private TabLayout tabLayout;

    private View notesListButton;
    private View deleteNoteButton;
    private View shareNoteButton;
    private View openGalleryButton;

    /**
     * Used only for the warning logs about unknown tab positions and unknown clicks.
     */
    static final String TAG = "ControlBottomView";
    /**
     * May be null. Every callback site checks it first, so events that arrive before setListener
     * is called are dropped silently.
     */
    private Listener listener;

    public interface Listener {
        void onPhotoModeClick();
        void onRealtimeModeClick();
        void onNotesListClick();
        void onShareNoteClick();
        void onDeleteNoteClick();
        void onCameraButtonClick();
        void onPickFromGalleryClick();
    }

    public ControlBottomView(Context context) {
        this(context, null);
    }

    public ControlBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so initLayout has filled the child view fields before any public
     * method can run. This holds as long as the layout contains every id looked up.
     */
    public ControlBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Labels the tabs at positions 0 and 1 with the photo and RTR strings, then registers this
     * view as the tab listener. Both tabs must already exist in the inflated layout with custom
     * views, otherwise setTabText throws and construction fails.
     */
    private void addTabs() {

        final String tab1Title = getContext().getString(R.string.camera_mode_photo);
        Intrinsics.checkExpressionValueIsNotNull(tab1Title, "context.getString(R.string.camera_mode_photo)");
        setTabText(0, tab1Title);

        final String tab2Title = getContext().getString(R.string.camera_mode_rtr);
        Intrinsics.checkExpressionValueIsNotNull(tab2Title, "context.getString(R.string.camera_mode_rtr)");
        setTabText(1, tab2Title);

        //Подписываем на изменение состояния табов
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Showing also re-enables the tabs. Any preset that calls this therefore undoes
     * showTranslatingControls or disableTabs.
     */
    private void showTabLayout() {
        setTabLayoutEnabled(true);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only visibility and leaves the enabled flag as it was; only showTabLayout resets it.
     */
    private void hideTabLayout() {
        tabLayout.setVisibility(View.INVISIBLE);
    }

    private void showCameraButton() {
        cameraButton.setVisibility(View.VISIBLE);
    }

    private void hideCameraButton() {
        cameraButton.setVisibility(View.INVISIBLE);
    }

    private void showGalleryControls() {
        notesListButton.setVisibility(View.VISIBLE);
        openGalleryButton.setVisibility(View.VISIBLE);
    }

    private void hideGalleryControls() {
        notesListButton.setVisibility(View.INVISIBLE);
        openGalleryButton.setVisibility(View.INVISIBLE);
    }

    private void showNoteControls() {
        deleteNoteButton.setVisibility(View.VISIBLE);
        shareNoteButton.setVisibility(View.VISIBLE);
    }

    private void hideNoteControls() {
        deleteNoteButton.setVisibility(View.INVISIBLE);
        shareNoteButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs a tab at tabPosition with a custom view that contains R.id.text. A missing tab, a
     * missing custom view and a missing TextView each throw IllegalStateException instead of being
     * skipped.
     */
    private void setTabText(int tabPosition, String title) {
        final TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
        View tabView = null;
        if (tab != null) tabView = tab.getCustomView();
        if (tabView == null) throw new IllegalStateException("Должен быть custom layout");
        Intrinsics.checkExpressionValueIsNotNull(tabView, "tabLayout.getTabAt(tabPo\u2026лжен быть custom layout\")");
        TextView text = tabView.findViewById(R.id.text);
        if (text == null) throw new IllegalStateException("Должно быть TextView");
        text.setText(title);
    }

    /**
     * A null tab is ignored, and an already selected tab is not selected again. When select does
     * run, the tab listener gets onTabSelected, so presets can also produce mode callbacks.
     */
    private void selectTab(int position) {
        final TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && ! tab.isSelected()) tab.select();
    }

    /**
     * Tabs are set up before the buttons. Every button shares this view as its click listener, and
     * onClick tells them apart by view id.
     */
    private void initLayout() {
        layoutView = View.inflate(getContext(), R.layout.activity_camera_control_bottom, null);
        addView(layoutView);

        tabLayout = layoutView.findViewById(R.id.modeTabLayout);
        addTabs();

        notesListButton = layoutView.findViewById(R.id.openNoteListButton);
        notesListButton.setOnClickListener(this);

        deleteNoteButton = layoutView.findViewById(R.id.deleteNoteButton);
        deleteNoteButton.setOnClickListener(this);

        openGalleryButton = layoutView.findViewById(R.id.openGalleryButton);
        openGalleryButton.setOnClickListener(this);

        shareNoteButton = layoutView.findViewById(R.id.shareNoteButton);
        shareNoteButton.setOnClickListener(this);

        cameraButton = layoutView.findViewById(R.id.cameraButton);
        cameraButton.setOnClickListener(this);
    }

    /**
     * Enables or disables the parent of each tab's custom view, for positions 0 and 1 only. A tab
     * with no custom view, or a custom view whose parent is not a View, is skipped silently.
     */
    private void setTabLayoutEnabled(boolean enabled) {
        // Все вкладки нужно включить или выключить
        for (Number number : CollectionsKt.listOf(0, 1)) {
            int tabPosition = number.intValue();
            final TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
            final ViewParent tabView;
            if (tab != null && tab.getCustomView() != null) tabView = tab.getCustomView().getParent();
            else tabView = null;
            if (tabView instanceof View) {
                ((View) tabView).setEnabled(enabled);
            }
        }
    }

    /**
     * Скрываем все элементы панели.
     */
    public final void hideAllControls() {
        // Unlike the mode presets, this hides both the gallery and note controls as well, so the
        // panel shows nothing while keeping its space.
        hideTabLayout();
        hideCameraButton();
        hideNoteControls();
        hideGalleryControls();
    }

    /**
     * Отключаем табы, кнопка съёмки становится полупрозрачной.
     */
    public final void showTranslatingControls() {
        // Changes only tab enablement and the capture button's look; visibility stays as the
        // previous preset left it. The next preset that calls showTabLayout enables the tabs
        // again.
        setTabLayoutEnabled(false);
        cameraButton.setDimmedActiveState();
    }

    /**
     * Отключаем табы.
     */
    public final void disableTabs() {
        setTabLayoutEnabled(false);
    }

    /**
     * Скрываем табы, кнопку съёмки и кнопки заметки,
     * показываем кнопки галереи.
     */
    public final void showPermissionControls() {
        // The tabs are hidden but neither disabled nor reselected, so the current mode selection
        // carries over to the next preset.
        hideTabLayout();
        hideCameraButton();
        hideNoteControls();
        showGalleryControls();
    }

    /**
     * Показываем табы, переключаемся на фото,
     * скрываем кнопки заметки и показываем кнопки галереи.
     */
    public final void showSelectorControls() {
        showTabLayout();
        selectTab(0); //Фото это 0 таб
        showCameraButton();
        // Photo and RTR mode give the capture button the same look and differ only in the selected
        // tab.
        cameraButton.setActiveState();
        hideNoteControls();
        showGalleryControls();
    }

    /**
     * Показываем табы, переключаемся на RTR,
     * скрываем кнопки заметки и показываем кнопки галереи.
     */
    public final void showTranslationControls() {
        showTabLayout();
        selectTab(1); // RTR это 1 таб
        showCameraButton();
        cameraButton.setActiveState();
        hideNoteControls();
        showGalleryControls();
    }

    /**
     * Показываем табы, переключаемся на RTR,
     * кнопка съёмки в активном состоянии.
     */
    public final void showTextControls() {
        showTabLayout();
        selectTab(1); // RTR это 1 таб
        showCameraButton();
        // Differs from showTranslationControls only in the capture image. setActiveNormalState uses the image
        // that setActiveState does not.
        cameraButton.setActiveNormalState();
        hideNoteControls();
        showGalleryControls();
    }

    /**
     * Показываем кнопки удаления и отправки заметки, скрываем кнопки галереи.
     */
    public final void showPreviewControls() {
        // The only preset that shows the note controls, and it hides the gallery controls in
        // exchange. Through the presets the two button pairs are therefore never visible at once.
        showTabLayout();
        selectTab(1); // RTR это 1 таб
        showCameraButton();
        cameraButton.setNormalState();
        showNoteControls();
        hideGalleryControls();
    }

    /**
     * Показываем табы, переключаемся на RTR,
     * кнопка съёмки полупрозрачная.
     */
    public final void showOnlineTextControls() {
        showTabLayout();
        selectTab(1); // RTR это 1 таб
        showCameraButton();
        // Gives the capture button the same dimmed look as showTranslatingControls, but here the tabs
        // are shown and enabled.
        cameraButton.setDimmedActiveState();
        hideNoteControls();
        showGalleryControls();
    }

    /**
     * Показываем табы, переключаемся на RTR,
     * вид кнопки съёмки зависит от active.
     */
    public final void setCameraButtonEnabled(boolean active) {
        showTabLayout();
        selectTab(1); // RTR это 1 таб
        showCameraButton();

        // With true the panel is the same as after showTextControls. With false the capture
        // button shows the dimmed image at half alpha.
        if (active) {
            cameraButton.setActiveNormalState();
        } else {
            cameraButton.setDimmedState();
        }
        hideNoteControls();
        showGalleryControls();
    }

    public final Listener getListener() {
        return listener;
    }

    /**
     * Passing null stops all callbacks, because every dispatch checks for null.
     */
    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        // A position other than 0 or 1 only logs a warning. Programmatic selection through
        // selectTab also lands here, so the listener hears about preset-driven mode switches as
        // well as user taps.
        switch (tab.getPosition()) {
            case 0:
                if (listener != null) listener.onPhotoModeClick();
                break;
            case 1:
                if (listener != null) listener.onRealtimeModeClick();
                break;
            default:
                Logger.warning(TAG, "Unknown tab position click");
                break;
        }
    }

    /**
     * Unselect and reselect are ignored, so tapping the tab that is already selected sends nothing
     * to the listener.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Buttons share this handler and are told apart by view id; any other id only logs a
        // warning.
        switch (view.getId()) {
            case R.id.cameraButton:
                if (listener != null) listener.onCameraButtonClick();
                break;
            case R.id.openNoteListButton:
                if (listener != null) listener.onNotesListClick();
                break;
            case R.id.shareNoteButton:
                if (listener != null) listener.onShareNoteClick();
                break;
            case R.id.deleteNoteButton:
                if (listener != null) listener.onDeleteNoteClick();
                break;
            case R.id.openGalleryButton:
                if (listener != null) listener.onPickFromGalleryClick();
                break;
            default:
                Logger.warning(TAG, "Unknown button click");
                break;
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
