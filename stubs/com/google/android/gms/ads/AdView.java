// Stand-in for the AdMob banner view: no ad service is reachable here, so it is an empty View that
// shows nothing, with only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request and shows nothing. */
    public void loadAd(AdRequest request) {
    }
}
