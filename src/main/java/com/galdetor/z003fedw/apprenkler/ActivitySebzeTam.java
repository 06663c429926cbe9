/*
 * Fits the shared detail screen to the vegetables: the constructor gives ItemDetailActivity its
 * tag prefix, count and preference keys, bindViews fills the base view fields from the vegetable
 * layout, and showSelection shows the vegetable left in SebzelerActivity's statics.
 */
package com.galdetor.z003fedw.apprenkler;

/**
 * Shows one of the twelve vegetables; see ItemDetailActivity.
 */
public class ActivitySebzeTam extends ItemDetailActivity {

    public ActivitySebzeTam() {
        // With 12 items, next from vegetable 12 wraps to 1 and back from 1 wraps to 12.
        super("SEBZE_TAG_", 12, "VegetableGoNextBackHelper", "VegetablesOrderNumber", "sebzeActivityStartedNumber", "SebzelerActivity");
    }

    @Override
    void bindViews() {
        setContentView(R.layout.activity_sebze_tam);
        adView = findViewById(R.id.adViewSebzeTam);
        readButton = findViewById(R.id.buttonSebzeOku);
        goBackCategoryButton = findViewById(R.id.vegetablesGoBackCategory);
        nextButton = findViewById(R.id.vegetablesNext);
        backButton = findViewById(R.id.vegetablesBack);
        goHomeButton = findViewById(R.id.vegetablesGoHome);
        itemLayout = findViewById(R.id.vegetablesLayout);
        itemImage = findViewById(R.id.imageViewTamSebze);
        itemText = findViewById(R.id.vegetablesText);
        celebrationImage = findViewById(R.id.sebzelerKutlama);
        melodyImage = findViewById(R.id.vegetablesMelody);
    }

    @Override
    int showSelection() {
        // selectedKind serves as the drawable name, and selectedLevel below is the number that
        // next and back count from.
        showItem(SebzelerActivity.selectedName, SebzelerActivity.selectedColor, SebzelerActivity.selectedKind, SebzelerActivity.selectedSound);
        return SebzelerActivity.selectedLevel;
    }
}
