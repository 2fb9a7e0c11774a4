/*
 * Static helper that hashes a byte array with a named MessageDigest algorithm; it cannot be
 * instantiated.
 */
package app.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    private DigestUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 摘要处理
     *
     * @param data      数据
     * @param algorithm 摘要算法
     * @return 摘要结果
     */
    public static byte[] digest(byte[] data, String algorithm) {
        // Returns null, not an empty array, when data is null or empty or the algorithm is
        // unknown; for example "SHA-256" gives 32 bytes.
        byte[] result = null;
        if (data != null && data.length > 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                digest.update(data);
                result = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
