package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in for the Google Mobile Ads SDK's MediationAdLoadCallback: how an adapter reports its load.
 */
public interface MediationAdLoadCallback {

    void onFailure(AdError adError);

    void onFailure(String message);

    Object onSuccess(Object ad);
}
