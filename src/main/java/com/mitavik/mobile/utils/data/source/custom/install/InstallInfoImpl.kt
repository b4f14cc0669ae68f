/*
 * Built by injection from a Context, from which it copies the package name and package manager
 * into private fields at construction.
 */
package com.mitavik.mobile.utils.data.source.custom.install

import android.content.Context

import javax.inject.Inject

class InstallInfoImpl @Inject constructor(
        context: Context
) {

    @Suppress("unused")
    private val packageName: String = context.packageName

    @Suppress("unused")
    private val packageManager = context.packageManager
}
