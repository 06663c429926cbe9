/*
 * Fits the shared detail screen to the jobs: the constructor gives ItemDetailActivity its tag
 * prefix, count and preference keys, bindViews fills the base view fields from the job layout, and
 * showSelection shows the job left in MesleklerActivity's statics.
 */
package com.galdetor.z003fedw.apprenkler;

/**
 * Shows one of the fifteen jobs; see ItemDetailActivity.
 */
public class ActivityMeslekTam extends ItemDetailActivity {

    public ActivityMeslekTam() {
        // With 15 items, next from job 15 wraps to 1 and back from job 1 wraps to 15.
        super("Meslek_TAG_", 15, "JobGoNextBackHelper", "JobsOrderNumber", "meslekActivityStartedNumber", "MesleklerActivity");
    }

    @Override
    void bindViews() {
        setContentView(R.layout.activity_meslek_tam);
        adView = findViewById(R.id.adViewMeslekTam);
        readButton = findViewById(R.id.buttonMeslekOku);
        goBackCategoryButton = findViewById(R.id.jobsGoBackCategory);
        nextButton = findViewById(R.id.jobsNext);
        backButton = findViewById(R.id.jobsBack);
        goHomeButton = findViewById(R.id.jobsGoHome);
        itemLayout = findViewById(R.id.jobsLayout);
        itemImage = findViewById(R.id.imageViewTamMeslek);
        itemText = findViewById(R.id.jobsText);
        celebrationImage = findViewById(R.id.mesleklerKutlama);
        melodyImage = findViewById(R.id.jobsMelody);
    }

    @Override
    int showSelection() {
        showItem(MesleklerActivity.firstTagPart, MesleklerActivity.secondTagPart, MesleklerActivity.thirdTagPart, MesleklerActivity.fourthTagPart);
        // Stored as the job's number, which next and back count from.
        return MesleklerActivity.fifthTagPart;
    }
}
