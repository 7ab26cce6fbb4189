/*
 * Holds display texts, guides, counts, a weight, a flag and a start and end time, each set and
 * read through plain accessors. Nothing here checks or converts the values.
 */
package com.ixnerel.videos.model.bean.bean;

public class ForestHomeBean {


    /**
     * grassContent : 小草
     * goodsContent : 1个冰鉴石
     * convertNumber : 888
     * grassGuide : 小草使用指南
     * waterGuide : 点浇水使用指南
     * explain : 草原精灵使用 规则以及奖励说明
     */

    private String grassContent;
    private String goodsContent;
    /**
     * Double, so the sample's 888 arrives as 888.0, and turning it back into text gives "888.0"
     * unless it is formatted.
     */
    private Double convertNumber;
    private String grassGuide;
    private String waterGuide;
    private String explain;

    /**
     * Boxed Integer counts, so they are null until set; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer waterType0Number;
    private Integer useNumber;

    /**
     * Boxed Double, with the same null rule as the counts above.
     */
    private Double grassWeight;
    /**
     * Flag kept as a string, so checks must compare text values.
     */
    private String isWaterGrass; //是否是第一次

    /**
     * Both times are raw strings, not parsed dates. Ordering them needs a parse, since string
     * order matches time order only for fixed-width formats.
     */
    private String overTime; //过期时间
    private String startTime; //开始时间
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getIsWaterGrass() {
        return isWaterGrass;
    }

    public void setIsWaterGrass(String isWaterGrass) {
        this.isWaterGrass = isWaterGrass;
    }

    public Double getGrassWeight() {
        return grassWeight;
    }

    public void setGrassWeight(Double grassWeight) {
        this.grassWeight = grassWeight;
    }

    public Integer getWaterType0Number() {
        return waterType0Number;
    }

    public void setWaterType0Number(Integer waterType0Number) {
        this.waterType0Number = waterType0Number;
    }

    public Integer getUseNumber() {
        return useNumber;
    }

    public void setUseNumber(Integer useNumber) {
        this.useNumber = useNumber;
    }

    public String getGrassContent() {
        return grassContent;
    }

    public void setGrassContent(String grassContent) {
        this.grassContent = grassContent;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public Double getConvertNumber() {
        return convertNumber;
    }

    public void setConvertNumber(Double convertNumber) {
        this.convertNumber = convertNumber;
    }

    public String getGrassGuide() {
        return grassGuide;
    }

    public void setGrassGuide(String grassGuide) {
        this.grassGuide = grassGuide;
    }

    public String getWaterGuide() {
        return waterGuide;
    }

    public void setWaterGuide(String waterGuide) {
        this.waterGuide = waterGuide;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
