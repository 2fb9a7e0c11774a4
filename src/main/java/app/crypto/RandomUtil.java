package app.crypto;

import java.security.SecureRandom;

/**
 * Random bytes for the request codec: the AES key (32 bytes) and IV (16 bytes) that
 * {@link AesDeflateCodec} uses, drawn from a {@link SecureRandom}.
 */
public final class RandomUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtil() {
    }

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        // Fresh bytes on every call; the shared SecureRandom may be used from several threads.
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
