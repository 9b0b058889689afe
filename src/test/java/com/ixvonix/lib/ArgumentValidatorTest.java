/*
 * ArgumentValidator logs to the ErrorReporter tag instead of throwing when it is given no
 * arguments, a null argument or a blank string argument.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArgumentValidatorTest {

    @Test
    public void filledArgumentsReportNothing() {
        // A non-blank string, a number and an object log nothing.
        ArgumentValidator.validateArguments("slot", 3, new Object());
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").isEmpty());
    }

    @Test
    public void noNullOrBlankArgumentIsReportedNotThrown() {
        // Together, these calls (no arguments, a null and a whitespace-only string) are expected
        // to produce three log entries.
        ArgumentValidator.validateArguments();
        ArgumentValidator.validateArguments("slot", null);
        ArgumentValidator.validateArguments("slot", "   ");
        assertEquals(3, ShadowLog.getLogsForTag("ErrorReporter").size());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ErrorReporter").get(0);
        assertTrue(item.msg.endsWith("Invalid argument for calling the method"));
        assertEquals("Invalid parameters passed", item.throwable.getMessage());
    }
}
