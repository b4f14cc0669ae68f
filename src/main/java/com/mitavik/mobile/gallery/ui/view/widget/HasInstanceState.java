/*
 * Declares an empty marker interface that adds no methods to the types implementing it.
 */
package com.mitavik.mobile.gallery.ui.view.widget;

public interface HasInstanceState {
}
