/*
 * Carries a list of MovieBeanDTO entries; setMovieList stores the caller's list itself, so the
 * getter returns that same instance.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;

import java.util.List;

public class EventSearchSuccess {

    private List<MovieBeanDTO> movieList;

    public List<MovieBeanDTO> getMovieList() {
        return movieList;
    }

    public void setMovieList(List<MovieBeanDTO> movieList) {
        this.movieList = movieList;
    }
}
