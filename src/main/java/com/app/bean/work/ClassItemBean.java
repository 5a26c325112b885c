/*
 * Mutable holder for one class offered as a choice: its ID, its name and a tick flag, with no
 * checks on any of them.
 */
package com.app.bean.work;

/**
 * A class offered when setting homework; isTrue tells whether it is ticked.
 */
public class ClassItemBean {
    private String classId;
    private String className;
    /**
     * A boolean field starts false, so a new item is unticked until setTrue(true) is called.
     */
    private boolean isTrue;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
