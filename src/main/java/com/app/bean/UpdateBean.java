/*
 * Serializable description of an available app version: inner and numeric version, update notes,
 * time, download address and a forced-update flag, with plain get/set pairs.
 */
package com.app.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    /**
     * The String fields start as "", so unset ones read as empty rather than null, though the
     * setters still accept null.
     */
    private String VersionInnerNumber="";     //版本名
    /**
     * This is a primitive int, so a value that was never set reads 0.
     */
    private int VersionNumber;
    private String UpdateExplain ="";
    private String UpdateTime ="";  //版本升级时间
    private String DownloadAddress ="";  // 下载地址
    private boolean IsForceUpdate;// 是否强制更新

    public String getVersionInnerNumber() {
        return VersionInnerNumber;
    }

    public void setVersionInnerNumber(String versionInnerNumber) {
        VersionInnerNumber = versionInnerNumber;
    }

    public int getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        VersionNumber = versionNumber;
    }

    public String getUpdateExplain() {
        return UpdateExplain;
    }

    public void setUpdateExplain(String updateExplain) {
        UpdateExplain = updateExplain;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getDownloadAddress() {
        return DownloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        DownloadAddress = downloadAddress;
    }

    /**
     * The field IsForceUpdate is exposed as isForceUpdate and setForceUpdate, and it defaults to
     * false.
     */
    public boolean isForceUpdate() {
        return IsForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        IsForceUpdate = forceUpdate;
    }


}
