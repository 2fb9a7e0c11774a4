/*
 * Keyed store of string parameters that request builders read through getParams. Blank keys are
 * ignored on write and return null on read.
 */
package adchannel;

import app.config3.NamedValue;
import app.device.StringUtils;

import java.util.HashMap;

public class ParamStore<T extends NamedValue> {

    public T owner;
    public final HashMap<String,String> params = new HashMap<String,String>();

    /**
     * Returns null both for a blank key and for a key that was never stored.
     */
    public final String getParam(String key) {
        if (StringUtils.isBlank(key)) {
            return null;
        }
        return params.get(key);
    }

    public final void putParam(String key, String value) {
        if (StringUtils.isBlank(key)) {
            return;
        }
        // Null or blank values are stored as given; ChannelRequest.getParam later turns them into
        // "".
        this.params.put(key, value);

    }

    /**
     * Returns the live internal map, not a copy, so changes made by the caller show up in this
     * store.
     */
    public final HashMap<String,String> getParams() {
        return this.params;
    }

}
