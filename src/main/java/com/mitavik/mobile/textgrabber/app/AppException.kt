/*
 * Application exception that carries only a message, which may be null.
 */
package com.mitavik.mobile.textgrabber.app

class AppException(message: String?) : Exception(message)
