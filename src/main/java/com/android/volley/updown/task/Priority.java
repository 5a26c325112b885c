/*
 * Seven levels, in declaration order: three UI levels, then DEFAULT, then three background levels.
 */
package com.android.volley.updown.task;

/**
 * 任务执行的优先级
 */
public enum Priority {
    UI_TOP,
    UI_NORMAL,
    UI_LOW,
    DEFAULT,
    BG_TOP,
    BG_NORMAL,
    BG_LOW,
}
