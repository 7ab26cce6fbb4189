/*
 * Holds int switches for three home tabs, which tab starts selected, and a diamond-support flag,
 * each with a plain getter and setter and no range checks.
 */
package com.ixnerel.videos.model.bean.resp;

public class HomeScrollTabBean {


    /**
     * recommend : 0
     * leaderboard : 0
     * dynamic : 0
     * selectedByDefault : 1
     */

    private int recommend;//推荐  值：0或1，0为关闭，1为开启
    private int leaderboard;//冠军榜
    private int dynamic;//动态
    /**
     * Defaults to 0 when never set, which by the comment means the first tab is picked.
     */
    private int selectedByDefault;//默认选中Tab： 0为推荐Tab，1为冠军榜Tab，2为动态Tab
    /**
     * Nothing here enforces the 0 or 1 range, so any other int passes through unchanged to whoever
     * reads it.
     */
    private int dynamicVideoOfAddDiamond;  //动态视频是否添加了钻石值,0为不支持,1为支持

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getLeaderboard() {
        return leaderboard;
    }

    public void setLeaderboard(int leaderboard) {
        this.leaderboard = leaderboard;
    }

    public int getDynamic() {
        return dynamic;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public int getSelectedByDefault() {
        return selectedByDefault;
    }

    public void setSelectedByDefault(int selectedByDefault) {
        this.selectedByDefault = selectedByDefault;
    }

    public int getDynamicVideoOfAddDiamond() {
        return dynamicVideoOfAddDiamond;
    }

    public void setDynamicVideoOfAddDiamond(int dynamicVideoOfAddDiamond) {
        this.dynamicVideoOfAddDiamond = dynamicVideoOfAddDiamond;
    }
}
