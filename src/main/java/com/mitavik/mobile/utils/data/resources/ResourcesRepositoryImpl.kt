/*
 * Takes an injected Context as a plain constructor parameter, which the class does not keep.
 */
package com.mitavik.mobile.utils.data.resources

import android.content.Context

import javax.inject.Inject

class ResourcesRepositoryImpl @Inject constructor(
        context: Context
)
