/*
 * Holds an int result flag and a string token behind plain getters and setters with no checks;
 * they stay 0 and null until set.
 */
package com.ixnerel.videos.model.bean.resp;

public class DiamondPasswordCheckBean {

    /**
     * checkSuc : 0
     */

    private int checkSuc;
    private String checkToken;

    public int getCheckSuc() {
        return checkSuc;
    }

    public void setCheckSuc(int checkSuc) {
        this.checkSuc = checkSuc;
    }

    public String getCheckToken() {
        return checkToken;
    }

    public void setCheckToken(String checkToken) {
        this.checkToken = checkToken;
    }
}
