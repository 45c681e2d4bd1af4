/*
 * Holds the server endpoint addresses as static strings, each built from the base address in
 * AppConfig.mBaseUrl followed by a fixed path, the kind of url HttpCom.POST takes. Every value is
 * computed once, when the class is first initialised. Most fields are mutable public statics and a
 * few are final. Many features come in pairs: a plain path and a variant whose path or field name
 * ends in Token.
 */
package com.xt3011.gameapp.http;

import com.xt3011.gameapp.config.AppConfig;

/**
 * Has no methods; callers read the fields directly, so a field's name is what the rest of the app
 * depends on, while the path string is only what gets sent.
 */
public class NetRequestURL {
	/**
	 * Read once from AppConfig.mBaseUrl at class initialisation. Changing ipAddress or mBaseUrl
	 * later does not rebuild the strings below. This field must stay first, because static
	 * initialisers run in textual order and the others read it.
	 */
	public static String ipAddress = AppConfig.mBaseUrl;
	/**
	 * Each path starts with "/", so a base of B yields B/user/login. A base ending in "/" would
	 * give B//user/login.
	 */
	public static String login = ipAddress+"/user/login";//登录
	public static String getFindGameGameBanner = ipAddress + "/game/gameBanner";//发现广告列表
	public static String getGameBanner = ipAddress + "/game/gameTypeBanner";//游戏Tab广告
	public static String getGameInfo = ipAddress + "/Information/getInformationList";//玩家资讯
	public static String getClassIfyList = ipAddress + "/game/gameType";//游戏Tab标题
	public static String getGameBlock = ipAddress + "/game/gameBlock";//游戏Tab列表
	public static String getGiftList = ipAddress + "/Gift/getGiftList";//礼包领取
	public static String getAppGiftList = ipAddress + "/Gift/getAppGiftList";//App 礼包任务大厅
	public static String getGiftPost = ipAddress + "/Gift/getGiftPost";//领取礼包
	public static String getInformationContent = ipAddress + "/Information/getInformationContent";//玩家资讯分类内容
	/**
	 * Compare getUserInfoWallet further down, which ends in the same segment but sits under
	 * /Parking instead of /user.
	 */
	public static String getUserInfo = ipAddress + "/user/getUserInfo";//获取用户信息
	public static String changeNickName = ipAddress + "/user/changeNickName";//修改用户名
	public static String bindEmail = ipAddress + "/user/bindEmail";//绑定邮箱
	public static String sendCode = ipAddress + "/Many/sendCode";//发送短信验证码
	public static String changeMobileFirst = ipAddress + "/user/changeMobileFirst";//更换绑定手机号第一步
	public static String changeMobile = ipAddress + "/user/changeMobile";//更换绑定手机号第二步
	public static String bindMobile = ipAddress + "/user/bindMobile";//绑定手机号
	public static String getUserRename = ipAddress + "/user/getUserRename";//随机用户名
	public static String changePassword = ipAddress + "/user/changePassword";//修改密码
	public static String register = ipAddress + "/user/register";//注册
	public static String forgetPassword = ipAddress + "/user/forgetPassword";//找回密码
	/**
	 * Has the same description as forgetPassword but points to a separate path,
	 * /user/forgetPasswordNew; the two fields are not interchangeable.
	 */
	public static String forgetPasswordNew = ipAddress + "/user/forgetPasswordNew";//找回密码
	/**
	 * The field name differs from its path, /user/getLoginOnlineUrl, so search by the path when
	 * matching server logs.
	 */
	public static String getH5GameUrl = ipAddress + "/user/getLoginOnlineUrl";//h5游戏
	public static String getmyGiftList = ipAddress + "/Gift/getmyGiftList";//获取用户礼包状态
	public static String getShare = ipAddress + "/user/getShare";//分享地址
	public static String basicConfig = ipAddress + "/Many/basicConfig";//基础配置
	public static String getQuestionType =ipAddress + "/articles/getQuestionType";//获取帮助
	public static String getQuestion =ipAddress + "/articles/getQuestion";//获取帮助问题
	public static String getQuestionContent =ipAddress + "/articles/getQuestionContent";//获取帮助问题内容
	/**
	 * Along with getAppisUpdate and app_version below, this is one of three distinct update and
	 * version paths under /Many.
	 */
	public static String isUpdate = ipAddress + "/Many/isUpdate";//检测更新
	public static String gameUrl = ipAddress + "/game/gameUrl";//游戏轮播图
	public static String getWelcome = ipAddress + "/Many/app_welcome";//闪屏页
	public static String getAppisUpdate = ipAddress + "/Many/appisUpdate";//version
	public static String app_version = ipAddress + "/Many/app_version";
	public static String getAppInformationList = ipAddress + "/Information/getAppInformationList";//App 玩家资讯
	public static String getSubList = ipAddress + "/user/getSubList";//用户编辑信息
	public static String getGameBtAppApply = ipAddress + "/Bt/getGameBtAppApply";//获取游戏BT申请
	public static String setBtcreate = ipAddress + "/Bt/setBtcreate";//提交BT申请
	public static String gameNotice = ipAddress + "/Many/gameNotice";//游戏公告
	/**
	 * Together with gameNotice above, this forms a pair; the only difference is the path,
	 * gameNoTokenNotice against gameNotice.
	 */
	public static String gameNoTokenNotice = ipAddress + "/Many/gameNoTokenNotice";//游戏公告
	public static String getBtcreateList = ipAddress + "/Bt/getBtcreateList";//申请记录
	public static String getGamebt = ipAddress + "/Bt/getGamebt";//bt领取游戏
	public static String getBtjpg = ipAddress + "/bt/getBtjpg";//bt轮播图
	public static String getBtproblem = ipAddress + "/bt/getBtproblem";//bt问题分类列表
	public static String uploadPortrait = ipAddress + "/user/uploadPortraitApp";//上传头像
	public static String getOssUploadConfig = ipAddress + "/Many/uploadExamOss";//获取上传配置
	/**
	 * The "2" here selects uploadExamOssApp rather than a Token variant, unlike getNewWelfareList2
	 * and getGameSubjectList2 at the end.
	 */
	public static String getOssUploadConfig2 = ipAddress + "/Many/uploadExamOssApp";//获取上传配置2
	public static String getSpendOrder =ipAddress + "/order/getSpendOrder";//获取消费记录
	public static String getSpendOrderDetail =ipAddress + "/order/getSpendOrderDetail";//获取消费详情
	public static String getTransactionPgame = ipAddress + "/Transaction/getTransactionPgame";//交易平台首页游戏
	public static String getTransactionUspend = ipAddress + "/Transaction/getTransactionUspend";//交易平台轮播游戏
	public static String setTransactioncreate = ipAddress + "/Transaction/setTransactioncreate";//提交发布申请
	public static String getTransactionBanner = ipAddress + "/Transaction/getTransactionBanner";//交易平台Tab广告
	public static String getTransactionBannerDetil = ipAddress + "/Transaction/getTransactionBannerDetil";//交易平台轮播广告
	public static String getTransactiondtile = ipAddress + "/Transaction/getTransactiondtile";//交易详情
	public static String getTransactionlist = ipAddress + "/Transaction/getTransactionlist";//官方推荐列表
	public static String setLower = ipAddress + "/Transaction/setLower";//购买官方下架列表
	/**
	 * Final, unlike its neighbours, so it cannot be reassigned at runtime; the non-final fields
	 * can be overwritten by any class.
	 */
	public static final String checkPayPassword = ipAddress + "/Transaction/checkPayPassword";//检测支付密码
	public static String setTranbuy = ipAddress + "/Transaction/setTranbuy";//购买提交
	public static String payOrderApp = ipAddress + "/Transaction/payOrderApp";//官方购买订单
	public static String payOrderBuyList = ipAddress + "/Transaction/payOrderBuyList";//购买获取订单列表
	public static String agreement = ipAddress + "/Many/agreement";//用户协议
	public static String teaching = ipAddress + "/Transaction/teaching";//购买者须知
	public static String payOrderAppRoll = ipAddress + "/Transaction/payOrderAppRoll";//roll订单
	public static String setLowerbuy = ipAddress + "/Transaction/setLowerbuy";//用户交易下架
	public static String messageList = ipAddress + "/Transaction/messageList";//消息列表
	public static String noticeList = ipAddress + "/Transaction/noticeList";//公告列表
	public static String messageUpdate = ipAddress + "/Transaction/messageUpdate";//消息处理
	public static String noticeUpdate = ipAddress + "/Transaction/noticeUpdate";//公告处理
	/**
	 * The path ends in getUserInfo like the field at the top, but uses the /Parking prefix, so the
	 * two fields produce different strings.
	 */
	public static String getUserInfoWallet = ipAddress + "/Parking/getUserInfo";//获取用户钱包
	public static String useraliCreate = ipAddress + "/Parking/useraliCreate";//添加提现账号
	public static String modPayPassword = ipAddress + "/user/modPayPassword";//修改支付密码
	public static String cashOrder = ipAddress + "/Parking/cashOrder";//提现订单信息列表
	public static String rechargeParking = ipAddress + "/Parking/rechargeParking";//充值成功回调
	public static String getParkingList = ipAddress + "/Parking/getParkingList";//充值额度列表
	/**
	 * Sits under /Transaction even though the nearby wallet entries use /Parking.
	 */
	public static String payParking = ipAddress + "/Transaction/payParking";//发布订单交易
	public static String getRechargeOrderStatus = ipAddress + "/Parking/getRechargeOrderStatus";//充值结果
	public static String gameDown = ipAddress + "/game/gameDown";//游戏下载列表
	public static String getPaperList = ipAddress + "/Paper/getPaperList";//试卷
	/**
	 * Pairs with getPaperList; the field for the no-login case has its own path,
	 * getNoLoginPaperList.
	 */
	public static String getNoLoginPaperList = ipAddress + "/Paper/getNoLoginPaperList";//试卷游客
	public static String getPaperUrl = ipAddress + "/Paper/getPaperUrl";//试卷答案切换界面
	public static String buyGame = ipAddress + "/game/buyGame";//购买我的游戏界面
	public static String iReply = ipAddress + "/forum/iReply";//回复我的
	public static String replyI = ipAddress + "/forum/replyI";//我回复的
	public static String forumReadList = ipAddress + "/forum/forumReadList";//论坛首页消息通知
	public static String replyRead = ipAddress + "/forum/replyRead";//恢复于标题已读
	/**
	 * The field is forumAdd but the path is written forumadd; the string is sent exactly as
	 * written.
	 */
	public static String forumAdd = ipAddress + "/Forum/forumadd";//论坛发布
	public static String loginforumlist = ipAddress + "/Forum/loginforumlist";//论坛首页
	/**
	 * The nologin prefix pairs this with loginforumlist, and the same pattern repeats for the
	 * sub-list entries below.
	 */
	public static String nologinforumlist = ipAddress + "/Forum/nologinforumlist";//论坛游客首页
	public static String loginforumsublist = ipAddress + "/Forum/loginforumsublist";//论坛点游戏进入的界面
	public static String nologinforumsublist = ipAddress + "/Forum/nologinforumsublist";//论坛游客点游戏进入的游戏
	public static String forumreply = ipAddress + "/Forum/forumreply";//论坛点回复跳转详情
	public static String forumsupport = ipAddress + "/Forum/forumsupport";//论坛点赞互动
	public static String getActivityContent = ipAddress + "/Activity/getActivityContent";//活动列表
	public static String gameVip = ipAddress + "/viptable/gameVip";//vip列表
	public static String login_phone = ipAddress + "/user/login_phone";//手机号等级登录
	public static String setPassword = ipAddress + "/user/setPassword";//三方登录设置密码
	public static String myVoucher = ipAddress + "/cardvoucher/myVoucher";//送卷对应游戏列表
	public static String myCoupon = ipAddress + "/cardvoucher/myCoupon";//送卷券列表
	public static String Total = ipAddress + "/totalarch/Total";//累计消费总额分区
	/**
	 * The field is named for an sdk token but hits /authorization/login, a different path from the
	 * login field at the top.
	 */
	public static String getSdkToken = ipAddress + "/authorization/login";//获取sdk token
	public static String gameMeter = ipAddress + "/gameopenshow/gameMeter";//游戏表
	public static String couponList = ipAddress + "/appcoupon/couponList";//优惠券列表
	/**
	 * receiveNewWelfare near the end is built from this same path, so the two fields hold equal
	 * strings.
	 */
	public static String getCoupon = ipAddress + "/appcoupon/getCoupon";//领取优惠券
	public static String forgetCode = ipAddress + "/user/forgetCode";//忘记密码验证码
	public static String modPaycode = ipAddress + "/user/modPaycode";//修改支付密码验证码
	public static String modPayPasswordNew = ipAddress + "/user/modPayPasswordNew";//修改支付密码客户端验证
	public static String Ruletab = ipAddress + "/openserve/Ruletab";//开服时间tab
	/**
	 * The field spells Ruletab while the path spells RuleTabToken. The case of each field name and
	 * its path can differ throughout this class.
	 */
	public static String RuletabToken = ipAddress + "/openserve/RuleTabToken";//开服时间tab
	public static String Gameall = ipAddress + "/openserve/Gameall";//全部游戏
	public static String GameAllToken = ipAddress + "/openserve/GameAllToken";//全部官服游戏
	public static String Listall = ipAddress + "/openserve/Listall";//渠道上架列表
	public static String ListAllToken = ipAddress + "/openserve/ListAllToken";//渠道上架列表
	public static String push_day = ipAddress + "/game/push_day";//首页推送当日游戏
	/**
	 * This is the Token half of push_day, one of several pairs here where the token variant
	 * appends _token to the path.
	 */
	public static String push_day_token=ipAddress+"/game/push_day_token";//首页推送当日游戏
	public static String customGame = ipAddress + "/game/customGame";//首页定制馆
	public static String customGameToken=ipAddress+"/game/customGameToken";//首页定制馆
	public static String customGameAll = ipAddress + "/game/customGameAll";//首页定制馆展开列表
	public static String customGameAllToken = ipAddress + "/game/customGameAllToken";//首页定制馆展开列表
	public static String new_game=ipAddress+"/game/new_game";//首页最新游戏
	public static String new_game_token=ipAddress+"/game/new_game_token";//首页最新游戏
	/**
	 * The field name differs from its path, /Server/getServerListApp. The Token partner on the
	 * next line uses the path name instead.
	 */
	public static String getOpenTable = ipAddress + "/Server/getServerListApp";//开服列表
	public static String getServerListAppToken = ipAddress + "/Server/getServerListAppToken";//开服列表
	public static String getGameList = ipAddress + "/game/gameList";//游戏列表
	public static String gameListToken=ipAddress+"/game/gameListToken";//游戏列表
	/**
	 * Order variant of the game list, with its own Token partner on the next line. All four game
	 * list paths are distinct.
	 */
	public static String gameListOrder=ipAddress+"/game/gameListOrder";//游戏列表
	public static String gameListOrderToken=ipAddress+"/game/gameListOrderToken";//游戏列表
	/**
	 * Points to /game/gameDtile; the Token partner on the next line appends Token to that same
	 * segment.
	 */
	public static String getGameDetails = ipAddress + "/game/gameDtile";//游戏详情
	public static String gameDtileToken=ipAddress+"/game/gameDtileToken";//游戏详情
	public static String gameMayLike=ipAddress+"/game/gameMayLike";//猜你喜欢
	public static String gameMayLikeToken=ipAddress+"/game/gameMayLikeToken";//猜你喜欢
	public static String getGenerateUsername = ipAddress + "/user/getGenerateUsername";//游客登录获取用户名
	public static String PlaqueScreen = ipAddress + "/Screen/PlaqueScreen";//可用优质平台
	public static String SplashRecord = ipAddress + "/Screen/SplashRecord";//启动页广告记录位置
	/**
	 * From here to the end every field is final and cannot be reassigned after class
	 * initialisation.
	 */
	public static final String checkRealNameAuth = ipAddress + "/user/getSetRealName";//检测实名认证
	public static final String getBuyInfo = ipAddress + "/Transaction/getBuyInfo";//交易界面首页购买
	/**
	 * The path is /newreward/getNewReward, not a path named like the field.
	 */
	public static final String getNewWelfareShowState = ipAddress + "/newreward/getNewReward";//是否显示新人福利
	public static final String getNewWelfareList = ipAddress + "/gameopenshow/newcomer";//获取新人福利列表
	/**
	 * Here "2" marks the newcomerToken variant of the list above. The same holds for
	 * getGameSubjectList2 and projectGamesToken.
	 */
	public static final String getNewWelfareList2 = ipAddress + "/gameopenshow/newcomerToken";//获取新人福利列表
	public static final String receiveNewWelfare = ipAddress + "/appcoupon/getCoupon";//领取新人福利
	public static final String getGameSubjectList = ipAddress + "/game/projectGames";//游戏专题列表
	public static final String getGameSubjectList2 = ipAddress + "/game/projectGamesToken";//游戏专题列表
}
