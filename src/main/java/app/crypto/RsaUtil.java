package app.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key (X.509 SubjectPublicKeyInfo, Base64; blanks in the key text are
 * ignored), RSA/ECB/PKCS1Padding. Data longer than one block is handled block by block. "publicEncrypt"
 * wraps values for the server (the AES key and IV, passwords); "publicDecrypt" opens what the server
 * made with its private key (code-2 replies, the key and IV of code-3 replies). Results are Base64.
 */
public final class RsaUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RsaUtil() {
    }

    public static String publicEncryptToBase64(byte[] data, String publicKey) throws Exception {
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, data, publicKey), Base64.NO_WRAP);
    }

    /** Encrypts the UTF-8 text; returns Base64, or null when it fails. */
    public static String publicEncrypt(String data, String publicKey) {
        try {
            // Null data also ends in null, because the exception is caught.
            return publicEncryptToBase64(data.getBytes(StandardCharsets.UTF_8), publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decrypts Base64 data made with the private key; returns the bytes, or null when it fails. */
    public static byte[] publicDecryptBytes(String data, String publicKey) {
        try {
            // Bad Base64 or a bad key also gives null, so null does not tell which step failed.
            return crypt(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.DEFAULT), publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decrypts Base64 data made with the private key; returns the UTF-8 text, or null when it fails. */
    public static String publicDecrypt(String data, String publicKey) {
        byte[] bytes = publicDecryptBytes(data, publicKey);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(publicKey.replaceAll("\\s", ""), Base64.DEFAULT)));
        // The modulus size in bytes, rounded up: a 1024-bit key gives 128, a 2048-bit key 256.
        int keyBytes = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8;
        // PKCS#1 v1.5 padding takes 11 bytes, so an encrypted chunk holds at most keyBytes - 11
        // bytes (117 for 1024 bits). Each block to decrypt is exactly keyBytes long.
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk gets its own doFinal and the outputs are joined. 200 bytes under a 1024-bit
        // key become two 128-byte blocks (117 + 83 bytes in). Empty data gives empty output.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
