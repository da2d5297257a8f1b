// Part of the backend stand-in (see BackendServer): accounts, profiles, friends, blacklist,
// moments, collections, notices, support, home tiles and uploads.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Upload;
import backend.Store.Apply;
import backend.Store.Post;
import backend.Store.User;
import com.tencent.imsdk.LocalStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.empty;
import static backend.Store.map;

/**
 * Registers request handlers on a BackendServer under "User/..." paths; each handler is a lambda
 * that reads request fields through the request's need, s and i helpers, and either throws Fail
 * with a status and a message or returns a value built with map, lists or plain strings. The
 * handlers share the server's Store, changing users, friend requests, posts, collections and files
 * in place. Registration and the three login handlers put st.login's result into outToken, and the
 * two password changes remove that user's entries from st.sessions. A friend request is an Apply
 * whose status goes from 0 to 1 (accepted, through befriend) or 2 (refused). The support welcome
 * also posts a chat text through LocalStore, in say.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- accounts ----
        s.on("User/SendSms", r -> {
            String mobile = mobile(r);
            int type = r.i("type", -1);
            if (type < 0 || type > 2) throw new Fail(400, "短信类型错误");
            User u = st.byMobile(mobile);
            if (type == 1 && u != null) throw new Fail(400, "该手机号已注册");
            if (type != 1 && u == null) throw new Fail(400, "该手机号未注册");
            st.issueSms(mobile, type);
            return "验证码已发送";
        });
        s.on("User/Register", r -> {
            String mobile = mobile(r);
            String pass = r.need("password", "请输入密码");
            String nick = r.need("nickname", "请输入昵称");
            if (pass.length() < 6) throw new Fail(400, "密码不能少于6位");
            if (st.byMobile(mobile) != null) throw new Fail(400, "该手机号已注册");
            st.checkSms(mobile, 1, r.s("smscode"));
            User u = st.newUser(mobile, pass, nick, r.s("headurl"));
            st.news.add(0, new String[]{st.id(), u.id, "注册成功", "欢迎加入，" + nick + "！", Store.now()});
            r.outToken = st.login(u);
            return st.self(u);
        });
        s.on("User/Login", r -> {
            String acc = r.need("mobile", "请输入账号");
            String pass = r.need("password", "请输入密码");
            User u = st.byMobile(acc);
            if (u == null) u = st.byCode(acc);
            if (u == null || !u.password.equals(pass)) throw new Fail(400, "账号或密码错误");
            r.outToken = st.login(u);
            return st.self(u);
        });
        s.on("User/LoginBySms", r -> {
            String mobile = mobile(r);
            User u = st.byMobile(mobile);
            if (u == null) throw new Fail(400, "该手机号未注册");
            st.checkSms(mobile, 0, r.s("smscode"));
            r.outToken = st.login(u);
            return st.self(u);
        });
        s.on("User/FindPassWord", r -> {
            String mobile = mobile(r);
            User u = st.byMobile(mobile);
            if (u == null) throw new Fail(400, "该手机号未注册");
            String pass = r.need("newpass", "请输入新密码");
            if (pass.length() < 6) throw new Fail(400, "密码不能少于6位");
            st.checkSms(mobile, 2, r.s("smscode"));
            u.password = pass;
            st.sessions.values().removeIf(id -> id.equals(u.id));
            return "密码已重置";
        });
        s.on("User/ChangeLoginPass", r -> {
            User me = r.me();
            if (!me.password.equals(r.s("oldpass"))) throw new Fail(400, "原密码错误");
            String pass = r.need("newpass", "请输入新密码");
            if (pass.length() < 6) throw new Fail(400, "密码不能少于6位");
            me.password = pass;
            st.sessions.values().removeIf(id -> id.equals(me.id));
            return "密码已修改";
        });

        // ---- profile ----
        s.on("User/UserInfo", r -> st.self(r.me()));
        s.on("User/SearchFriendById", r -> st.other(r.me(), st.user(r.need("friendid", "缺少用户"))));
        s.on("User/SearchFriend", r -> {
            User me = r.me();
            String q = r.need("search", "请输入手机号或账号");
            User u = st.byCode(q);
            if (u == null) {
                u = st.byMobile(q);
                if (u != null && !u.searchByMobile && u != me && !st.friends(me, u)) u = null;
            }
            return u == null ? null : st.other(me, u);
        });
        s.on("User/UserIdByUserCode", r -> {
            r.me();
            User u = st.byCode(r.need("usercode", "缺少账号"));
            return u == null ? null : Store.brief(u);
        });
        s.on("User/UpdateNickName", r -> {
            r.me().nick = r.need("newnickname", "请输入昵称");
            return "修改成功";
        });
        s.on("User/ChangeHeadUrl", r -> {
            r.me().head = r.need("headurl", "缺少头像");
            return "修改成功";
        });
        s.on("User/UpdateUserInfo", r -> {
            User me = r.me();
            String sign = r.s("personalsign"), addr = r.s("address"), sex = r.s("sex");
            if (sign == null && addr == null && sex == null) throw new Fail(400, "没有要修改的内容");
            if (sex != null) {
                int v = r.i("sex", -1);
                if (v != 0 && v != 1) throw new Fail(400, "性别不正确");
                me.sex = v;
            }
            if (sign != null) me.sign = sign;
            if (addr != null) me.address = addr;
            return "修改成功";
        });
        s.on("User/SetTalkBackGround", r -> {
            r.me().bg = r.need("img", "缺少图片");
            return "设置成功";
        });
        s.on("User/RemoveTalkBackGround", r -> {
            r.me().bg = "";
            return "已恢复默认背景";
        });
        // privacy switches: state 1 on, 0 off
        s.on("User/SetSearchMeByMobile", r -> {
            r.me().searchByMobile = r.i("state", 1) == 1;
            return "设置成功";
        });
        s.on("User/SetAddFriendNotPass", r -> {
            r.me().addNoPass = r.i("state", 0) == 1;
            return "设置成功";
        });
        s.on("User/Yjfk", r -> {
            User me = r.me();
            st.feedback.add(new String[]{me.id, r.s("title"), r.need("content", "请输入内容"), Store.now()});
            return "提交成功";
        });

        // ---- friends and blacklist ----
        s.on("User/ApplyFriend", r -> {
            User me = r.me(), to = st.user(r.need("friendid", "缺少用户"));
            if (to == me) throw new Fail(400, "不能添加自己为好友");
            if (st.friends(me, to)) throw new Fail(400, "对方已经是您的好友");
            if (to.black.containsKey(me.id)) throw new Fail(403, "对方拒绝了您的好友申请");
            for (Apply a : st.applies)
                if (a.from.equals(me.id) && a.to.equals(to.id) && a.status == 0) throw new Fail(400, "已发送过申请，请等待对方验证");
            Apply a = new Apply();
            a.id = st.id();
            a.from = me.id;
            a.to = to.id;
            a.date = Store.now();
            st.applies.add(0, a);
            if (to.addNoPass) befriend(st, a);
            return "申请已发送";
        });
        s.on("User/GApplyList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (Apply a : st.applies) {
                if (!a.to.equals(me.id)) continue;
                User f = st.users.get(a.from);
                out.add(map("UserId", me.id, "FriendId", f.id, "FNickName", f.nick, "FHeadUrl", f.head,
                        "Status", a.status, "StatusName", a.status == 0 ? "待验证" : a.status == 1 ? "已同意" : "已拒绝",
                        "CreateDate", a.date, "Date", a.date));
            }
            return out;
        });
        s.on("User/DealApplyFriend", r -> {
            User me = r.me();
            String from = r.need("friendid", "缺少用户");
            int type = r.i("type", 0);
            if (type != 1 && type != 2) throw new Fail(400, "操作类型错误");
            for (Apply a : st.applies) {
                if (a.to.equals(me.id) && a.from.equals(from) && a.status == 0) {
                    if (type == 1) befriend(st, a);
                    else a.status = 2;
                    return type == 1 ? "已同意" : "已拒绝";
                }
            }
            throw new Fail(404, "没有待处理的申请");
        });
        s.on("User/NumsInfo", r -> {
            User me = r.me();
            int n = 0;
            for (Apply a : st.applies) if (a.to.equals(me.id) && a.status == 0) n++;
            return map("FriendsAddNums", n);
        });
        s.on("User/FriendList", r -> friendList(st, r.me(), null));
        s.on("User/SetBeiZhuNickName", r -> {
            User me = r.me(), f = st.user(r.need("friendid", "缺少用户"));
            String remark = r.s("remarkname");
            if (empty(remark)) me.remarks.remove(f.id);
            else me.remarks.put(f.id, remark);
            return "设置成功";
        });
        s.on("User/DelFriend", r -> {
            User me = r.me(), f = st.user(r.need("friendid", "缺少用户"));
            if (!me.friends.containsKey(f.id)) throw new Fail(400, "对方不是您的好友");
            me.friends.remove(f.id);
            f.friends.remove(me.id);
            me.remarks.remove(f.id);
            f.remarks.remove(me.id);
            return "已删除";
        });
        s.on("User/AddBlack", r -> {
            User me = r.me(), f = st.user(r.need("friendid", "缺少用户"));
            if (f == me) throw new Fail(400, "不能拉黑自己");
            me.black.putIfAbsent(f.id, Store.now());
            return "已加入黑名单";
        });
        s.on("User/BlackList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, String> e : me.black.entrySet()) {
                User f = st.users.get(e.getKey());
                out.add(map("FriendId", f.id, "NickName", f.nick, "HeadUrl", f.head, "CreateDate", e.getValue()));
            }
            return out;
        });
        s.on("User/RemoveBlack", r -> {
            if (r.me().black.remove(r.need("friendid", "缺少用户")) == null) throw new Fail(404, "对方不在黑名单中");
            return "已移出黑名单";
        });

        // ---- moments ----
        s.on("User/DongTaiPage", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (Post p : st.posts)
                if (p.user.equals(me.id) || (me.friends.containsKey(p.user) && !me.black.containsKey(p.user)))
                    list.add(post(st, me, p));
            return feed(me, list, r);
        });
        s.on("User/DongTaiPageByUserId", r -> {
            User me = r.me(), u = st.user(r.need("friendid", "缺少用户"));
            List<Object> list = new ArrayList<>();
            if (u == me || st.friends(me, u))
                for (Post p : st.posts) if (p.user.equals(u.id)) list.add(post(st, me, p));
            return feed(u, list, r);
        });
        s.on("User/SaveDongtai", r -> {
            User me = r.me();
            Post p = new Post();
            p.type = "1".equals(r.s("type")) ? 1 : 0;
            p.content = r.s("content") == null ? "" : r.s("content");
            p.address = r.s("address") == null ? "" : r.s("address");
            if (p.type == 1) {
                p.video = empty(r.s("videopath")) ? r.s("pathlist") : r.s("videopath");
                if (empty(p.video)) throw new Fail(400, "缺少视频");
                p.cover = r.s("videoImage");
            } else if (!empty(r.s("pathlist"))) {
                for (String u : r.s("pathlist").split(",")) if (!u.trim().isEmpty()) p.pics.add(u.trim());
            }
            if (p.content.isEmpty() && p.pics.isEmpty() && p.video == null) throw new Fail(400, "请输入内容");
            p.id = st.id();
            p.user = me.id;
            p.date = Store.now();
            st.posts.add(0, p);
            List<String> out = new ArrayList<>();
            out.add(p.id);
            return out;
        });
        s.on("User/UpDongTai", r -> {
            User me = r.me();
            Post p = visiblePost(st, me, r.need("cid", "缺少动态"));
            if (!p.likes.remove(me.id)) p.likes.add(me.id);
            return null;
        });
        s.on("User/CommentDongTai", r -> {
            User me = r.me();
            Post p = visiblePost(st, me, r.need("cid", "缺少动态"));
            String text = r.need("content", "请输入评论内容");
            String to = r.s("touserid");
            if (!empty(to)) st.user(to);
            p.comments.add(new String[]{st.id(), me.id, empty(to) ? null : to, text});
            return null;
        });
        s.on("User/CofDelete", r -> {
            User me = r.me();
            String cid = r.need("cid", "缺少动态");
            for (Iterator<Post> it = st.posts.iterator(); it.hasNext(); ) {
                Post p = it.next();
                if (!p.id.equals(cid)) continue;
                if (!p.user.equals(me.id)) throw new Fail(403, "只能删除自己的动态");
                it.remove();
                return new ArrayList<String>();
            }
            throw new Fail(404, "动态不存在");
        });
        s.on("User/UploadImgByFileCofTop", r -> {
            User me = r.me();
            if (r.files.isEmpty()) throw new Fail(400, "请选择图片");
            me.cover = save(st, r.files.get(0));
            return me.cover;
        });

        // ---- collections ----
        s.on("User/Collection", r -> {
            User me = r.me();
            st.collects.add(0, new String[]{st.id(), me.id, String.valueOf(r.i("type", 0)),
                    r.need("content", "缺少收藏内容"), Store.now()});
            return "收藏成功";
        });
        s.on("User/CollectionList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (String[] c : st.collects)
                if (c[1].equals(me.id))
                    out.add(map("Id", c[0], "UserId", c[1], "Type", Integer.parseInt(c[2]), "Content", c[3], "CreateDate", c[4]));
            return out;
        });
        BackendServer.Handler delCollect = r -> {
            User me = r.me();
            String cid = r.need("cid", "缺少收藏");
            if (!st.collects.removeIf(c -> c[0].equals(cid) && c[1].equals(me.id))) throw new Fail(404, "收藏不存在");
            return "已删除";
        };
        s.on("User/CollectionDel", delCollect);
        s.on("User/RemoveCollection", delCollect);

        // ---- notices, support, home ----
        s.on("User/SystemNews", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (String[] n : st.news)
                if (n[1].isEmpty() || n[1].equals(me.id))
                    out.add(map("Id", n[0], "Title", n[2], "Content", n[3], "Time", n[4], "CreateDate", n[4]));
            return Store.page(out, r.i("page", 1), r.i("size", 20));
        });
        s.on("User/ManagerList", r -> {
            r.me();
            List<Object> out = new ArrayList<>();
            for (User u : st.users.values())
                if (u.kefu) out.add(map("UserId", u.id, "UserCode", u.code, "NickName", u.nick, "HeadUrl", u.head, "CreateDate", u.created));
            return out;
        });
        s.on("User/ManagerWelcomeMessage", r -> {
            User me = r.me();
            String text = "您好，我是在线客服，请问有什么可以帮您？";
            // as a real backend does through the chat service: the support account greets the caller
            for (User kf : st.users.values()) if (kf.kefu) say(kf, TIMConversationType.C2C, me.code, text);
            return text;
        });
        s.on("User/FirstPageData", r -> {
            r.me();
            List<Object> tiles = new ArrayList<>();
            tiles.add(map("Id", "1", "Type", "0", "Sort", "1", "Name", "关于我们", "ImgPath", "", "Url", st.base + "Share/AboutUs.html"));
            Map<String, Object> page = Store.page(tiles, 1, 20);
            page.put("TopList", tiles); // the same tiles head the page's top strip
            return page;
        });
        s.on("User/GVersion", r -> map("Id", "1", "anzhuoversion", "1.0.0", "anzhuourl", "", "iosversion", "1.0.0",
                "iosurl", "", "description", "当前已是最新版本"));

        // ---- uploads ----
        s.on("User/UploadImgByFile", r -> {
            // also used before login, for the register avatar
            if (r.files.isEmpty()) throw new Fail(400, "请选择文件");
            List<String> urls = new ArrayList<>();
            for (Upload u : r.files) urls.add(save(st, u));
            return map("Url", String.join(",", urls));
        });
        s.on("User/UploadVideoByFile", r -> {
            r.me();
            if (r.files.isEmpty()) throw new Fail(400, "请选择视频");
            Upload u = r.files.get(0);
            if (empty(u.filename) && r.s("filename") != null) u.filename = r.s("filename");
            return map("Url", save(st, u), "videoImgUrl", poster(st));
        });
    }

    private static String mobile(BackendServer.Req r) throws Fail {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return m;
    }

    /** Posts a text from one user into a chat, as the backend does through the chat service. */
    static void say(User from, TIMConversationType type, String to, String text) {
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        m.setSender(from.code);
        LocalStore.setProfile(from.code, from.nick, null); // the account as the chat service knows it
        LocalStore.send(m, type, to);
    }

    /** Accepts a request: a mutual friendship. */
    private static void befriend(Store st, Apply a) {
        a.status = 1;
        User x = st.users.get(a.from), y = st.users.get(a.to);
        String now = Store.now();
        x.friends.putIfAbsent(y.id, now);
        y.friends.putIfAbsent(x.id, now);
        // an older pending request the other way is settled too
        for (Apply b : st.applies) if (b.from.equals(a.to) && b.to.equals(a.from) && b.status == 0) b.status = 1;
    }

    /** The owner's friends as FriendBean, skipping blacklisted ones and (optionally) a set of ids. */
    static List<Object> friendList(Store st, User me, java.util.Set<String> skip) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : me.friends.entrySet()) {
            User f = st.users.get(e.getKey());
            if (f == null || me.black.containsKey(f.id) || (skip != null && skip.contains(f.id))) continue;
            out.add(map("UserId", me.id, "FriendId", f.id, "UserCode", f.code, "NickName", f.nick,
                    "RemarkName", me.remarks.getOrDefault(f.id, ""), "HeadUrl", f.head, "CreateDate", e.getValue(), "IsFriend", true));
        }
        return out;
    }

    private static Post visiblePost(Store st, User me, String cid) throws Fail {
        for (Post p : st.posts)
            if (p.id.equals(cid)) {
                if (p.user.equals(me.id) || me.friends.containsKey(p.user)) return p;
                throw new Fail(403, "无权查看该动态");
            }
        throw new Fail(404, "动态不存在");
    }

    private static Object feed(User top, List<Object> list, BackendServer.Req r) throws Fail {
        Map<String, Object> pg = Store.page(list, r.i("page", 1), r.i("size", 10));
        for (String k : new String[]{"PageNum", "PageSize", "PageCount"}) pg.put(k, Integer.parseInt((String) pg.get(k)));
        return map("FrontUserTopInfoModel", map("UserId", top.id, "HeadImg", top.head, "NickName", top.nick, "BackSpaceImg", top.cover),
                "List", pg);
    }

    private static Object post(Store st, User me, Post p) {
        User a = st.users.get(p.user);
        List<Object> pics = new ArrayList<>(), ups = new ArrayList<>(), comments = new ArrayList<>();
        for (String u : p.pics) pics.add(map("ImagePath", u));
        for (String id : p.likes) {
            User l = st.users.get(id);
            ups.add(map("UserId", id, "NickName", st.name(me, l)));
        }
        for (String[] c : p.comments) {
            User w = st.users.get(c[1]), t = c[2] == null ? null : st.users.get(c[2]);
            comments.add(map("Id", c[0], "UserId", c[1], "NickName", st.name(me, w), "ToUserId", c[2],
                    "ToNickName", t == null ? null : st.name(me, t), "Content", c[3]));
        }
        return map("Id", p.id, "UserId", p.user, "NickName", st.name(me, a), "HeadUrl", a.head, "Content", p.content,
                "Address", p.address, "CreateDate", p.date, "Type", p.type, "PicList", pics, "ImagePath", p.cover,
                "VideoPath", p.video, "UpList", ups, "CommentList", comments, "IsSelf", p.user.equals(me.id),
                "IsUp", p.likes.contains(me.id));
    }

    /** Stores an upload and returns its absolute URL. */
    static String save(Store st, Upload u) {
        String name = st.id() + "." + Multipart.ext(u.filename, u.bytes);
        st.files.put(name, u.bytes);
        return st.base + "uploads/" + name;
    }

    /** No video decoder here, so the poster frame is a drawn placeholder (a play sign). */
    private static String poster(Store st) {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x333333));
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.WHITE);
        g.fillPolygon(new int[]{140, 140, 190}, new int[]{90, 150, 120}, 3);
        g.dispose();
        Upload u = new Upload();
        u.filename = "poster.png";
        u.bytes = BackendServer.png(img);
        return save(st, u);
    }
}
