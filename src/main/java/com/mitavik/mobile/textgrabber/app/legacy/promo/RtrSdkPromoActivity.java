/*
 * Screen promoting the recognition SDK, with a toolbar, a feature list, a get-full-version
 * fragment and a promo video. The video fragment is set up with a developer key and this activity
 * as its listener. When a source is prepared, the activity wraps the given controls in
 * DelegatingPlayer and registers for state and control events. The playback position and playing
 * flag go into the saved bundle and are applied again by seeking when playback changes. The shared
 * App navigator is attached while fragments resume and removed on pause.
 */
package com.mitavik.mobile.textgrabber.app.legacy.promo;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.R;

import toothpick.Toothpick;

import unnamed.ThirdPartyApiKeys;
import unnamed.AnalyticsInteractor;
import unnamed.PromoLandingFragment;
import unnamed.StringArrayFragment;
import unnamed.DelegatingPlayer;
import unnamed.ElevatedFragment;
import unnamed.FirebaseScreenParameter;
import unnamed.ScreenFactory;
import unnamed.PlaybackError;
import unnamed.PlayerControl;

/**
 * RtrSdk promo screen activity
 */

public class RtrSdkPromoActivity extends AppCompatActivity implements PlayerControl.StateListener,
        PlayerControl.ProgressListener, PlayerControl.ControlsListener {

    private static final String TAG = "RtrSdkPromoActivity";
    private static final String KEY_TIME = "KEY_TIME";
    private static final String KEY_IS_PLAYING = "KEY_IS_PLAYING";

    /**
     * One player wrapper lasts the activity's whole lifetime; onPrepared sets its delegate and
     * onDestroy releases it.
     */
    private final DelegatingPlayer player = new DelegatingPlayer();

    private boolean wasPlaying;
    /**
     * Defaults mean a fresh start at position 0, paused; on recreation, onCreate overwrites both
     * values from the bundle.
     */
    private int savedTime = 0;

    /**
     * Resolved when the activity object is constructed, before onCreate runs.
     */
    private ThirdPartyApiKeys apiKeys = Toothpick.openScope("ROOT_SCOPE").getInstance(ThirdPartyApiKeys.class);

    private ElevatedFragment videoFragment;

    private void initVideoFragment() {
        // On recreation the fragment manager has already restored the fragment under this id. A
        // new fragment is created and added only when none is found, and init runs in both cases.
        videoFragment = (ElevatedFragment) getSupportFragmentManager().findFragmentById(R.id.elevated_video_fragment);
        if (videoFragment == null) {
            videoFragment = ElevatedFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.elevated_video_fragment, videoFragment).commit();
        }
        videoFragment.init(apiKeys.getPromoRtrDeveloperKey(), this);
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void addFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        StringArrayFragment stringArrayFragment = new StringArrayFragment();
        PromoLandingFragment promoLandingFragment = new PromoLandingFragment();
        transaction.add(R.id.offer_features_fragment, stringArrayFragment);
        transaction.add(R.id.get_full_version_fragment, promoLandingFragment);
        transaction.commit();
    }

    private void applyTabletOrientation() {
        if (getResources().getBoolean(R.bool.is_tablet_layout)) {
            // Only tablet layouts are locked to portrait, and only once a video source has been
            // prepared.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //region State and Control Listeners
    @Override
    public void onStateChanged(final PlayerControl.State newState) {

    }

    @Override
    public void onError(final PlayerControl.Source source, final PlaybackError error) {
        Log.e(TAG, "Error while loading video: " + error.toString());
    }

    @Override
    public void onPrepared(PlayerControl.Source source, PlayerControl controls, boolean mainSource) {
        applyTabletOrientation();

        player.setDelegate(controls);
        player.setControlsMode(PlayerControl.ControlsMode.MINIMAL);
        player.addControlsListener(this);
        player.addStateListener(this);

        // A title is set only for sources that are not the main one.
        if (!mainSource) {
            player.setTitle(getResources().getString(R.string.text_ocr_sdk_intro_clip));
        }
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoPaused() {

    }

    @Override
    public void onVideoStopped() {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onPlaybackChanged(final String newVideoId) {
        // Example: a bundle holding position 12000 with playing true makes the new playback seek
        // to 12000 and play; with no bundle it seeks to 0 and stays paused.
        player.seekTo(savedTime);
        if (wasPlaying) {
            player.play();
        } else {
            player.pause();
        }
    }

    @Override
    public void onControlsVisibilityChanged(final boolean visible) {

    }
    //endregion

    //region Activity Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtr_promo);
        setupToolbar();
        // A non-null bundle means the activity is being recreated, so the saved position and
        // playing flag are restored. The fragment manager brings back the fragments added before,
        // which is why addFragments runs only on a first start.
        if (savedInstanceState != null) {
            savedTime = savedInstanceState.getInt(KEY_TIME, 0);
            wasPlaying = savedInstanceState.getBoolean(KEY_IS_PLAYING, false);
        } else {
            addFragments();
        }
        initVideoFragment();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the superclass teardown runs.
        player.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResumeFragments: the navigator is detached on every pause, so only a
        // resumed screen has it attached.
        App.Companion.getNavigatorHolder().removeNavigator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsInteractor analyticsInteractor = Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class);
        // Reports the screen to analytics on every resume, including returns from the background.
        analyticsInteractor.sendFirebaseData(new FirebaseScreenParameter(this, "RtrSdk Promo", "RtrSdkPromoActivity"));
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        App.Companion.getNavigatorHolder().setNavigator(ScreenFactory.Companion.create(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These values are read from the player at save time, and onCreate restores them into
        // savedTime and wasPlaying.
        outState.putInt(KEY_TIME, player.getCurrentPosition());
        outState.putBoolean(KEY_IS_PLAYING, player.isPlaying());
    }
    //endregion
}
