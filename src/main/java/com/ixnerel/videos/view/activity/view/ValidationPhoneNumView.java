/*
 * Callbacks for requesting an SMS code and then verifying it, each with a failure message.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.resp.DiamondPhoneValidationBean;

public interface ValidationPhoneNumView {
    void onGetSmsCodeSuc(String data);

    void onGetSmsCodeFail(String message);

    void onValidationVerifySuc(DiamondPhoneValidationBean data);

    void onValidationVerifyFail(String message);
}
