/*
 * Holds the process-wide runtime object, a ConfigHolder for the activation NamedValue plus the
 * StatsClient that the click code tracks its events through.
 */
package channel.click;

import app.config3.NamedValue;

import channel.core.ConfigHolder;
import channel.stats.StatsClient;

public final class ActivationRuntime extends ConfigHolder<NamedValue> {

    public StatsClient globalConfig = new StatsClient();
    public static final class SingletonHolder {
        public static ActivationRuntime instance = new ActivationRuntime();
        public static ActivationRuntime getInstance() {
            return instance;
        }
    }
}
