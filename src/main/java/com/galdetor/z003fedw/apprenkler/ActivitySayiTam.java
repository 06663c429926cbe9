package com.galdetor.z003fedw.apprenkler;

import java.util.Random;

/**
 * Shows one of the ten numbers; see ItemDetailActivity.
 */
public class ActivitySayiTam extends ItemDetailActivity {

    public ActivitySayiTam() {
        super("SAYI_TAG_", 10, "NumberGoNextBackHelper", "NumbersOrderNumber", "sayiActivityStartedNumber", "SayilarActivity");
    }

    @Override
    void bindViews() {
        setContentView(R.layout.activity_sayi_tam);
        adView = findViewById(R.id.adViewSayiTam);
        readButton = findViewById(R.id.buttonSayiOku);
        goBackCategoryButton = findViewById(R.id.numbersGoBackCategory);
        nextButton = findViewById(R.id.numbersNext);
        backButton = findViewById(R.id.numbersBack);
        goHomeButton = findViewById(R.id.numbersGoHome);
        itemLayout = findViewById(R.id.numbersLayout);
        itemImage = findViewById(R.id.imageViewTamSayi);
        itemText = findViewById(R.id.numbersText);
        celebrationImage = findViewById(R.id.sayilarKutlama);
        melodyImage = findViewById(R.id.numbersMelody);
    }

    /**
     * A number's tag holds digit, name, sound and number, and no colour. Its pictures are
     * sayi_<digit>_icon<k>, k from 0 to 6, and only k 0 for zero, as the list screen draws them.
     */
    @Override
    void showItem(int n) {
        String[] parts = tagParts(n);
        showItem(parts[1], null, "sayi_" + parts[0] + "_icon" + new Random().nextInt(n == 10 ? 1 : 7), parts[2]);
    }

    @Override
    int showSelection() {
        showItem(tagParts(SayilarActivity.tagMode)[1], null, "sayi_" + SayilarActivity.iconName, SayilarActivity.tagSuffix);
        return SayilarActivity.tagMode;
    }
}
