package com.galdetor.z003fedw.apprenkler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class ClickSoundHelper {

    /**
     * On click, plays the sound, opens the activity of that simple class name in this package and
     * closes the screen with the slide of onBackPressed. Only the click listener is set, so the
     * button's touch listener (its press tint) stays. Every caller passes false for the last
     * argument.
     */
    public static void bindNavigation(final Activity self, View button, final String soundName, final String activityName, boolean unused) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundHelper.playEffect(self, soundName);
                self.startActivity(new Intent().setClassName(self, self.getPackageName() + "." + activityName));
                self.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                self.finish();
            }
        });
    }
}
