/*
 * Walks the program's first and later starts under Robolectric, building each screen by hand
 * instead of letting the runner launch it. After every step it checks which activity the previous
 * screen asked for, read from the application shadow's queue of started intents. screenAfterSplash
 * builds the splash screen and polls through AppSteps.nextScreen until the splash's timer has
 * queued its intent. nextScreen only drains the main looper before it reads the queue. What one
 * step stores (consent, intro progress, the analytics choice) stays in the app within a test, so a
 * later splash in the same test sees it, while tearDown resets the app between tests.
 */
package com.mitavik.mobile.textgrabber.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.gdpr.ui.view.activity.GdprNewUserActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import toothpick.Toothpick;
import unnamed.AppSteps;
import unnamed.ConsentPreferences;
import unnamed.IntroFragment;

/** The program's start as a user meets it: splash, consent, intro, camera; a second start goes straight to the camera. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        // Without this the next test's App start would find the navigator still attached, the
        // camera picture property still set and RxJava's plugins locked.
        AppSteps.releaseApp();
    }

    @Test
    public void firstStartLeadsThroughConsentAndIntroToTheCameraAndTheNextStartSkipsThem() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The runner's application object must be the same one that App hands out as its context,
        // so App's own setup has run by the time the test begins.
        assertSame(app, App.getAppContext());

        // A fresh sandbox has nothing stored, so the splash screen's first target is the consent
        // screen.
        assertEquals(GdprNewUserActivity.class.getName(), screenAfterSplash());
        // setup() takes the activity through create, start and resume, so its views exist and
        // their click listeners are wired before they are clicked.
        GdprNewUserActivity consent = Robolectric.buildActivity(GdprNewUserActivity.class).setup().get();
        // The policy must be accepted before the screen lets the user go on.
        assertFalse(consent.findViewById(R.id.agreeAndContinueButton).isEnabled());
        Spanned policy = (Spanned) ((TextView) consent.findViewById(R.id.eulaAndPrivacyPolicyTextView)).getText();
        // The policy text is a Spanned, and its first URLSpan must carry the EULA address from the
        // app's resources; with no span the index 0 access throws.
        assertEquals(app.getString(R.string.eula_url), policy.getSpans(0, policy.length(), URLSpan.class)[0].getURL());
        consent.findViewById(R.id.eulaAndPrivacyPolicyCheckbox).performClick();
        assertTrue(consent.findViewById(R.id.agreeAndContinueButton).isEnabled());
        consent.findViewById(R.id.agreeAndContinueButton).performClick();
        // The click only posts its work, so nextScreen idles the looper before it reads the queued
        // intent.
        assertEquals(IntroActivity.class.getName(), nextScreen(app));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pages = intro.findViewById(R.id.viewPager);
        // Three clicks, from page 0 to page 3, the fourth and last page; for example, after the
        // first click getCurrentItem is 1. Each idleFor(1 s) lets the pager's posted scroll settle
        // before the index is read.
        for (int page = 1; page < 4; page++) {
            intro.findViewById(R.id.nextIV).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(page, pages.getCurrentItem());
        }
        // The last page, the analytics one, hides the arrow and takes the user on with its own buttons.
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.nextIV).getVisibility());
        // The loop overwrites analytics for every IntroFragment it finds, so the last one in the
        // manager's list wins; with none it stays null and the later findViewById throws.
        View analytics = null;
        for (Fragment page : intro.getSupportFragmentManager().getFragments()) {
            if (page instanceof IntroFragment) analytics = page.getView();
        }
        // The page's title shows once, above the pages.
        assertEquals(app.getString(R.string.intro_analytics_title), ((TextView) intro.findViewById(R.id.toolbarTitleATV)).getText().toString());
        assertFalse(analytics.findViewById(R.id.toolbarTitleATV).isShown());
        analytics.findViewById(R.id.acceptButton).performClick();
        assertEquals(CameraActivity.class.getName(), nextScreen(app));
        // The accept on the analytics page must be stored in the ROOT_SCOPE's ConsentPreferences,
        // and not only lead on to the camera.
        assertTrue(Toothpick.openScope("ROOT_SCOPE").getInstance(ConsentPreferences.class).isAnalyticsEnabled());

        // Within the same test the consent and the finished intro are already stored, so this
        // second splash goes straight to the camera.
        assertEquals(CameraActivity.class.getName(), screenAfterSplash());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The camera screen's presenter must be in place once setup() has returned.
        assertNotNull(camera.presenter);
    }

    @Test
    public void aStartAfterTheConsentButBeforeTheIntroIsDoneShowsTheIntroAgain() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(GdprNewUserActivity.class.getName(), screenAfterSplash());
        GdprNewUserActivity consent = Robolectric.buildActivity(GdprNewUserActivity.class).setup().get();
        consent.findViewById(R.id.eulaAndPrivacyPolicyCheckbox).performClick();
        consent.findViewById(R.id.agreeAndContinueButton).performClick();
        assertEquals(IntroActivity.class.getName(), nextScreen(app));

        // The user leaves on the intro's first page; the next start brings the intro back.
        assertEquals(IntroActivity.class.getName(), screenAfterSplash());
    }

    /**
     * AppSteps.nextScreen polls for up to 60 s of wall time, sleeping 50 ms and idling the looper
     * on each round, so the splash timer's real delay can pass before the intent is read.
     */
    private static String screenAfterSplash() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen waits 1.2 s on a Timer thread (real time) before it moves on.
        return AppSteps.nextScreen().getComponent().getClassName();
    }

    /**
     * idle() runs only the tasks that are due now and does not move the clock.
     * getNextStartedActivity consumes the intent, so each call reads the next one; when none was
     * started it returns null and getComponent() throws.
     */
    private static String nextScreen(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
