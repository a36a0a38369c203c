/*
 * A remote delegate that detaches, destroys and attaches a native ad's view.
 */
package app.ads.internal;

import app.dynamic.RemoteObject;

public interface NativeAdViewHolderDelegate
{
    void detachView(RemoteObject remoteObject);

    void destroyView();

    void attachView(RemoteObject remoteObject);
}
