package com.app.utils;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into its pinyin in lower case without tones or spaces, e.g. "北京" gives
 * "beijing"; other characters pass through (letters lower-cased).
 */
public class CharacterParser {
    private static CharacterParser instance;
    /**
     * Built once and reused. Han to Latin gives pinyin with tone marks, Latin-ASCII strips them,
     * and Lower lower-cases the result. android.icu needs API 24.
     */
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        // The transliterator puts spaces between syllables, and they are removed here.
        return mTransliterator.transliterate(chs).replace(" ", "");
    }
}
