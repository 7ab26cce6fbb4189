/*
 * Holds an int childrenId and a String isTraining flag as private fields.
 */
package com.ixnerel.videos.model.bean.req;

public class ChooseChildrenTrainingReq {
    private int childrenId;
    //1表示参与,0表示不参与
    private String isTraining;
}
