/*
 * Supplies the shared push service base class with TextGrabberActivity as the main activity and
 * push_icon as the notification icon resource.
 */
package com.mitavik.mobile.textgrabber.full.push;

import com.mitavik.mobile.push.MitavikPushService;
import com.mitavik.mobile.textgrabber.full.R;
import com.mitavik.mobile.textgrabber.full.TextGrabberActivity;

public class TextGrabberPushService extends MitavikPushService {

    @Override
    protected Class<TextGrabberActivity> getMainActivity() {
        return TextGrabberActivity.class;
    }

    @Override
    protected int getIconNotificationResId() {
        return R.drawable.push_icon;
    }
}
