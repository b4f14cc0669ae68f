package com.mitavik.mobile.textgrabber.licensing.obfuscator;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Obfuscates stored values with AES under a key derived from the salt, the application id and the
 * device id; a value stored by another application or device fails to unobfuscate.
 */
public class AESObfuscator implements Obfuscator {
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    /**
     * Both directions use this one IV, so changing it makes every value stored earlier unreadable.
     */
    private static final byte[] IV = new byte[16];
    private final String header;
    private final SecretKey key;

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        header = applicationId + "-";
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            PBEKeySpec spec = new PBEKeySpec((applicationId + deviceId).toCharArray(), salt, 1024, 256);
            key = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
        } catch (GeneralSecurityException e) {
            // Here this means the platform lacks PBKDF2 or rejected the key spec; callers get an
            // unchecked error.
            throw new RuntimeException("Invalid environment", e);
        }
    }

    @Override
    public byte[] obfuscate(byte[] original) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV));
            byte[] head = header.getBytes("UTF-8");
            // Example: header "app-" (4 bytes) plus 3 data bytes makes 7 plaintext bytes, which
            // padding fills out to one 16-byte block.
            byte[] plain = Arrays.copyOf(head, head.length + original.length);
            System.arraycopy(original, 0, plain, head.length, original.length);
            return cipher.doFinal(plain);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    @Override
    public byte[] unobfuscate(byte[] obfuscated) throws ValidationException {
        byte[] plain;
        byte[] head;
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV));
            plain = cipher.doFinal(obfuscated);
            head = header.getBytes("UTF-8");
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            // A wrong key or damaged data usually fails here on bad padding, and reaches the
            // caller as ValidationException.
            throw new ValidationException(e.getMessage());
        }
        // Decryption can still succeed under a wrong key, so this prefix check is what turns away
        // data from another application or device.
        if (plain.length < head.length || !Arrays.equals(head, Arrays.copyOf(plain, head.length))) {
            throw new ValidationException("Header not found: the data was not stored by this application");
        }
        return Arrays.copyOfRange(plain, head.length, plain.length);
    }
}
