/*
 * Turns text into Base64 ciphertext and back. Each direction runs two private steps in a fixed
 * order: deflate then encrypt on the way out, decrypt then inflate on the way in. Both sides must
 * use the same key and IV.
 */
package app.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The body codec of the api layer: text is deflated (zlib), encrypted with AES/CBC/PKCS5Padding under the
 * given key and IV, and sent as Base64 (no line breaks). {@link #decryptAndInflate} is the reverse, used for
 * replies with code 3 and for the values PrefsManager keeps encrypted.
 */
public final class AesDeflateCodec {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AesDeflateCodec() {
    }

    public static String deflateAndEncrypt(String text, byte[] key, byte[] iv) throws Exception {
        byte[] deflated = deflate(text.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV must be 16 bytes for CBC and the key 16, 24 or 32 bytes; other lengths fail in
        // init. PKCS5 padding rounds up to the next 16 bytes, so 20 deflated bytes become 32 bytes
        // of ciphertext and 44 Base64 characters.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64.encodeToString(cipher.doFinal(deflated), Base64.NO_WRAP);
    }

    public static String decryptAndInflate(String data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // DEFAULT decoding also accepts the NO_WRAP text that deflateAndEncrypt produces.
        byte[] deflated = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(inflate(deflated), StandardCharsets.UTF_8);
    }

    private static byte[] deflate(byte[] input) {
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        // The initial capacity is only an estimate; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length / 2 + 16);
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        // end() frees the native zlib memory at once instead of waiting for finalisation.
        deflater.end();
        return out.toByteArray();
    }

    private static byte[] inflate(byte[] input) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length * 2 + 16);
        byte[] buf = new byte[1024];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // No output while the inflater wants more input or a preset dictionary means the
                // data ended early or needs a dictionary; without this check the loop would spin
                // forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated deflate data");
                }
                out.write(buf, 0, n);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
