/*
 * Holds a list of picture strings and a text, with setters that return this for chaining and a
 * toString that prints both values.
 */
package com.cytaza.server.packet.user.request.moments;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.List;

public class NewPicTextMomentRequest extends Request{

    /**
     * Starts as an empty list, so getPics is non-null until setPics(null) is called; setPics keeps
     * the caller's list object itself rather than a copy.
     */
    private List<String> pics = new ArrayList<String>(0);
    private String text;

    public List<String> getPics() {
        return
            this.pics;
    }

    public String getText() {
        return
            this.text;
    }

    public NewPicTextMomentRequest setPics(List<String> pics) {
        this.pics = pics;
        return this;
    }

    public NewPicTextMomentRequest setText(String text) {
        this.text = text;
        return this;
    }

    public String toString() {
        return "NewPicTextMomentRequest(pics=" + this.getPics() + ", text=" + this.getText() + ")";
    }
}
