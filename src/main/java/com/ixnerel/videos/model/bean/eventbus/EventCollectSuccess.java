/*
 * Wraps one list of videos for delivery, without copying or validating it.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;

import java.util.List;

/**
 * EventBus event posted when the collected videos were loaded.
 */
public class EventCollectSuccess {

    private List<MovieBeanDTO> movieBeanDTOList;

    /**
     * Returns the same list that was set, or null if the setter never ran.
     */
    public List<MovieBeanDTO> getMovieBeanDTOList() {
        return movieBeanDTOList;
    }

    public void setMovieBeanDTOList(List<MovieBeanDTO> movieBeanDTOList) {
        this.movieBeanDTOList = movieBeanDTOList;
    }
}
