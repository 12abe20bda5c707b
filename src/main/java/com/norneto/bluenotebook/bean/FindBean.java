/*
 * Reply bean for the public-note feed. data wraps the list of notes, and each entry carries the
 * note id, its author's avatar and nickname, the creation time, the text and an address, all
 * filled by Gson and read-only.
 */
package com.norneto.bluenotebook.bean;

import java.util.List;

/**
 * Reply of "findstickynote": one page of public notes with their authors.
 */
public class FindBean extends BaseCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Stays 0 when the reply omits it, since Gson leaves primitive fields at their
             * defaults, so 0 cannot be told apart from a missing id.
             */
            private int id;
            private String headImgUrl;
            private String nickName;
            private String ctime;
            private String content;
            private String address;

            public int getId() {
                return id;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCtime() {
                return ctime;
            }

            public String getContent() {
                return content;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
