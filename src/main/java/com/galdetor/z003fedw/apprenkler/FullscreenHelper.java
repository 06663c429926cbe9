/*
 * Hides the status bar of a given activity's window through one static call that adds
 * FLAG_FULLSCREEN.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("Registered")
public class FullscreenHelper extends AppCompatActivity {

    /**
     * The flag is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static void enterFullscreen(Activity self) {
        self.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
