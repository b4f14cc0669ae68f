package com.mitavik.mobile.textgrabber;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.push.ui.base.BaseSherlockFragmentActivity;
import com.mitavik.mobile.textgrabber.utils.StyleHelper;
import com.mitavik.mobile.textgrabber.utils.UriUtils;

public class AboutActivity extends BaseSherlockFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StyleHelper.setBackground(getWindow(), this, R.drawable.background_dark);
        setContentView(R.layout.about_view);
        // Views are looked up only after setContentView, since findViewById searches the inflated
        // layout.
        setupViews();
        setupActionBar();
    }

    private void setupActionBar() {
        // Enables the home arrow that onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_about);
    }

    private void setupViews() {

        // Build info
        TextView labelBuild = (TextView) findViewById(R.id.label_build);
        labelBuild.setText(getBuildString());

        // Text Grabber info on the screen
        TextView introText = (TextView) findViewById(R.id.ocr_text);
        // LinkMovementMethod makes links inside the text respond to taps; without it they render
        // but do nothing.
        introText.setMovementMethod(LinkMovementMethod.getInstance());

        // Copyright
        TextView labelCopyright = (TextView) findViewById(R.id.label_copyright);
        labelCopyright.setMovementMethod(LinkMovementMethod.getInstance());

        // Twitter
        findViewById(R.id.about_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(getString(R.string.url_follow_twitter));
                UriUtils.openUri(AboutActivity.this, uri);
            }
        });

        // Facebook
        findViewById(R.id.about_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(getString(R.string.url_like_facebook));
                UriUtils.openUri(AboutActivity.this, uri);
            }
        });
    }

    /**
     * Builds versionName, a dot, then versionCode, e.g. 3.2 and 57 give 3.2.57. The result stays
     * an empty string when there is no PackageManager or the package is not found, since that
     * exception is swallowed.
     */
    public static String getVersionName(Context context) {
        String result = "";
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                result = packageInfo.versionName + "." + packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return result;
    }

    private String getBuildString() {
        // label_build is a format string that receives the version, so the same text appears on
        // screen and in support emails.
        return getString(R.string.label_build, getVersionName(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.about, menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("AboutActivity", "onOptionsItemSelected");
        // Handle presses on the action bar items
        boolean result = true;
        // Items handled here return true; any other item falls through to the superclass and
        // returns its result.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Above API 15, NavUtils goes to the parent activity declared for this screen within
            // the same task; on API 15 and below the back action is used instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                NavUtils.navigateUpFromSameTask(this);
            else onBackPressed();

        } else if (itemId == R.id.menu_all_products) {
            // special hardcode for store builds
            if (TextUtils.equals(getResources().getString(R.string.store_version), "amazon")) {
                // Reached only when the store_version resource equals amazon exactly; every other
                // value takes the Google Play branch.
                Uri uri = Uri.parse(getString(R.string.url_products_amazon));
                UriUtils.openUri(this, uri);
            } else {
                Uri uri = Uri.parse(getString(R.string.url_products_googleplay));
                UriUtils.openUri(this, uri);
            }

        } else if (itemId == R.id.menu_support) {
            dispatchSupportClick();

        } else if (itemId == R.id.menu_legal_info) {
            LegalInfoActivity.start(this);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void dispatchSupportClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 narrows the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.mail_support)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_support_subject));
        // The body joins a newline, the version and part labels, the build string and a closing
        // newline with no separators. concat yields a CharSequence, turned into a String for the
        // extra.
        CharSequence body = TextUtils.concat(
                "\n",
                getString(R.string.label_version),
                getString(R.string.label_part),
                getBuildString(),
                "\n"
        );
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        startActivity(Intent.createChooser(intent, getString(R.string.mail_support_chooser_title)));
    }
}
