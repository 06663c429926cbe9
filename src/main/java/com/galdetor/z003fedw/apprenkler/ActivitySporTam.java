/*
 * Fits the shared detail screen to the sports: the constructor gives ItemDetailActivity its tag
 * prefix, count and preference keys, bindViews fills the base view fields from the sport layout,
 * and showSelection shows the sport left in SporlarActivity's statics.
 */
package com.galdetor.z003fedw.apprenkler;

/**
 * Shows one of the fifteen sports; see ItemDetailActivity.
 */
public class ActivitySporTam extends ItemDetailActivity {

    public ActivitySporTam() {
        // With 15 items, next from sport 15 wraps to 1 and back from 1 wraps to 15.
        super("Spor_TAG_", 15, "SportGoNextBackHelper", "SportsOrderNumber", "sporActivityStartedNumber", "SporlarActivity");
    }

    @Override
    void bindViews() {
        setContentView(R.layout.activity_spor_tam);
        adView = findViewById(R.id.adViewSporTam);
        readButton = findViewById(R.id.buttonSporOku);
        goBackCategoryButton = findViewById(R.id.sportsGoBackCategory);
        nextButton = findViewById(R.id.sportsNext);
        backButton = findViewById(R.id.sportsBack);
        goHomeButton = findViewById(R.id.sportsGoHome);
        itemLayout = findViewById(R.id.sportsLayout);
        itemImage = findViewById(R.id.imageViewTamSpor);
        itemText = findViewById(R.id.sportsText);
        celebrationImage = findViewById(R.id.sporlarKutlama);
        melodyImage = findViewById(R.id.sportsMelody);
    }

    @Override
    int showSelection() {
        showItem(SporlarActivity.sportName, SporlarActivity.sportColor, SporlarActivity.sportImage, SporlarActivity.sportSound);
        // sportId is stored as the number that next and back count from.
        return SporlarActivity.sportId;
    }
}
