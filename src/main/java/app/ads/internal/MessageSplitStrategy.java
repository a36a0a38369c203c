package app.ads.internal;

public final class MessageSplitStrategy
{
    /**
     * No piece is longer than this, the length above which AdLogger splits.
     */
    public static final int MAX_LENGTH = 4000;

    // End (exclusive) of the piece that starts at start.
    public int pieceEnd(String message, int start)
    {
        return Math.min(start + MAX_LENGTH, message.length());
    }
}
