/*
 * Stand-in for the 3D engine's licence SDK (com.ucircuit.licensemanager, a vendor library no
 * registry serves). It stands for a licence server that can't be had here, so it always refuses:
 * checkLicense reports "NOK" to the listener and getStatus answers "NOK". Nothing here can turn it
 * to "OK".
 */
package com.ucircuit.licensemanager;

import android.content.Context;

public class LicenseManager {

    private static final String STATUS_REFUSED = "NOK";

    private OnReceivedLicenseDataChangedListener mListener;
    private String mStatus = STATUS_REFUSED;

    public LicenseManager(Context context) {
    }

    public void setOnReceivedLicenseDataChangedListener(OnReceivedLicenseDataChangedListener listener) {
        mListener = listener;
    }

    public void checkLicense() {
        mStatus = STATUS_REFUSED;
        if (mListener != null) {
            mListener.onReceivedLicenceData(mStatus);
        }
    }

    public String getStatus() {
        return mStatus;
    }

    public interface OnReceivedLicenseDataChangedListener {
        void onReceivedLicenceData(String data);
    }
}
