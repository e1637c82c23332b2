/*
 * Holds a command's exit code and its output, and the output stays null unless it is set.
 */
package pp.oll.pp.plapaoao.paapoool;

public class ShellResult {
    private int exitCode;
    private String output;

    public ShellResult(int exitCode) {
        this.exitCode = exitCode;
    }

    public String getOutput() {
        return output;
    }

    public int getExitCode() {
        return exitCode;
    }

    public void setOutput(String output) {
        this.output = output;
    }
}
