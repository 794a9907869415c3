package app.text;

import com.GarbeDor.sowingcalendar.Common.TopikesProcedures;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    private static void appendHexByte(StringBuffer sb, byte b) {
        sb.append("0123456789ABCDEF".charAt((b >> 4) & 0xF));
        sb.append("0123456789ABCDEF".charAt(b & 0xF));
    }

    /**
     * Decrypts a hex-encoded string with the app key.
     *
     * @param input hex-encoded cipher text
     * @return plain text
     */
    public static String decrypt(String input)
            throws InvalidKeyException, NoSuchAlgorithmException, javax.crypto.BadPaddingException,
            javax.crypto.IllegalBlockSizeException, javax.crypto.NoSuchPaddingException {
        return new String(decryptBytes(hexToBytes(input)));
    }

    /**
     * Decrypts bytes with AES using the app key.
     *
     * @param input cipher bytes
     * @return plain bytes
     */
    private static byte[] decryptBytes(byte[] input)
            throws InvalidKeyException, NoSuchAlgorithmException, javax.crypto.BadPaddingException,
            javax.crypto.IllegalBlockSizeException, javax.crypto.NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(TopikesProcedures.getDecodedNativeKey().getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(input);
    }

    /**
     * Encrypts a string with the app key.
     *
     * @param input plain text
     * @return hex-encoded cipher text
     */
    public static String encrypt(String input)
            throws InvalidKeyException, NoSuchAlgorithmException, javax.crypto.BadPaddingException,
            javax.crypto.IllegalBlockSizeException, javax.crypto.NoSuchPaddingException {
        return bytesToHex(encryptBytes(getKey(), input.getBytes()));
    }

    /**
     * Encrypts bytes with AES using the given key.
     *
     * @param key   key bytes
     * @param input plain bytes
     * @return cipher bytes
     */
    private static byte[] encryptBytes(byte[] key, byte[] input)
            throws InvalidKeyException, NoSuchAlgorithmException, javax.crypto.BadPaddingException,
            javax.crypto.IllegalBlockSizeException, javax.crypto.NoSuchPaddingException {
        /* Use the actual key bytes directly */
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(input);
    }

    /**
     * Returns the raw bytes of the app key.
     *
     * @return key
     */
    private static byte[] getKey() {
        SecretKeySpec skeySpec = new SecretKeySpec(TopikesProcedures.getDecodedNativeKey().getBytes(), "AES");
        return skeySpec.getEncoded();
    }

    public static byte[] hexToBytes(String hex) {
        final byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int index = i * 2;
            bytes[i] = Integer.valueOf(hex.substring(index, index + 2), 16).byteValue();
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer b = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++)
            appendHexByte(b, bytes[i]);
        return b.toString();
    }
}
