/*
 * Holds access state for five 3D video categories, Cartoon, LoveSee, Films, Sport and Culture,
 * each as an int flag paired with a time string. Every field has its own getter and setter, and
 * the getters are grouped flags first, then times, not by category.
 */
package com.ixnerel.videos.model.bean.bean;

public class VideoCheckPermissionBean {
    /**
     * Each flag is an int, not a boolean, so its accessors are getIs3dCartoon and setIs3dCartoon,
     * and a mapper that works through accessors sees the property as is3dCartoon.
     */
    private int is3dCartoon;
    /**
     * The time strings are separate from their flags, so checking one category means reading both
     * members of its pair, for example is3dSport together with is3dSportTime.
     */
    private String is3dCartoonTime;
    private int is3dLoveSee;
    private String is3dLoveSeeTime;

    private int is3dFilms;
    private String is3dFilmsTime;
    private int is3dSport;
    private String is3dSportTime;
    private int is3dCulture;
    private String is3dCultureTime;


    public int getIs3dCartoon() {
        return is3dCartoon;
    }

    public void setIs3dCartoon(int is3dCartoon) {
        this.is3dCartoon = is3dCartoon;
    }

    public int getIs3dLoveSee() {
        return is3dLoveSee;
    }

    public void setIs3dLoveSee(int is3dLoveSee) {
        this.is3dLoveSee = is3dLoveSee;
    }

    public int getIs3dFilms() {
        return is3dFilms;
    }

    public void setIs3dFilms(int is3dFilms) {
        this.is3dFilms = is3dFilms;
    }

    public int getIs3dSport() {
        return is3dSport;
    }

    public void setIs3dSport(int is3dSport) {
        this.is3dSport = is3dSport;
    }

    public int getIs3dCulture() {
        return is3dCulture;
    }

    public void setIs3dCulture(int is3dCulture) {
        this.is3dCulture = is3dCulture;
    }

    public String getIs3dCartoonTime() {
        return is3dCartoonTime;
    }

    public void setIs3dCartoonTime(String is3dCartoonTime) {
        this.is3dCartoonTime = is3dCartoonTime;
    }

    public String getIs3dLoveSeeTime() {
        return is3dLoveSeeTime;
    }

    public void setIs3dLoveSeeTime(String is3dLoveSeeTime) {
        this.is3dLoveSeeTime = is3dLoveSeeTime;
    }

    public String getIs3dFilmsTime() {
        return is3dFilmsTime;
    }

    public void setIs3dFilmsTime(String is3dFilmsTime) {
        this.is3dFilmsTime = is3dFilmsTime;
    }

    public String getIs3dSportTime() {
        return is3dSportTime;
    }

    public void setIs3dSportTime(String is3dSportTime) {
        this.is3dSportTime = is3dSportTime;
    }

    public String getIs3dCultureTime() {
        return is3dCultureTime;
    }

    public void setIs3dCultureTime(String is3dCultureTime) {
        this.is3dCultureTime = is3dCultureTime;
    }
}
