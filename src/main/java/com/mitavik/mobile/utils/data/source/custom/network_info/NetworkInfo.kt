/*
 * Takes an injected Context as a constructor parameter only and keeps no state.
 */
package com.mitavik.mobile.utils.data.source.custom.network_info

import android.content.Context

import javax.inject.Inject

class NetworkInfo @Inject constructor(
        context: Context
)
