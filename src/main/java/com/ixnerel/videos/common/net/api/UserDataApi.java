/*
 * Static helpers that send account, child-profile, address, favourite, sign-in, prize, recharge
 * and diamond-password requests. Each method asks Service for a service object: getUserDataService
 * for most calls, getChildrenService for child and vision-record calls. It then passes the
 * resulting call and the caller's listener to subscribeOnUiThread. Requests arrive in one of two
 * shapes: a typed bean handed straight to the service, or JSON text that the method wraps in an
 * OkHttp RequestBody labelled application/json with UTF-8. Every method returns void, so a result
 * can reach the caller only through its listener. No method keeps state or needs another to have
 * run first, so any sequence, such as verifying a code before changing a password, is left to the
 * callers.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.AddressBean;
import com.ixnerel.videos.model.bean.bean.AuthorInfoVideoResp;
import com.ixnerel.videos.model.bean.bean.CashBean;
import com.ixnerel.videos.model.bean.bean.CheckSMSBean;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.DiamondBean;
import com.ixnerel.videos.model.bean.bean.FollowFansCountRep;
import com.ixnerel.videos.model.bean.bean.GradeClassBean;
import com.ixnerel.videos.model.bean.bean.HomePageUserRep;
import com.ixnerel.videos.model.bean.bean.HomeTabConfigBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.MyPrizeBean;
import com.ixnerel.videos.model.bean.bean.Order;
import com.ixnerel.videos.model.bean.bean.OtherTestResult;
import com.ixnerel.videos.model.bean.bean.PrizeResultBean;
import com.ixnerel.videos.model.bean.bean.PrizeWinnerBean;
import com.ixnerel.videos.model.bean.bean.SchoolBean;
import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.UserBillDetailRespBean;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;
import com.ixnerel.videos.model.bean.bean.VideoProfitBean;
import com.ixnerel.videos.model.bean.bean.VisionData;
import com.ixnerel.videos.model.bean.bean.VisionResultBean;
import com.ixnerel.videos.model.bean.bean.WeChatBean;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.req.BaseUserReq;
import com.ixnerel.videos.model.bean.req.ChangePhoneReq;
import com.ixnerel.videos.model.bean.req.CheckUserReq;
import com.ixnerel.videos.model.bean.req.DeleteChildrenReq;
import com.ixnerel.videos.model.bean.req.DiamondOrderReq;
import com.ixnerel.videos.model.bean.req.GetChildrenDetailReq;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.model.bean.req.GetVisionDataReq;
import com.ixnerel.videos.model.bean.req.OtherResultReq;
import com.ixnerel.videos.model.bean.req.RemoveChildrentReq;
import com.ixnerel.videos.model.bean.req.SMSLoginReq;
import com.ixnerel.videos.model.bean.req.SendSMS;
import com.ixnerel.videos.model.bean.req.SetHomeChilenReq;
import com.ixnerel.videos.model.bean.req.VisionTestResultReq;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordCheckBean;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.model.bean.resp.DiamondPhoneValidationBean;
import com.ixnerel.videos.model.bean.resp.UserSignInResp;
import com.ixnerel.videos.model.bean.resp.VideoRewardAmountBean;
import com.ixnerel.videos.model.bean.resp.VideoWatchResp;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Has no fields and only static void methods, so it is used without an instance;
 * subscribeOnUiThread comes from its BaseApi ancestry, since it is called unqualified with no
 * static import.
 */
public class UserDataApi extends BaseApi {

    /**
     * Goes through the user-data service, although most other child-profile calls in this class
     * use the children service; the listener is typed for a List of Children.
     */
    public static void getChildrenList(GetChildrenListReq req, OnHttpFinishListener<List<Children>> listener) {
        subscribeOnUiThread(Service.getUserDataService().getChildrenList(req), listener);
    }

    /**
     * Sends the whole Children bean as the request, and the listener is typed to receive a
     * Children bean back.
     */
    public static void uploadChildrenInfo(Children req, OnHttpFinishListener<Children> listener) {
        subscribeOnUiThread(Service.getChildrenService().uploadChildren(req), listener);
    }

    /**
     * The listener is a raw OnHttpFinishListener, so this method fixes no result type and whatever
     * comes back reaches the caller untyped.
     */
    public static void removeChildren(RemoveChildrentReq req, OnHttpFinishListener listener) {
        subscribeOnUiThread(Service.getChildrenService().removeChildren(req), listener);
    }

    /**
     * Passes the request to the children service's getVisionData; the listener is typed for a List
     * of VisionData.
     */
    public static void getVisionDatas(GetVisionDataReq req, OnHttpFinishListener<List<VisionData>> listener) {
        subscribeOnUiThread(Service.getChildrenService().getVisionData(req), listener);
    }

    /**
     * Same argument and listener types as uploadChildrenInfo; only the service method differs,
     * updateChildren instead of uploadChildren.
     */
    public static void updateChildrenInfo(Children req, OnHttpFinishListener<Children> listener) {
        subscribeOnUiThread(Service.getChildrenService().updateChildren(req), listener);
    }

    /**
     * The VisionData bean itself is the request, and the raw listener leaves the reply type open.
     */
    public static void commitVisionData(VisionData req, OnHttpFinishListener listener) {
        subscribeOnUiThread(Service.getChildrenService().commitVisionData(req), listener);
    }

    /**
     * The listener is typed for User, as in weChatLogin, verifyCodeLogin, changePhone, updateUser
     * and requestReceiveMemberCard, so one OnHttpFinishListener<User> implementation can serve all
     * of them.
     */
    public static void checkUser(CheckUserReq req, OnHttpFinishListener<User> listener) {
        subscribeOnUiThread(Service.getUserDataService().checkUser(req), listener);
    }

    /**
     * The WeChatBean is handed to the user-data service's weChatLogin as is; no field is read or
     * changed here.
     */
    public static void weChatLogin(WeChatBean req, OnHttpFinishListener<User> listener) {
        subscribeOnUiThread(Service.getUserDataService().weChatLogin(req), listener);
    }

    /**
     * Takes no request object, so the service method alone decides what is asked for; the reply is
     * a List of User.
     */
    public static void getDoctors(OnHttpFinishListener<List<User>> listener) {
        subscribeOnUiThread(Service.getUserDataService().getDoctors(), listener);
    }

    /**
     * Routed to the children service; the reply is a single Children bean.
     */
    public static void getChildrenDetail(GetChildrenDetailReq req, OnHttpFinishListener<Children> listener) {
        subscribeOnUiThread(Service.getChildrenService().getChildrenDetail(req), listener);
    }

    /**
     * 发送验证码
     *
     * @param req      请求参数
     * @param listener 监听
     */
    public static void sendSMS(SendSMS req, OnHttpFinishListener<String> listener) {
        // The listener receives a String whose content is set by the service; nothing here
        // inspects it.
        subscribeOnUiThread(Service.getUserDataService().sendSMS(req), listener);
    }

    /**
     * 验证码登录
     *
     * @param req      请求参数
     * @param listener 监听
     */
    public static void verifyCodeLogin(SMSLoginReq req, OnHttpFinishListener<User> listener) {
        // The method and service names differ: this calls loginSMS. checkSMS further down takes
        // the same SMSLoginReq type but calls checkSMS and expects a CheckSMSBean instead of a
        // User.
        subscribeOnUiThread(Service.getUserDataService().loginSMS(req), listener);
    }

    /**
     * 获取地址列表
     *
     * @param req      请求参数
     * @param listener 监听
     */
    public static void getAddressList(BaseUserReq req, OnHttpFinishListener<List<AddressBean>> listener) {
        // Declared with the BaseUserReq type, so any subclass instance can be passed; the reply is
        // a List of AddressBean.
        subscribeOnUiThread(Service.getUserDataService().getAddress(req), listener);
    }

    /**
     * 添加地址
     *
     * @param req      请求参数
     * @param listener 监听
     */
    public static void addAddress(AddressBean req, OnHttpFinishListener<AddressBean> listener) {
        // addAddress, updateAddress and deleteAddress all take and return AddressBean and differ
        // only in the service method they call.
        subscribeOnUiThread(Service.getUserDataService().addAddress(req), listener);
    }

    /**
     * 更新地址
     *
     * @param req      请求参数
     * @param listener 监听
     */
    public static void updateAddress(AddressBean req, OnHttpFinishListener<AddressBean> listener) {
        // Same shape as addAddress; the bean sent is the one to be changed.
        subscribeOnUiThread(Service.getUserDataService().updateAddress(req), listener);
    }

    /**
     * 删除地址
     *
     * @param req      请求参数
     * @param listener 监听
     */
    public static void deleteAddress(AddressBean req, OnHttpFinishListener<AddressBean> listener) {
        // Even a delete sends the full AddressBean rather than a separate id request, and its
        // listener expects an AddressBean back.
        subscribeOnUiThread(Service.getUserDataService().deleteAddress(req), listener);
    }

    /**
     * 医疗险/意外伤害险
     *
     * @param req      请求参数
     * @param listener 监听
     */
    public static void getMedicalTreatment(GetChildrenDetailReq.GetMedicalTreatmentReq req, OnHttpFinishListener<CashBean> listener) {
        // The request type is the nested GetMedicalTreatmentReq inside GetChildrenDetailReq, yet
        // the call goes to the user-data service, and the reply is a CashBean.
        subscribeOnUiThread(Service.getUserDataService().getMedicalTreatment(req), listener);
    }

    /**
     * 设为宝贝
     *
     * @param req                        请求参数
     * @param objectOnHttpFinishListener 监听
     */
    public static void setHomeChildren(SetHomeChilenReq req, OnHttpFinishListener<Object> objectOnHttpFinishListener) {
        // Routed to the children service's setHomeChile; the listener is typed to Object, so it
        // accepts any reply body.
        subscribeOnUiThread(Service.getChildrenService().setHomeChile(req), objectOnHttpFinishListener);
    }

    /**
     * 更换手机号
     *
     * @param req      请求参数
     * @param listener 监听
     */
    public static void changePhone(ChangePhoneReq req, OnHttpFinishListener<User> listener) {
        // Uses its own ChangePhoneReq rather than SMSLoginReq; the reply is a User.
        subscribeOnUiThread(Service.getUserDataService().changePhone(req), listener);
    }

    /**
     * 更新用户信息
     *
     * @param req      请求参数
     * @param listener 监听
     */
    public static void updateUser(User req, OnHttpFinishListener<User> listener) {
        // The User bean is both the request and the listener's result type.
        subscribeOnUiThread(Service.getUserDataService().updateUser(req), listener);
    }

    public static void deleteChildren(DeleteChildrenReq req, OnHttpFinishListener listener) {
        // removeChildren uses the children service with a RemoveChildrentReq, but this method uses
        // the user-data service with a DeleteChildrenReq; both have raw listeners.
        subscribeOnUiThread(Service.getUserDataService().deleteChildren(req), listener);
    }

    /*** 获取视力测试结果** @param resultReq*/
    public static void getVisionTestResult(VisionTestResultReq resultReq, OnHttpFinishListener<VisionResultBean> listener) {
        // The children service's getTestResult is called, and the reply arrives as a
        // VisionResultBean.
        subscribeOnUiThread(Service.getChildrenService().getTestResult(resultReq), listener);
    }

    public static void checkSMS(SMSLoginReq req, OnHttpFinishListener<CheckSMSBean> listener) {
        // Same request type as verifyCodeLogin, but a different service method and a CheckSMSBean
        // reply.
        subscribeOnUiThread(Service.getUserDataService().checkSMS(req), listener);
    }


    /*** 上传其他项目的检测** @param requestJson*/
    public static void commitOtherTestResult(OtherResultReq requestJson, OnHttpFinishListener<OtherTestResult> listener) {
        // Sent through the children service; the reply is an OtherTestResult.
        subscribeOnUiThread(Service.getChildrenService().commitOtherTestResult(requestJson), listener);
    }

    public static void requestSchool(OnHttpFinishListener<List<SchoolBean>> listener) {
        // No request argument; the reply is a List of SchoolBean.
        subscribeOnUiThread(Service.getUserDataService().requestSchool(), listener);
    }

    /**
     * The first of the JSON-text methods: the caller supplies already serialized JSON, and this
     * method only wraps it. It neither parses nor validates the text, so whatever string is given
     * becomes the body unchanged.
     */
    public static void requestGrade(String request, OnHttpFinishListener<List<GradeClassBean>> listener) {
        // Parsed on each call. Because charset=utf-8 is explicit, OkHttp encodes the string as
        // UTF-8, so each Chinese character in the JSON takes 3 bytes: a 2-character name adds 6
        // bytes.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // create(MediaType, String) encodes the whole string up front, so the body has a fixed
        // length equal to its byte count; for example, {"id":1} gives 8 bytes.
        RequestBody requestBody = RequestBody.create(JSON, request);
        // Only the body is passed to requestGrade; its media type travels with it from the step
        // above.
        subscribeOnUiThread(Service.getUserDataService().requestGrade(requestBody), listener);
    }

    /**
     * Same wrapping as requestGrade; the reply is a List of MovieBeanDTO.
     */
    public static void requestCollectListVideo(String request, OnHttpFinishListener<List<MovieBeanDTO>> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, request);
        subscribeOnUiThread(Service.getUserDataService().getCollectionVideo(requestBody), listener);
    }

    /**
     * requestCollectVideo and requestDelCollectVideo wrap their JSON the same way and call
     * addCollect and delCollect respectively; both listeners are raw.
     */
    public static void requestCollectVideo(String request, OnHttpFinishListener listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, request);
        subscribeOnUiThread(Service.getUserDataService().addCollect(requestBody), listener);
    }

    public static void requestDelCollectVideo(String request, OnHttpFinishListener listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, request);
        subscribeOnUiThread(Service.getUserDataService().delCollect(requestBody), listener);
    }

    /**
     * No request body; the reply is one HomeTabConfigBean.
     */
    public static void requestHomeConfig(OnHttpFinishListener<HomeTabConfigBean> listener) {
        subscribeOnUiThread(Service.getUserDataService().requestHomeTab(), listener);
    }

    /**
     * requestHotSearch, requestHotSearchDynamic and requestHomeSearchRevision share the
     * List<String> listener type and differ only in the service method called.
     */
    public static void requestHotSearch(OnHttpFinishListener<List<String>> listener) {
        subscribeOnUiThread(Service.getUserDataService().requestHotSearch(), listener);
    }

    public static void requestHotSearchDynamic(OnHttpFinishListener<List<String>> listener) {
        subscribeOnUiThread(Service.getUserDataService().requestHotSearchDynamic(), listener);
    }

    /**
     * The JSON text is wrapped like the others, and the raw listener leaves the reply type open.
     */
    public static void upLoadClick(String requestString, OnHttpFinishListener listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestString);
        subscribeOnUiThread(Service.getUserDataService().upLoadClick(requestBody), listener);
    }

    /**
     * The password sits inside the caller's JSON text; this method does not read, mask or alter
     * it.
     */
    public static void setYouthPassword(String requestString, OnHttpFinishListener<String> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestString);
        subscribeOnUiThread(Service.getUserDataService().setYouthPassword(requestBody), listener);
    }

    /**
     * Same body handling and String reply as setYouthPassword, but calls updateYouthPassword.
     */
    public static void updateYouthPassword(String requestString, OnHttpFinishListener<String> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestString);
        subscribeOnUiThread(Service.getUserDataService().updateYouthPassword(requestBody), listener);
    }

    /**
     * 主页创作激励
     *
     * @param listener
     */
    public static void requestUpVideoPermission(OnHttpFinishListener<UpVideoPermissionBean> listener) {
        // No request body; the reply is an UpVideoPermissionBean.
        subscribeOnUiThread(Service.getUserDataService().requestUpVideoPermission(), listener);
    }

    /**
     * 获取会员的类型
     *
     * @param listener
     */
    public static void getVipType(OnHttpFinishListener<Integer> listener) {
        // The reply is a boxed Integer, and unboxing a null Integer into an int throws
        // NullPointerException.
        subscribeOnUiThread(Service.getUserDataService().getVipType(), listener);
    }

    /**
     * 会员权益 主编推荐
     *
     * @param listener
     */
    public static void getExclusiveRecommend(OnHttpFinishListener<List<MovieBeanDTO>> listener) {
        // Calls requestExclusiveRecommend; the reply is a List of MovieBeanDTO.
        subscribeOnUiThread(Service.getUserDataService().requestExclusiveRecommend(), listener);
    }

    /**
     * 判断看视频权限
     *
     * @param req
     * @param listener
     */
    public static void checkVideoPermission(String req, OnHttpFinishListener<VideoCheckPermissionBean> listener) {
        // Shares VideoCheckPermissionBean with requestHomePageEquityPackInfo, but calls
        // checkLookVideoPermission with its own JSON body.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, req);
        subscribeOnUiThread(Service.getUserDataService().checkLookVideoPermission(requestBody), listener);
    }

    /**
     * 会员权益视频打包收益数据
     *
     * @param listener
     */
    public static void videoPackageProfit(OnHttpFinishListener<List<VideoProfitBean>> listener) {
        // The service method called is videoProfitBean; the reply is a List of VideoProfitBean.
        subscribeOnUiThread(Service.getUserDataService().videoProfitBean(), listener);
    }

    /**
     * 区分聊天快捷入口数据
     */
    public static void requestNoReadMessage(OnHttpFinishListener<String> listener) {
        // No request body; the listener gets a String.
        subscribeOnUiThread(Service.getUserDataService().requestNoReadMessage(), listener);
    }

    public static void requestHomeSearchRevision(OnHttpFinishListener<List<String>> listener) {
        subscribeOnUiThread(Service.getUserDataService().requestHomeRevisionSearch(), listener);
    }

    /**
     * Wraps the JSON text and expects an AuthorInfoVideoResp.
     */
    public static void requestHomePageVideo(String request, OnHttpFinishListener<AuthorInfoVideoResp> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, request);
        subscribeOnUiThread(Service.getUserDataService().requestHomePageVideo(requestBody), listener);
    }


    /**
     * 分享者个人主页 关注列表 粉丝列表数量
     */
    public static void requestFollowAndFansCount(String toJSONString, OnHttpFinishListener<FollowFansCountRep> listener) {
        // The parameter name toJSONString refers to text the caller has already serialized; it is
        // wrapped without change.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        subscribeOnUiThread(Service.getUserDataService().requestFollowAndFansCount(requestBody), listener);
    }

    /**
     * 分享者个人主页基础数据
     */
    public static void requestHomePageUserInfo(String toJSONString, OnHttpFinishListener<HomePageUserRep> listener) {
        // Same wrapping; the reply is a HomePageUserRep.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        subscribeOnUiThread(Service.getUserDataService().requestHomePageUserInfo(requestBody), listener);
    }

    /**
     * 判断是否可以领取优惠卡
     */
    public static void requestCheckCardUseStatus(String toJSONString, OnHttpFinishListener<String> listener) {
        // The reply is a plain String, so the caller must read any status from that text.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        subscribeOnUiThread(Service.getUserDataService().requestCheckCardUseStatus(requestBody), listener);
    }

    /**
     * 点击领取按钮
     */
    public static void requestReceiveMemberCard(String toJSONString, OnHttpFinishListener<User> listener) {
        // Unlike requestCheckCardUseStatus, the listener is typed for User.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        subscribeOnUiThread(Service.getUserDataService().requestReceiveMemberCard(requestBody), listener);
    }

    /**
     * 我的-权益包弹出状态 ----分享者个人主页弹层信息
     */
    public static void requestHomePageEquityPackInfo(String toJSONString, OnHttpFinishListener<VideoCheckPermissionBean> listener) {
        // Returns the same bean type as checkVideoPermission, from a different service method.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        subscribeOnUiThread(Service.getUserDataService().requestHomePageEquityPackInfo(requestBody), listener);
    }

    public static void requestCheckReceivedFilm(OnHttpFinishListener<String> listener) {
        // No request body; the listener gets a String.
        subscribeOnUiThread(Service.getUserDataService().requestCheckReceivedFilm(), listener);
    }

    public static void requestUserNoteCaseInfo(OnHttpFinishListener<UserNoteCaseInfoBean> listener) {
        // No request body; the reply is a UserNoteCaseInfoBean.
        subscribeOnUiThread(Service.getUserDataService().requestUserNoteCaseInfo(), listener);
    }

    public static void requestDiamondRechargeData(OnHttpFinishListener<List<DiamondBean>> listener) {
        // No request body; the reply is a List of DiamondBean.
        subscribeOnUiThread(Service.getUserDataService().requestDiamondRechargeData(), listener);
    }

    public static void requestCreateRechargeOrder(DiamondOrderReq diamondOrderReq, OnHttpFinishListener<Order> listener) {
        // The listener uses the raw Order type. requestCreateRechargeWXOrder sends the same
        // DiamondOrderReq but types its reply as Order<WechatResultBean>, so the caller picks the
        // order kind by which method it calls.
        subscribeOnUiThread(Service.getUserDataService().requestCreateRechargeOrder(diamondOrderReq), listener);
    }

    public static void requestCreateRechargeWXOrder(DiamondOrderReq diamondOrderReq, OnHttpFinishListener<Order<WechatResultBean>> listener) {
        // Calls requestCreateRechargeWXOrder on the service; the reply's Order is parameterised
        // with WechatResultBean.
        subscribeOnUiThread(Service.getUserDataService().requestCreateRechargeWXOrder(diamondOrderReq), listener);
    }

    public static void requestUserBillDetailData(String toJSONString, OnHttpFinishListener<UserBillDetailRespBean> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // Wraps the caller's JSON text; the reply is a UserBillDetailRespBean.
        subscribeOnUiThread(Service.getUserDataService().requestUserBillDetailData(requestBody), listener);
    }

    /**
     * 观看视频领取奖励
     */
    public static void requestVideoWatchReward(String toJSONString, OnHttpFinishListener<VideoWatchResp> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // The reply is a VideoWatchResp.
        subscribeOnUiThread(Service.getUserDataService().requestVideoWatchReward(requestBody), listener);
    }

    /**
     * 获取视频奖励金额
     */
    public static void requestGetVideoReward(String toJSONString, OnHttpFinishListener<VideoRewardAmountBean> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // Calls requestGetVideoReward and expects a VideoRewardAmountBean.
        subscribeOnUiThread(Service.getUserDataService().requestGetVideoReward(requestBody), listener);
    }

    /**
     * 每日签到
     */
    public static void requestToDaySignIn(String toJSONString, OnHttpFinishListener<String> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // Wraps the JSON text; the listener gets a String.
        subscribeOnUiThread(Service.getUserDataService().requestToDaySignIn(requestBody), listener);
    }

    /**
     * 首页获奖名单数据
     */
    public static void getPrizeList(OnHttpFinishListener<List<PrizeWinnerBean>> listener) {
        // No request body; the reply is a List of PrizeWinnerBean.
        subscribeOnUiThread(Service.getUserDataService().getPrizeList(), listener);
    }

    /**
     * 个人中心获奖名单数据
     */
    public static void getMyPrizeData(OnHttpFinishListener<List<MyPrizeBean>> listener) {
        // No request body; the reply is a List of MyPrizeBean.
        subscribeOnUiThread(Service.getUserDataService().getMyPrizeData(), listener);
    }

    /**
     * 请求用户签到数据
     */
    public static void requestSignInData(String toJSONString, OnHttpFinishListener<List<Integer>> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // The reply is a List of Integer, so reading an element into an int throws
        // NullPointerException if that element is null.
        subscribeOnUiThread(Service.getUserDataService().requestSignInData(requestBody), listener);
    }

    /**
     * 请求获奖结果
     */
    public static void getLuckDrawResult(String toJSONString, OnHttpFinishListener<PrizeResultBean> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // Wraps the JSON text; the reply is a PrizeResultBean.
        subscribeOnUiThread(Service.getUserDataService().getLuckDrawResult(requestBody), listener);
    }

    /**
     * 获取签到信息
     */
    public static void requestCanSignIn(OnHttpFinishListener<UserSignInResp> listener) {
        // No request body; the reply is a UserSignInResp.
        subscribeOnUiThread(Service.getUserDataService().requestCanSignIn(), listener);
    }

    /**
     * 判断用户是否设置钻石密码
     */
    public static void requestUserOwnDiamondPwd(OnHttpFinishListener<DiamondPasswordInfoBean> listener) {
        // The method and service names differ: this calls requestUserOwnDiamondInfo and gets a
        // DiamondPasswordInfoBean.
        subscribeOnUiThread(Service.getUserDataService().requestUserOwnDiamondInfo(), listener);
    }

    /**
     * 创建钻石密码
     */
    public static void requestCreateDiamondPwd(String toJSONString, OnHttpFinishListener<String> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // The new password travels inside the caller's JSON text unchanged; the listener gets a
        // String.
        subscribeOnUiThread(Service.getUserDataService().requestCreateDiamondPwd(requestBody), listener);
    }

    /**
     * 检验旧钻石密码
     */
    public static void requestCheckOldDiamondPwd(String toJSONString, OnHttpFinishListener<DiamondPasswordCheckBean> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // Wraps the JSON text; the reply is a DiamondPasswordCheckBean.
        subscribeOnUiThread(Service.getUserDataService().requestCheckOldDiamondPwd(requestBody), listener);
    }

    /**
     * 获取钻石密码验证码
     */
    public static void getDiamondVerifyCode(String toJSONString, OnHttpFinishListener<String> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // Calls the service's requestDiamondPwdVerifyCode; the listener gets a String.
        subscribeOnUiThread(Service.getUserDataService().requestDiamondPwdVerifyCode(requestBody), listener);
    }

    /**
     * 校验手机验证码
     */
    public static void requestValidationPhoneDiamond(String toJSONString, OnHttpFinishListener<DiamondPhoneValidationBean> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // Calls requestValidationVerifyCode and expects a DiamondPhoneValidationBean; nothing here
        // requires getDiamondVerifyCode to have run first.
        subscribeOnUiThread(Service.getUserDataService().requestValidationVerifyCode(requestBody), listener);
    }

    /**
     * 修改钻石密码
     */
    public static void updateOldPayPwd(String toJSONString, OnHttpFinishListener<String> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        // Calls the service's updateOldPayPwd with the wrapped JSON; the listener gets a String.
        subscribeOnUiThread(Service.getUserDataService().updateOldPayPwd(requestBody), listener);
    }
}
