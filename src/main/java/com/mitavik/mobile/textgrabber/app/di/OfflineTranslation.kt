/*
 * Qualifier annotation that selects the offline translation binding when injecting.
 */
package com.mitavik.mobile.textgrabber.app.di

import javax.inject.Qualifier

@Qualifier
annotation class OfflineTranslation
