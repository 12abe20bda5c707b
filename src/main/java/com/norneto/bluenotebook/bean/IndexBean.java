/*
 * Reply bean for the home list. count covers all of the user's notes while list holds only the
 * requested page, so count can exceed the list's size; each entry carries id, title, content, time
 * and the pin flag.
 */
package com.norneto.bluenotebook.bean;

import java.util.List;

/**
 * Reply of "indexdata": one page of the user's notes and their total count.
 */
public class IndexBean extends BaseCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Left at 0 when the field is missing, the same value an account with no notes would give.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private String content;
            /** yyyy-MM-dd HH:mm */
            private String ctime;
            /** 1 when the note is pinned. */
            private int sort;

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

            public int getSort() {
                return sort;
            }
        }
    }
}
