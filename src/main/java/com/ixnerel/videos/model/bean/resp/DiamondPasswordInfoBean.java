/*
 * Holds one int flag with a getter and setter; it reads 0 until something sets it.
 */
package com.ixnerel.videos.model.bean.resp;

public class DiamondPasswordInfoBean {

    /**
     * whetherHave : 0
     */

    private int whetherHave;

    public int getWhetherHave() {
        return whetherHave;
    }

    public void setWhetherHave(int whetherHave) {
        this.whetherHave = whetherHave;
    }
}
