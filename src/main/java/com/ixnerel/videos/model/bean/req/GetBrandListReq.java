/*
 * Empty class with no fields, so any instance carries no data.
 */
package com.ixnerel.videos.model.bean.req;

public class GetBrandListReq {
}
