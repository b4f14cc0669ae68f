/*
 * _ID keys rows in by-id lookups, and _COUNT names DataContract's count column.
 */
package com.sylavan.twinkle.content.provider;

/**
 * <p> Column names shared by the provider's tables </p>
 */
public interface BaseColumns {

    String _ID = "_id";
    String _COUNT = "_count";
}
