/*
 * Callback contract for accepting an OptionItem, or a key together with a map of hints.
 */
package app.filter;

import java.util.HashMap;

public interface LoginListener {
    boolean accept(OptionItem item);

    boolean acceptWithParams(String key, HashMap<String, Object> hints);
}
