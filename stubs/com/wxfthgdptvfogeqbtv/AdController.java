/*
 * Stand-in for the ad library's AdController, which no registry serves. Ads are not rebuilt here:
 * loadAd() only logs and counts the request, and no ad is ever shown.
 */
package com.wxfthgdptvfogeqbtv;

import android.content.Context;
import android.util.Log;

public class AdController
{
    private static final String TAG = AdController.class.getSimpleName();

    // how many ads were asked for
    public int adsAsked = 0;

    public AdController(Context context)
    {
    }

    public void loadAd()
    {
        adsAsked++;
        Log.d(TAG, "ad asked for, " + adsAsked + " so far");
    }

    // no ad is on screen in this stand-in
    public boolean getAdDestroyed()
    {
        return true;
    }
}
