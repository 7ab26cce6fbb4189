/*
 * Declares the account-side HTTP API as Retrofit POST methods, each returning an RxJava Observable
 * of HttpResp whose type argument tells the converter how to read the payload: login and
 * registration, addresses, children, favourites, the diamond wallet (payment password, recharge,
 * sign-in, rewards, prize draws), VIP cards, profile pages and search hints. Bodies are either
 * typed request objects the converter serializes or okhttp RequestBody values the caller builds in
 * full. The path diamond/pay/createOrder is declared twice, differing only in whether Order is
 * parameterized with WechatResultBean, so the method chosen decides how the order payload is
 * parsed.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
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
import com.ixnerel.videos.model.bean.bean.PrizeResultBean;
import com.ixnerel.videos.model.bean.bean.PrizeWinnerBean;
import com.ixnerel.videos.model.bean.bean.SchoolBean;
import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.UserBillDetailRespBean;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;
import com.ixnerel.videos.model.bean.bean.VideoProfitBean;
import com.ixnerel.videos.model.bean.bean.WeChatBean;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.req.BaseUserReq;
import com.ixnerel.videos.model.bean.req.ChangePhoneReq;
import com.ixnerel.videos.model.bean.req.CheckUserReq;
import com.ixnerel.videos.model.bean.req.DeleteChildrenReq;
import com.ixnerel.videos.model.bean.req.DiamondOrderReq;
import com.ixnerel.videos.model.bean.req.GetChildrenDetailReq;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.model.bean.req.LoginReq;
import com.ixnerel.videos.model.bean.req.RegisterReq;
import com.ixnerel.videos.model.bean.req.SMSLoginReq;
import com.ixnerel.videos.model.bean.req.SendSMS;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordCheckBean;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.model.bean.resp.DiamondPhoneValidationBean;
import com.ixnerel.videos.model.bean.resp.UserSignInResp;
import com.ixnerel.videos.model.bean.resp.VideoRewardAmountBean;
import com.ixnerel.videos.model.bean.resp.VideoWatchResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/***
 *
 * @desc 个人数据接口
 */

public interface UserDataService {

    /**
     * 注册接口
     * @param register
     * @return
     */
    @POST("register")
    Observable<HttpResp<User>> register(@Body RegisterReq register);

    /**
     * 密码登录接口
     * @param login
     * @return
     */
    @POST("login")
    Observable<HttpResp<User>> login(@Body LoginReq login);

    /**
     * 短信登录
     * @param register
     * @return
     */
    @POST("loginSMS")
    Observable<HttpResp<User>> loginSMS(@Body SMSLoginReq register);

    /**
     * 验证短信验证码。
     * @param register
     * @return
     */
    @POST("validation")
    Observable<HttpResp<CheckSMSBean>> checkSMS(@Body SMSLoginReq register);


    /**
     * 检查用户名是否存在
     * @param userReq
     * @return
     */
    @POST("checkUser")
    Observable<HttpResp<User>> checkUser(@Body CheckUserReq userReq);

    /**
     * 更新用户信息
     * @param user
     * @return
     */
    @POST("updateUser")
    Observable<HttpResp<User>> updateUser(@Body User user);

    /**
     * 修改密码
     * @param register
     * @return
     */
    @POST("changePassword")
    Observable<HttpResp<User>> forgotPassword(@Body RegisterReq register);

    /**
     * 修改手机号接口
     * @param register
     * @return
     */
    @POST("changePhone")
    Observable<HttpResp<User>> changePhone(@Body ChangePhoneReq register);

    /***
     * 发送短信接口
     * @param sms
     * @return
     */
    @POST("sendSMS")
    Observable<HttpResp<String>> sendSMS(@Body SendSMS sms);

    /**
     * 获取医生的信息
     * @return
     */
    @POST("getDoctors")
    Observable<HttpResp<List<User>>> getDoctors();

    /**
     * 获取看病情的钱
     * @return
     */
    @POST("getCash")
    Observable<HttpResp<CashBean>> getMedicalTreatment(@Body GetChildrenDetailReq.GetMedicalTreatmentReq request);

    /**
     * 获取学校
     * @return
     */
    @POST("schoolList")
    Observable<HttpResp<List<SchoolBean>>> requestSchool();

    /**
     * 获取年级班级
     * @return
     */
    @POST("schoolClassList")
    Observable<HttpResp<List<GradeClassBean>>> requestGrade(@Body RequestBody body);

    /**
     * 查询收货地址
     * @return
     */
    @POST("getAddress")
    Observable<HttpResp<List<AddressBean>>> getAddress(@Body BaseUserReq userid);

    /**
     * 添加收货地址
     * @return
     */
    @POST("setAddress")
    Observable<HttpResp<AddressBean>> addAddress(@Body AddressBean addressBean);

    /**
     * 修改收货地址
     * @return
     */
    @POST("updateAddress")
    Observable<HttpResp<AddressBean>> updateAddress(@Body AddressBean addressBean);

    /**
     * 删除收货地址
     * @return
     */
    @POST("deleteAddress")
    Observable<HttpResp<AddressBean>> deleteAddress(@Body AddressBean addressBean);


    /**
     * 删除孩子
     * @param deleteChildrenReq
     * @return
     */
    @POST("deleteChildren")
    Observable<HttpResp> deleteChildren(@Body DeleteChildrenReq deleteChildrenReq);

    /**
     * 获取幼崽
     * @return
     */
    @POST("getChildrenList")
    Observable<HttpResp<List<Children>>> getChildrenList(@Body GetChildrenListReq requestInfoBean);

    /**
     * 添加收藏
     * @param requestBody
     * @return
     */
    @POST("collectorVideo")
    Observable<HttpResp> addCollect(@Body RequestBody requestBody);

    /**
     * 取消收藏
     * @param requestBody
     * @return
     */
    @POST("deleteCollectorVideo")
    Observable<HttpResp> delCollect(@Body RequestBody requestBody);

    /**
     * 获取收藏视频
     * @return
     */
    @POST("getMagic3DCollector")
    Observable<HttpResp<List<MovieBeanDTO>>> getCollectionVideo(@Body RequestBody body);

    /**
     * 获取已选会员
     * */
    @POST("videosRevision/getVipType")
    Observable<HttpResp<Integer>> getVipType();

    /**
     * 获取上传视频权限
     * **/
    @POST("videosRevision/getUserUploadPrivilege")
    Observable<HttpResp<UpVideoPermissionBean>> requestUpVideoPermission();

    /**
     * 设置密码
     * **/
    @POST("setYouthPassword")
    Observable<HttpResp<String>> setYouthPassword(@Body RequestBody body);

    /***
     * 视频权益购买
     * **/
    @POST("vip/getVip/rightsAndInterests")
    Observable<HttpResp<VideoCheckPermissionBean>> checkLookVideoPermission(@Body RequestBody body);

    /**
     * 赠送会员prize框
     * **/
    @POST("isReceive")
    Observable<HttpResp<String>> requestCheckReceivedFilm();

    /***
     * 修改密码
     * **/
    @POST("updYouthPassword")
    Observable<HttpResp<String>> updateYouthPassword(@Body RequestBody body);

    /**
     * 验证钻石支付密码接口
     * **/
    @POST("diamond/judgePassword")
    Observable<HttpResp<DiamondPasswordInfoBean>> requestUserOwnDiamondInfo();

    /**
     * 创建钻石支付密码
     * **/
    @POST("diamond/createPassword")
    Observable<HttpResp<String>> requestCreateDiamondPwd(@Body RequestBody requestBody);

    /**
     * 验证钻石支付密码是否正确
     * **/
    @POST("diamond/changePassword")
    Observable<HttpResp<DiamondPasswordCheckBean>> requestCheckOldDiamondPwd(@Body RequestBody requestBody);

    /**
     * 短信验证
     * **/
    @POST("diamond/validation")
    Observable<HttpResp<DiamondPhoneValidationBean>> requestValidationVerifyCode(@Body RequestBody body);

    /**
     * 验证码发送
     * **/
    @POST("diamond/sendSMS")
    Observable<HttpResp<String>> requestDiamondPwdVerifyCode(@Body RequestBody body);

    /**
     * 请求钻石充值商品
     * **/
    @POST("diamond/getDiamondCommodity")
    Observable<HttpResp<List<DiamondBean>>> requestDiamondRechargeData();

    /**
     * 创建钻石充值订单
     */
    @POST("diamond/pay/createOrder")
    Observable<HttpResp<Order>> requestCreateRechargeOrder(@Body DiamondOrderReq diamondOrderReq);

    /**
     * 创建微信支付钻石充值订单
     */
    @POST("diamond/pay/createOrder")
    Observable<HttpResp<Order<WechatResultBean>>> requestCreateRechargeWXOrder(@Body DiamondOrderReq diamondOrderReq);

    /**
     * 归属账户钻石信息
     * **/
    @POST("diamond/getSum")
    Observable<HttpResp<UserNoteCaseInfoBean>> requestUserNoteCaseInfo();

    /**
     * 钻石日账单
     * **/
    @POST("diamond/getNewBillingDetails")
    Observable<HttpResp<UserBillDetailRespBean>> requestUserBillDetailData(@Body RequestBody body);

    /**
     * 查询是否可以签到
     */
    @POST("diamond/whether/signIn")
    Observable<HttpResp<UserSignInResp>> requestCanSignIn();

    /**
     * 钻石签到
     * **/
    @POST("diamond/singIn")
    Observable<HttpResp<String>> requestToDaySignIn(@Body RequestBody body);

    /**
     * 获取签到数据
     * **/
    @POST("diamond/getUserSingIn")
    Observable<HttpResp<List<Integer>>> requestSignInData(@Body RequestBody body);

    /**
     * 观看视频奖励接口
     */
    @POST("diamond/watchVideo/getAward")
    Observable<HttpResp<VideoRewardAmountBean>> requestGetVideoReward(@Body RequestBody body);

    /**
     * 查询观看视频是否可以领取奖励
     */
    @POST("diamond/whether/watchVideoAward")
    Observable<HttpResp<VideoWatchResp>> requestVideoWatchReward(@Body RequestBody body);

    /**
     * Reads vip/getTodayVideo with an empty POST and decodes a list of MovieBeanDTO. This is the
     * same element type that getCollectionVideo uses here and that RecommendMovieService's search,
     * collection and detail-recommend endpoints use, so code that renders one of those lists can
     * take this result too. Nothing in the signature selects a user, a date or a page; any such
     * choice is not passed through this method.
     */
    @POST("vip/getTodayVideo")
    Observable<HttpResp<List<MovieBeanDTO>>> requestExclusiveRecommend();

    /**
     * 开通卡权益儿接口
     */
    @POST("vipCard/openVip")
    Observable<HttpResp<User>> requestReceiveMemberCard(@Body RequestBody body);

    /**
     * 修改支付密码
     */
    @POST("diamond/changePayPassword")
    Observable<HttpResp<String>> updateOldPayPwd(@Body RequestBody body);

    /**
     * Asks vipCard/whetherToUse with whatever the server expects in a caller-built RequestBody,
     * and receives the answer as a String payload rather than a boolean, so callers must read it
     * as text. It pairs with requestReceiveMemberCard, the other vipCard endpoint, which posts to
     * vipCard/openVip and returns a User instead. The shape and encoding of both bodies are set
     * entirely by the caller, since Retrofit passes a RequestBody through without conversion.
     */
    @POST("vipCard/whetherToUse")
    Observable<HttpResp<String>> requestCheckCardUseStatus(@Body RequestBody body);

    /**
     * Fetches a draw result from diamond/getNewDiamondPrizeResult; the request parameters travel
     * in a caller-built RequestBody and the reply decodes into one PrizeResultBean, not a list.
     * The two prize-listing calls, getPrizeList and getMyPrizeData, take no body at all, so this
     * is the only one of the three diamond prize paths whose input the caller controls.
     */
    @POST("diamond/getNewDiamondPrizeResult")
    Observable<HttpResp<PrizeResultBean>> getLuckDrawResult(@Body RequestBody body);

    /**
     * Reads diamond/getDiamondPrizeOrder with an empty POST and decodes the data as a list of
     * PrizeWinnerBean. Unlike getMyPrizeData, which hits diamond/getDiamondPrizeOrderByUserId and
     * decodes MyPrizeBean, nothing here narrows the query, so the server alone decides which
     * entries come back.
     */
    @POST("diamond/getDiamondPrizeOrder")
    Observable<HttpResp<List<PrizeWinnerBean>>> getPrizeList();

    /**
     * 获取家长关注或者粉丝 收藏 浏览 的个数
     */
    @POST("videosRevision/seek/homePageFocusAndFansNums")
    Observable<HttpResp<FollowFansCountRep>> requestFollowAndFansCount(@Body RequestBody body);

    /**
     * 获取播放视频数据
     */
    @POST("videosRevision/seek/homePageVideo")
    Observable<HttpResp<AuthorInfoVideoResp>> requestHomePageVideo(@Body RequestBody body);

    /**
     * 获取用户主页服务协议
     **/
    @POST("videosRevision/seek/homePageRightsAndInterests")
    Observable<HttpResp<VideoCheckPermissionBean>> requestHomePageEquityPackInfo(@Body RequestBody body);

    /***
     * 获取用户的基本数据
     * **/
    @POST("videosRevision/seek/homePageUser")
    Observable<HttpResp<HomePageUserRep>> requestHomePageUserInfo(@Body RequestBody body);

    /**获取主页的轮播搜索词**/
    @POST("videosRevision/userRotateSearch")
    Observable<HttpResp<List<String>>> requestHomeRevisionSearch();

    /***
     * 搜索配置接口
     * **/
    @POST("visionTabConfig")
    Observable<HttpResp<HomeTabConfigBean>> requestHomeTab();

    /***
     *
     * 搜索热点接口
     */
    @POST("hotSearch")
    Observable<HttpResp<List<String>>> requestHotSearch();

    /**
     * 动态热搜
     */
    @POST("videosRevision/UserHotSearch")
    Observable<HttpResp<List<String>>> requestHotSearchDynamic();

    /***
     *
     * 获取未读消息数
     */
    @POST("inform/msg/unread/count")
    Observable<HttpResp<String>> requestNoReadMessage();

    /**
     * Posts with no body to diamond/getDiamondPrizeOrderByUserId and decodes a list of
     * MyPrizeBean. Although the path names a user id, the signature carries none, so whatever
     * identifies the user is not passed through this method.
     */
    @POST("diamond/getDiamondPrizeOrderByUserId")
    Observable<HttpResp<List<MyPrizeBean>>> getMyPrizeData();

    /**
     * Posts with no body to vip/videoPackageProfit and decodes a list of VideoProfitBean. Despite
     * the noun-like method name, it only declares the request; the list arrives through the
     * returned Observable, as with the other VIP read, requestExclusiveRecommend.
     */
    @POST("vip/videoPackageProfit")
    Observable<HttpResp<List<VideoProfitBean>>> videoProfitBean();

    /**
     * 上传点赞
     * @param body
     * @return
     */
    @POST("accessPath")
    Observable<HttpResp> upLoadClick(@Body RequestBody body);

    /**
     * 微信登录
     * @param weChatBean
     * @return
     */
    @POST("qrCodeLogin")
    Observable<HttpResp<User>> weChatLogin(@Body WeChatBean weChatBean);
}
