/*
 * Moxy view state for IntroAnalyticsView that defines no view commands of its own.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.intro.analytics;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class IntroAnalyticsView$$State extends MvpViewState<IntroAnalyticsView> implements IntroAnalyticsView {
}
