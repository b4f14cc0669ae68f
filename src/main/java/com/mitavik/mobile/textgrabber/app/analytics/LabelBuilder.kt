/*
 * Builds a flat label string from tags and key:value pairs, with ";" between fields. Calls can be
 * chained. For example, addKeyValue("a","b").addTag("c") builds "a:b;c", and a builder with
 * nothing added builds "".
 */
package com.mitavik.mobile.textgrabber.app.analytics

class LabelBuilder {

    private val stringBuilder = StringBuilder()

    fun addKeyValue(key: String, value: String): LabelBuilder {
        addFieldSeparatorIfNeeded()
        stringBuilder.append(key).append(KEY_VALUE_SEPARATOR).append(value)
        return this
    }

    fun addTag(tag: String): LabelBuilder {
        addFieldSeparatorIfNeeded()
        stringBuilder.append(tag)
        return this
    }

    private fun addFieldSeparatorIfNeeded() {
        // Adds a separator only before the second and later fields, so there is no leading ";".
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append(FIELD_SEPARATOR)
        }
    }

    fun build(): String = stringBuilder.toString()

    companion object {
        private const val KEY_VALUE_SEPARATOR = ":"
        private const val FIELD_SEPARATOR = ";"
    }
}
