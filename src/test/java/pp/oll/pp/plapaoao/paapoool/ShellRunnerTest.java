package pp.oll.pp.plapaoao.paapoool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShellRunnerTest {

    @Test
    public void reportsTheOutputOfACommandAndFailsOneThatCannotStart() {
        ShellResult echo = ShellRunner.runCommand("echo hi");
        assertEquals(0, echo.getExitCode());
        assertEquals("hi\n", echo.getOutput());
        assertEquals(-1, ShellRunner.runCommand("/no/such/command").getExitCode());
    }
}
