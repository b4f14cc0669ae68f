/*
 * Builds an Intent on demand; create is declared never to return null.
 */
package com.mitavik.mobile.gallery;

import android.content.Intent;
import android.support.annotation.NonNull;

public interface IntentCreator {

	@NonNull
	Intent create();

}
