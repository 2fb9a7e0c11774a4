/*
 * Process-wide bitmap memory cache keyed by string, created lazily through getInstance and bounded
 * by bytes rather than entry count.
 */
package app.helper;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapMemoryCache {

    public static volatile BitmapMemoryCache instance;
    public LruCache<String, Bitmap> bitmapCache;

    public BitmapMemoryCache() {
        // 计算可用最大内存的1/8
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        // 缓存大小为可用内存的1/8
        final int cacheSize = maxMemory;

        // The limit is in bytes because sizeOf returns each bitmap's byte count. With a 256 MB
        // heap, 268,435,456 / 8 gives 33,554,432 bytes before least-recently-used entries are
        // evicted.
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // bytes of bitmap
                return bitmap.getByteCount();
            }
        };
    }

    public static BitmapMemoryCache getInstance() {
        if (instance == null) {
            synchronized (BitmapMemoryCache.class) {
                // The second null check inside the lock, together with the volatile field, keeps
                // two threads from both creating an instance.
                if (instance == null) {
                    instance = new BitmapMemoryCache();
                }
            }
        }
        return instance;
    }

    public Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);
    }
}
