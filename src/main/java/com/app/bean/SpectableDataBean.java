package com.app.bean;

import java.io.Serializable;

/**
 * A uniform size: model (e.g. 160) and its explanation. Name and ProjectId name the item the size
 * is chosen for when changing sizes; isTrue marks the size picked.
 */
public class SpectableDataBean implements Serializable {
    /**
     * Any field the answer leaves out stays null, so Name and ProjectId may be missing.
     */
    private String Name;
    private String ProjectId;
    private String SpecModel;
    private String SpecExplain;
    /**
     * Gson reads and writes this under the key isTrue, the field name, not through isTrue() or
     * setTrue().
     */
    private boolean isTrue;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getSpecModel() {
        return SpecModel;
    }

    public void setSpecModel(String specModel) {
        SpecModel = specModel;
    }

    public String getSpecExplain() {
        return SpecExplain;
    }

    public void setSpecExplain(String specExplain) {
        SpecExplain = specExplain;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
