package com.sylavan.twinkle.app;

import android.content.Intent;

/**
 * Интерфейс для слушателя {@link android.app.Activity#onActivityResult(int, int, Intent)}
 */
public interface ActivityResultListener {

    /**
     * Метод перенаправления активити реультата
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @see {@link android.app.Activity#onActivityResult(int, int, Intent)}
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
