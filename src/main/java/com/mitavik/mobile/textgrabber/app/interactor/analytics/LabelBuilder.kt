/*
 * Accumulates key:value pairs into one label string, with semicolons between pairs.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics

import unnamed.StringFormatter

class LabelBuilder {
    private val builder = StringBuilder()

    private fun appendSeparator() {
        // A separator is added only once something is written, so appending a:1 then b:2 builds
        // "a:1;b:2".
        if (builder.isNotEmpty()) {
            builder.append(";")
        }
    }

    fun append(key: String, value: String): LabelBuilder = apply {
        appendSeparator()
        StringFormatter.appendAll(builder, key, ":", value)
    }

    fun build(): String = builder.toString()
}
