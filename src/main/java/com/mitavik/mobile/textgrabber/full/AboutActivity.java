/*
 * Builds the About screen. onCreate sets a dark background, inflates the layout, fills the views
 * and then sets up the action bar with an up arrow and a title. The build label and the support
 * email body both use getBuildString, which puts the "versionName.versionCode" text from
 * getVersionName into a string resource. Menu items navigate up, open a store-specific products
 * page, start a support email chooser or open the legal info screen; that screen can also be
 * reached from a clickable view in the layout.
 */
package com.mitavik.mobile.textgrabber.full;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.push.ui.base.BaseSherlockFragmentActivity;
import com.mitavik.mobile.textgrabber.full.utils.StyleHelper;
import com.mitavik.mobile.textgrabber.full.utils.UriUtils;

public class AboutActivity extends BaseSherlockFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StyleHelper.setBackground(getWindow(), AboutActivity.this, R.drawable.background_dark);
		setContentView(R.layout.about_view);
		setupViews();
		setupActionBar();
	}

	private void setupActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.title_about);
	}

	private void setupViews() {
		final TextView labelBuild = (TextView) findViewById(R.id.label_build);
		labelBuild.setText(getBuildString());
		
		final TextView ocrText = (TextView) findViewById(R.id.ocr_text);
		// LinkMovementMethod lets the user tap links inside these texts.
		ocrText.setMovementMethod(LinkMovementMethod.getInstance());
		
		final TextView copyright = (TextView) findViewById(R.id.label_copyright);
		copyright.setMovementMethod(LinkMovementMethod.getInstance());
		
		findViewById(R.id.menu_legal_info).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LegalInfoActivity.start(AboutActivity.this);
			}
		});
	}

	/**
	 * Returns "" when the package manager is null or the package lookup throws. Otherwise it joins
	 * versionName and versionCode with a dot, so versionName "2.1" with versionCode 14 gives
	 * "2.1.14".
	 */
	public static String getVersionName(final Context context) {
		final PackageManager packageManager = context.getPackageManager();
		String versionName = "";
		if (null != packageManager) {
			PackageInfo packageInfo;
			try {
				packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				versionName = packageInfo.versionName + "." + packageInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {}
		}
		return versionName;
	}
	
	private String getBuildString() {
		return getString(R.string.label_build, getVersionName(this));
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		Log.d("AboutActivity", "onOptionsItemSelected");
		final int menuId = item.getItemId();
		switch (menuId) {
		case android.R.id.home:
			// Above API 15 the up button navigates to the parent activity; on older versions it
			// acts as Back.
			if (android.os.Build.VERSION.SDK_INT > 15) {
				NavUtils.navigateUpFromSameTask(this);
			} else {
				onBackPressed();
			}
			break;
		case R.id.menu_all_products:
            // The store_version resource picks the Amazon products URL only when it equals
            // "amazon"; any other value uses the Google Play URL.
            if (TextUtils.equals(getResources().getString(R.string.store_version), "amazon")) {
                final Uri productsUri = Uri.parse(getString(R.string.url_products_amazon));
                UriUtils.openUri(this, productsUri);
            } else {
                final Uri productsUri = Uri.parse(getString(R.string.url_products_googleplay)); 
                UriUtils.openUri(this, productsUri);
            }
			break;
		case R.id.menu_support:
			dispatchSupportClick();
			break;

		case R.id.menu_legal_info:
			LegalInfoActivity.start(this);
			break;
			
		default:
			// Unhandled items go to the superclass; only the handled cases fall through to return
			// true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void dispatchSupportClick() {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type asks for apps that handle email messages.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.mail_support) });
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_support_subject));
		
        // The parts are joined with no separators: a newline, the version label, the part label,
        // the build string and a closing newline.
        String body = TextUtils.concat(
                "\n", 
                getString(R.string.label_version), 
                getString(R.string.label_part),  
                getBuildString(), 
                "\n").toString();
        
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(intent, getString(R.string.mail_support_chooser_title)));
	}
}
