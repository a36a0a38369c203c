/*
 * Writes ad-related messages to the Android log under the tag "Ads" at debug, info, warning or
 * error level. Every method first asks isLoggable. That lets warnings and errors through and
 * leaves debug and info to the platform's per-tag level setting. The four single-argument methods
 * hand messages longer than MessageSplitStrategy.MAX_LENGTH to the shared splitter. They log the
 * first chunk under "Ads" and the rest under "Ads-cont", while shorter or null messages go out in
 * one call. The Throwable overloads never split, and logWarningDetailed appends a caller line
 * number through withCallerLine before delegating to a logWarning overload.
 */
package app.ads.internal;

import android.util.Log;

/*
    LogLevel:
        Debug = 3,
        Info = 4,
        Warn = 5,
        Error = 6,
        Assert = 7

*/
public class AdLogger
{
    /**
     * Shared by all log methods; used only for messages longer than MessageSplitStrategy.MAX_LENGTH.
     */
    public static final MessageSplitter splitter = new MessageSplitter(
            new MessageSplitStrategy());

    /**
     * Debug level (3) is below Log.WARN, so this logs only when the "Ads" tag is enabled for
     * Log.DEBUG; when it is not, the message is neither split nor measured.
     */
    public static void logDebug(String message)
    {
        if (isLoggable(Log.DEBUG))
        {
            if (message != null && message.length() > MessageSplitStrategy.MAX_LENGTH)
            {
                // Each over-long piece is logged in its own call, in the iteration order of
                // MessageChunks.
                MessageChunks messageChunks = splitter.split(message);
                boolean firstChunk = true;

                for (String line : messageChunks)
                {
                    // Only the first chunk gets the plain "Ads" tag; every later chunk uses
                    // "Ads-cont", so continuation lines can be told apart from new messages in the
                    // log.
                    if (firstChunk)
                    {
                        Log.d("Ads", line);
                    }
                    else
                    {
                        Log.d("Ads-cont", line);
                    }

                    firstChunk = false;
                }
            }
            else
                Log.d("Ads", message);
        }

    }

    /**
     * Same splitting flow as logDebug; Log.ERROR (6) is at least Log.WARN (5), so the tag setting
     * is never consulted.
     */
    public static void logError(String message)
    {
        if (isLoggable(Log.ERROR))
        {
            if (message != null && message.length() > MessageSplitStrategy.MAX_LENGTH)
            {
                MessageChunks messageChunks = splitter.split(message);
                boolean firstChunk = true;

                for (String line : messageChunks)
                {
                    if (firstChunk)
                    {
                        Log.e("Ads", line);
                    }
                    else
                    {
                        Log.e("Ads-cont", line);
                    }

                    firstChunk = false;
                }
            }
            else
                Log.e("Ads", message);
        }
    }

    /**
     * Info level (4) is below Log.WARN, so like debug it still depends on the tag's loggable
     * setting.
     */
    public static void logInfo(String message)
    {
        if (isLoggable(Log.INFO))
        {
            if (message != null && message.length() > MessageSplitStrategy.MAX_LENGTH)
            {
                MessageChunks messageChunks = splitter.split(message);
                boolean firstChunk = true;

                for (String line : messageChunks)
                {
                    if (firstChunk)
                    {
                        Log.i("Ads", line);
                    }
                    else
                    {
                        Log.i("Ads-cont", line);
                    }

                    firstChunk = false;
                }
            }
            else
                Log.i("Ads", message);
        }

    }

    public static void logWarning(String message)
    {
        if (isLoggable(Log.WARN))
        {
            if (message != null && message.length() > MessageSplitStrategy.MAX_LENGTH)
            {
                MessageChunks messageChunks = splitter.split(message);
                boolean firstChunk = true;

                for (String line : messageChunks)
                {
                    if (firstChunk)
                    {
                        Log.w("Ads", line);
                    }
                    else
                    {
                        Log.w("Ads-cont", line);
                    }

                    firstChunk = false;
                }
            }
            else
                Log.w("Ads", message);
        }

    }

    public static String withCallerLine(String message)
    {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // index 3 is the method that called this one

        return stackTraceElements.length >= 4
                ? message + " @" + stackTraceElements[3].getLineNumber()
                : message;
    }

    /**
     * Logs the throwable's stack trace with the message and never splits, whatever the message
     * length.
     */
    public static void logError(String message, Throwable throwable)
    {
        if (isLoggable(Log.ERROR))
            Log.e("Ads", message, throwable);
    }

    public static void logWarning(String message, Throwable throwable)
    {
        if (isLoggable(Log.WARN))
            Log.w("Ads", message, throwable);
    }

    public static void logWarningDetailed(String message, Throwable throwable)
    {
        if (isLoggable(Log.WARN))
        {
            message = withCallerLine(message);
            // A non-null throwable goes to the two-argument logWarning; a null one goes to the
            // one-argument form, which can split long messages.
            if (throwable != null)
            {
                logWarning(message, throwable);
            }
            else
            {
                logWarning(message);
            }
        }
    }

    // warnings and errors are always logged
    public static boolean isLoggable(int level)
    {
        return level >= Log.WARN || Log.isLoggable("Ads", level);
    }
}
