/*
 * Carries an int child id, which reads 0 until setChildrenId runs.
 */
package com.ixnerel.videos.model.bean.req;

public class GetChildrenDetailReq {

    private int childrenId;

    public int getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(int childrenId) {
        this.childrenId = childrenId;
    }

    /**
     * Static nested type, creatable without an outer instance; its childrenid is independent of
     * the outer childrenId field.
     */
    public static class GetMedicalTreatmentReq {

        private int childrenid;

        public int getChildrenid() {
            return childrenid;
        }

        public void setChildrenid(int childrenid) {
            this.childrenid = childrenid;
        }
    }
}
