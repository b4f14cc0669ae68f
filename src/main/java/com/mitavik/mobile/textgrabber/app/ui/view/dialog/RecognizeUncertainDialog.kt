/*
 * Declares an empty class with no members or behavior.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

class RecognizeUncertainDialog
