package app.ads.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The pieces of one message, in order.
 */
public final class MessageChunks implements Iterable<String>
{
    public final List<String> pieces = new ArrayList<>();

    @Override
    public Iterator<String> iterator()
    {
        return pieces.iterator();
    }
}
