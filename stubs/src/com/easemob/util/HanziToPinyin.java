// Stand-in for the Easemob chat SDK's pinyin helper (com.easemob.util.HanziToPinyin): one token per
// character, a Chinese character's target being its pinyin (through ICU's Han-Latin transliterator),
// any other character's target the character itself.
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

public class HanziToPinyin {
    private static HanziToPinyin instance;
    private final Transliterator hanToLatin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");

    public static class Token {
        public String source;
        public String target;
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) instance = new HanziToPinyin();
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            Token token = new Token();
            token.source = new String(Character.toChars(codePoint));
            token.target = Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN
                    ? hanToLatin.transliterate(token.source) : token.source;
            tokens.add(token);
            i += Character.charCount(codePoint);
        }
        return tokens;
    }
}
