/*
 * Groups the data for a safety screen into one holder: a single AppApiBean, a list of AppApiBean,
 * and four lists of leave, safety-pledge, clock-in and safety-knowledge entries. Each list is null
 * until its setter is called. The getters return the stored list itself, so changes made through a
 * returned list show in the holder.
 */
package com.app.bean.safety;

import com.app.bean.LeaveRecordsEntity;
import com.app.bean.main.AppApiBean;

import java.io.Serializable;
import java.util.List;

public class MassSafetyBean implements Serializable {

    private AppApiBean serverData;

    public AppApiBean getServerData() {
        return serverData;
    }

    public void setServerData(AppApiBean serverData) {
        this.serverData = serverData;
    }

    private List<AppApiBean> apiAddress;

    public List<AppApiBean> getApiAddress() {
        return apiAddress;
    }

    public void setApiAddress(List<AppApiBean> apiAddress) {
        this.apiAddress = apiAddress;
    }



    /**
     * These four fields have no access modifier, so classes in com.app.bean.safety can read and
     * write them directly without going through the setters.
     */
    List<LeaveRecordsEntity> LeaveHistory;
    List<SchoolSecurityEntity> SchoolSecurity;
    List<StudentClockInEntity> StudentClockInData;
    List<SchoolKnowledgeEntity> SchoolKnowledge;


    public List<LeaveRecordsEntity> getLeaveHistory() {
        return LeaveHistory;
    }

    public void setLeaveHistory(List<LeaveRecordsEntity> leaveHistory) {
        LeaveHistory = leaveHistory;
    }

    public List<SchoolSecurityEntity> getSchoolSecurity() {
        return SchoolSecurity;
    }

    public void setSchoolSecurity(List<SchoolSecurityEntity> schoolSecurity) {
        SchoolSecurity = schoolSecurity;
    }

    public List<StudentClockInEntity> getStudentClockInData() {
        return StudentClockInData;
    }

    public void setStudentClockInData(List<StudentClockInEntity> studentClockInData) {
        StudentClockInData = studentClockInData;
    }

    public List<SchoolKnowledgeEntity> getSchoolKnowledge() {
        return SchoolKnowledge;
    }

    public void setSchoolKnowledge(List<SchoolKnowledgeEntity> schoolKnowledge) {
        SchoolKnowledge = schoolKnowledge;
    }
}
