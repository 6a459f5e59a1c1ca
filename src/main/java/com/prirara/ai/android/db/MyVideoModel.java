/*
 * A stored URL with a Long key. MyVideoModelDao reads rows into it through the two-argument
 * constructor and writes a null id as NULL, so the database picks the key.
 */
package com.prirara.ai.android.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MyVideoModel {
    @Id
    private Long id;
    private String url;

    public MyVideoModel(Long id, String url) {
        this.id = id;
        this.url = url;
    }

    public MyVideoModel() {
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
}
