/*
 * Declares the server endpoints as Retrofit methods, each a POST whose relative path is resolved
 * against the base URL set in RetrofitClient. Most endpoints send form-encoded fields and pass the
 * session token in a "token" header. Every call returns a cold Observable from the RxJava3
 * adapter, so no request goes out until it is subscribed. Each response body passes through
 * JsonResponseBodyConverter, which either yields the bean or fails the stream with ApiException.
 */
package app.network.http;

import com.norneto.bluenotebook.bean.AppVersionBean;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.CommentsBean;
import com.norneto.bluenotebook.bean.FindBean;
import com.norneto.bluenotebook.bean.IndexBean;
import com.norneto.bluenotebook.bean.LoginCallbackData;
import com.norneto.bluenotebook.bean.NoteInfoBean;
import com.norneto.bluenotebook.bean.QiNiuCallbackData;
import com.norneto.bluenotebook.bean.SearchBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * password_a carries the repeated password; both strings are sent exactly as given, with no
     * comparison made on this side.
     */
    @POST("register")
    @FormUrlEncoded
    Observable<BaseCallbackData> register(
            @Field("username") String username,
            @Field("email") String email,
            @Field("password") String password,
            @Field("password_a") String passwordAgain
    );

    @POST("editPassword")
    @FormUrlEncoded
    Observable<BaseCallbackData> editPassword(
            @Field("username") String username,
            @Field("email") String email,
            @Field("password") String password,
            @Field("password_a") String passwordAgain
    );

    /**
     * Unlike the other authenticated calls, here the token goes in the form body, not in a header.
     */
    @POST("userNameOut")
    @FormUrlEncoded
    Observable<BaseCallbackData> logout(@Field("token") String token);

    @POST("tokenLayout")
    Observable<BaseCallbackData> checkToken(@Header("token") String token);

    @POST("usernameLogo")
    @FormUrlEncoded
    Observable<LoginCallbackData> login(
            @Field("username") String username,
            @Field("password") String password
    );

    @POST("addAdvice")
    @FormUrlEncoded
    Observable<BaseCallbackData> addAdvice(
            @Header("token") String token,
            @Field("type") String type,
            @Field("content") String content
    );

    @POST("addstickynotes")
    @FormUrlEncoded
    Observable<BaseCallbackData> addNote(
            @Header("token") String token,
            @Field("content") String content,
            @Field("title") String title,
            @Field("address") String address,
            @Field("pic") String pic,
            @Field("hex_color") String hexColor,
            @Field("is_open") String isOpen
    );

    @POST("commentAdd")
    @FormUrlEncoded
    Observable<BaseCallbackData> addComment(
            @Header("token") String token,
            @Field("comment") String comment,
            @Field("headImgUrl") String headImgUrl,
            @Field("nickName") String nickName,
            @Field("cid") String cid
    );

    /**
     * id selects the note to overwrite; the other fields mirror addNote, and is_open travels as a
     * string rather than a boolean.
     */
    @POST("editstickynote")
    @FormUrlEncoded
    Observable<BaseCallbackData> editNote(
            @Header("token") String token,
            @Field("id") int id,
            @Field("content") String content,
            @Field("title") String title,
            @Field("address") String address,
            @Field("pic") String pic,
            @Field("hex_color") String hexColor,
            @Field("is_open") String isOpen
    );

    @POST("delstickynote")
    @FormUrlEncoded
    Observable<BaseCallbackData> deleteNote(
            @Header("token") String token,
            @Field("id") int id
    );

    @POST("gotop")
    @FormUrlEncoded
    Observable<BaseCallbackData> pinNote(
            @Header("token") String token,
            @Field("id") int id
    );

    @POST
    Observable<QiNiuCallbackData> fetchQiNiuCallback(@Url String url);

    /**
     * This call is also addressed by a full URL, and appType is its only form field.
     */
    @POST
    @FormUrlEncoded
    Observable<AppVersionBean> checkVersion(@Url String url, @Field("appType") String appType);

    /**
     * page and pageSize are sent as decimal form values; findNotes and searchNotes page the same
     * way.
     */
    @POST("indexdata")
    @FormUrlEncoded
    Observable<IndexBean> getIndexData(
            @Header("token") String token,
            @Field("page") int page,
            @Field("pageSize") int pageSize);

    @POST("stickynoteinfo")
    @FormUrlEncoded
    Observable<NoteInfoBean> getNoteInfo(
            @Header("token") String token,
            @Field("id") int id
    );

    @POST("findstickynote")
    @FormUrlEncoded
    Observable<FindBean> findNotes(
            @Header("token") String token,
            @Field("page") int page,
            @Field("pageSize") int pageSize

    );

    @POST("searchstickynote")
    @FormUrlEncoded
    Observable<SearchBean> searchNotes(
            @Header("token") String token,
            @Field("keyword") String keyword,
            @Field("page") int page,
            @Field("pageSize") int pageSize

    );

    /**
     * cid is the same field that addComment sends, so the list returned matches comments posted
     * with that value.
     */
    @POST("commentList")
    @FormUrlEncoded
    Observable<CommentsBean> getComments(@Header("token") String token,
            @Field("cid") String cid);

    /**
     * Changes the caller's username, nickName or headImgUrl; a null field is not sent.
     */
    @POST("user/edit")
    @FormUrlEncoded
    Observable<BaseCallbackData> editUserInfo(
            @Header("token") String token,
            @Field("username") String username,
            @Field("nickName") String nickName,
            @Field("headImgUrl") String headImgUrl
    );

}
