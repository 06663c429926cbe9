/*
 * Runs a numbers screen with ten number buttons, a shuffle button, a listen button, a back button
 * and a banner ad. onCreate wires the views, starts the button animations after 800 ms and a
 * spoken slogan after 1600 ms, and reads the language code that applyTopBarText and
 * onButtonSayiClick both depend on. It then attaches the listeners and logs a screen_view event.
 * Shuffling gives each number button a new tag and background from ten shuffled items, and
 * onButtonSayiClick parses a clicked button's tag into public static fields before opening
 * ActivitySayiTam with an Intent that carries no extras. The single mediaPlayer field is shared by
 * the slogan and the listen button, and the listen click and the pause, stop and destroy callbacks
 * release it and set it to null.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Klasör Yolu : com.galdetor.z003fedw.apprenkler
 * Sınıf Adı : SayilarActivity
 * Extend Edilen Sınıf : AppCompatActivity
 **/

public class SayilarActivity extends AppCompatActivity
{
    /**
     * Holds the activity itself so the anonymous Runnable and click listeners below can pass it,
     * since a plain this inside them would mean the listener object.
     */
    final SayilarActivity activity = this;
    public TextView topBarText;
    /**
     * These four fields are public static, so the values onButtonSayiClick writes stay reachable
     * from other classes after the next screen starts. iconName ends up as one character of the
     * tag, plus "_icon" and a digit when the mode is 1 to 10.
     */
    public static String iconName;
    public static String tagPrefix;
    public static String tagSuffix;
    public static int tagMode;
    /**
     * Set in onCreate before applyTopBarText runs. Both that method and onButtonSayiClick call
     * equals on it, so it must be non-null by then.
     */
    public static String languageCode;
    /**
     * One player shared by the delayed slogan and the listen button; null means there is nothing
     * to stop or release.
     */
    MediaPlayer mediaPlayer;
    private FirebaseAnalytics analytics;


    //-----------------------------------------------------------------------------//
    //Kaynak Nesnelerini Edinin
    //-----------------------------------------------------------------------------//
    private AdView adView;
    private Button backButton;
    private Button listenButton;
    private Button shuffleButton;
    /**
     * The ten number buttons in layout order 1 to 9, then 0. The shuffle handler looks up the same
     * IDs again in the same order.
     */
    private Button numberButton1;
    private Button numberButton2;
    private Button numberButton3;
    private Button numberButton4;
    private Button numberButton5;
    private Button numberButton6;
    private Button numberButton7;
    private Button numberButton8;
    private Button numberButton9;
    private Button numberButton0;


    //-----------------------------------------------------------------------------//
    //Metot: Mevcut Etkinlik Yaşam Döngüsünü Başlat
    //-----------------------------------------------------------------------------//
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayilar);

        FullscreenHelper.enterFullscreen(activity);

        //Gezinme çubuğunu gizle
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        //Reklam Görünümünü Bulun
        adView = this.findViewById(R.id.adViewSayilar);

        //Düğmelerin Erişilebilirliği ve Fonksiyonlarını Belirleyin
        backButton = this.findViewById(R.id.buttonBackSayilar);
        listenButton = this.findViewById(R.id.buttonDinleSayi);
        shuffleButton = this.findViewById(R.id.buttonShuffleSayilar);
        numberButton1 = this.findViewById(R.id.buttonSayilar1);
        numberButton2 = this.findViewById(R.id.buttonSayilar2);
        numberButton3 = this.findViewById(R.id.buttonSayilar3);
        numberButton4 = this.findViewById(R.id.buttonSayilar4);
        numberButton5 = this.findViewById(R.id.buttonSayilar5);
        numberButton6 = this.findViewById(R.id.buttonSayilar6);
        numberButton7 = this.findViewById(R.id.buttonSayilar7);
        numberButton8 = this.findViewById(R.id.buttonSayilar8);
        numberButton9 = this.findViewById(R.id.buttonSayilar9);
        numberButton0 = this.findViewById(R.id.buttonSayilar0);

        //Kısa Bir Gecikme İle Animasyon Düğmeleri
        final Handler handler = new Handler();
        // Posts to a Handler on the current thread, so the animations run on the UI thread 800 ms
        // into the screen, before the slogan's 1600 ms delay. Only the first button's call also
        // plays a sound, so the pop is heard once rather than ten times.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                AnimationHelper.playAnimationWithSound(activity, numberButton1, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimation(activity, numberButton2, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(activity, numberButton3, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(activity, numberButton4, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(activity, numberButton5, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(activity, numberButton6, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(activity, numberButton7, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, numberButton8, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, numberButton9, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, numberButton0, "growing_bouncewaiting");
            }
        }, 800L);

        //Senaryonun başlangıç anlatım sesini seslendirin, burada slogan -> StringResources olarak saklandı
        mediaPlayer = SoundHelper.playSoundDelayed(activity, getString(R.string.NumberSlogan), 1600);

        //Tıklama olaylarını düğmelerin davranışını belirlemek için dinleyicileri ayarlayın
        ClickSoundHelper.bindNavigation(activity, backButton, "sound_effect_navigate_page", "MainActivity", Boolean.FALSE);
        MainActivity.buttonEffect(backButton);
        ButtonEffectHelper.bindClickSound(activity, shuffleButton, "sound_effect_navigate_page");
        // The listen button gets only the visual effect here; its click behaviour comes from
        // attachClickSound further down.
        MainActivity.buttonEffect(listenButton);

        //Etkinliğin Ayak İzini Kaydedin
        PreferenceHelper.setupHelper(activity, "NumberGoNextBackHelper");

        //Üst Bar Metnini Belirlemek için Dil Kodunu Al
        languageCode = LanguageHelper.getLanguage();

        //Üst Çubuk Metni Dile Göre Şekillendirilecektir
        applyTopBarText();

        //Sayı düğmelerini karıştır
        setupShuffleButton();

        //Yeni bir reklam isteği yükle
        loadAdRequest();

        //Tıklandığında Bir Ses Çalma Ekleme
        attachClickSound(listenButton, getString(R.string.NumberSlogan));

        //Ekran görüntüleme olayını Analytics'e kaydet
        analytics = FirebaseAnalytics.getInstance(this);
        // Both parameters carry the simple class name "SayilarActivity". The event is logged once
        // per onCreate, so a recreated activity logs it again.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        analytics.logEvent("screen_view", bundle);

    }

    //-----------------------------------------------------------------------------//
    //Metot: "MediaPlayer" Nesnesini Durdurun Ve Serbest Bırakın
    //-----------------------------------------------------------------------------//
    private void releaseMediaPlayer()
    {
        // Checking for null and resetting to null lets this run any number of times; a second call
        // finds nothing to stop. An exception from stop or release, such as a MediaPlayer
        // IllegalStateException, is swallowed.
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {}
        }
    }

    //-----------------------------------------------------------------------------//
    //Metot: Tıklandığında sesi çalar ve düğmeyi canlandırır
    //-----------------------------------------------------------------------------//
    public void attachClickSound(final View button, final String soundName)
    {
        // Each click first releases the player left by an earlier click or by the slogan, so
        // repeated taps restart the sound instead of stacking players. It then stores the new
        // player so the lifecycle callbacks can release it.
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    releaseMediaPlayer();
                    mediaPlayer = SoundHelper.playSound(activity, soundName);
                    AnimationHelper.playAnimation(activity, button, "getting_smaller_temporary");
                } catch (Exception ignored){}
            }
        });
    }

    //-----------------------------------------------------------------------------//
    //Metot: Dile Göre Üst Çubuk Metnini Biçimlendirin
    //-----------------------------------------------------------------------------//
    public void applyTopBarText()
    {
        topBarText = findViewById(R.id.SayilarTopBarText);
        // Bold applies only for ru, ko, ja and ar; any other code, such as en, keeps the layout's
        // typeface. Passing null to setTypeface takes the default family in bold style.
        if(languageCode.equals("ru") || languageCode.equals("ko") || languageCode.equals("ja") || languageCode.equals("ar"))
        {
            topBarText.setTypeface(null, Typeface.BOLD);
        }
        if(languageCode.equals("ar"))
        {
            // getTextSize returns pixels, and the new value is the pixel size divided by 1.8, set
            // in pixels. For example, 54 px becomes 30 px.
            float currentSize = topBarText.getTextSize();
            topBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize / 1.8f);
        }
    }

    //-----------------------------------------------------------------------------//
    //Metot: Karıştırma Düğmesini İşlemek için Gerekli Kod
    //-----------------------------------------------------------------------------//
    public void setupShuffleButton()
    {
        // The items are rebuilt on every click, so each shuffle starts from the same ten fixed tag
        // and icon pairs rather than from the previous order.
        shuffleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SportItem item1 = new SportItem();
                item1.setTag(getString(R.string.SAYI_TAG_1));
                // getIdentifier resolves the drawable by its full name at run time and returns 0
                // if no such drawable exists; setBackgroundResource(0) would then clear the
                // button's background.
                item1.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_1", null, null));

                SportItem item2 = new SportItem();
                item2.setTag(getString(R.string.SAYI_TAG_2));
                item2.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_2", null, null));

                SportItem item3 = new SportItem();
                item3.setTag(getString(R.string.SAYI_TAG_3));
                item3.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_3", null, null));

                SportItem item4 = new SportItem();
                item4.setTag(getString(R.string.SAYI_TAG_4));
                item4.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_4", null, null));

                SportItem item5 = new SportItem();
                item5.setTag(getString(R.string.SAYI_TAG_5));
                item5.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_5", null, null));

                SportItem item6 = new SportItem();
                item6.setTag(getString(R.string.SAYI_TAG_6));
                item6.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_6", null, null));

                SportItem item7 = new SportItem();
                item7.setTag(getString(R.string.SAYI_TAG_7));
                item7.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_7", null, null));

                SportItem item8 = new SportItem();
                item8.setTag(getString(R.string.SAYI_TAG_8));
                item8.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_8", null, null));

                SportItem item9 = new SportItem();
                item9.setTag(getString(R.string.SAYI_TAG_9));
                item9.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_9", null, null));

                // The tenth item pairs SAYI_TAG_10 with the sayilar_0 drawable, matching the zero
                // button, which sits last in the button list below.
                SportItem item10 = new SportItem();
                item10.setTag(getString(R.string.SAYI_TAG_10));
                item10.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sayilar_0", null, null));

                List<SportItem> list = new ArrayList<SportItem>();
                list.add(item1);
                list.add(item2);
                list.add(item3);
                list.add(item4);
                list.add(item5);
                list.add(item6);
                list.add(item7);
                list.add(item8);
                list.add(item9);
                list.add(item10);

                // Uses a default random source, under which all orderings of the ten items are
                // about equally likely.
                Collections.shuffle(list);

                // Looked up in the same 1 to 9, then 0 order as the fields. Index i of the
                // shuffled list goes to button i, so a button's tag and picture always come from
                // the same item.
                List<Button> buttons = new ArrayList<>();
                buttons.add(findViewById(R.id.buttonSayilar1));
                buttons.add(findViewById(R.id.buttonSayilar2));
                buttons.add(findViewById(R.id.buttonSayilar3));
                buttons.add(findViewById(R.id.buttonSayilar4));
                buttons.add(findViewById(R.id.buttonSayilar5));
                buttons.add(findViewById(R.id.buttonSayilar6));
                buttons.add(findViewById(R.id.buttonSayilar7));
                buttons.add(findViewById(R.id.buttonSayilar8));
                buttons.add(findViewById(R.id.buttonSayilar9));
                buttons.add(findViewById(R.id.buttonSayilar0));
                // Runs list.size() times, which is 10 and equals the number of buttons. A longer
                // item list than button list would throw IndexOutOfBoundsException.
                for(int i = 0; i < list.size(); i++)
                {
                    buttons.get(i).setTag(list.get(i).getTag());
                    buttons.get(i).setBackgroundResource(list.get(i).getIcon());
                }

            }
        });
    }

    //-----------------------------------------------------------------------------//
    //Metot: Reklamın AdRequest Oluşturmak Ve Yüklemek İçin Gerekli Kod
    //-----------------------------------------------------------------------------//
    public void loadAdRequest()
    {
        // A default request with no extra settings; loadAd works asynchronously, so this returns
        // before any ad arrives.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //-----------------------------------------------------------------------------//
    //Metot: Geri düğmesi için slayt geçişi
    //-----------------------------------------------------------------------------//
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes the activity by default. The transition call comes after it
        // because overridePendingTransition applies to the finish or start just requested, which
        // here gives a slide to the right.
        super.onBackPressed();
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    //-----------------------------------------------------------------------------//
    //BUTON TIKLAMA OLAYLARI İŞLEYİCİSİ: START
    //-----------------------------------------------------------------------------//
    public void onButtonSayiClick(View view)
    {
        // The cast needs a Button, and the tag read next must be non-null with at least four '-'
        // parts. For a tag "a-b-c-5", tagPrefix becomes "a", the second part is never read,
        // tagSuffix becomes "c" and tagMode becomes 5. parseInt throws NumberFormatException if
        // the fourth part is not an integer.
        final Button holdButton = (Button) view;

        //Tag verisi "-" ile ayrılmış dört parçadan oluşur
        String tagData = holdButton.getTag().toString();
        String[] words = tagData.split("-");
        tagPrefix = words[0];
        tagSuffix = words[2];
        tagMode = Integer.parseInt(words[3]);

        // With the same tag "a-b-c-5", "ar" takes the last character, "5", and any other language
        // takes the first, "a"; either way iconName starts as a single character.
        if (languageCode.equals("ar"))
        {
            iconName = tagData.substring(tagData.length() - 1);
        }
        else
            {
                iconName = tagData.substring(0, 1);
            }

        Random rn = new Random();
        int rndIcon = 0;

        // Modes 1 to 9 append a random digit from 0 to 6, so "a" might become "a_icon4". Mode 10
        // uses nextInt(1), which always returns 0 and gives "a_icon0". Any other mode leaves
        // iconName as the single character.
        switch (tagMode)
        {
            case 1:
                rndIcon = rn.nextInt(7);
                iconName = iconName + "_icon" + rndIcon;
                break;
            case 2:
                rndIcon = rn.nextInt(7);
                iconName = iconName + "_icon" + rndIcon;
                break;
            case 3:
                rndIcon = rn.nextInt(7);
                iconName = iconName + "_icon" + rndIcon;
                break;
            case 4:
                rndIcon = rn.nextInt(7);
                iconName = iconName + "_icon" + rndIcon;
                break;
            case 5:
                rndIcon = rn.nextInt(7);
                iconName = iconName + "_icon" + rndIcon;
                break;
            case 6:
                rndIcon = rn.nextInt(7);
                iconName = iconName + "_icon" + rndIcon;
                break;
            case 7:
                rndIcon = rn.nextInt(7);
                iconName = iconName + "_icon" + rndIcon;
                break;
            case 8:
                rndIcon = rn.nextInt(7);
                iconName = iconName + "_icon" + rndIcon;
                break;
            case 9:
                rndIcon = rn.nextInt(7);
                iconName = iconName + "_icon" + rndIcon;
                break;
            case 10:
                rndIcon = rn.nextInt(1);
                iconName = iconName + "_icon" + rndIcon;
                break;
            default:
        }

        // Called with the same key as in onCreate, just before the next screen starts.
        PreferenceHelper.setupHelper(activity, "NumberGoNextBackHelper");
        // No extras go on the Intent, so the parsed values are available only through the static
        // fields set above.
        Intent intent = new Intent(getApplicationContext(), ActivitySayiTam.class);
        startActivity(intent);
    }
    //-----------------------------------------------------------------------------//
    //BUTON TIKLAMA OLAYLARI İŞLEYİCİSİ: END
    //-----------------------------------------------------------------------------//

    //-----------------------------------------------------------------------------//
    //Metot: Etkinlik Sonlanırken Ses Çaları Serbest Bırakın
    //-----------------------------------------------------------------------------//
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // onPause, onStop and onDestroy repeat the same release. Android normally runs onPause
        // first, and it nulls the field, so the later two usually find null and do nothing.
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored)
                {
                }
        }

    }

    //-----------------------------------------------------------------------------//
    //Metot: Etkinlik Duraklatılırken Ses Çaları Serbest Bırakın
    //-----------------------------------------------------------------------------//
    @Override
    protected void onPause()
    {
        super.onPause();
        // Releasing here stops the slogan or a listen sound once the activity leaves the
        // foreground, for example when onButtonSayiClick opens the next screen.
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored)
                {
                }
        }
    }

    //-----------------------------------------------------------------------------//
    //Metot: Etkinlik Durdurulurken Ses Çaları Serbest Bırakın
    //-----------------------------------------------------------------------------//
    @Override
    protected void onStop()
    {
        super.onStop();
        // Same release as onPause; the null check makes it do nothing when onPause has already
        // released the player.
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored)
                {
                }
        }
    }

}
