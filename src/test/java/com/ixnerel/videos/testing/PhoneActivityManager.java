package com.ixnerel.videos.testing;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The phone's activity manager as Android's is in this respect: the running services come as an
 * ArrayList (the system's list unparcelled), where Robolectric's hands out a list of another kind.
 * A test that shows a screen asking for them names this shadow in its @Config.
 */
@Implements(ActivityManager.class)
public class PhoneActivityManager extends ShadowActivityManager {

    @Override
    @Implementation
    protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        return new ArrayList<>(super.getRunningServices(maxNum));
    }
}
