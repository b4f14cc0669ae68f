/*
 * Builds readable strings for the OS release, the device name and the installed app version.
 * MitavikSupport uses these to fill its support email.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.sylavan.twinkle.utils.TextUtilsExt;

public class DeviceInfo
{
	public static String getAndroidVersion()
	{
		return String.format("Android %s", Build.VERSION.RELEASE);
	}

	public static String getDeviceName()
	{
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Drops the manufacturer when the model already begins with it. For example, manufacturer
		// "Acme" with model "Acme X1" returns "Acme X1", while model "X1" gives "Acme X1". The
		// prefix is compared only when the model is longer than the manufacturer.
		int manufacturerLen = TextUtilsExt.isEmpty(manufacturer) ? 0 : manufacturer.length();
		String modelPrefixManufacturer = model.length() > manufacturerLen
				? TextUtilsExt.safeSubString(model, 0, manufacturerLen)
				: "";

		if (TextUtilsExt.equals(manufacturer, modelPrefixManufacturer))
		{
			return model;
		}
		else
		{
			return manufacturer + " " + model;
		}
	}

	public static String getApplicationVersion(Context context)
	{
		// Stays empty if the package lookup fails. A package with no versionName gives null.
		String version = "";
		try
		{
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		}
		catch (PackageManager.NameNotFoundException nnfe)
		{
			Log.w("DeviceInfo", "Failed to resolve app package information", nnfe);
		}
		return version;
	}
}
