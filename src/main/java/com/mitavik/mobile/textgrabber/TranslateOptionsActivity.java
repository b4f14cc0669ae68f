/*
 * A DialogPreference that shows the translation target languages as a tap-to-pick list and stores
 * the choice through PreferenceUtils. The constructor builds the adapter once, and
 * onPrepareDialogBuilder replaces the positive button with that list. A tap asks
 * callChangeListener first, then setTargetLanguage saves the language and updates the summary.
 */
package com.mitavik.mobile.textgrabber;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListAdapter;

import com.mitavik.mobile.textgrabber.utils.LabeledItem;
import com.mitavik.mobile.textgrabber.utils.LabeledItemAdapter;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;

import java.util.List;

/*
 * Preference that lets the user pick the translation target language from a list
 */

public class TranslateOptionsActivity extends DialogPreference {

    private final ListAdapter _adapter;

    private LanguageUtils.LanguageLabeledItem _selectedLanguage;

    public TranslateOptionsActivity(Context context) {
        this(context, null);
    }

    public TranslateOptionsActivity(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The list is read once here, so the choices stay the same for the lifetime of this
        // preference.
        List<LanguageUtils.LanguageLabeledItem> languageListItems = LanguageUtils.getTargetLanguages(null);

        _adapter = new LabeledItemAdapter<LanguageUtils.LanguageLabeledItem>(LayoutInflater.from(context),
                android.R.layout.select_dialog_item, languageListItems);
    }

    /**
     * Items that are not a LanguageLabeledItem are only logged; a language item updates both the
     * stored preference and the summary.
     */
    public void setTargetLanguage(LabeledItem item) {
        Log.d("TranslateOptionsActivity", item.getLabel(getContext()));
        if (item instanceof LanguageUtils.LanguageLabeledItem) {
            _selectedLanguage = (LanguageUtils.LanguageLabeledItem) item;

            Log.d("TranslateOptionsActivity", _selectedLanguage.getLanguage().name());

            PreferenceUtils.setTargetLanguage(getContext(), _selectedLanguage.getLanguage());
            setSummary(_selectedLanguage.getLabel(getContext()));
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        builder.setAdapter(_adapter, createDialogClickListener());
        // With the positive button removed, tapping a list item is the only way to choose.
        builder.setPositiveButton(null, null);
    }

    private DialogInterface.OnClickListener createDialogClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LabeledItem item = (LabeledItem) _adapter.getItem(which);
                // An attached change listener can reject the choice; either way, the dialog is
                // then closed as though positive had been pressed.
                if (callChangeListener(item)) {
                    setTargetLanguage(item);
                }
                TranslateOptionsActivity.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        };
    }
}
