/*
 * Wraps one boolean validation result, which reads false until setValidation is called.
 */
package com.ixnerel.videos.model.bean.bean;

public class CheckSMSBean {

    private boolean validation;

    public boolean isValidation() {
        return validation;
    }

    public void setValidation(boolean validation) {
        this.validation = validation;
    }


}
