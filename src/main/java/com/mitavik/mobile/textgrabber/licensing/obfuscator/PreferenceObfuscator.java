package com.mitavik.mobile.textgrabber.licensing.obfuscator;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Wraps {@link SharedPreferences} and obfuscates the stored values using
 * an {@link Obfuscator}; values are kept Base64-encoded.
 */
public class PreferenceObfuscator {

    private final SharedPreferences _preferences;
    private final Obfuscator _obfuscator;
    private SharedPreferences.Editor _editor;

    /**
     * Constructs an PreferenceObfuscator that uses the SharedPreferences object
     * to store values and obfuscates the values with an Obfuscator.
     *
     * @param sharedPreferences The SharedPreferences where this class will store
     *            its values
     * @param obfuscator an obfuscator used to encrypt and decrypt data in the
     *            preference
     */
    public PreferenceObfuscator(SharedPreferences sharedPreferences, Obfuscator obfuscator) {
        _preferences = sharedPreferences;
        _obfuscator = obfuscator;
        _editor = null;
    }

    /**
     * Stores an obfuscated value as a string and commits it synchronously.
     * @param key the key in which to store the value
     * @param value the value to store
     */
    public void putString(final String key, final String value) {
        if (_editor == null)
            _editor = _preferences.edit();
        final String obfuscatedValue = obfuscateString(value);
        _editor.putString(key, obfuscatedValue);
        _editor.commit();
    }

    /**
     * Retrieves the unobfuscated string stored at a key. If none is present or
     * it cannot be decoded, returns the given default value.
     *
     * @param key the key for which to retrieve a value
     * @param defValue the value to use if the key is not present
     * @return the unobfuscated value stored in the key, or the provided default
     *         value if none is present
     */
    public String getString(final String key, final String defValue) {
        final String result;
        final String value = _preferences.getString(key, null);
        if (value != null) {
            try {
                result = unobfuscateString(value);
            } catch (ValidationException e) {
                // Unable to unobfuscate, data corrupt or tampered
                Log.w("PreferenceObfuscator", "Validation error while reading preference: " + key);
                return defValue;
            }
        } else {
            // Preference not found
            result = defValue;
        }
        return result;
    }

    private String obfuscateString(String value) {
        return Base64.encode(_obfuscator.obfuscate(value.getBytes()));
    }

    private String unobfuscateString(String unobfuscated) throws ValidationException {
        try {
            return unobfuscated == null
                    ? null
                    : new String(_obfuscator.unobfuscate(Base64.decode(unobfuscated)), "UTF-8");
        } catch (Base64DecoderException e) {
            throw new ValidationException(e.getMessage() + ":" + unobfuscated);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

}
