/*
 * Shows a secondary screen with a sideways-scrolling list of apps and a set of action buttons:
 * social links, rating, sharing with a friend, support and about. onCreate gets a Launchable,
 * inflates the layout, wires the views and then sets up the action bar. setupViews must run after
 * setContentView because it finds every view by id. Tapping a list item opens that item's market
 * page by package name. Both the support button and the rating dialog go through
 * MitavikSupport.send with a Launchable. The action bar's home button behaves like back.
 */
package com.mitavik.mobile.textgrabber.full;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.mitavik.mobile.push.ui.base.BaseSherlockFragmentActivity;
import com.mitavik.mobile.textgrabber.AboutActivity;
import com.mitavik.mobile.textgrabber.full.ui.NoFadeItemAnimator;
import com.mitavik.mobile.textgrabber.full.utils.MitavikSupport;
import com.mitavik.mobile.textgrabber.utils.UriUtils;
import com.sylavan.twinkle.utils.Launchable;

import unnamed.AppInfo;
import unnamed.AppListAdapter;
import unnamed.AppListItem;
import unnamed.AppListUtils;
import unnamed.ClickableAdapter;
import unnamed.ContentUtils;

public class MoreActivity extends BaseSherlockFragmentActivity implements ClickableAdapter.OnItemClickListener<AppListItem>{

    private static final String TAG = MoreActivity.class.getSimpleName();

    /**
     * Convenience entry point that starts this screen with a plain explicit intent, carrying no
     * extras or flags.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, MoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created once in onCreate from this activity and handed to MitavikSupport.send whenever the
     * support button is tapped.
     */
    private Launchable mLaunchable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLaunchable = Launchable.from(this);
        setContentView(R.layout.activity_more);
        setupViews();
        setupActionBar();
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_more);
    }

    private void setupViews() {
        // The adapter reports taps back to this activity's onItemClick, and its items come from
        // AppListUtils.buildAppList.
        final AppListAdapter adapter = new AppListAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setItems(AppListUtils.buildAppList(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the app list scroll sideways instead of stacking
        // vertically.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Replaces the RecyclerView's default item animator with the custom one.
        recyclerView.setItemAnimator(new NoFadeItemAnimator());
        recyclerView.setAdapter(adapter);

        // Both social buttons read a URL from string resources, parse it and pass it to
        // UriUtils.openUri.
        findViewById(R.id.social_network_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriUtils.openUri(MoreActivity.this,
                        Uri.parse(getString(R.string.url_follow_twitter)));
            }
        });
        findViewById(R.id.social_network_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriUtils.openUri(MoreActivity.this,
                        Uri.parse(getString(R.string.url_like_facebook)));
            }
        });
        findViewById(R.id.rate_application).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRateApplicationClick();
            }
        });
        findViewById(R.id.suggest_to_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSuggestToFriendClick();
            }
        });
        findViewById(R.id.mitavik_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMitavikSupportClick();
            }
        });
        findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Up/home is mapped to onBackPressed, so it returns the same way the back key does; every
     * other item is left to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void onMitavikSupportClick() {
        MitavikSupport.send(mLaunchable);
    }

    /**
     * A fresh dialog instance is shown through a new transaction under a fixed tag; show commits
     * that transaction itself.
     */
    private void onRateApplicationClick() {
        DialogFragment dialog = RateApplicationDialogFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        dialog.show(transaction, "RateApplicationDialogFragment");
    }

    /**
     * Shares a plain-text message through a system chooser so the user picks the target app.
     */
    private void onSuggestToFriendClick() {
        final String suggestApplicationText = getString(R.string.suggest_to_friend_text);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, suggestApplicationText);
        // If no activity can handle the chooser, the error is only logged and the screen stays
        // open instead of crashing.
        try {
            Intent chooserIntent = Intent.createChooser(sendIntent, getText(R.string.suggest_to_friend));
            startActivity(chooserIntent);
        } catch (ActivityNotFoundException anfe) {
            Log.e(TAG, "Failed to share app to friend. No app has found to perform this action.", anfe);
        }
    }

    /**
     * An item without AppInfo is only logged; otherwise its package name selects the market page
     * to open.
     */
    @Override
    public void onItemClick(View view, int position, AppListItem item) {
        final AppInfo mitavikApp = item.getAppInfo();
        if (mitavikApp != null) {
            ContentUtils.openMarketPage(this, mitavikApp.getPackageName());
        } else {
            Log.w(TAG, "MitavikApp data is null.");
        }
    }
}
