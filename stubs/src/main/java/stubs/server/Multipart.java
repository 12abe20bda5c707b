/*
 * Splits a multipart body into named parts: parse walks from one delimiter to the next, ends each
 * part's headers at the first CRLF CRLF or bare LF LF, drops the line break before the next
 * delimiter and copies the bytes between as data. boundary reads the boundary, quoted or bare,
 * from the Content-Type.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the Qiniu upload host (see StubServer). A small multipart/form-data reader: the body is split at the boundary, byte for byte, so file
 * parts keep their binary content. Part headers may end their lines with CRLF or a bare LF (the
 * Qiniu SDK writes a bare LF between the disposition and the type of its file part).
 */
final class Multipart {
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern BOUNDARY = Pattern.compile(";\\s*boundary=(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE);

    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** The boundary named by a multipart Content-Type header, or null. */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    static List<Part> parse(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" right after a delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int dataStart = headerEnd + 4;
            int bareEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (bareEnd >= 0 && (headerEnd < 0 || bareEnd < headerEnd)) {
                headerEnd = bareEnd;
                dataStart = bareEnd + 2;
            }
            if (headerEnd < 0) {
                // A body cut short, with no blank line or no further delimiter, ends parsing
                // quietly and keeps the parts read so far instead of failing.
                break;
            }
            int next = indexOf(body, delimiter, dataStart);
            if (next < 0) {
                break;
            }
            // The CRLF (or LF) before the next delimiter belongs to the delimiter.
            int dataEnd = next;
            if (dataEnd > dataStart && body[dataEnd - 1] == '\n') {
                dataEnd--;
                if (dataEnd > dataStart && body[dataEnd - 1] == '\r') {
                    dataEnd--;
                }
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : headers.split("\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (key.equalsIgnoreCase("Content-Disposition")) {
                    Matcher n = NAME.matcher(value);
                    if (n.find()) {
                        name = n.group(1);
                    }
                    Matcher f = FILENAME.matcher(value);
                    if (f.find()) {
                        fileName = f.group(1);
                    }
                } else if (key.equalsIgnoreCase("Content-Type")) {
                    type = value;
                }
            }
            if (name != null) {
                parts.add(new Part(name, fileName, type, Arrays.copyOfRange(body, dataStart, dataEnd)));
            }
            pos = next;
        }
        return parts;
    }

    private static int skipLineEnd(byte[] body, int pos) {
        if (pos < body.length && body[pos] == '\r') {
            pos++;
        }
        if (pos < body.length && body[pos] == '\n') {
            pos++;
        }
        return pos;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
