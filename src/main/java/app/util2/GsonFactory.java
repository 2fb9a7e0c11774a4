package app.util2;

import com.google.gson.Gson;

/**
 * Gson for the app: one shared instance ({@link #get()}/{@link #getGson()}) and fresh ones
 * ({@link #create()}/{@link #createGson()}), all built the same way.
 */
public final class GsonFactory {

    /**
     * This is volatile so that a thread skipping the lock never sees a Gson that is only half
     * built.
     */
    private static volatile Gson gson;

    private GsonFactory() {
    }

    public static Gson createGson() {
        return new Gson();
    }

    public static Gson create() {
        return createGson();
    }

    public static Gson getGson() {
        // Double-checked locking: the lock is taken only while nothing has been built yet.
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (gson == null) {
                    gson = createGson();
                }
            }
        }
        return gson;
    }

    public static Gson get() {
        return getGson();
    }
}
