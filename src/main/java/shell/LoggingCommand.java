/*
 * A BaseCommand that logs completion, each output line and termination through AppLogger. It gets
 * a random id and exposes the command line, timeout and priority for reading and changing.
 */
package shell;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.util2.AppLogger;
import config2.LogTags;

public class LoggingCommand extends BaseCommand {
    public LoggingCommand(int timeout, List<String> commands) {
        // nextInt(99999) yields 0 to 99998, so ids fall in 100000 to 199998 and two commands may
        // share an id.
        super(new Random().nextInt(99999) + 100000, timeout, commands.toArray(new String[commands.size()]));
    }

    public LoggingCommand(int timeout, String... commands) {
        super(new Random().nextInt(99999) + 100000, timeout, commands);
    }

    /**
     * Delegates with a timeout of 0 and a random id.
     */
    public LoggingCommand(List<String> commands) {
        this(0, commands);
    }

    public LoggingCommand(String... commands) {
        this(0, commands);
    }

    @Override
    public void onCommandCompleted(int id, int exitCode) {
        AppLogger.info(LogTags.TAG, "commandCompleted -> id=" + id + ", exitCode=" + exitCode);
    }

    @Override
    public void onCommandOutput(int id, String line) {
        // The base class handles the line before it is logged at verbose level.
        super.onCommandOutput(id, line);
        AppLogger.verbose(LogTags.TAG, "commandOutput -> id=" + id + ", line=" + line);
    }

    @Override
    public void onCommandTerminated(int id, String reason) {
        AppLogger.warn(LogTags.TAG, "commandTerminated -> id=" + id + ", reason=" + reason);
    }

    public String getCommandLine() {
        return Arrays.toString(commandLine);
    }

    public int getTimeout() {
        return timeout;
    }

    public int getPriority() {
        return priority;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    public void setPriority(int priority) {
        this.priority = priority;
    }
}
