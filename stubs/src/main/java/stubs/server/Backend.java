package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend and the Qiniu upload host (see StubServer), which cannot
 * be reached here. The state of the stand-in server, all in memory: users and their tokens, notes, comments,
 * advice, the version table, issued upload tokens and uploaded files. Every method is
 * synchronized, so requests served on several threads see one consistent state.
 */
final class Backend {
    private static final DateTimeFormatter CTIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int DEFAULT_PAGE_SIZE = 10;
    /** Qiniu computes a file's hash over blocks of 4 MiB. */
    private static final int BLOCK = 4 * 1024 * 1024;

    static final class User {
        int id;
        String username;
        String email;
        String password;
        String nickName;
        String headImgUrl;
    }

    static final class Note {
        int id;
        int userId;
        String title;
        String content;
        String address;
        String pic;
        String hexColor;
        String isOpen;
        boolean pinned;
        String ctime;

        boolean isPublic() {
            return "1".equals(isOpen);
        }
    }

    static final class Comment {
        int id;
        int cid;
        int userId;
        String comment;
        String headImgUrl;
        String nickName;
        String ctime;
    }

    static final class Advice {
        int userId;
        String type;
        String content;
        String ctime;
    }

    static final class Upload {
        final byte[] data;
        final String contentType;
        final String hash;

        Upload(byte[] data, String contentType, String hash) {
            this.data = data;
            this.contentType = contentType;
            this.hash = hash;
        }
    }

    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Note> notes = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Advice> advice = new ArrayList<>();
    private final List<Map<String, String>> versions;
    private final Set<String> uploadTokens = new HashSet<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private int lastUserId;
    private int lastNoteId;
    private int lastCommentId;

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
        this.versions = readVersions();
    }

    private static List<Map<String, String>> readVersions() {
        InputStream in = Backend.class.getResourceAsStream("/stubs/versions.json");
        if (in == null) {
            throw new IllegalStateException("stubs/versions.json is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<Map<String, String>> table = new Gson().fromJson(reader,
                    new TypeToken<List<Map<String, String>>>() { }.getType());
            return table != null ? table : new ArrayList<>();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read stubs/versions.json", e);
        }
    }

    // ---- users ----

    synchronized Reply register(Map<String, String> p) {
        String username = p.get("username");
        String email = p.get("email");
        String password = p.get("password");
        if (isEmpty(username) || isEmpty(email) || isEmpty(password)) {
            return Reply.refuse("请填写用户名、邮箱和密码");
        }
        if (!password.equals(p.get("password_a"))) {
            return Reply.refuse("两次输入的密码不一致");
        }
        if (findUser(username) != null) {
            return Reply.refuse("该用户名已被注册");
        }
        User user = new User();
        user.id = ++lastUserId;
        user.username = username;
        user.email = email;
        user.password = password;
        user.nickName = username;
        user.headImgUrl = "";
        users.put(user.id, user);
        return Reply.ok("注册成功", null);
    }

    synchronized Reply editPassword(Map<String, String> p) {
        String password = p.get("password");
        if (isEmpty(p.get("username")) || isEmpty(p.get("email")) || isEmpty(password)) {
            return Reply.refuse("请填写用户名、邮箱和新密码");
        }
        if (!password.equals(p.get("password_a"))) {
            return Reply.refuse("两次输入的密码不一致");
        }
        User user = findUser(p.get("username"));
        if (user == null || !user.email.equals(p.get("email"))) {
            return Reply.refuse("用户名与邮箱不匹配");
        }
        user.password = password;
        return Reply.ok("密码修改成功", null);
    }

    synchronized Reply login(Map<String, String> p) {
        User user = findUser(p.get("username"));
        if (user == null || !user.password.equals(p.get("password"))) {
            return Reply.refuse("用户名或密码错误");
        }
        String token = newToken();
        tokens.put(token, user.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userInfo", userInfo(user));
        return Reply.ok("登录成功", data);
    }

    synchronized Reply logout(String token) {
        caller(token);
        tokens.remove(token);
        return Reply.ok("已退出登录", null);
    }

    /** Cancels the caller's account: the user, every token of it, its notes and their comments. */
    synchronized Reply cancelAccount(String token) {
        User user = caller(token);
        users.remove(user.id);
        tokens.values().removeIf(id -> id == user.id);
        Iterator<Note> it = notes.values().iterator();
        while (it.hasNext()) {
            Note note = it.next();
            if (note.userId == user.id) {
                removeComments(note.id);
                it.remove();
            }
        }
        return Reply.ok("账号已注销", null);
    }

    synchronized Reply editUser(String token, Map<String, String> p) {
        User user = caller(token);
        String username = p.get("username");
        if (username != null) {
            if (username.isEmpty()) {
                return Reply.refuse("用户名不能为空");
            }
            User other = findUser(username);
            if (other != null && other != user) {
                return Reply.refuse("该用户名已被使用");
            }
        }
        if (username != null) {
            user.username = username;
        }
        if (p.get("nickName") != null) {
            user.nickName = p.get("nickName");
        }
        if (p.get("headImgUrl") != null) {
            user.headImgUrl = p.get("headImgUrl");
        }
        return Reply.ok("修改成功", userInfo(user));
    }

    synchronized Reply addAdvice(String token, Map<String, String> p) {
        User user = caller(token);
        if (isEmpty(p.get("content"))) {
            return Reply.refuse("请输入反馈内容");
        }
        Advice item = new Advice();
        item.userId = user.id;
        item.type = p.get("type");
        item.content = p.get("content");
        item.ctime = now();
        advice.add(item);
        return Reply.ok("感谢您的反馈", null);
    }

    // ---- notes ----

    synchronized Reply addNote(String token, Map<String, String> p) {
        User user = caller(token);
        if (isEmpty(p.get("title")) || isEmpty(p.get("content"))) {
            return Reply.refuse("请输入便签标题和内容");
        }
        Note note = new Note();
        note.id = ++lastNoteId;
        note.userId = user.id;
        note.ctime = now();
        fill(note, p);
        notes.put(note.id, note);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", note.id);
        return Reply.ok("便签发布成功", data);
    }

    synchronized Reply editNote(String token, Map<String, String> p) {
        User user = caller(token);
        Note note = ownNote(user, p, "修改");
        if (isEmpty(p.get("title")) || isEmpty(p.get("content"))) {
            return Reply.refuse("请输入便签标题和内容");
        }
        fill(note, p);
        return Reply.ok("便签修改成功", null);
    }

    synchronized Reply deleteNote(String token, Map<String, String> p) {
        User user = caller(token);
        Note note = ownNote(user, p, "删除");
        notes.remove(note.id);
        removeComments(note.id);
        return Reply.ok("便签已删除", null);
    }

    /** Toggles the pin of one of the caller's notes. */
    synchronized Reply pinNote(String token, Map<String, String> p) {
        User user = caller(token);
        Note note = ownNote(user, p, "置顶");
        note.pinned = !note.pinned;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sort", note.pinned ? 1 : 0);
        return Reply.ok(note.pinned ? "置顶成功" : "已取消置顶", data);
    }

    /** The caller's notes, pinned first and then newest first; sort is 1 for a pinned note. */
    synchronized Reply indexData(String token, Map<String, String> p) {
        User user = caller(token);
        List<Note> own = new ArrayList<>();
        for (Note note : notes.values()) {
            if (note.userId == user.id) {
                own.add(note);
            }
        }
        own.sort(Comparator.comparing((Note n) -> !n.pinned).thenComparing(n -> -n.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Note note : page(own, p)) {
            Map<String, Object> item = noteFields(note);
            item.put("sort", note.pinned ? 1 : 0);
            list.add(item);
        }
        return Reply.ok("获取成功", pageData(own.size(), list));
    }

    /** Every public note, newest first, with its author's nickName and headImgUrl. */
    synchronized Reply findNotes(String token, Map<String, String> p) {
        caller(token);
        List<Note> open = new ArrayList<>();
        for (Note note : notes.values()) {
            if (note.isPublic()) {
                open.add(note);
            }
        }
        Collections.reverse(open);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Note note : page(open, p)) {
            Map<String, Object> item = noteFields(note);
            putAuthor(item, users.get(note.userId));
            list.add(item);
        }
        return Reply.ok("获取成功", pageData(open.size(), list));
    }

    /** The caller's notes whose title or content holds the keyword, newest first. */
    synchronized Reply searchNotes(String token, Map<String, String> p) {
        User user = caller(token);
        String keyword = p.get("keyword") == null ? "" : p.get("keyword");
        List<Note> found = new ArrayList<>();
        for (Note note : notes.values()) {
            if (note.userId == user.id
                    && (contains(note.title, keyword) || contains(note.content, keyword))) {
                found.add(note);
            }
        }
        Collections.reverse(found);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Note note : page(found, p)) {
            list.add(noteFields(note));
        }
        return Reply.ok("获取成功", pageData(found.size(), list));
    }

    /**
     * One note, to its owner or, when it is public, to anyone; sort is 1 when only its owner may
     * see it.
     */
    synchronized Reply noteInfo(String token, Map<String, String> p) {
        User user = caller(token);
        Note note = notes.get(parseInt(p.get("id")));
        if (note == null) {
            return Reply.refuse("便签不存在");
        }
        if (!visible(note, user)) {
            return Reply.refuse("该便签仅作者可见");
        }
        Map<String, Object> data = noteFields(note);
        data.put("sort", note.isPublic() ? 0 : 1);
        putAuthor(data, users.get(note.userId));
        return Reply.ok("获取成功", data);
    }

    // ---- comments ----

    synchronized Reply addComment(String token, Map<String, String> p) {
        User user = caller(token);
        Note note = commentedNote(user, p);
        if (isEmpty(p.get("comment"))) {
            return Reply.refuse("请输入评论内容");
        }
        Comment item = new Comment();
        item.id = ++lastCommentId;
        item.cid = note.id;
        item.userId = user.id;
        item.comment = p.get("comment");
        // The app sends the commenter's name and avatar; the account's own are used when absent.
        item.headImgUrl = p.get("headImgUrl") != null ? p.get("headImgUrl") : user.headImgUrl;
        item.nickName = p.get("nickName") != null ? p.get("nickName") : user.nickName;
        item.ctime = now();
        comments.add(item);
        return Reply.ok("评论成功", null);
    }

    /** The comments of one note, oldest first. */
    synchronized Reply listComments(String token, Map<String, String> p) {
        User user = caller(token);
        Note note = commentedNote(user, p);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment item : comments) {
            if (item.cid == note.id) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", item.id);
                row.put("cid", item.cid);
                row.put("comment", item.comment);
                row.put("headImgUrl", item.headImgUrl);
                row.put("nickName", item.nickName);
                row.put("ctime", item.ctime);
                list.add(row);
            }
        }
        return Reply.ok("获取成功", list);
    }

    // ---- app/v2: versions and upload tokens ----

    /** Tests' override of the table's versionName per app type. */
    private final Map<String, String> versionOverrides = new HashMap<>();

    /** Serves versionName for the app type instead of the table's; null returns to the table. */
    synchronized void setVersion(String appType, String versionName) {
        if (versionName == null) {
            versionOverrides.remove(appType);
        } else {
            versionOverrides.put(appType, versionName);
        }
    }

    /** The advice stored so far, as "type:content". */
    synchronized List<String> adviceTexts() {
        List<String> out = new ArrayList<>();
        for (Advice item : advice) {
            out.add(item.type + ":" + item.content);
        }
        return out;
    }

    /** The version entry of the app type, or data null when the table has none. */
    synchronized Reply appVersion(Map<String, String> p) {
        String appType = p.get("appType");
        for (Map<String, String> entry : versions) {
            if (entry.get("appType") != null && entry.get("appType").equals(appType)) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("appType", appType);
                data.put("versionName", versionOverrides.getOrDefault(appType, entry.get("versionName")));
                data.put("versionDesc", entry.get("versionDesc"));
                String url = entry.get("downloadUrl");
                data.put("downloadUrl", url == null || url.contains("://") ? url : baseUrl + url);
                return Reply.ok("获取成功", data);
            }
        }
        return Reply.ok("已是最新版本", null);
    }

    /**
     * Issues an upload token in the shape the Qiniu SDK parses before it uploads
     * (accessKey:sign:policy, the policy being URL-safe Base64 JSON with scope and deadline); the
     * sign is random, and the upload host accepts only tokens issued here.
     */
    synchronized Reply issueUploadToken() {
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"notes\",\"deadline\":" + deadline + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String token = "stub:" + b64.encodeToString(sign) + ":"
                + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        return Reply.ok("获取成功", token);
    }

    /**
     * Accepts any token issued here for as long as the server runs and never checks its deadline,
     * while Qiniu refuses a token whose deadline has passed.
     */
    synchronized boolean isUploadToken(String token) {
        return token != null && uploadTokens.contains(token);
    }

    /** Stores the bytes under the key (the file's hash when no key is given); returns the key. */
    synchronized String store(String key, byte[] data, String contentType) {
        String hash = qiniuHash(data);
        String name = isEmpty(key) ? hash : key;
        // Replaces an existing key silently, while Qiniu refuses to overwrite a key that holds
        // different content under a bucket-only scope such as this token's.
        uploads.put(name, new Upload(data, contentType, hash));
        return name;
    }

    synchronized Upload upload(String key) {
        return uploads.get(key);
    }

    // ---- helpers ----

    /** A refusal raised inside a request; StubServer answers with its reply. */
    static final class Refused extends RuntimeException {
        final Reply reply;

        Refused(Reply reply) {
            super(reply.msg, null, false, false);
            this.reply = reply;
        }
    }

    /** The user behind the token; a missing or unknown token is refused. */
    private User caller(String token) {
        Integer id = token == null ? null : tokens.get(token);
        User user = id == null ? null : users.get(id);
        if (user == null) {
            throw new Refused(Reply.tokenRefused());
        }
        return user;
    }

    /** The note named by the cid field, when the caller may see it. */
    private Note commentedNote(User user, Map<String, String> p) {
        Note note = notes.get(parseInt(p.get("cid")));
        if (note == null || !visible(note, user)) {
            throw new Refused(Reply.refuse("便签不存在"));
        }
        return note;
    }

    /** The caller's own note named by the id field; verb names the action refused on another's note. */
    private Note ownNote(User user, Map<String, String> p, String verb) {
        Note note = notes.get(parseInt(p.get("id")));
        if (note == null) {
            throw new Refused(Reply.refuse("便签不存在"));
        }
        if (note.userId != user.id) {
            throw new Refused(Reply.refuse("只能" + verb + "自己的便签"));
        }
        return note;
    }

    private User findUser(String username) {
        for (User user : users.values()) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    private static boolean visible(Note note, User user) {
        return note.isPublic() || note.userId == user.id;
    }

    private void removeComments(int noteId) {
        comments.removeIf(c -> c.cid == noteId);
    }

    private static void fill(Note note, Map<String, String> p) {
        note.title = p.get("title");
        note.content = p.get("content");
        note.address = p.get("address");
        note.pic = p.get("pic");
        note.hexColor = p.get("hex_color");
        note.isOpen = "1".equals(p.get("is_open")) ? "1" : "0";
    }

    private static Map<String, Object> userInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("username", user.username);
        info.put("nickName", user.nickName);
        info.put("headImgUrl", user.headImgUrl);
        return info;
    }

    private static Map<String, Object> noteFields(Note note) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", note.id);
        item.put("title", note.title);
        item.put("content", note.content);
        item.put("address", note.address);
        item.put("pic", note.pic);
        item.put("hex_color", note.hexColor);
        item.put("is_open", note.isOpen);
        item.put("ctime", note.ctime);
        return item;
    }

    private static void putAuthor(Map<String, Object> item, User author) {
        item.put("username", author.username);
        item.put("nickName", author.nickName);
        item.put("headImgUrl", author.headImgUrl);
    }

    private static Map<String, Object> pageData(int count, List<Map<String, Object>> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", count);
        data.put("list", list);
        return data;
    }

    /** Items of page "page" (from 1) of "pageSize" items. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = Math.max(1, parseInt(p.get("page")));
        int size = parseInt(p.get("pageSize"));
        if (size <= 0) {
            size = DEFAULT_PAGE_SIZE;
        }
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private static String now() {
        return LocalDateTime.now().format(CTIME);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Qiniu's file hash: SHA-1 of the data behind the byte 0x16 when it fits one 4 MiB block,
     * else SHA-1 of the blocks' SHA-1s behind 0x96, in URL-safe Base64.
     */
    static String qiniuHash(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte prefix;
            if (data.length <= BLOCK) {
                digest = sha1.digest(data);
                prefix = 0x16;
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int off = 0; off < data.length; off += BLOCK) {
                    sha1.update(data, off, Math.min(BLOCK, data.length - off));
                    all.update(sha1.digest());
                }
                digest = all.digest();
                prefix = (byte) 0x96;
            }
            byte[] out = new byte[digest.length + 1];
            out[0] = prefix;
            System.arraycopy(digest, 0, out, 1, digest.length);
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
