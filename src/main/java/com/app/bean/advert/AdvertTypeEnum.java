/*
 * Lists fixed named constants with no fields or methods, for other code to compare against or
 * switch on.
 */
package com.app.bean.advert;

public enum AdvertTypeEnum {
    ProductCategory,
    Product,
    ProductDetail,
    CardDisplace,
    CardDisplaceRecord,
    ProductSearch,
    ProductScanning,
    ShoppingCart,
    UserCenter,
    OrderList,
    OrderDetail,
    UserWallet,
    ProductFavorite,
    ProductVisit,
    Help,
    Tel,
    PayAccount,
    ShowcaseOdd,
    ShowcaseEven,
    WoService,
    LivePay,
    MobileCharging,
    Webview,
    FullWebview,
    Message,

    /**
     * Declaration order fixes each constant's ordinal() and its place in values(), so inserting a
     * constant above shifts every later ordinal, and renaming one changes what valueOf() accepts.
     */
    Config,
    
    Main,
    Study,
    Live,
    My,
    TabWebview,
    Xialingying,
    Parent,//多个孩子
    Jiaoyujiaofei,
    Cloths,
    ActivityRecord,//活动记录
    Result,//成绩
    BindChild,//绑定孩子
    StudentWork,//学生作业
	TeacherWork,//教师作业
	TXL,//通讯录
	Salary,//工资单
	TimeTable,//课表
	IM,//聊天
	OneCrad,//一卡通
	ClothsOrders//服装订单
}
