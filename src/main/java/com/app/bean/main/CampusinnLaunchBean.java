/*
 * Gathers the parts of one launch payload into a single serializable bean: the user's function
 * groups, a function-version record, API entries, two advert lists, study and live modules, a user
 * profile, update info and server data. Each setter stores the reference it receives, and each
 * getter returns it as-is. Lists are not copied, so changes made through a returned list show in
 * the bean.
 */
package com.app.bean.main;

import com.app.bean.LiveBean;
import com.app.bean.StudyBean;
import com.app.bean.advert.AdvertListBean;
import com.app.bean.user.CampusinnUserGroupBean;
import com.app.bean.user.CampusinnUserProfileBean;

import java.io.Serializable;
import java.util.List;

public class CampusinnLaunchBean implements Serializable {
    private List<CampusinnUserGroupBean> myFunction;
    /**
     * The names sailImage and tabbarFunction appear here as AdvertListBean lists, while in
     * AppFunctionVersionBean they are plain strings; the two are separate fields.
     */
    private AppFunctionVersionBean functionVersion;
    /**
     * apiAddress is a list of AppApiBean, while serverData holds one AppApiBean of its own; the
     * two are not linked.
     */
    private List<AppApiBean> apiAddress;
    private List<AdvertListBean> sailImage;
    private List<AdvertListBean> tabbarFunction;
    private StudyBean studyModule;
    private LiveBean liveModule;
    private CampusinnUserProfileBean myProfile;
    /**
     * The Android update entry is reached through getAppUpdate().getAndroid(), and either step
     * returns null when it is unset.
     */
    private AppUpdateVersionBean appUpdate;
    private AppApiBean serverData;

    public List<CampusinnUserGroupBean> getMyFunction() {
        return myFunction;
    }

    public void setMyFunction(List<CampusinnUserGroupBean> myFunction) {
        this.myFunction = myFunction;
    }

    public AppFunctionVersionBean getFunctionVersion() {
        return functionVersion;
    }

    public void setFunctionVersion(AppFunctionVersionBean functionVersion) {
        this.functionVersion = functionVersion;
    }

    public List<AppApiBean> getApiAddress() {
        return apiAddress;
    }

    public void setApiAddress(List<AppApiBean> apiAddress) {
        this.apiAddress = apiAddress;
    }

    public List<AdvertListBean> getSailImage() {
        return sailImage;
    }

    public void setSailImage(List<AdvertListBean> sailImage) {
        this.sailImage = sailImage;
    }

    public List<AdvertListBean> getTabbarFunction() {
        return tabbarFunction;
    }

    public void setTabbarFunction(List<AdvertListBean> tabbarFunction) {
        this.tabbarFunction = tabbarFunction;
    }

    public StudyBean getStudyModule() {
        return studyModule;
    }

    public void setStudyModule(StudyBean studyModule) {
        this.studyModule = studyModule;
    }

    public LiveBean getLiveModule() {
        return liveModule;
    }

    public void setLiveModule(LiveBean liveModule) {
        this.liveModule = liveModule;
    }

    public CampusinnUserProfileBean getMyProfile() {
        return myProfile;
    }

    public void setMyProfile(CampusinnUserProfileBean myProfile) {
        this.myProfile = myProfile;
    }

    public AppUpdateVersionBean getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(AppUpdateVersionBean appUpdate) {
        this.appUpdate = appUpdate;
    }

    public AppApiBean getServerData() {
        return serverData;
    }

    public void setServerData(AppApiBean serverData) {
        this.serverData = serverData;
    }
}
