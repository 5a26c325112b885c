package com.app.children;

import android.widget.ListView;

import com.app.AppCase;


import java.lang.reflect.Field;

/** The children screens' tests (on a tall screen, so lists show all rows). */
public abstract class ChildrenCase extends AppCase {

    /** A screen's view that the app keeps only in a field (a popup's list). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object screen, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException.
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(screen);
    }

    /** Whether a user sees the list laid out with at least this many rows (its headers included). */
    public static boolean shows(ListView list, int rows) {
        // getChildCount counts laid-out rows only, so it stays below the adapter's count until
        // layout runs.
        return seen(list) && list.getChildCount() >= rows;
    }
}
