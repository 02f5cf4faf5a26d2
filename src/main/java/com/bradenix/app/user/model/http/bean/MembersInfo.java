/*
 * Plain data holder for a member's level and points, as returned by ApiService's MembersInfo call.
 * Each field has a matching getter and setter with no checks, so ints read 0 and strings read null
 * until set. Level-progress values are stored as delivered and are not computed here.
 */
package com.bradenix.app.user.model.http.bean;

public class MembersInfo {

    private int customerId;
    private int levelId;
    private String levelName;
    private String phone;
    /**
     * An int rather than a boolean. This class defines no constants for its values, so callers
     * compare it against the server's codes.
     */
    private int isActivate;
    private int score;
    /**
     * score, currentExperience, levelMaxScore and gapIntegral are independent fields, and nothing
     * here keeps them consistent. For example, gapIntegral is not recalculated when setScore is
     * called.
     */
    private int currentExperience;
    private int levelMaxScore;
    private String levelIdentifyIcon;
    private String levelGradeIcon;
    private String levelTextIcon;
    private int gapIntegral;
    /**
     * A whole-number percent: an int cannot hold a fraction. No range check is applied, and the
     * value is never derived from currentExperience and levelMaxScore.
     */
    private int percent;
    private String nextLevelName;

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setIsActivate(int isActivate) {
        this.isActivate = isActivate;
    }

    public int getIsActivate() {
        return isActivate;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setCurrentExperience(int currentExperience) {
        this.currentExperience = currentExperience;
    }

    public int getCurrentExperience() {
        return currentExperience;
    }

    public void setLevelMaxScore(int levelMaxScore) {
        this.levelMaxScore = levelMaxScore;
    }

    public int getLevelMaxScore() {
        return levelMaxScore;
    }

    public void setLevelIdentifyIcon(String levelIdentifyIcon) {
        this.levelIdentifyIcon = levelIdentifyIcon;
    }

    public String getLevelIdentifyIcon() {
        return levelIdentifyIcon;
    }

    public void setLevelGradeIcon(String levelGradeIcon) {
        this.levelGradeIcon = levelGradeIcon;
    }

    public String getLevelGradeIcon() {
        return levelGradeIcon;
    }

    public void setLevelTextIcon(String levelTextIcon) {
        this.levelTextIcon = levelTextIcon;
    }

    public String getLevelTextIcon() {
        return levelTextIcon;
    }

    public void setGapIntegral(int gapIntegral) {
        this.gapIntegral = gapIntegral;
    }

    public int getGapIntegral() {
        return gapIntegral;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }


}
