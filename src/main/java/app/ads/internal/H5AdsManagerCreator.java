/*
 * A marker interface with no methods, implemented by its binder proxy.
 */
package app.ads.internal;

public interface H5AdsManagerCreator
{
}
