// Replacement for the maker's unserved framework: an episode of a video.
package com.zsxf.framework.bean;

public class VideoExtBean {

    private String id;
    private String videoId;
    private String title;
    private String coverImage;
    private String link;
    private String sourceLink;
    private String author;

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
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
}
