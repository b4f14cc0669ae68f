package com.mitavik.mobile.textgrabber.app.ui.presentation.marketo

/**
 * Contains marketo email status and accept status data
 */
data class MarketoDataStatus(val emailStatus: MarketoEmailErrorType, val hasErrorAccept: Boolean)
