/*
 * Contract for turning a URL string into a cache file name.
 */
package com.android.volley.updown.cache;

public interface FileNameGenerator {
    public String generate(String url);
}
