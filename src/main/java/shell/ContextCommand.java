/*
 * A BaseCommand that carries an Android Context and sets contextEnabled to true. Each constructor
 * mirrors a BaseCommand constructor and then stores the context.
 */
package shell;

import android.content.Context;

public class ContextCommand extends BaseCommand {
    public ContextCommand(int id, int timeout, Context context, String... commands) {
        super(id, timeout, commands);
        this.context = context;
        this.contextEnabled = true;
    }

    public ContextCommand(int id, Context context, String... commands) {
        super(id, commands);
        this.context = context;
        this.contextEnabled = true;
    }

    public ContextCommand(int id, boolean sdCardEnabled, Context context, String... commands) {
        super(id, sdCardEnabled, commands);
        this.context = context;
        this.contextEnabled = true;
    }

    /**
     * Completion and termination are ignored here; only output reaches the base class.
     */
    @Override
    public void onCommandCompleted(int id, int exitCode) {

    }

    @Override
    public void onCommandOutput(int id, String line) {
        super.onCommandOutput(id, line);
    }

    @Override
    public void onCommandTerminated(int id, String reason) {

    }
}
