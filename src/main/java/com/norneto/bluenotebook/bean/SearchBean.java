/*
 * Reply bean for note search. data wraps the matching notes, each with id, title, content and
 * creation time; unlike the home list, it carries no total count and no pin flag.
 */
package com.norneto.bluenotebook.bean;

import java.util.List;

/**
 * Reply of "searchstickynote": one page of the user's notes that hold the keyword.
 */
public class SearchBean extends BaseCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply omits the list, so callers must check it before counting results.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private String content;
            private String ctime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCtime() {
                return ctime;
            }
        }
    }
}
