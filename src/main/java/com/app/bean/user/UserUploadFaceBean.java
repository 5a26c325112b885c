package com.app.bean.user;

/**
 * 上传头像请求: the picture as a Base64 string.
 */
public class UserUploadFaceBean extends UserBaseBean {
    /**
     * Base64 grows data by a third, so a 300 KB picture becomes about 400 KB.
     */
    private String photoString;

    public String getPhotoString() {
        return photoString;
    }

    public void setPhotoString(String photoString) {
        this.photoString = photoString;
    }
}
