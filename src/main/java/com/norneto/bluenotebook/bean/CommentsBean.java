/*
 * Reply bean whose data is a list of comments, each with the commenter's avatar address, nickname,
 * time and text, all read-only once Gson fills them.
 */
package com.norneto.bluenotebook.bean;

import java.util.List;

/**
 * Reply of "commentList": the comments of one note.
 */
public class CommentsBean extends BaseCallbackData {
    /**
     * Null when the reply has no data field, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headImgUrl;
        private String nickName;
        private String ctime;
        private String comment;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCtime() {
            return ctime;
        }

        public String getComment() {
            return comment;
        }
    }
}
