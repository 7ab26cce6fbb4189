/*
 * Plain mutable holder for one welfare-center task with getters and setters and no logic.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A daily task of the welfare center: its texts and status (1 done).
 */
public class BaseWelfareCenterTaskBean {

    /**
     * Boxed Long, so the id can be null; unboxing it to long throws NullPointerException.
     */
    private Long id;
    private String taskText;
    private String prizeText;
    /**
     * Primitive int, so an unset status reads 0, never 1.
     */
    private int status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskText() {
        return taskText;
    }

    public void setTaskText(String taskText) {
        this.taskText = taskText;
    }

    public String getPrizeText() {
        return prizeText;
    }

    public void setPrizeText(String prizeText) {
        this.prizeText = prizeText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
