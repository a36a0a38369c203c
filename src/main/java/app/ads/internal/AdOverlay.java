/*
 * Calls forwarded to an ad overlay: the activity lifecycle, back, leave-hint and result events,
 * plus a readiness query, a wrapped remote object and a show signal.
 */
package app.ads.internal;

import android.content.Intent;
import android.os.Bundle;

import app.dynamic.RemoteObject;

public interface AdOverlay
{
    void onCreate(Bundle bundle);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle bundle);

    void onRestart();

    void onDestroy();

    void onBackPressed();

    void onUserLeaveHint();

    boolean isReady();

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void setObjectWrapper(RemoteObject remoteObject);

    void onShow();
}
