package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * A section of the larva page: title image and its videos.
 */
public class LarvaBean {

    private String titleImage;
    private List<MovieBeanDTO> movieBeans;

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public List<MovieBeanDTO> getMovieBeans() {
        return movieBeans;
    }

    public void setMovieBeans(List<MovieBeanDTO> movieBeans) {
        this.movieBeans = movieBeans;
    }
}
