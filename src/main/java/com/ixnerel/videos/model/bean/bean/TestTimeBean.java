/*
 * Records a test result: a time interval, correct and error counts and a score; Serializable, so
 * it can be written to a stream whole.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

public class TestTimeBean implements Serializable {
    private long timeInterval;
    /**
     * The counts are floats, so a ratio such as correctCount / (correctCount + errorCount) divides
     * in floating point: 3 and 1 give 0.75, not the 0 that integer division would give.
     */
    private float correctCount;
    private float errorCount;
    private int score;

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public float getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(float correctCount) {
        this.correctCount = correctCount;
    }

    public float getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(float errorCount) {
        this.errorCount = errorCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
