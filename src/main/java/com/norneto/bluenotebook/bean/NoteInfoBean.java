/*
 * Reply bean for one note's detail: title, content, address, visibility flag, images and time,
 * together with the author's avatar and nickname, all filled by Gson and read-only.
 */
package com.norneto.bluenotebook.bean;

/**
 * Reply of "stickynoteinfo": one note with its author.
 */
public class NoteInfoBean extends BaseCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String address;
        /** 1 when the note is visible only to its owner. */
        private int sort;
        /** Image addresses joined by commas. */
        private String pic;
        private String ctime;
        private String headImgUrl;
        private String nickName;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public int getSort() {
            return sort;
        }

        /**
         * Returns the joined string as received, so splitting on commas is left to the caller. It
         * is null when the reply has no pic field.
         */
        public String getPic() {
            return pic;
        }

        public String getCtime() {
            return ctime;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
