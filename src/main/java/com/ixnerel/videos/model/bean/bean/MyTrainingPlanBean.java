/*
 * Groups a child's name and int id with a list of TrainingPlanBean, all private and without
 * accessors.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 人对应的训练计划
 *
 */
public class MyTrainingPlanBean implements Serializable {

    //        孩子名称
    private String childrenName;
    //        孩子id
    private int childrenId;

    private List<TrainingPlanBean> trainingPlanBeanList;

}
