/*
 * Empty marker interface; ListCallback in OfflineLanguageDialogFragment extends it.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options

interface LanguageDialogCallback
