/*
 * A mutable holder for one time slot of a promotion listing. It pairs the slot's start time,
 * display time and status with its list of PromotionInfoDto results, plus paging and tab-selection
 * state. It has no logic: callers read and write every field through its getters and setters.
 */
package com.cytaza.server.packet.user.dto;

import java.util.List;

public class PromotionDurationDto {

    /**
     * Starts at 1, so the first page is numbered 1 rather than 0 unless a caller overrides it.
     */
    private int currentPage = 1;
    private Long lastGetTime;
    private String promotionStatus;
    /**
     * Has no default, so it stays null until setResList is called.
     */
    private List<PromotionInfoDto> resList;
    private int selected;
    private Long startTime;
    private String startTimeShow;
    private int timeTabSelected;
    /**
     * For these two booleans the accessors drop the field's "is" prefix in the property name
     * (isLoadingEnd/setLoadingEnd, isShowWhite/setShowWhite). Both default to false.
     */
    private boolean isLoadingEnd;
    private boolean isShowWhite;

    public int getCurrentPage() {
        return currentPage;
    }

    public Long getLastGetTime() {
        return lastGetTime;
    }

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public List<PromotionInfoDto> getResList() {
        return resList;
    }

    public int getSelected() {
        return selected;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getStartTimeShow() {
        return startTimeShow;
    }

    public int getTimeTabSelected() {
        return timeTabSelected;
    }

    public boolean isLoadingEnd() {
        return isLoadingEnd;
    }

    public boolean isShowWhite() {
        return isShowWhite;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastGetTime(Long lastGetTime) {
        this.lastGetTime = lastGetTime;
    }

    public void setLoadingEnd(boolean loadingEnd) {
        isLoadingEnd = loadingEnd;
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public void setResList(List<PromotionInfoDto> resList) {
        this.resList = resList;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setShowWhite(boolean showWhite) {
        isShowWhite = showWhite;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeShow(String startTimeShow) {
        this.startTimeShow = startTimeShow;
    }

    public void setTimeTabSelected(int timeTabSelected) {
        this.timeTabSelected = timeTabSelected;
    }
}
