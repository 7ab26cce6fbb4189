package com.ixnerel.videos.common.rx;

/**
 * The envelope of the index video list (RecommendMovieService.getIndexVideoList): code, message
 * and data, as HttpResp.
 */
public class HttpHYResp<T> extends HttpResp<T> {
}
