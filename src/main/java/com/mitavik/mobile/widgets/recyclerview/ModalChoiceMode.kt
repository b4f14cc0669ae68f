/*
 * Ties a Choice to an ActionMode. Assigning choice opens the action mode when a selection appears,
 * refreshes it while one exists and closes it on None. Menu events go to the optional Callback
 * together with the current choice.
 */
package com.mitavik.mobile.widgets.recyclerview

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import kotlin.properties.Delegates

class ModalChoiceMode<T> @PublishedApi internal constructor(
        @set:Suppress("MemberVisibilityCanPrivate") var actionModeFactory: ((ActionMode.Callback) -> ActionMode)?,
        @set:Suppress("MemberVisibilityCanPrivate") var callback: Callback<T>?
) {

    private var actionMode: ActionMode? = null

    /**
     * True by default, so an action mode closed by a handled click or by the platform reports
     * onDestroy; only a choice-driven close clears it.
     */
    private var finishing: Boolean = true

    val actionModeCallback = object : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return callback?.onPrepare(mode, choice) ?: false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return callback?.onCreate(mode) ?: false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val result = callback?.onItemClicked(item, choice) ?: false
            // A handled click closes the action mode but leaves choice as it is.
            if (result) {
                finishing = true
                finish()
            }
            return result
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            if (finishing) {
                callback?.onDestroy()
            }
        }
    }

    /**
     * An action mode is created only when none is open and a factory is set. For example, None to
     * Single opens it, and Single to Multiple invalidates it so that onPrepare sees the new
     * choice.
     */
    var choice by Delegates.observable<Choice<T>>(Choice.None(false)) { _, old, new ->
        when {
            new.isMultiple() && actionMode == null -> actionMode = actionModeFactory?.invoke(actionModeCallback)
            !new.isMultiple() -> {
                // Finishing without notifying the callback
                finishing = false
                finish()
            }
            else -> actionMode?.invalidate()
        }
    }

    /**
     * finishing is reset only afterwards, so an onDestroyActionMode delivered during
     * actionMode.finish() sees the caller's value.
     */
    fun finish() {
        actionMode?.finish()
        actionMode = null
        finishing = true
    }

    interface Callback<T> {
        fun onCreate(mode: ActionMode): Boolean
        fun onPrepare(mode: ActionMode, choice: Choice<T>): Boolean
        fun onItemClicked(item: MenuItem, choice: Choice<T>): Boolean
        fun onDestroy()
    }
}
