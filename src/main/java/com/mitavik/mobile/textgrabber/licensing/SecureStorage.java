package com.mitavik.mobile.textgrabber.licensing;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.mitavik.mobile.textgrabber.licensing.obfuscator.AESObfuscator;
import com.mitavik.mobile.textgrabber.licensing.obfuscator.Obfuscator;
import com.mitavik.mobile.textgrabber.licensing.obfuscator.PreferenceFileObfuscator;
import com.mitavik.mobile.textgrabber.licensing.obfuscator.PreferenceObfuscator;
import com.mitavik.mobile.textgrabber.utils.PathUtils;

import java.util.Comparator;

public class SecureStorage {

    private final Context _context;
    private final PreferenceObfuscator _securePreference;
    private final PreferenceFileObfuscator _securePreferenceFile;
    /**
     * Set once by the first createInstance call.
     */
    private static SecureStorage _instance;

    private SecureStorage(final Context context)
    {
        this._context = context;
        Obfuscator obfuscator = createObfuscator(context);
        this._securePreference = createSecurePreference(_context, obfuscator);
        this._securePreferenceFile = new PreferenceFileObfuscator(PathUtils.getTempPhotosPath(), ".nomedia", obfuscator);
    }

    /**
     * Later calls return the existing instance and ignore their context.
     */
    public static SecureStorage createInstance(Context context) {
        if (_instance == null) {
            _instance = new SecureStorage(context);
        }
        return _instance;
    }

    /**
     * Throws NullPointerException if createInstance has not run yet.
     */
    public static SecureStorage getInstance() {
        if (_instance == null) {
            throw new NullPointerException("SecureStorage instance is null");
        }
        return _instance;
    }

    private static Obfuscator createObfuscator(final Context context) {
        byte[] SALT = new byte[]{
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0
        };
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return new AESObfuscator(SALT, "com.mitavik.mobile.textgrabber", deviceId);
    }

    private static PreferenceObfuscator createSecurePreference(final Context context,
                                                               final Obfuscator obfuscator)
    {
        // Preference file named after this class's full name.
        SharedPreferences sp = context.getSharedPreferences(
                SecureStorage.class.getName(), Context.MODE_PRIVATE);
        return new PreferenceObfuscator(sp, obfuscator);
    }

    public void putString(final String key, final String value) {
        this._securePreference.putString(key, value);
        this._securePreferenceFile.putString(key, value);
    }

    public void putInteger(final String key, final int value) {
        this.putString(key, Integer.toString(value));
    }

    /**
     * A copy that is absent, or a file that cannot be read, counts as defaultValue; a stored
     * non-numeric string makes parseInt throw NumberFormatException. Example with
     * FreeSavesManager's comparator: preference 2 and file absent with default 7 give compare(2,
     * 7) = 1, so 2 is returned.
     */
    public int getInteger(final String key, final int defaultValue,
                          final Comparator<Integer> comparator) {

        String valueStrFromSharedPref = this._securePreference.getString(key, null);
        String valueStrFromObfuscatedFile = this._securePreferenceFile.getString(key, null);

        int valueFromSharedPref = valueStrFromSharedPref != null ?
                Integer.parseInt(valueStrFromSharedPref) : defaultValue;

        int valueFromObfuscatedFile = valueStrFromObfuscatedFile != null ?
                Integer.parseInt(valueStrFromObfuscatedFile) : defaultValue;

        // keep the shared preference value only when the comparator answers 1
        return (comparator.compare(valueFromSharedPref, valueFromObfuscatedFile) != 1)
                ? valueFromObfuscatedFile : valueFromSharedPref;
    }
}
