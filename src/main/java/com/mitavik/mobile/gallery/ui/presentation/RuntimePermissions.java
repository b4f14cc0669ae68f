package com.mitavik.mobile.gallery.ui.presentation;

public enum RuntimePermissions {
    UNKNOWN, //Permission is neither requested nor checked
    GRANTED, //Permission is requested/checked and given
    DENIED   //Permission is requested/checked and denied
}
