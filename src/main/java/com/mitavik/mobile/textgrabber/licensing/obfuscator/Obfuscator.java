package com.mitavik.mobile.textgrabber.licensing.obfuscator;

/**
 * An interface for Obfuscators to obfuscate and unobfuscate data.
 */
public interface Obfuscator {
    /**
     * Obfuscates the given array of bytes and returns the result.
     *
     * @param original the original data.
     */
    byte[] obfuscate(byte[] original);

    /**
     * Reverses the obfuscation done by {@link #obfuscate(byte[])}.
     * @throws ValidationException when the array hasn't been obfuscated or has
     * been tampered.
     */
    byte[] unobfuscate(byte[] obfuscated) throws ValidationException;
}
