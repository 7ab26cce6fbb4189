/*
 * String codes for where the children list is shown, "0" or "1".
 */
package com.ixnerel.videos.common.constanst;

/**
 * 孩子列表的类型
 * 0：首页
 * 1:选择训练路径
 */
public interface ChildrenListType {
    String CHILDREN_LIST_HOME = "0";
    String CHILDREN_LIST_CHOOSE_TRAINING = "1";
}
