/*
 * Gson model of one page of the video list endpoint: the category total and this page's rows.
 */
package com.zaltevio.senbook.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of videos, with the total count of the category.
 */
public class VideoResponse {
    /**
     * Counts all videos in the category, not just the rows here. Comparing it with the number of
     * rows loaded so far tells whether more pages remain.
     */
    private int total;
    private List<Row> rows;

    public int getTotal() {
        return total;
    }

    public List<Row> getRows() {
        return rows;
    }

    /**
     * Serializable, so a whole row can go into an Intent extra or a Bundle. Absent numeric keys
     * read as 0 and absent strings as null.
     */
    public static class Row implements Serializable {
        private int id;
        private String videoId;
        private String title;
        private String coverImage;
        private String author;
        private String link;
        private String sourceLink;
        private int upVote;

        public int getId() {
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

        public String getAuthor() {
            return author;
        }

        public String getLink() {
            return link;
        }

        public String getSourceLink() {
            return sourceLink;
        }

        public int getUpVote() {
            return upVote;
        }
    }
}
