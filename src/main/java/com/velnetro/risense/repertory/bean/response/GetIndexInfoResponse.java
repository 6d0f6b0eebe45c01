/*
 * Response for the index page: a banner object, a page of cards, rolling bulletin entries and an
 * isLastPage flag, layered on the code and message of BasicResponseModel.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.IndexCardDTO;
import com.velnetro.risense.repertory.bean.IndexHomeBanner;
import com.velnetro.risense.repertory.bean.RollBulletinListDTO;

import java.util.List;

public class GetIndexInfoResponse extends BasicResponseModel {

    /**
     * Static, so it hides rather than overrides the base parseJsonString; call it on this class to
     * get these fields, since Gson fills only the fields of the class it is given and its
     * superclasses.
     */
    public static GetIndexInfoResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, GetIndexInfoResponse.class);
    }

    /**
     * A single IndexHomeBanner object despite the plural name, so the JSON value must be an
     * object, not an array.
     */
    private IndexHomeBanner bannerList;
    private Integer isLastPage;
    private List<IndexCardDTO> resList;
    private List<RollBulletinListDTO> topLineList;

    public IndexHomeBanner getBannerList() {
        return bannerList;
    }

    public Integer getIsLastPage() {
        return isLastPage;
    }

    public List<IndexCardDTO> getResList() {
        return resList;
    }

    public List<RollBulletinListDTO> getTopLineList() {
        return topLineList;
    }

    public void setBannerList(IndexHomeBanner bannerList) {
        this.bannerList = bannerList;
    }

    public void setIsLastPage(Integer isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setResList(List<IndexCardDTO> resList) {
        this.resList = resList;
    }

    public void setTopLineList(List<RollBulletinListDTO> topLineList) {
        this.topLineList = topLineList;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
