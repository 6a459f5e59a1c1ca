/*
 * A stored prompt with a Long key for MY_VIDEO_TEXT_DEALING_MODEL. Unlike the URL models it keeps
 * text only, and MyVideoTextDealingModelDao fills id from the new row id after inserting.
 */
package com.prirara.ai.android.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MyVideoTextDealingModel {
    @Id
    private Long id;
    private String prompt;

    public MyVideoTextDealingModel(Long id, String prompt) {
        this.id = id;
        this.prompt = prompt;
    }

    public MyVideoTextDealingModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
