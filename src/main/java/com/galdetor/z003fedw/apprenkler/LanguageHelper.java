package com.galdetor.z003fedw.apprenkler;

import java.util.Locale;

public class LanguageHelper {

    /**
     * The device's language code, such as "tr" or "ar".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
