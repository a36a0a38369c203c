/*
 * Robolectric tests of AdLogger's output as ShadowLog captures it: long messages split into an
 * "Ads" line followed by "Ads-cont" lines, which calls split, how the Ads tag's loggable level
 * gates debug and info, and the " @line" suffix.
 */
package app.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdLoggerTest
{
    // The "Ads" and "Ads-cont" lines in order, each as "tag:level:length:first char".
    static List<String> lines()
    {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : adsLogs())
        {
            // The level is the Log priority, 3 debug, 4 info, 5 warn, 6 error; charAt(0) assumes
            // each message is non-empty.
            lines.add(item.tag + ":" + item.type + ":" + item.msg.length() + ":" + item.msg.charAt(0));
        }
        return lines;
    }

    static List<ShadowLog.LogItem> adsLogs()
    {
        List<ShadowLog.LogItem> logs = new ArrayList<>(ShadowLog.getLogs());
        // Both "Ads" and "Ads-cont" start with "Ads", so both are kept; all other tags are
        // dropped.
        logs.removeIf(item -> !item.tag.startsWith("Ads"));
        return logs;
    }

    @Test
    public void longMessageIsSplitIntoAdsThenAdsContLines()
    {
        // 8001 chars give pieces of 4000, 4000 and 1, the first tagged Ads and the rest Ads-cont,
        // all at warn.
        AdLogger.logWarning("a".repeat(4000) + "b".repeat(4000) + "c");
        AdLogger.logError("short");

        assertEquals(List.of("Ads:5:4000:a", "Ads-cont:5:4000:b", "Ads-cont:5:1:c", "Ads:6:5:s"), lines());
    }

    @Test
    public void everyLevelSplitsButTheThrowableOverloadsDoNot()
    {
        // Debug and info are written only when the Ads tag is loggable at their level.
        ShadowLog.setLoggable("Ads", Log.DEBUG);
        String message = "d".repeat(4001);
        AdLogger.logDebug(message);
        AdLogger.logInfo(message);
        AdLogger.logError(message);
        // With a throwable, the 4001-char message stays on one line.
        AdLogger.logError(message, new Exception());
        AdLogger.logWarning(message, new Exception());

        assertEquals(List.of("Ads:3:4000:d", "Ads-cont:3:1:d", "Ads:4:4000:d", "Ads-cont:4:1:d",
                "Ads:6:4000:d", "Ads-cont:6:1:d", "Ads:6:4001:d", "Ads:5:4001:d"), lines());
    }

    @Test
    public void belowWarnFollowsTheAdsTagLevel()
    {
        ShadowLog.setLoggable("Ads", Log.ASSERT);
        AdLogger.logDebug("d");
        AdLogger.logInfo("i");
        AdLogger.logWarning("w");

        assertEquals(List.of("Ads:5:1:w"), lines());
    }

    static String callerLineOf()
    {
        return AdLogger.withCallerLine("m");
    }

    @Test
    public void withCallerLineAddsTheLineOfTheCallersCaller()
    {
        // The offsets asserted below count source lines from this statement, so no line may be
        // added or removed between here and the last logWarningDetailed call.
        int line = new Throwable().getStackTrace()[0].getLineNumber();
        String tagged = callerLineOf();
        AdLogger.logWarningDetailed("w", null);
        Exception exception = new Exception();
        AdLogger.logWarningDetailed("t", exception);

        // The suffix is the line that called callerLineOf, one step above withCallerLine's direct
        // caller.
        assertEquals("m @" + (line + 1), tagged);
        assertEquals("w @" + (line + 2), adsLogs().get(0).msg);
        assertEquals("t @" + (line + 4), adsLogs().get(1).msg);
        assertSame(exception, adsLogs().get(1).throwable);
    }
}
