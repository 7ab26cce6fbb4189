package com.ixnerel.videos.model.bean.bean;

public class MovieDetailBean {

    String name ;    //     String  名称
    String posterfid2 ; //        封面url    String
    String uploadimg ; //      描述内容        String
    /**
     * The duration is in seconds but kept as text, so parse it before any arithmetic.
     */
    String timeLong ; //       时长      String  1️⃣ 影片时长 单位秒
    String uploadtime ; //          上传时间      String     1️⃣ 上传时间
    String num ; //         日播放量     String       1️⃣ 浏览量（目前该浏览量不太准确）
    /**
     * One comma-separated string, such as "科幻,3d字幕,3d特效". Split it on "," to get each label.
     */
    String labels ; //        三级标签       String        1️⃣ 标签 （用逗号隔开） 例如 科幻,3d字幕,3d特效
    /**
     * A string flag: "1" means true and "0" means false.
     */
    String report ; //              是否举报      String      默认返回为false  1 true    0 false
    String id ; //            id       String        影片id

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosterfid2() {
        return posterfid2;
    }

    public void setPosterfid2(String posterfid2) {
        this.posterfid2 = posterfid2;
    }

    public String getUploadimg() {
        return uploadimg;
    }

    public void setUploadimg(String uploadimg) {
        this.uploadimg = uploadimg;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
