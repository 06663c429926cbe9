package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the app's screens under Robolectric as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void soundsHaveALength() {
        // Robolectric plays no audio; it only needs to know how long a sound lasts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Opens the screen and lets its opening run: the items pop in at 800 ms, the slogan starts at
     * 1600 ms.
     */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle(1700);
        return activity;
    }

    /**
     * Clicks the view and opens the screen that the click started, found through the manifest as
     * Android finds it.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tap(Activity from, int viewId) throws Exception {
        return tap(from, from.findViewById(viewId));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T tap(Activity from, View view) throws Exception {
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        ResolveInfo target = from.getPackageManager().resolveActivity(intent, 0);
        T next = Robolectric.buildActivity((Class<T>) Class.forName(target.activityInfo.name), intent).setup().get();
        idle(300);
        return next;
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    static String[] tag(View item) {
        return item.getTag().toString().split("-");
    }

    static int background(Activity activity, int viewId) {
        return ((ColorDrawable) activity.findViewById(viewId).getBackground()).getColor();
    }

    /**
     * The name of the drawable resource that the image view shows.
     */
    static String picture(Activity activity, int imageViewId) {
        return resourceName(activity, ((ImageView) activity.findViewById(imageViewId)).getDrawable());
    }

    static String resourceName(Activity activity, Drawable drawable) {
        return activity.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }

    /**
     * The item button beside the given one whose tag ends in number n.
     */
    static View item(Activity list, int anyItemId, int n) {
        ViewGroup items = (ViewGroup) list.findViewById(anyItemId).getParent();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i).getTag().toString().endsWith("-" + n)) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + n);
    }

    /**
     * Each tag on the item buttons beside the given one, with what its button shows: its picture,
     * or its colour and text.
     */
    static Map<String, String> itemsByTag(Activity list, int anyItemId) {
        ViewGroup items = (ViewGroup) list.findViewById(anyItemId).getParent();
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = (TextView) items.getChildAt(i);
            Drawable drawn = item.getBackground();
            shown.put(item.getTag().toString(), drawn instanceof ColorDrawable
                    ? ((ColorDrawable) drawn).getColor() + " " + item.getText()
                    : drawn == null ? null : resourceName(list, drawn));
        }
        return shown;
    }

    /**
     * The list's opening has run: its items have popped in and its slogan plays. The listen button
     * plays the slogan again, and shuffle deals the items, each tag keeping what its button shows.
     */
    static void checkList(Activity list, int listenId, int shuffleId, int anyItemId) throws Exception {
        ViewGroup items = (ViewGroup) list.findViewById(anyItemId).getParent();
        for (int i = 0; i < items.getChildCount(); i++) {
            assertEquals(View.VISIBLE, items.getChildAt(i).getVisibility());
        }
        assertTrue(player(list).isPlaying());
        list.findViewById(listenId).performClick();
        assertTrue(player(list).isPlaying());

        Map<String, String> dealt = itemsByTag(list, anyItemId);
        assertFalse(dealt.containsValue(null));
        list.findViewById(shuffleId).performClick();
        assertEquals(dealt, itemsByTag(list, anyItemId));
    }

    /**
     * The button plays the detail screen's sound and shows the melody icon.
     */
    static void checkSound(Activity detail, int buttonId, int melodyId) throws Exception {
        detail.findViewById(buttonId).performClick();
        assertTrue(player(detail).isPlaying());
        assertEquals(View.VISIBLE, detail.findViewById(melodyId).getVisibility());
    }

    /**
     * The detail screen shows the item of that tag: its name on its colour, and its picture.
     */
    static void checkShows(Activity detail, String[] tag, int textId, int layoutId, int imageId) {
        assertEquals(tag[0], text(detail, textId));
        assertEquals(Color.parseColor(tag[1]), background(detail, layoutId));
        assertTrue(picture(detail, imageId).startsWith(tag[2]));
    }

    /**
     * Next from the last item shows the first one, and back from there the last one again.
     */
    static void checkWrap(Activity last, int nextId, int backId, int textId, String first) throws Exception {
        Activity shown = tap(last, nextId);
        assertEquals(first, text(shown, textId));
        assertEquals(text(last, textId), text(tap(shown, backId), textId));
    }

    static int textColor(Activity detail, int textId) {
        return ((TextView) detail.findViewById(textId)).getCurrentTextColor();
    }

    /**
     * Item number light gets black text when it comes from the list, the item after it keeps the
     * white text, and item number lightByNumber gets black text when next reaches it.
     */
    static void checkBlackText(Activity list, int anyItemId, int light, int textId, int nextId, String orderKey, int lightByNumber)
            throws Exception {
        Activity detail = tap(list, item(list, anyItemId, light));
        assertEquals(Color.BLACK, textColor(detail, textId));
        Activity after = tap(detail, nextId);
        assertEquals(Color.WHITE, textColor(after, textId));
        PreferenceHelper.putInt(after, orderKey, lightByNumber - 1);
        assertEquals(Color.BLACK, textColor(tap(after, nextId), textId));
    }

    /**
     * The screen's own player: the sound it started and will release.
     */
    static MediaPlayer player(Activity screen) throws Exception {
        for (Class<?> c = screen.getClass(); c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == MediaPlayer.class) {
                    field.setAccessible(true);
                    return (MediaPlayer) field.get(screen);
                }
            }
        }
        throw new AssertionError("no player in " + screen);
    }
}
