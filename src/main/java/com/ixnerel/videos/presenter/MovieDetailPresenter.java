/*
 * Extends the fire calls with sequel, detail, recommendation, collection, phone parameter and look
 * permission requests for a video id.
 */
package com.ixnerel.videos.presenter;

public interface MovieDetailPresenter extends BaseFirePresenter {
    void getSequelVideo(String index, int currentIndex, int indext);
    void getVideoDetail(String id, int index);
    void collectVideo(String id);
    void getDetailRecommend(String id);
    void getSquareRecommend(String id);
    void cancelCollectVideo(String id);
    void getPhoneParams(String id);
    /**
     * Takes the video id together with a document id and two type ints.
     */
    void checkVideoLookPermission(String videoId, int documentId, int type, int currentTpe);
}
