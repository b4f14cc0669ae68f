/*
 * Takes an injected Context as a constructor parameter only and declares no body.
 */
package com.mitavik.mobile.utils.data.unit

import android.content.Context

import javax.inject.Inject

class UnitsConverterImpl @Inject constructor(
        context: Context
)
