/*
 * Models one order, and the same class is reused for its nested parts: Items, CustomMade and
 * StudentInfo are all typed as OrderListBean, so a tree of nested levels is built from this one
 * class. It carries order identity, amounts, consignee data, int status codes next to their texts,
 * pick-up codes, the OrderDetail lines and the OrderLogis history. Every accessor reads or writes
 * one field directly, with no derivation, validation or copying. clone is the only method that is
 * not a plain accessor.
 */
package com.app.bean.shop;

import com.app.bean.shop.detail.OrderResponeBean;

import java.util.List;

/**
 * Extends OrderResponeBean, so fields and accessors declared there are inherited too, and clone
 * below goes through that class's clone.
 */
public class OrderListBean extends OrderResponeBean {

    /**
     * OrderNo here and OrderNumber further down are two separate fields; neither setter fills the
     * other, so code reading an order number must know which one was set.
     */
    private String OrderNo;
    /**
     * Sum, TotalFee, Quantity and Price are Strings, unlike the float OrderTotal and OrderProduct
     * below, so arithmetic on them needs parsing and a null check first.
     */
    private String Sum;
    /**
     * Body measurements are Strings with no unit or range enforced by this class.
     */
    private String Stature;
    private String Bust;
    private String Waist;
    private String Hip;
    private String HeadImg;
    private String Content;
    private String TotalFee;
    private String StudentId;
    private String StudentName;
    private String SchoolId;
    private String SchoolName;
    private String GradeId;
    private String GradeName;
    private String ClassId;
    private String ClassName;
    private String Sex;
    private String Address;
    private String ProjectId;
    private String ProjectName;
    private String DetailId;
    private String SkuId;
    private String SkuName;
    private String SizeId;
    private String SizeModel;
    private String Quantity;
    private String Price;

    /**
     * These booleans default to false, so an order whose data never set them reads as neither
     * payable nor size-modifiable.
     */
    private boolean CanModifySize;
    private boolean CanPay;
    /**
     * The explicit null equals the default; nested beans exist only once setCustomMade, setItems
     * or setStudentInfo is called, so callers must null-check them.
     */
    private OrderListBean CustomMade = null;
    /**
     * Items holds children of the same type, and each child may carry its own Items, so nesting
     * has no fixed depth; the getter returns the stored list itself, so adding to it changes this
     * order.
     */
    private List<OrderListBean> Items;

    public boolean isCanPay() {
        return CanPay;
    }

    public void setCanPay(boolean canPay) {
        CanPay = canPay;
    }

    /**
     * Stores the given bean by reference, so later changes to it show through getCustomMade.
     */
    public void setCustomMade(OrderListBean customMade) {
        CustomMade = customMade;
    }

    public String getStature() {
        return Stature;
    }

    public void setStature(String stature) {
        Stature = stature;
    }

    public String getBust() {
        return Bust;
    }

    public void setBust(String bust) {
        Bust = bust;
    }

    public String getWaist() {
        return Waist;
    }

    public void setWaist(String waist) {
        Waist = waist;
    }

    public String getHip() {
        return Hip;
    }

    public void setHip(String hip) {
        Hip = hip;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * OrderStatus is a String, apart from the int status codes and from OrderStatusText; this
     * class keeps none of them in step.
     */
    private String OrderStatus;


    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public OrderListBean getCustomMade() {
        return CustomMade;
    }



    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }


    public String getDetailId() {
        return DetailId;
    }

    public void setDetailId(String detailId) {
        DetailId = detailId;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getSizeId() {
        return SizeId;
    }

    public void setSizeId(String sizeId) {
        SizeId = sizeId;
    }

    public String getSizeModel() {
        return SizeModel;
    }

    public void setSizeModel(String sizeModel) {
        SizeModel = sizeModel;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public boolean isCanModifySize() {
        return CanModifySize;
    }

    public void setCanModifySize(boolean canModifySize) {
        CanModifySize = canModifySize;
    }

    public List<OrderListBean> getItems() {
        return Items;
    }

    public void setItems(List<OrderListBean> items) {
        Items = items;
    }

    /**
     * Reads StudentInfo, which is declared just below; inside methods Java lets a field be used
     * before its declaration, so the member order here has no effect.
     */
    public OrderListBean getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(OrderListBean studentInfo) {
        StudentInfo = studentInfo;
    }

    private OrderListBean StudentInfo;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getSum() {
        return Sum;
    }

    public void setSum(String sum) {
        Sum = sum;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(String totalFee) {
        TotalFee = totalFee;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    /**
     * Field declarations are scattered between accessors in this class; only CustomMade has an
     * initializer, so where the others sit changes nothing at run time.
     */
    private String InvoiceTitle;    //发票抬头

    public String getPaymentStatusText() {
        return PaymentStatusText;
    }

    public void setPaymentStatusText(String paymentStatusText) {
        PaymentStatusText = paymentStatusText;
    }

    public String getSendStatusText() {
        return SendStatusText;
    }

    public void setSendStatusText(String sendStatusText) {
        SendStatusText = sendStatusText;
    }

    public String getPickStatusText() {
        return PickStatusText;
    }

    public void setPickStatusText(String pickStatusText) {
        PickStatusText = pickStatusText;
    }

    public String getReviewStatusText() {
        return ReviewStatusText;
    }

    public void setReviewStatusText(String reviewStatusText) {
        ReviewStatusText = reviewStatusText;
    }

    public String getReturnStatusText() {
        return ReturnStatusText;
    }

    public void setReturnStatusText(String returnStatusText) {
        ReturnStatusText = returnStatusText;
    }

    public String getCloseStatusText() {
        return CloseStatusText;
    }

    public void setCloseStatusText(String closeStatusText) {
        CloseStatusText = closeStatusText;
    }

    /**
     * CanPick is an int code, not a boolean like CanPay, and PickAwake is a separate String; this
     * class derives none of them from PickStatus.
     */
    public int getCanPick() {
        return CanPick;
    }

    public void setCanPick(int canPick) {
        CanPick = canPick;
    }

    /**
     * PickQrcode and PickVcode are held exactly as given; nothing here generates or checks them.
     */
    public String getPickQrcode() {
        return PickQrcode;
    }

    public void setPickQrcode(String pickQrcode) {
        PickQrcode = pickQrcode;
    }

    public String getPickVcode() {
        return PickVcode;
    }

    public void setPickVcode(String pickVcode) {
        PickVcode = pickVcode;
    }

    /**
     * Returns the stored status history list directly; it is null until setOrderLogis is called,
     * not an empty list.
     */
    public List<OrderLogis> getOrderLogis() {
        return OrderLogis;
    }

    public void setOrderLogis(List<OrderLogis> orderLogis) {
        OrderLogis = orderLogis;
    }

    //自提说明
    private String PickExplain;

    public String getPickExplain() {
        return PickExplain;
    }

    public void setPickExplain(String pickExplain) {
        PickExplain = pickExplain;
    }

    public String getPickAwake() {
        return PickAwake;
    }

    public void setPickAwake(String pickAwake) {
        PickAwake = pickAwake;
    }

    //是否可领取
    private String PickAwake;

    //状态
    private String PaymentStatusText;    //支付状态描述
    /**
     * Each status text pairs with an int code declared below (PaymentStatus, SendStatus,
     * PickStatus and so on); setting a code never refreshes its text, so both must come from the
     * same source.
     */
    private String SendStatusText;        //发货状态描述
    private String PickStatusText;        //自取状态描述
    private String ReviewStatusText;    //评论状态描述
    private String ReturnStatusText;    //退货状态描述
    private String CloseStatusText;    //关闭状态描述
    private int CanPick;

    /**
     * Returns the OrderDetailBean lines of this order; IncDetailCount is a separate int and is not
     * computed from this list's size.
     */
    public List<OrderDetailBean> getOrderDetail() {
        return OrderDetail;
    }

    public void setOrderDetail(List<OrderDetailBean> orderDetail) {
        OrderDetail = orderDetail;
    }

    private String PickQrcode;  //取货二维码内容
    private String PickVcode;    //自提识别码

    /**
     * The field's name equals the class name OrderLogis; Java keeps type and variable names apart,
     * so List<OrderLogis> still names the class, while a bare OrderLogis in an expression here
     * means this field.
     */
    private List<OrderLogis> OrderLogis;

    //订单明细商品
    private List<OrderDetailBean> OrderDetail;


    private String OrderNumber;
    private String OrderDateTime;
    private String OrderDateTimeText;
    private String OrderStatusText;

    private String Consignee;
    private String ContactMobile;
    private String ReceiveAddress;

    /**
     * OrderTotal and OrderProduct are floats while OrderCarriage and OrderFavorable are ints;
     * mixing them promotes to float, e.g. 99.5f + 10 gives 109.5f, and no total is derived here
     * from the parts.
     */
    private float OrderTotal;
    private float OrderProduct;
    private int IncDetailCount;    //包含商品明细数量
    private int OrderCarriage;        //订单运费
    private int OrderFavorable;

    /**
     * The field is named isComment, so its accessors are isComment() and setComment(), which
     * JavaBeans tools treat as a property called comment.
     */
    private boolean isComment;
    private int PaymentStatus;        //支付状态
    private int SendStatus;            //发货状态
    private int PickStatus;            //自取状态
    /**
     * ReviewStatus also exists on each OrderDetailBean; the order-level value here is stored
     * separately and not derived from the lines.
     */
    private int ReviewStatus;        //评论状态
    private int ReturnStatus;        //退货状态
    private int CloseStatus;        //关闭状态
    private String DeliveryShop;
    /**
     * ArrivalStatus defaults to 0 like the other int codes, so an unset status cannot be told
     * apart from a code of 0.
     */
    private int ArrivalStatus;    //到店状态

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    public int getArrivalStatus() {
        return ArrivalStatus;
    }

    public void setArrivalStatus(int arrivalStatus) {
        ArrivalStatus = arrivalStatus;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean isComment) {
        this.isComment = isComment;
    }

    public int getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public int getSendStatus() {
        return SendStatus;
    }

    public void setSendStatus(int sendStatus) {
        SendStatus = sendStatus;
    }

    public int getPickStatus() {
        return PickStatus;
    }

    public void setPickStatus(int pickStatus) {
        PickStatus = pickStatus;
    }

    public int getReviewStatus() {
        return ReviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        ReviewStatus = reviewStatus;
    }

    public int getReturnStatus() {
        return ReturnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        ReturnStatus = returnStatus;
    }

    public int getCloseStatus() {
        return CloseStatus;
    }

    public void setCloseStatus(int closeStatus) {
        CloseStatus = closeStatus;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        OrderDateTime = orderDateTime;
    }

    public String getOrderDateTimeText() {
        return OrderDateTimeText;
    }

    public void setOrderDateTimeText(String orderDateTimeText) {
        OrderDateTimeText = orderDateTimeText;
    }

    public String getOrderStatusText() {
        return OrderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        OrderStatusText = orderStatusText;
    }

    public String getConsignee() {
        return Consignee;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public String getReceiveAddress() {
        return ReceiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        ReceiveAddress = receiveAddress;
    }

    public float getOrderTotal() {
        return OrderTotal;
    }

    /**
     * The setter takes a float, so a value held as a String, such as TotalFee, must be parsed
     * before it is set.
     */
    public void setOrderTotal(float orderTotal) {
        OrderTotal = orderTotal;
    }

    public float getOrderProduct() {
        return OrderProduct;
    }

    public void setOrderProduct(float orderProduct) {
        OrderProduct = orderProduct;
    }

    public int getIncDetailCount() {
        return IncDetailCount;
    }

    public void setIncDetailCount(int incDetailCount) {
        IncDetailCount = incDetailCount;
    }

    public int getOrderCarriage() {
        return OrderCarriage;
    }

    public void setOrderCarriage(int orderCarriage) {
        OrderCarriage = orderCarriage;
    }

    public int getOrderFavorable() {
        return OrderFavorable;
    }

    public void setOrderFavorable(int orderFavorable) {
        OrderFavorable = orderFavorable;
    }

    public String getDeliveryShop() {
        return DeliveryShop;
    }

    public void setDeliveryShop(String deliveryShop) {
        DeliveryShop = deliveryShop;
    }

    /**
     * Returns whatever super.clone produces and adds no copying of its own, so Items, OrderDetail,
     * OrderLogis, CustomMade and StudentInfo are not duplicated by this method; the checked
     * CloneNotSupportedException is passed on to the caller rather than handled.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
