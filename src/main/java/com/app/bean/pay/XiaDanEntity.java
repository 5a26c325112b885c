/*
 * One class serves both sides of the uniform order call. The caller fills Items, ProjectId,
 * StudentId and ClientType, and the answer fills OrderNo, TotalFee and Parameters. Fields that are
 * not set stay null, so the answer-only fields are empty on a fresh request, and the request
 * fields are empty on an answer that lacks them.
 */
package com.app.bean.pay;

import java.util.List;

/**
 * 校服统一下单: sent with the order lines, answered with the order number and total fee; the
 * prepay answer brings the channel's payment parameters.
 */
public class XiaDanEntity {
    private List<UnifiedOrderEntity> Items;
    private String ProjectId;
    private String StudentId;
    private String ClientType;
    private String OrderNo;
    /**
     * The total arrives as text. Converting it for arithmetic or display is left to the reader.
     */
    private String TotalFee;
    /**
     * The nested prepay answer. Its payParams is what a payment channel receives.
     */
    private CampusinnPayResponeBean Parameters;

    public List<UnifiedOrderEntity> getItems() {
        return Items;
    }

    public void setItems(List<UnifiedOrderEntity> items) {
        Items = items;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(String totalFee) {
        TotalFee = totalFee;
    }

    public CampusinnPayResponeBean getParameters() {
        return Parameters;
    }

    public void setParameters(CampusinnPayResponeBean parameters) {
        Parameters = parameters;
    }
}
