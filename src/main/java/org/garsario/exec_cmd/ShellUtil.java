/*
 * Runs a shell command by starting an interpreter process, writing the command and an exit line to
 * its stdin, and optionally collecting its output. The interpreter is vc when isRoot is true and
 * sh otherwise. Output is read only when requested; the process is then awaited and destroyed, and
 * errors are printed rather than thrown.
 */
package org.garsario.exec_cmd;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.webrtc.Logging;

public class ShellUtil {

    // 定义常量
    public static final String COMMAND_SU = "su";
    public static final String COMMAND_SH = "sh";
    public static final String COMMAND_EXIT = "exit\n";
    public static final String COMMAND_LINE_END = "\n";
    public static final String COMMAND_VC = "vc";

    private static final String TAG = "ShellUtils";

    /**
     *  执行命令
     * @param command 命令
     * @param isRoot 为 true 时通过 vc 执行，否则通过 sh 执行
     * @param isNeededResultMsg 是否需要返回执行结果
     * @return 错误输出不为空时返回错误输出，否则返回标准输出
     */
    public static String execCommand(String command, boolean isRoot, boolean isNeededResultMsg) {
        // 判断命令是否为空
        if (command == null) {
            // A null command returns null; every other path returns a string.
            return null;
        }

        // 定义变量
        int result = -1;
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;

        try {
            // 执行命令
            process = Runtime.getRuntime().exec(isRoot ? COMMAND_VC : COMMAND_SH);
            os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            // The newline ends the command line so the interpreter runs it before reading the exit
            // line that follows.
            os.writeBytes(COMMAND_LINE_END);
            os.flush();
            // Sending exit lets the interpreter quit after the command, so its output streams
            // reach end of file and the process can finish.
            os.writeBytes(COMMAND_EXIT);
            os.flush();

            // 读取命令执行结果
            if (isNeededResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String s;
                // Standard output is drained completely before standard error, and the lines of
                // each are joined without separators.
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(s);
                }
                while ((s = errorResult.readLine()) != null) {
                    errorMsg.append(s);
                }
            }
            // Waiting only after the output is read, so a child filling its pipe is not left blocked.
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other exception, including an interrupt during waitFor, is only printed and
            // leaves result at -1.
            e.printStackTrace();
        } finally {
            try {
                // 关闭资源
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // Destroying the process in finally ends it even when writing, reading or waiting
                // failed.
                process.destroy();
            }
        }

        // 返回结果
        Logging.d(TAG, "result:" + result);
        Logging.d(TAG, "successMsg:" + successMsg);
        Logging.d(TAG, "errorMsg:" + errorMsg);
        String successMsgString = "";
        String errorMsgString = "";
        // When isNeededResultMsg is false, both builders stay null, so the method returns an empty
        // string.
        if (successMsg != null && !successMsg.toString().isEmpty()) {
            successMsgString = successMsg.toString();
        }
        if (errorMsg != null && !errorMsg.toString().isEmpty()) {
            errorMsgString = errorMsg.toString();
        }
        // Any error output takes priority over standard output; a command that prints data and a
        // warning returns only the warning text.
        if (!errorMsgString.isEmpty()) {
            return errorMsgString;
        } else {
            return successMsgString;
        }
    }
}
