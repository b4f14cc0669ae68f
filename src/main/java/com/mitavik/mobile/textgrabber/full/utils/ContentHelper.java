/*
 * Opens the system share chooser with the given text. The subject is taken from the first words of
 * the trimmed text, and the body is the original message followed by the signature string. If the
 * message is blank, a toast is shown instead.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.mitavik.mobile.textgrabber.full.R;

public final class ContentHelper {

	public static final void startShare(String message, Context context) {
		// message must be non-null, because it is trimmed before any check. Whitespace-only text
		// counts as nothing to share.
		if (TextUtils.isEmpty(message.trim())) {
			Toast.makeText(context, R.string.label_nothing_to_share, Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");

		String text = message.trim();

		// Subject is made of the first three words of the text
		int subjectIndex = 0;
		if (text.length() != 0)
		{
			for (int i = 0; i < 3; i++)
			{
				// The search starts one past the previous space. For example, "Hello big wide
				// world" gives indices 5, 9 and 14, so the subject is "Hello big wide". "Hi there"
				// hits -1 on its second pass and uses the full length. The subject is capped at
				// 255 characters.
				int newSubjectIndex = text.indexOf(' ', subjectIndex+1);
				if (newSubjectIndex == -1)
				{
					subjectIndex = text.length();
					break;
				}
				subjectIndex = newSubjectIndex;
			}
		}

		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, text.substring(0, Math.min(subjectIndex, 255)));

		// The body uses the untrimmed message, so surrounding whitespace is kept before the
		// signature.
		String sendText = message + context.getString(R.string.signature);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, sendText);
		String shareTitle = context.getString(R.string.share);
		context.startActivity(Intent.createChooser(intent, shareTitle));
	}
}
