package com.mitavik.mobile.textgrabber.full;

import com.mitavik.mobile.textgrabber.FlurryTextGrabberActivityBase;

/**
 * The full flavour's main screen, which its splash screen and push notifications open.
 */
public class TextGrabberActivity extends FlurryTextGrabberActivityBase {
}
