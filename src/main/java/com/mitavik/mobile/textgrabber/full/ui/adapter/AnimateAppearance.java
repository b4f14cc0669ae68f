package com.mitavik.mobile.textgrabber.full.ui.adapter;

/**
 * Marker interface.
 */
public interface AnimateAppearance {
}
