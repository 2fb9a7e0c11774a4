/*
 * Serializes package and signature error beans to JSON with one shared Gson and sends them to the
 * server as debug events of type 1 or 2.
 */
package app.settings;

import com.a3733.gamebox.bean.error.PackageError;
import com.a3733.gamebox.bean.error.SignError;
import com.google.gson.Gson;

import api.CloudApi;
import app.util2.AppLogger;
import app.util2.GsonFactory;

public class EventReporter {

    public static final int TYPE_PACKAGE_ERROR = 1;
    public static final int TYPE_SIGN_ERROR = 2;

    private static final EventReporter instance = new EventReporter();
    private final Gson gson;

    public static EventReporter getInstance() {
        return instance;
    }

    private EventReporter() {
        gson = GsonFactory.create();
    }

    /**
     * The event type comes from the bean's class; for example, a SignError is sent with type 2.
     * Any other object returns before serialization or logging.
     */
    public void reportEvent(Object bean) {
        int type;
        if (bean instanceof PackageError) {
            type = TYPE_PACKAGE_ERROR;
        } else if (bean instanceof SignError) {
            type = TYPE_SIGN_ERROR;
        } else {
            return;
        }
        String string = gson.toJson(bean);
        AppLogger.log("onEvent -> " + string);
        CloudApi.getInstance().logDebugEvent(type, string);
    }

}
