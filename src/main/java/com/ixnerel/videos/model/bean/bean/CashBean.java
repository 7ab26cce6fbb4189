/*
 * Carries one record of the fields the class comment describes, some held as Strings and the rest
 * as ints, with a plain getter and setter for each and no other logic, validation or constructor.
 * A new instance holds null in every String and 0 in every int until setters run, so an int read
 * back as 0 may be an explicit zero or a value never set. Each setter changes only its own field,
 * so nothing keeps left and right or od and os partners filled together. The class does not
 * implement Serializable, so passing it to ObjectOutputStream throws NotSerializableException.
 */
package com.ixnerel.videos.model.bean.bean;

//导眼仪需要的医嘱
public class CashBean {

    /**
     * Both identifiers are Strings, so matching them against other records needs equals rather
     * than ==, and either one is null until set.
     */
    private String id;
    private String childrenid;
    /**
     * Both timestamps are stored as text exactly as supplied; nothing here parses or checks their
     * format, and no setter refreshes updatetime.
     */
    private String creattime;
    private String updatetime;
    /**
     * These three int fields start at 0, so a record that never received them returns 0 from their
     * getters.
     */
    private int glasseshistory;
    private int glassestype;
    private int glassesstatus;
    /**
     * Kept as text, unlike the int fields beside it, so it is neither converted nor range-checked
     * here.
     */
    private String glassestime;
    /**
     * The od, os and pd suffixes recur in the glasses and computer groups; each field is set on
     * its own, so one side can be filled while its partner stays null.
     */
    private String glassesod;
    private String glassesos;
    private String glassespd;
    private String computerod;
    private String computeros;
    private String computerpd;
    /**
     * From here through screenheight every field is a primitive int: none can be null, negative or
     * out-of-range values are stored unchanged, and absent values read as 0.
     */
    private int activity;
    private int nearuseeyetime;
    private int readtime;
    private int eyedistance;
    private int handtype;
    private int usecomputertime;
    private int screendistance;
    private int nearglassestype;
    private int screenheight;
    /**
     * Free text, with no length limit applied by this class.
     */
    private String otherinfo;
    /**
     * width and height are independent ints; nothing keeps them in a fixed ratio or above zero.
     */
    private int width;
    private int height;
    /**
     * The far, near and small values come in os and od pairs stored as text; the far and near
     * groups also hold a glasses variant for each side, which gives four far fields and four near
     * fields.
     */
    private String faros;
    private String farglassesos;
    private String farod;
    private String farglassesod;
    private String nearos;
    private String nearglassesos;
    private String nearod;
    private String nearglassesod;
    private String smallod;
    private String smallos;
    /**
     * An int with no constants for its values defined in this class; it reads 0 on a fresh
     * instance.
     */
    private int importanteye;
    /**
     * Another od and os text pair, separate from the far, near and small pairs.
     */
    private String checkod;
    private String checkos;
    /**
     * The x-prefixed group holds ds and dc values for right and left under both bs and cs,
     * followed by xcorrectright, xcorrectleft and xoptometrist, all as text.
     */
    private String xbsrightds;
    private String xbsrightdc;
    private String xbsleftds;
    private String xbsleftdc;
    private String xcsrightds;
    private String xcsrightdc;
    private String xcsleftds;
    private String xcsleftdc;
    private String xcorrectright;
    private String xcorrectleft;
    private String xoptometrist;
    /**
     * The s-prefixed group repeats the x group field for field, eleven fields each, so code that
     * reads or writes one group field by field has a same-named counterpart for every line in the
     * other.
     */
    private String sbsrightds;
    private String sbsrightdc;
    private String sbsleftds;
    private String sbsleftdc;
    private String scsrightds;
    private String scsrightdc;
    private String scsleftds;
    private String scsleftdc;
    private String scorrectright;
    private String scorrectleft;
    private String soptometrist;
    /**
     * The right and left values are text, while axischeck beside them is an int that defaults to
     * 0.
     */
    private String axisrighteyelong;
    private String axislefteyelong;
    private int axischeck;
    private String axischeckdoctor;
    /**
     * Four text fields split into l and r across pk and dk, then an int curcheck and a text
     * curcheckdoctor, the same layout as the two-sided axis values followed by axischeck and
     * axischeckdoctor.
     */
    private String curlpk;
    private String currpk;
    private String curldk;
    private String currdk;
    private int curcheck;
    private String curcheckdoctor;

    /**
     * Getters return the stored field as it is, and setters overwrite it with no checks; for
     * String fields a null argument clears the value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChildrenid() {
        return childrenid;
    }

    public void setChildrenid(String childrenid) {
        this.childrenid = childrenid;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Int getters never return null, so a 0 here cannot be told apart from a value that was never
     * set.
     */
    public int getGlasseshistory() {
        return glasseshistory;
    }

    public void setGlasseshistory(int glasseshistory) {
        this.glasseshistory = glasseshistory;
    }

    public int getGlassestype() {
        return glassestype;
    }

    public void setGlassestype(int glassestype) {
        this.glassestype = glassestype;
    }

    public int getGlassesstatus() {
        return glassesstatus;
    }

    public void setGlassesstatus(int glassesstatus) {
        this.glassesstatus = glassesstatus;
    }

    /**
     * Returns the text as stored, with no parsing into a date or time.
     */
    public String getGlassestime() {
        return glassestime;
    }

    public void setGlassestime(String glassestime) {
        this.glassestime = glassestime;
    }

    public String getGlassesod() {
        return glassesod;
    }

    public void setGlassesod(String glassesod) {
        this.glassesod = glassesod;
    }

    public String getGlassesos() {
        return glassesos;
    }

    public void setGlassesos(String glassesos) {
        this.glassesos = glassesos;
    }

    public String getGlassespd() {
        return glassespd;
    }

    public void setGlassespd(String glassespd) {
        this.glassespd = glassespd;
    }

    public String getComputerod() {
        return computerod;
    }

    public void setComputerod(String computerod) {
        this.computerod = computerod;
    }

    public String getComputeros() {
        return computeros;
    }

    public void setComputeros(String computeros) {
        this.computeros = computeros;
    }

    public String getComputerpd() {
        return computerpd;
    }

    public void setComputerpd(String computerpd) {
        this.computerpd = computerpd;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getNearuseeyetime() {
        return nearuseeyetime;
    }

    public void setNearuseeyetime(int nearuseeyetime) {
        this.nearuseeyetime = nearuseeyetime;
    }

    public int getReadtime() {
        return readtime;
    }

    public void setReadtime(int readtime) {
        this.readtime = readtime;
    }

    public int getEyedistance() {
        return eyedistance;
    }

    public void setEyedistance(int eyedistance) {
        this.eyedistance = eyedistance;
    }

    public int getHandtype() {
        return handtype;
    }

    public void setHandtype(int handtype) {
        this.handtype = handtype;
    }

    public int getUsecomputertime() {
        return usecomputertime;
    }

    public void setUsecomputertime(int usecomputertime) {
        this.usecomputertime = usecomputertime;
    }

    public int getScreendistance() {
        return screendistance;
    }

    public void setScreendistance(int screendistance) {
        this.screendistance = screendistance;
    }

    public int getNearglassestype() {
        return nearglassestype;
    }

    public void setNearglassestype(int nearglassestype) {
        this.nearglassestype = nearglassestype;
    }

    public int getScreenheight() {
        return screenheight;
    }

    public void setScreenheight(int screenheight) {
        this.screenheight = screenheight;
    }

    /**
     * Returns null for a record that never received any extra text.
     */
    public String getOtherinfo() {
        return otherinfo;
    }

    public void setOtherinfo(String otherinfo) {
        this.otherinfo = otherinfo;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFaros() {
        return faros;
    }

    public void setFaros(String faros) {
        this.faros = faros;
    }

    public String getFarglassesos() {
        return farglassesos;
    }

    public void setFarglassesos(String farglassesos) {
        this.farglassesos = farglassesos;
    }

    public String getFarod() {
        return farod;
    }

    public void setFarod(String farod) {
        this.farod = farod;
    }

    public String getFarglassesod() {
        return farglassesod;
    }

    public void setFarglassesod(String farglassesod) {
        this.farglassesod = farglassesod;
    }

    public String getNearos() {
        return nearos;
    }

    public void setNearos(String nearos) {
        this.nearos = nearos;
    }

    public String getNearglassesos() {
        return nearglassesos;
    }

    public void setNearglassesos(String nearglassesos) {
        this.nearglassesos = nearglassesos;
    }

    public String getNearod() {
        return nearod;
    }

    public void setNearod(String nearod) {
        this.nearod = nearod;
    }

    public String getNearglassesod() {
        return nearglassesod;
    }

    public void setNearglassesod(String nearglassesod) {
        this.nearglassesod = nearglassesod;
    }

    public String getSmallod() {
        return smallod;
    }

    public void setSmallod(String smallod) {
        this.smallod = smallod;
    }

    public String getSmallos() {
        return smallos;
    }

    public void setSmallos(String smallos) {
        this.smallos = smallos;
    }

    /**
     * Returns 0 on a fresh instance, because primitive fields start at zero.
     */
    public int getImportanteye() {
        return importanteye;
    }

    public void setImportanteye(int importanteye) {
        this.importanteye = importanteye;
    }

    public String getCheckod() {
        return checkod;
    }

    public void setCheckod(String checkod) {
        this.checkod = checkod;
    }

    public String getCheckos() {
        return checkos;
    }

    public void setCheckos(String checkos) {
        this.checkos = checkos;
    }

    public String getXbsrightds() {
        return xbsrightds;
    }

    public void setXbsrightds(String xbsrightds) {
        this.xbsrightds = xbsrightds;
    }

    public String getXbsrightdc() {
        return xbsrightdc;
    }

    public void setXbsrightdc(String xbsrightdc) {
        this.xbsrightdc = xbsrightdc;
    }

    public String getXbsleftds() {
        return xbsleftds;
    }

    public void setXbsleftds(String xbsleftds) {
        this.xbsleftds = xbsleftds;
    }

    public String getXbsleftdc() {
        return xbsleftdc;
    }

    public void setXbsleftdc(String xbsleftdc) {
        this.xbsleftdc = xbsleftdc;
    }

    public String getXcsrightds() {
        return xcsrightds;
    }

    public void setXcsrightds(String xcsrightds) {
        this.xcsrightds = xcsrightds;
    }

    public String getXcsrightdc() {
        return xcsrightdc;
    }

    public void setXcsrightdc(String xcsrightdc) {
        this.xcsrightdc = xcsrightdc;
    }

    public String getXcsleftds() {
        return xcsleftds;
    }

    public void setXcsleftds(String xcsleftds) {
        this.xcsleftds = xcsleftds;
    }

    public String getXcsleftdc() {
        return xcsleftdc;
    }

    public void setXcsleftdc(String xcsleftdc) {
        this.xcsleftdc = xcsleftdc;
    }

    public String getXcorrectright() {
        return xcorrectright;
    }

    public void setXcorrectright(String xcorrectright) {
        this.xcorrectright = xcorrectright;
    }

    public String getXcorrectleft() {
        return xcorrectleft;
    }

    public void setXcorrectleft(String xcorrectleft) {
        this.xcorrectleft = xcorrectleft;
    }

    public String getXoptometrist() {
        return xoptometrist;
    }

    public void setXoptometrist(String xoptometrist) {
        this.xoptometrist = xoptometrist;
    }

    public String getSbsrightds() {
        return sbsrightds;
    }

    public void setSbsrightds(String sbsrightds) {
        this.sbsrightds = sbsrightds;
    }

    public String getSbsrightdc() {
        return sbsrightdc;
    }

    public void setSbsrightdc(String sbsrightdc) {
        this.sbsrightdc = sbsrightdc;
    }

    public String getSbsleftds() {
        return sbsleftds;
    }

    public void setSbsleftds(String sbsleftds) {
        this.sbsleftds = sbsleftds;
    }

    public String getSbsleftdc() {
        return sbsleftdc;
    }

    public void setSbsleftdc(String sbsleftdc) {
        this.sbsleftdc = sbsleftdc;
    }

    public String getScsrightds() {
        return scsrightds;
    }

    public void setScsrightds(String scsrightds) {
        this.scsrightds = scsrightds;
    }

    public String getScsrightdc() {
        return scsrightdc;
    }

    public void setScsrightdc(String scsrightdc) {
        this.scsrightdc = scsrightdc;
    }

    public String getScsleftds() {
        return scsleftds;
    }

    public void setScsleftds(String scsleftds) {
        this.scsleftds = scsleftds;
    }

    public String getScsleftdc() {
        return scsleftdc;
    }

    public void setScsleftdc(String scsleftdc) {
        this.scsleftdc = scsleftdc;
    }

    public String getScorrectright() {
        return scorrectright;
    }

    public void setScorrectright(String scorrectright) {
        this.scorrectright = scorrectright;
    }

    public String getScorrectleft() {
        return scorrectleft;
    }

    public void setScorrectleft(String scorrectleft) {
        this.scorrectleft = scorrectleft;
    }

    /**
     * The s group's counterpart of xoptometrist; it is set independently, so the two may differ or
     * one may be null.
     */
    public String getSoptometrist() {
        return soptometrist;
    }

    public void setSoptometrist(String soptometrist) {
        this.soptometrist = soptometrist;
    }

    public String getAxisrighteyelong() {
        return axisrighteyelong;
    }

    public void setAxisrighteyelong(String axisrighteyelong) {
        this.axisrighteyelong = axisrighteyelong;
    }

    public String getAxislefteyelong() {
        return axislefteyelong;
    }

    public void setAxislefteyelong(String axislefteyelong) {
        this.axislefteyelong = axislefteyelong;
    }

    /**
     * Any int passes through unchanged, including values outside whatever range the caller
     * expects.
     */
    public int getAxischeck() {
        return axischeck;
    }

    public void setAxischeck(int axischeck) {
        this.axischeck = axischeck;
    }

    public String getAxischeckdoctor() {
        return axischeckdoctor;
    }

    public void setAxischeckdoctor(String axischeckdoctor) {
        this.axischeckdoctor = axischeckdoctor;
    }

    /**
     * The cur getters return the text unchanged; no unit or number format is applied here.
     */
    public String getCurlpk() {
        return curlpk;
    }

    public void setCurlpk(String curlpk) {
        this.curlpk = curlpk;
    }

    public String getCurrpk() {
        return currpk;
    }

    public void setCurrpk(String currpk) {
        this.currpk = currpk;
    }

    public String getCurldk() {
        return curldk;
    }

    public void setCurldk(String curldk) {
        this.curldk = curldk;
    }

    public String getCurrdk() {
        return currdk;
    }

    public void setCurrdk(String currdk) {
        this.currdk = currdk;
    }

    public int getCurcheck() {
        return curcheck;
    }

    public void setCurcheck(int curcheck) {
        this.curcheck = curcheck;
    }

    public String getCurcheckdoctor() {
        return curcheckdoctor;
    }

    /**
     * Like every other setter it touches only its own field, so a complete record takes one call
     * per field, in any order.
     */
    public void setCurcheckdoctor(String curcheckdoctor) {
        this.curcheckdoctor = curcheckdoctor;
    }
}
