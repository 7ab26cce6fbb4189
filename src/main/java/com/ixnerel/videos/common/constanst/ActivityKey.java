/*
 * Holds string keys, one per app screen, such as the vision test home, forest home, games and
 * goods list. Each value is a screen name ending in "Activity", with no two values equal, so a key
 * can be passed or compared as plain text. When adding a screen, keep its value unique, or two
 * keys would match the same screen.
 */
package com.ixnerel.videos.common.constanst;

public interface ActivityKey {

    /**
     * 数字转盘home页
     */
    String ACTIVITY_DIGITAL_TURNTABLE_HOME = "DigitalTurntableHomeActivity";

    /**
     * 文件管理
     */
    String ACTIVITY_FILE_MANAGER = "FileManagerActivity";

    /**
     * 网页
     */
    String ACTIVITY_WEB = "WebActivity";

    /**
     * 视力测试home页
     */
    String ACTIVITY_VISION_TEST = "VisionTestHomeActivity";

    /**
     * Key for the more-tests screen. Unlike most of its neighbours, it has no description.
     */
    String ACTIVITY_MORE_TEST = "MoreTestActivity";

    /**
     * 眼睛保护
     */
    String ACTIVITY_EYE_PROTECTION = "EyeProtectActivity";

    String ACTIVITY_LARVA = "LarvaActivity";

    /**
     * 商品列表
     */
    String ACTIVITY_Z_Q_L_GOODS_LIST = "ZQLGoodsListActivity";

    /**
     * 游戏列表
     */
    String ACTIVITY_GAME_LIST = "GameListActivity";

    /**
     * 只有我能看见的游戏
     */
    String ACTIVITY_ONLY_I_CAN_SEE_GAME = "OnlyICanSeeGameActivity";

    /**
     * 培训计划
     */
    String ACTIVITY_TRAIN_PLAN = "TrainPlanActivity";

    /**
     * 森林乐园
     */
    String ACTIVITY_FOREST = "ForestHomeActivity";

    /**
     * 服务机构
     */
    String ACTIVITY_SERVICE_ORGANIZATION = "ServiceOrganizationActivity";
}
