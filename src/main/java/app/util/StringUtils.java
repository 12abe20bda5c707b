/*
 * Static string helpers of two kinds. The append and builder methods work on a StringBuilder that
 * is either passed in or newly created. The append ones change that builder and return its whole
 * content so far, not just the added text, so reusing one builder across calls keeps accumulating.
 * The concat methods use plain string concatenation, where a null argument appears as the text
 * null and objects appear through toString.
 */
package app.util;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

/**
 * 字符串工具类
 *
 */
public class StringUtils {

    /**
     * f(x) -> y = (x - center) * factor + offset
     */
    public static float scaleOffset(float x, float center, float factor, float offset) {
        // Example: x=10, center=4, factor=2, offset=1 gives (10-4)*2+1 = 13.
        return (x - center) * factor + offset;
    }

    /**
     * 通过 append 追加 recyclerView 的信息后返回合并后的新字符串
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        // Adds the RecyclerView's own toString plus its adapter, layout manager and context, each
        // after a label.
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    /**
     * Example: a builder holding "a" with first "b" and second "c" returns "abc" and is left
     * holding it.
     */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);builder.append(second);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);builder.append(second);builder.append(third);
        return builder.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWith(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Example: type String, separator "/" and suffix ";" on an empty builder return
     * "String/String;".
     */
    public static String appendSimpleNames(Class type, StringBuilder builder, String separator, String suffix) {
        // The simple class name is appended twice, with separator between the two and suffix
        // after them.
        builder.append(type.getSimpleName());builder.append(separator);builder.
                append(type.getSimpleName());builder.append(suffix);
        return builder.toString();
    }

    public static String concatInt(String info, int n) {
        return info + n;
    }

    /**
     * Example: ("x=", 1, ", y=", 2) returns "x=1, y=2".
     */
    public static String concatIntPair(String info, int n, String next, int m) {
        return info + n + next + m;
    }

    public static String concatLong(String text, long number) {
        return text + number;
    }

    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }
}
