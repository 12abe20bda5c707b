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

import k.k0.l;
import k.k0.u;

public interface ApiService {
    @l("register")
    @k.k0.d_2
    f.a.a.b.e_2<BaseCallbackData> register(
            @k.k0.b("username") String username,
            @k.k0.b("email") String email,
            @k.k0.b("password") String password,
            @k.k0.b("password_a") String password_a
    );

    @l("editPassword")
    @k.k0.d_2
    f.a.a.b.e_2<BaseCallbackData> editPassword(
            @k.k0.b("username") String username,
            @k.k0.b("email") String email,
            @k.k0.b("password") String password,
            @k.k0.b("password_a") String password_a
    );

    @l("userNameOut")
    @k.k0.d_2
    f.a.a.b.e_2<BaseCallbackData> logout(@k.k0.b("token") String token);

    @l("tokenLayout")
    f.a.a.b.e_2<BaseCallbackData> checkToken(@k.k0.h_2("token") String token);

    @l("usernameLogo")
    @k.k0.d_2
    f.a.a.b.e_2<LoginCallbackData> login(
            @k.k0.b("username") String username,
            @k.k0.b("password") String password
    );

    @l("addAdvice")
    @k.k0.d_2
    f.a.a.b.e_2<BaseCallbackData> addAdvice(
            @k.k0.h_2("token") String token,
            @k.k0.b("type") String type,
            @k.k0.b("content") String content
    );

    @l("addstickynotes")
    @k.k0.d_2
    f.a.a.b.e_2<BaseCallbackData> addNote(
            @k.k0.h_2("token") String token,
            @k.k0.b("content") String content,
            @k.k0.b("title") String title,
            @k.k0.b("address") String address,
            @k.k0.b("pic") String pic,
            @k.k0.b("hex_color") String hexColor,
            @k.k0.b("is_open") String is_open
    );

    @l("commentAdd")
    @k.k0.d_2
    f.a.a.b.e_2<BaseCallbackData> addComment(
            @k.k0.h_2("token") String token,
            @k.k0.b("comment") String comment,
            @k.k0.b("headImgUrl") String headImgUrl,
            @k.k0.b("nickName") String nickName,
            @k.k0.b("cid") String cid
    );

    @l("editstickynote")
    @k.k0.d_2
    f.a.a.b.e_2<BaseCallbackData> editNote(
            @k.k0.h_2("token") String token,
            @k.k0.b("id") int id,
            @k.k0.b("content") String content,
            @k.k0.b("title") String title,
            @k.k0.b("address") String address,
            @k.k0.b("pic") String pic,
            @k.k0.b("hex_color") String hex_color,
            @k.k0.b("is_open") String is_open
    );

    @l("delstickynote")
    @k.k0.d_2
    f.a.a.b.e_2<BaseCallbackData> deleteNote(
            @k.k0.h_2("token") String token,
            @k.k0.b("id") int id
    );

    @l("gotop")
    @k.k0.d_2
    f.a.a.b.e_2<BaseCallbackData> pinNote(
            @k.k0.h_2("token") String token,
            @k.k0.b("id") int id
    );

    @l
    f.a.a.b.e_2<QiNiuCallbackData> fetchQiNiuCallback(@u String url);

    @l
    @k.k0.d_2
    f.a.a.b.e_2<AppVersionBean> checkVersion(@u String url, @k.k0.b("appType") String appType);

    @l("indexdata")
    @k.k0.d_2
    f.a.a.b.e_2<IndexBean> getIndexData(
            @k.k0.h_2("token") String token,
            @k.k0.b("page") int page,
            @k.k0.b("pageSize") int pageSize);

    @l("stickynoteinfo")
    @k.k0.d_2
    f.a.a.b.e_2<NoteInfoBean> getNoteInfo(
            @k.k0.h_2("token") String token,
            @k.k0.b("id") int id
    );

    @l("findstickynote")
    @k.k0.d_2
    f.a.a.b.e_2<FindBean> findNotes(
            @k.k0.h_2("token") String token,
            @k.k0.b("page") int page,
            @k.k0.b("pageSize") int pageSize

    );

    @l("searchstickynote")
    @k.k0.d_2
    f.a.a.b.e_2<SearchBean> searchNotes(
            @k.k0.h_2("token") String token,
            @k.k0.b("keyword") String keyword,
            @k.k0.b("page") int page,
            @k.k0.b("pageSize") int pageSize

    );

    @l("commentList")
    @k.k0.d_2
    f.a.a.b.e_2<CommentsBean> getComments(@k.k0.h_2("token") String token,
            @k.k0.b("cid") String cid);

}
