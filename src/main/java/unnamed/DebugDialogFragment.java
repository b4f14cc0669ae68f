/*
 * Builds the debug settings panel. Each control is filled from DebugPreferences obtained from the
 * ROOT_SCOPE scope, and every change is written straight back. All switches share one
 * onCheckedChanged that dispatches by view id. The test translate server URL is saved when the
 * keyboard's done action is pressed and again when OK is pressed. The radio group stores the
 * checked id as the GDPR reminder mode. Two buttons use shared listeners to seed mock data and to
 * force a crash.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import toothpick.Toothpick;

/**
 * Содержит настройки для дебагового режима приложения.
 */
public final class DebugDialogFragment extends AlertDialogFragment implements CompoundButton.OnCheckedChangeListener {
    public static final Companion Companion = new Companion(null);

    private SwitchCompat handsetOrientationLockSwitch;
    private SwitchCompat testTranslateServerSwitch;
    private AppCompatEditText testTranslateServerUrl;
    private TextView testTranslateServerStatus;
    private SwitchCompat debugPremiumSwitch;
    private SwitchCompat debugGdprDurationSwitch;
    private Button generateMockButton;
    private RadioGroup reminderRGroup;
    private Button fakeCrashButton;
    private HashMap _$_findViewCache;
    /**
     * Resolved once, when the fragment is constructed. Every read and write in the panel goes
     * through this instance.
     */
    private final DebugPreferences rootScope = Toothpick.openScope("ROOT_SCOPE").getInstance(DebugPreferences.class);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_debug, container, false);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void configureDialog(AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The OK button saves the URL field as it stands, so text typed without pressing the
        // keyboard's done action is still stored.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DebugDialogFragment.this.rootScope.setTestTranslateServerUrl(DebugDialogFragment.this.testTranslateServerUrl.getText().toString());
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes its own preference. The test server switch also enables or disables
        // the URL field and refreshes the status label, so the field is editable only while the
        // test server is on.
        switch (buttonView.getId()) {
            case R.id.debugGdprDurationSwitch:
                this.rootScope.setGdprReminderEnabled(isChecked);
                return;
            case R.id.debugPremiumSwitch:
                this.rootScope.setDebugPremiumEnabled(isChecked);
                return;
            case R.id.handsetOrientationLockSwitch:
                this.rootScope.setHandsetOrientationLock(isChecked);
                return;
            case R.id.testTranslateServerSwitch:
                this.rootScope.setTestTranslateServerEnabled(isChecked);
                this.testTranslateServerUrl.setEnabled(isChecked);
                this.testTranslateServerStatus.setSelected(isChecked);
                updateTranslateServerStatus(isChecked);
                return;
            default:
                // Any other id is only logged as an unhandled onCheckedChange.
                Logger.warning("DebugDialogFragment", "Необработанный onCheckedChange");
                return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up in the content view that the base class inflated in
        // onCreateDialog and passed here.
        this.handsetOrientationLockSwitch = (SwitchCompat) view.findViewById(R.id.handsetOrientationLockSwitch);
        this.testTranslateServerSwitch = (SwitchCompat) view.findViewById(R.id.testTranslateServerSwitch);
        this.testTranslateServerUrl = (AppCompatEditText) view.findViewById(R.id.testServerUrlAET);
        this.testTranslateServerStatus = (TextView) view.findViewById(R.id.translateServerStatusTV);
        this.debugPremiumSwitch = (SwitchCompat) view.findViewById(R.id.debugPremiumSwitch);
        this.generateMockButton = (Button) view.findViewById(R.id.generateMockButton);
        this.debugGdprDurationSwitch = (SwitchCompat) view.findViewById(R.id.debugGdprDurationSwitch);
        this.reminderRGroup = (RadioGroup) view.findViewById(R.id.reminderRG);
        this.fakeCrashButton = (Button) view.findViewById(R.id.fakeCrashButton);
        // Each control is given its stored value before its listener is attached. Otherwise
        // setChecked would fire onCheckedChanged and write the same value straight back.
        this.handsetOrientationLockSwitch.setChecked(this.rootScope.isHandsetOrientationLocked());
        this.handsetOrientationLockSwitch.setOnCheckedChangeListener(this);
        this.testTranslateServerSwitch.setChecked(this.rootScope.isTestTranslateServerEnabled());
        // The status label is set from the restored switch state, so it matches the stored setting
        // before any user input.
        updateTranslateServerStatus(this.testTranslateServerSwitch.isChecked());
        this.testTranslateServerSwitch.setOnCheckedChangeListener(this);
        this.testTranslateServerUrl.setText(this.rootScope.getTestTranslateServerUrl());
        this.testTranslateServerUrl.setEnabled(this.testTranslateServerSwitch.isChecked());
        this.testTranslateServerUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // 6 is EditorInfo.IME_ACTION_DONE. Returning false leaves the action to the
                // default handling after the URL is saved.
                if (actionId == 6) {
                    DebugDialogFragment.this.rootScope.setTestTranslateServerUrl(DebugDialogFragment.this.testTranslateServerUrl.getText().toString());
                }
                return false;
            }
        });
        this.debugPremiumSwitch.setChecked(this.rootScope.isDebugPremiumEnabled());
        this.debugPremiumSwitch.setOnCheckedChangeListener(this);
        this.debugGdprDurationSwitch.setChecked(this.rootScope.isGdprReminderEnabled());
        this.debugGdprDurationSwitch.setOnCheckedChangeListener(this);
        this.generateMockButton.setOnClickListener(GenerateMockClickListener.INSTANCE);
        // The stored mode is a RadioButton view id. It is passed to check() as is, and whatever id
        // gets checked is saved.
        this.reminderRGroup.check(this.rootScope.getGdprReminderMode());
        this.reminderRGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkId) {
                DebugDialogFragment.this.rootScope.setGdprReminderMode(checkId);
            }
        });
        this.fakeCrashButton.setOnClickListener(FakeCrashClickListener.INSTANCE);
    }

    /**
     * The label's selected state and its text both follow value: one of two string resources is
     * shown for on and the other for off.
     */
    private final void updateTranslateServerStatus(boolean value) {
        TextView textView = this.testTranslateServerStatus;
        textView.setSelected(value);
        textView = this.testTranslateServerStatus;
        Context context = getContext();
        textView.setText(context.getResources().getString(value ? R.string.debug_switch_on : R.string.debug_switch_off));
    }

}
