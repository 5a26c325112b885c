/*
 * Serializable holder for one letter: its ID, the school it belongs to, its type and its content,
 * each a string.
 */
package com.app.bean.work;

import java.io.Serializable;

/**
 * 家长签约: the letter parents sign before ordering, as HTML.
 */
public class JiaZhangQianYueEntity implements Serializable {
    private String LetterId;
    private String SchoolId;
    private String LetterType;
    /**
     * Holds the whole letter body as markup; nothing here checks or changes it.
     */
    private String Content;

    public String getLetterId() {
        return LetterId;
    }

    public void setLetterId(String letterId) {
        LetterId = letterId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getLetterType() {
        return LetterType;
    }

    public void setLetterType(String letterType) {
        LetterType = letterType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
