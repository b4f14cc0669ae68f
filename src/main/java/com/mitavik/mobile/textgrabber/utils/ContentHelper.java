/*
 * Shares text through the system chooser as a plain-text send, taking a short subject from its
 * first words and appending the app signature to the body; blank or whitespace-only text shows a
 * toast instead.
 */
package com.mitavik.mobile.textgrabber.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.mitavik.mobile.textgrabber.R;

public final class ContentHelper {
	
	public static final void startShare(final String text,
			final Context context) {
		if (TextUtils.isEmpty(text.trim())) {
			Toast.makeText(context, R.string.label_nothing_to_share,
					Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		String sendText = text.trim();
		int index = 0;
		if (sendText.length() != 0) {
			for (int i = 0; i < 3; ++i) {
				// Each pass finds the next space, so the subject stops after the third word, e.g.
				// "a b c d" gives "a b c"; with fewer spaces the whole trimmed text is used,
				// capped at 255 characters.
				index = sendText.indexOf(' ', index + 1);
				if (index == -1) {
					index = sendText.length();
					break;
				}
			}
		}
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				sendText.substring(0, Math.min(index, 255)));
		intent.putExtra(Intent.EXTRA_TEXT, text
				+ context.getString(R.string.signature));
		context.startActivity(Intent.createChooser(intent,
				context.getString(R.string.share)));
	}
}
