/*
 * Holds a result text, an average time string and a correct count, each with a getter and setter.
 */
package com.ixnerel.videos.model.bean.bean;

public class GameResult {

    private String content;//	答题结果文案
    private String allMeanTime;//	平均答题时间
  /**
   * Boxed Integer, so it is null until set, and unboxing it into an int then throws
   * NullPointerException.
   */
  private   Integer correctNumber;    //        正确个数

    public Integer getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(Integer correctNumber) {
        this.correctNumber = correctNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAllMeanTime() {
        return allMeanTime;
    }

    public void setAllMeanTime(String allMeanTime) {
        this.allMeanTime = allMeanTime;
    }
}
