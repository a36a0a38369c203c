/*
 * Converts one object into another of the implementer's choosing.
 */
package app.ads.internal;

public interface RemoteConverter
{
    Object convert(Object input);
}
