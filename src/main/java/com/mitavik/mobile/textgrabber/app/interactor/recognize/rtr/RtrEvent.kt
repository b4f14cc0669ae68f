/*
 * Carries one frame's recognized text; it is empty when no usable result exists.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

data class RtrEvent(val text: String)
