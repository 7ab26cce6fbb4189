/*
 * Carries one boolean result, read through isValidation; it stays false unless set.
 */
package com.ixnerel.videos.model.bean.resp;

public class DiamondPhoneValidationBean {

    /**
     * 校验返回结果
     */
    private boolean validation;

    public boolean isValidation() {
        return validation;
    }

    public void setValidation(boolean validation) {
        this.validation = validation;
    }
}
