/*
 * Collects OkHttp's logging lines for one request into a buffer and emits them as a single log
 * entry when the response ends. Any line that looks like a whole JSON object or array is
 * pretty-printed first.
 */
package app.network.http;

import app.util.CommonUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    /**
     * This buffer is shared by every request this logger sees. It is reset on a line starting "-->
     * POST" and flushed on "<-- END HTTP".
     */
    public StringBuilder logBuffer = new StringBuilder();//自写的log日志
    @Override
    public void log(String message) {
        //请求开始时清空缓存，请求结束时统一输出
        boolean isRequestStart = message.startsWith("--> POST");
        if (isRequestStart) logBuffer.setLength(0);

        // Only a line that starts and ends with a matching bracket pair counts as JSON, so {"a":1}
        // is formatted but a plain "ok" is not.
        boolean looksLikeJson = (message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"));
        if (looksLikeJson) {
            CommonUtils.logI("requestResult = " + message);
            if ("".equals(message)) {
                message = "";
            } else {
                //格式化JSON：按括号和逗号换行并缩进
                StringBuilder buffer = new StringBuilder();
                int tabCount = 0;
                char lastChar = 0;
                // Each opening bracket ends the line and indents one more level, each closing
                // bracket drops a level on a new line, and each comma ends the line. For example,
                // {"a":[1,2]} becomes six lines: {, then "a":[ at one tab, 1, and 2 at two tabs, ]
                // at one tab and } at none.
                for (int i = 0; i < message.length(); i++) {
                    final char currentChar = message.charAt(i);
                    switch (currentChar) {
                        case '{':
                        case '[':
                            buffer.append(currentChar).append('\n');
                            tabCount++;
                            CommonUtils.appendTabs(buffer , tabCount);
                            break;
                        case '}':
                        case ']':
                            buffer.append('\n');
                            tabCount--;
                            CommonUtils.appendTabs(buffer , tabCount);
                            buffer.append(currentChar);
                            break;
                        case ',':
                            buffer.append(currentChar);
                            // A comma that directly follows a backslash stays on the same line.
                            if (lastChar != '\\') {
                                buffer.append('\n');
                                CommonUtils.appendTabs(buffer , tabCount);
                            }

                            break;
                        default:
                            buffer.append(currentChar);
                            break;
                    }

                    lastChar = currentChar;
                }

                message = buffer.toString();
            }
        }
        logBuffer.append(message.concat("\n"));
        boolean isResponseEnd = message.startsWith("<-- END HTTP");
        if (isResponseEnd) {
            CommonUtils.logI(logBuffer.toString());
        }
    }
}
