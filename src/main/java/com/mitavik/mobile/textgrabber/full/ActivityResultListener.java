package com.mitavik.mobile.textgrabber.full;

import android.content.Intent;

/**
 * 
 * Интерфейс для активити, которым посылают результат из диалогового фрагмента.
 *
 */
public interface ActivityResultListener {
	
	/**
	 * 
	 * {@link android.app.Activity#onActivityResult(int, int, android.content.Intent)}   
	 *
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
