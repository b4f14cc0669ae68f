package com.mitavik.mobile.textgrabber.app.router

import javax.inject.Inject

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command

/**
 * Our modifications to [ru.terrakok.cicerone.Router]
 *
 * @constructor overridden routers's constructor to allow inject it with Toothpick DI
 *
 * @see ru.terrakok.cicerone.Router
 * */
class Router @Inject constructor() : ru.terrakok.cicerone.Router() {

    /**
     * It is used to open FAQ screen
     * */
    fun openFAQ() {
        executeCommand(OpenUri())
    }

    /**
     * It is used to contact the support, see [sendContactUs]
     * */
    fun sendContactUs() {
        executeCommand(ContactUs())
    }

    /**
     * It is used to open email client with pre-filled address and subject plus
     * the body is predefined in [sendRestoreEmailRequest]
     * */
    fun sendRestoreUS() {
        executeCommand(RestoreUs())
    }

    /**
     * It is used to recommend the app to friends, see [recommendToFriends]
     * */
    fun recommendFriends() {
        executeCommand(RecommendFriends())
    }

    fun navigateToActivity(screen: String, data: Any? = null) {
        executeCommand(OpenActivity(screen, data))
    }

    fun showDialog(screen: String, data: Any?) {
        executeCommand(ShowDialog(screen, data))
    }

    fun openWebBrowser(screen: String) {
        executeCommand(OpenWebBrowserScreen(screen))
    }

    fun openNavigationScreen(screen: String) {
        executeCommand(OpenNavigationScreen(screen))
    }

    fun backPressed() {
        executeCommand(Back())
    }

    fun share(text: String) {
        executeCommand(Share(text))
    }

    fun closeNote() {
        executeCommand(CloseNote())
    }

    class OpenUri : Command
    class OpenNavigationScreen(val screenKey: String) : Command
    class ContactUs : Command
    class RestoreUs : Command
    class OpenWebBrowserScreen(val screenKey: String) : Command
    class RecommendFriends : Command
    class OpenActivity(val screenKey: String, val data: Any?) : Command
    class ShowDialog(val screenKey: String, val data: Any?) : Command
    class Share(val text: String) : Command
    class CloseNote : Command

}
