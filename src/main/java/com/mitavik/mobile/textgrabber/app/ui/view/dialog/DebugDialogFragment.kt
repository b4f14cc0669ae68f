/*
 * Debug settings dialog: three switches show and edit flags in DebugPreferencesImpl, and a button
 * fills the database with mock notes. The preferences object is fetched from the ROOT_SCOPE
 * Toothpick scope when the fragment object is created. onViewCreated, called by the base class
 * while it builds the dialog, binds the views, shows the current values and then attaches
 * listeners. onCheckedChanged writes each toggle straight back by view id. The OK button has no
 * listener and only closes the dialog.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.mock_data.generateNotesInDB
import com.mitavik.mobile.textgrabber.app.data.preference.DebugPreferencesImpl
import com.mitavik.mobile.textgrabber.app.util.Logger

import toothpick.Toothpick

class DebugDialogFragment : AbstractAlertDialogFragment(), CompoundButton.OnCheckedChangeListener {

    private lateinit var handsetOrientationLockSwitch: SwitchCompat
    private lateinit var testTranslateServerSwitch: SwitchCompat
    private lateinit var debugPremiumSwitch: SwitchCompat
    private lateinit var generateMockButton: Button
    /**
     * Resolved when the fragment object is constructed, not in a lifecycle callback.
     */
    private val debugPreferences: DebugPreferencesImpl =
        Toothpick.openScope("ROOT_SCOPE").getInstance(DebugPreferencesImpl::class.java)

    override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_debug, container, false)
    }

    override fun onCreateDialog(builder: AlertDialog.Builder, savedInstanceState: Bundle?) {
        // With a null listener the button only dismisses the dialog, so the base class's onClick
        // and result sending are never reached.
        builder.setPositiveButton("OK", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handsetOrientationLockSwitch = view.findViewById(R.id.handsetOrientationLockSwitch)
        testTranslateServerSwitch = view.findViewById(R.id.testTranslateServerSwitch)
        debugPremiumSwitch = view.findViewById(R.id.debugPremiumSwitch)
        generateMockButton = view.findViewById(R.id.generateMockButton)

        // Each checked state is set before its listener is attached, so loading the current values
        // does not write them back.
        handsetOrientationLockSwitch.isChecked = debugPreferences.isHandsetLockEnabled
        handsetOrientationLockSwitch.setOnCheckedChangeListener(this)
        testTranslateServerSwitch.isChecked = debugPreferences.isTestTranslateServerEnabled
        testTranslateServerSwitch.setOnCheckedChangeListener(this)
        debugPremiumSwitch.isChecked = debugPreferences.isDebugPremium()
        debugPremiumSwitch.setOnCheckedChangeListener(this)
        // Each tap calls generateNotesInDB with countMock, which is 300.
        generateMockButton.setOnClickListener {generateNotesInDB(countMock)}
    }

    /**
     * One listener serves all three switches, so the view id picks the preference; an unknown id
     * is only logged as a warning.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.handsetOrientationLockSwitch -> debugPreferences.isHandsetLockEnabled = isChecked
            R.id.testTranslateServerSwitch -> debugPreferences.isTestTranslateServerEnabled = isChecked
            R.id.debugPremiumSwitch -> debugPreferences.setDebugPremium(isChecked)
            else -> Logger.w(TAG, "Необработанный onCheckedChange")
        }
    }

    companion object {
        private const val TAG = "DebugDialogFragment"
        private const val countMock = 300
    }
}
