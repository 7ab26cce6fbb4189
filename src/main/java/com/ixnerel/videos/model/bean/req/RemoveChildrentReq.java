package com.ixnerel.videos.model.bean.req;

/**
 * Request body removing a child; it carries no fields.
 */
public class RemoveChildrentReq {
}
