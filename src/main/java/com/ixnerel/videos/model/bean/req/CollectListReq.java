/*
 * Holds package-private userId and selectStart strings with no accessors.
 */
package com.ixnerel.videos.model.bean.req;

public class CollectListReq {

    String userId;

    String selectStart;
}
