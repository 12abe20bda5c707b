/*
 * Reply bean for login: data holds the session token and a UserInfoBean profile. Both nested
 * classes are Serializable so the whole DataBean can be saved and read back as one object. Unlike
 * the other reply beans, the profile has setters, so the saved copy can be changed in place after
 * a profile edit.
 */
package com.norneto.bluenotebook.bean;

import java.io.Serializable;

/**
 * Reply of "usernameLogo": the token and the user's profile. DataBean is stored as the login data.
 */
public class LoginCallbackData extends BaseCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean implements Serializable {
            private String username;
            /**
             * Holds the text that the profile edits as the introduction, while username is the
             * name shown and renamed on the profile screen.
             */
            private String nickName;
            private String headImgUrl;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }
        }
    }
}
