/*
 * Implements GlobalSettings with an injected Context that is not stored, and declares no body.
 */
package com.mitavik.mobile.utils.data.source.custom.global_settings

import android.content.Context

import javax.inject.Inject

class GlobalSettingsImpl @Inject constructor(
        context: Context
) : GlobalSettings
