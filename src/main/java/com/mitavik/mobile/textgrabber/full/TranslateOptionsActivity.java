/*
 * A dialog preference listing translation target languages; a tap stores the chosen language
 * through PreferenceUtils and shows its label as the summary. The list adapter is built once in
 * the constructor, and onPrepareDialogBuilder attaches it with a listener that lets the change
 * listener veto, then reports the positive button and closes the dialog.
 */
package com.mitavik.mobile.textgrabber.full;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListAdapter;

import com.mitavik.mobile.textgrabber.full.utils.LabeledItem;
import com.mitavik.mobile.textgrabber.full.utils.LabeledItemAdapter;
import com.mitavik.mobile.textgrabber.full.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.full.utils.PreferenceUtils;

import java.util.List;

public class TranslateOptionsActivity extends DialogPreference {
    private final static String TAG = TranslateOptionsActivity.class.getSimpleName();
    
    /**
     * Built once from LanguageUtils.getTargetLanguages(null); the click listener reads items from
     * it by position.
     */
    private final ListAdapter _adapter;
    private LanguageUtils.LanguageLabeledItem _selectedLanguage;

	public TranslateOptionsActivity(Context context) {
		this(context, null);
	}

	public TranslateOptionsActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
		
        List<LanguageUtils.LanguageLabeledItem> languageListItems = LanguageUtils.getTargetLanguages(null);
        _adapter = new LabeledItemAdapter<LanguageUtils.LanguageLabeledItem>(LayoutInflater.from(context), android.R.layout.select_dialog_item, languageListItems);
	}

    /**
     * Only LanguageLabeledItem values are stored and summarized; other labeled items are just
     * logged.
     */
    public void setTargetLanguage(LabeledItem language) {
        Log.d(TAG, language.getLabel(getContext()));
        if (language instanceof LanguageUtils.LanguageLabeledItem) {
            _selectedLanguage = (LanguageUtils.LanguageLabeledItem) language;
            Log.d(TAG, _selectedLanguage.getLanguage().name());
            PreferenceUtils.setTargetLanguage(getContext(), _selectedLanguage.getLanguage());
            setSummary(_selectedLanguage.getLabel(getContext()));
        }
    }

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        builder.setAdapter(_adapter, createDialogClickListener());
        // Removing the positive button leaves a list tap as the only way to choose.
        builder.setPositiveButton(null, null);
	}

    private DialogInterface.OnClickListener createDialogClickListener() {
        return new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped list position; a false from callChangeListener keeps the old
                // language, but the dialog still closes.
                LabeledItem selectedTargetLanguage = (LabeledItem) _adapter.getItem(which);
                if (callChangeListener(selectedTargetLanguage)) {
                    setTargetLanguage(selectedTargetLanguage);
                }
                // Reporting BUTTON_POSITIVE before dismissing makes DialogPreference treat the
                // close as positive.
                TranslateOptionsActivity.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss(); 
            }
        };
    }

}
