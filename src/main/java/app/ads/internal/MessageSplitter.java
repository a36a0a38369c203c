/*
 * Cuts a string into consecutive substrings, asking the strategy where each piece ends and
 * resuming from that end until the whole message is used.
 */
package app.ads.internal;

public final class MessageSplitter
{
    public final MessageSplitStrategy strategy;

    public MessageSplitter(MessageSplitStrategy messageSplitStrategy)
    {
        strategy = messageSplitStrategy;
    }

    /**
     * Cuts the message into consecutive pieces; joined they give the message back.
     */
    public MessageChunks split(String message)
    {
        MessageChunks messageChunks = new MessageChunks();
        int start = 0;
        // An empty message gives no pieces; 8001 chars with MAX_LENGTH 4000 give pieces of 4000,
        // 4000 and 1.
        while (start < message.length())
        {
            int end = strategy.pieceEnd(message, start);
            messageChunks.pieces.add(message.substring(start, end));
            start = end;
        }
        return messageChunks;
    }
}
