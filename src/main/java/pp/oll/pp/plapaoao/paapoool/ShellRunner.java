/*
 * Runs one command as a child process and packs its exit code, plus its standard output when it
 * succeeded cleanly, into a ShellResult.
 */
package pp.oll.pp.plapaoao.paapoool;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import app.core.common.util.StringUtil;

public final class ShellRunner {
    public static ShellResult runCommand(String cmd) {

        if (StringUtil.isNullOrInvalid(cmd)) {
            // Invalid input is reported with the same -1 code that is used for failures.
            return new ShellResult(-1);
        }

        Process mProcess = null;
        BufferedReader mSucessBr = null, mErrorBr = null;
        StringBuffer mSucessBuffer = new StringBuffer();
        StringBuffer mFailBuffer = new StringBuffer();
        int exitCode = -1;

        try {
            // Runtime.exec(String) splits cmd on whitespace and starts it without a shell, so
            // pipes and quoting are not interpreted.
            mProcess = Runtime.getRuntime().exec(cmd);
            mSucessBr = new BufferedReader(new InputStreamReader(mProcess.getInputStream()));
            mErrorBr = new BufferedReader(new InputStreamReader(mProcess.getErrorStream()));
            final BufferedReader errorBr = mErrorBr;
            // Standard error is drained on its own thread while this thread reads standard output,
            // so neither pipe can fill up and stall the process.
            Thread errorReader = new Thread(() -> {
                try {
                    String line;
                    while ((line = errorBr.readLine()) != null) {
                        mFailBuffer.append(line);
                        mFailBuffer.append("\n");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
            errorReader.start();

            String mTemp;
            while ((mTemp = mSucessBr.readLine()) != null) {
                mSucessBuffer.append(mTemp);
                mSucessBuffer.append("\n");
            }
            // Joining before the buffer is read makes all error lines visible here, and waitFor
            // then returns the exit status.
            errorReader.join();
            exitCode = mProcess.waitFor();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (mSucessBr != null) {
                    mSucessBr.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (mErrorBr != null) {
                    mErrorBr.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (mProcess != null) {
                    mProcess.destroy();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Success needs exit 0 and empty standard error. Exit 0 with error text becomes -1, any
        // other exit code is passed through, and an exception before waitFor leaves -1. None of
        // these failure cases carries output.
        if (exitCode == 0 && StringUtil.isEmpty(mFailBuffer)) {
            ShellResult result = new ShellResult(0);
            result.setOutput(mSucessBuffer.toString());
            return result;
        } else {
            return new ShellResult(exitCode == 0 ? -1 : exitCode);
        }
    }
}
