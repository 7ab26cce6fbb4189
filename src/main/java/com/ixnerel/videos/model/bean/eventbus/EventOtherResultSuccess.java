package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.OtherTestResult;

/**
 * EventBus event posted when another test's result was committed; carries the result.
 */
public class EventOtherResultSuccess {

    private OtherTestResult result;

    public OtherTestResult getResult() {
        return result;
    }

    public void setResult(OtherTestResult result) {
        this.result = result;
    }
}
