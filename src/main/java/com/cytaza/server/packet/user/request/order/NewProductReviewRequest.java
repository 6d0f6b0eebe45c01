/*
 * Holds one review: an id, a note, an image string, a score and an isAnonymous value, each with a
 * setter that returns this. Only isAnonymous has a default; the other four print as null in
 * toString until they are set.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

// customer review
public class NewProductReviewRequest extends Request{

    private Long id;
    private String note;
    private String img;
    /**
     * Boxed Integer stored exactly as given, so any value, including null or a negative number,
     * passes through setScore unchanged.
     */
    private Integer score;
    /**
     * Starts at 0; because the type is boxed, setIsAnonymous(null) replaces it and getIsAnonymous
     * then returns null.
     */
    private Integer isAnonymous = 0;

    public Long getId() {
        return
            this.id;
    }

    public String getImg() {
        return
            this.img;
    }

    public Integer getIsAnonymous() {
        return
            this.isAnonymous;
    }

    public String getNote() {
        return
            this.note;
    }

    public Integer getScore() {
        return
            this.score;
    }

    public NewProductReviewRequest setId(Long id) {
        this.id = id;
        return this;
    }

    public NewProductReviewRequest setImg(String img) {
        this.img = img;
        return this;
    }

    public NewProductReviewRequest setIsAnonymous(Integer isAnonymous) {
        this.isAnonymous = isAnonymous;
        return this;
    }

    public NewProductReviewRequest setNote(String note) {
        this.note = note;
        return this;
    }

    public NewProductReviewRequest setScore(Integer score) {
        this.score = score;
        return this;
    }

    public String toString() {
        return "NewProductReviewRequest(id=" + this.getId() + ", note=" + this.getNote() + ", img=" + this.getImg() + ", score=" + this.getScore() + ", isAnonymous=" + this.getIsAnonymous() + ")";
    }
}
