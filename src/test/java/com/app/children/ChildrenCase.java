package com.app.children;

import com.app.AppCase;


import java.lang.reflect.Field;

/** The children screens' tests (on a tall screen, so lists show all rows). */
public abstract class ChildrenCase extends AppCase {

    /** A screen's view that the app keeps only in a field (a popup's list). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object screen, String name) throws ReflectiveOperationException {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(screen);
    }
}
