/*
 * Pairs a prompt with a URL under a Long key, stored as one MY_VIDEO_TEXT_FINISH_MODEL row.
 * MyVideoTextFinishModelDao reads the columns in the constructor's order id, url, prompt, and
 * MyEvent can carry one in videoItem.
 */
package com.prirara.ai.android.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MyVideoTextFinishModel {
    @Id
    private Long id;
    private String url;
    private String prompt;

    public MyVideoTextFinishModel(Long id, String url, String prompt) {
        this.id = id;
        this.url = url;
        this.prompt = prompt;
    }

    public MyVideoTextFinishModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
