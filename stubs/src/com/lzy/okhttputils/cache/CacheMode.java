// Stand-in for okhttputils' cache policy (com.lzy.okhttputils.cache.CacheMode): never cache, or keep
// the last good answer under the request's cache key and use it when the request fails.
package com.lzy.okhttputils.cache;

/**
 * Only two of the library's cache modes exist here.
 */
public enum CacheMode {
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE
}
