/*
 * Declares success and failure callbacks for a news list; the failure carries no data.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.NewsBean;

import java.util.List;

/**
 * 新闻view
 */
public interface NewsView {
    void onNewsListSuccess(List<NewsBean> mutableListOf);

    void onNewsListFail();
}
