/*
 * An empty abstract base type with no members or behavior of its own.
 */
package app.ads.internal;

public abstract class AbstractCallbackHolder
{
}
