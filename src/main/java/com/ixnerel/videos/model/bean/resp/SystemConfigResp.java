/*
 * Holds one int switch read through getIsOpenDiamondRecharge; it is 0 until set, and no range is
 * enforced.
 */
package com.ixnerel.videos.model.bean.resp;

public class SystemConfigResp {

    private int isOpenDiamondRecharge;

    public int getIsOpenDiamondRecharge() {
        return isOpenDiamondRecharge;
    }

    public void setIsOpenDiamondRecharge(int isOpenDiamondRecharge) {
        this.isOpenDiamondRecharge = isOpenDiamondRecharge;
    }
}
