// Replacement for the maker's unserved framework: a video.
package com.zsxf.framework.bean;

public class VideoInfoBean {

    private String videoId;
    private String categoryId;
    private String title;
    private String keywords;
    private String description;
    private String coverImage;
    private String link;
    private String sourceLink;
    private String author;
    private String duration;
    private String upVote;
    private String params1;

    public String getVideoId() {
        return videoId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getLink() {
        return link;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getAuthor() {
        return author;
    }

    public String getDuration() {
        return duration;
    }

    public String getUpVote() {
        return upVote;
    }

    public String getParams1() {
        return params1;
    }
}
