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
     * f(x) -> y = (x - center) * impc + added
     */
    public static float scaleOffset(float x, float center, float impc, float added) {
        // Example: x=10, center=4, impc=2, added=1 gives (10-4)*2+1 = 13.
        return (x - center) * impc + added;
    }

    /**
     * 通过 append 追加 exceptionLabel 后返回合并后的新字符串
     */
    public static String appendExceptionLabel(RecyclerView exceptionLabel, StringBuilder builder2) {
        // The append methods change the caller's builder and return everything in it, including
        // text added before the call.
        builder2.append(" " + exceptionLabel + ", adapter:" + exceptionLabel.getAdapter() + ", layout:" + exceptionLabel.getLayoutManager() + ", context:" + exceptionLabel.getContext());
        return builder2.toString();
    }

    public static String appendTwo(StringBuilder builder, String parm1, String parm2) {
        builder.append(parm1);builder.append(parm2);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String a1, String a2, String a3) {
        builder.append(a1);builder.append(a2);builder.append(a3);
        return builder.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder s, String b) {
        s.append(parser.getPositionDescription());
        s.append(b);
        return s.toString();
    }

    public static StringBuilder newBuilder(String s1) {
        return new StringBuilder().append(s1);
    }

    public static StringBuilder newBuilderWith(String info, String n) {
        return new StringBuilder().append(info).append(n);
    }

    public static String appendSimpleNames(Class name, StringBuilder value, String string, String SimpleName) {
        // The simple class name is appended twice, with string between the two and SimpleName
        // after them.
        value.append(name.getSimpleName());value.append(string);value.
                append(name.getSimpleName());value.append(SimpleName);
        return value.toString();
    }

    public static String concatInt(String info, int n) {
        return info + n;
    }

    public static String concatIntPair(String info, int n, String next, int mRecyclerViewId) {
        return info + n + next + mRecyclerViewId;
    }

    public static String concatLong(String a1, long a2) {
        return a1 + a2;
    }

    /**
     * A null Uri or Fragment is concatenated as the text "null"; otherwise its toString() is used.
     */
    public static String concatUri(String a1, Uri a2) {
        return a1 + a2;
    }

    public static String concatFragment(String a1, Fragment a2, String a3) {
        return a1 + a2 + a3;
    }

    public static String concat2(String f1, String f2) {
        return f1 + f2;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }
}
