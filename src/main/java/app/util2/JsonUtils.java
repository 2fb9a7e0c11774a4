package app.util2;

/**
 * Writes objects as JSON with the app's Gson.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        // Builds a new Gson on each call instead of taking the shared one from get().
        return GsonFactory.createGson().toJson(object);
    }
}
