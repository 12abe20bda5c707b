/*
 * Gson-filled bean for the version-check reply; it adds the version payload to the common code,
 * msg and interfaceName fields.
 */
package com.norneto.bluenotebook.bean;

/**
 * Reply of "appVersionUpdate": data is null when the app type has no published version.
 */
public class AppVersionBean extends BaseCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Name, description and download address of the newest version, set by Gson and exposed
     * without setters.
     */
    public static class DataBean {
        private String versionName;
        private String versionDesc;
        private String downloadUrl;

        public String getVersionName() {
            return versionName;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
