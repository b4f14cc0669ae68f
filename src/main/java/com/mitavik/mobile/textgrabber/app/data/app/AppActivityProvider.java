/*
 * Declares running a Kotlin callback against an AppCompatActivity, where the callback returns a
 * Boolean.
 */
package com.mitavik.mobile.textgrabber.app.data.app;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

public interface AppActivityProvider {

    void runOnActivity(Function1<? super AppCompatActivity, Boolean> func);
}
