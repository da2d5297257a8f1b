// Part of the backend stand-in (see BackendServer): groups (teams), members, roles, switches,
// join requests, QR join and invites. Switch states: 0 means on, 1 means off (except do-not-disturb).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Team;
import backend.Store.User;
import backend.Store.Wait;
import com.tencent.imsdk.LocalStore;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.empty;
import static backend.Store.map;

final class TeamApi {
    private TeamApi() {
    }

    interface Flag {
        void set(Team t, boolean on);
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("Team/BuildTeam", r -> {
            User me = r.me();
            String name = r.need("teamname", "请输入群名称");
            if (name.length() > 30) throw new Fail(400, "群名称过长");
            Set<String> ids = ids(r.s("idlist"));
            for (String id : ids) {
                User f = st.user(id);
                if (!st.friends(me, f) || me.black.containsKey(id)) throw new Fail(400, "只能邀请好友入群: " + f.nick);
            }
            Team t = new Team();
            t.id = st.id();
            do t.code = "T" + st.digits(9); while (byCode(st, t.code) != null);
            t.name = name;
            t.photo = r.s("teamphoto") == null ? "" : r.s("teamphoto");
            t.intro = r.s("teamtxt") == null ? "" : r.s("teamtxt");
            t.creator = me.id;
            t.created = Store.now();
            t.members.add(me.id);
            t.members.addAll(ids);
            st.teams.put(t.id, t);
            chat(st, t);
            return info(st, me, t);
        });
        s.on("Team/TeamInfo", r -> info(st, r.me(), team(st, r.s("teamid"))));
        s.on("User/TeamIdByTeamCode", r -> {
            r.me();
            Team t = byCode(st, r.need("teamcode", "缺少群号"));
            return t == null ? null : map("Id", t.id, "TeamCode", t.code, "Name", t.name);
        });
        s.on("Team/GGroupList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (Team t : st.teams.values()) if (!t.deleted && t.members.contains(me.id)) out.add(info(st, me, t));
            return out;
        });
        s.on("Team/TeamMember", r -> {
            User me = r.me();
            Team t = team(st, r.s("teamid"));
            List<Object> out = new ArrayList<>();
            out.add(member(st, me, t, t.creator));
            for (String id : t.members) if (!id.equals(t.creator)) out.add(member(st, me, t, id));
            return map("query", out, "ItemCount", out.size(), "count", out.size());
        });
        s.on("Team/TeamManagerList", r -> {
            User me = r.me();
            Team t = team(st, r.s("teamid"));
            List<Object> out = new ArrayList<>();
            out.add(member(st, me, t, t.creator));
            for (String id : t.managers) out.add(member(st, me, t, id));
            return map("query", out, "ItemCount", out.size(), "count", out.size());
        });
        s.on("Team/SetManager", r -> {
            Team t = owned(st, r);
            Set<String> ids = ids(r.need("userid", "请选择成员"));
            for (String id : ids) {
                if (!t.members.contains(id)) throw new Fail(400, "对方不是群成员");
                if (id.equals(t.creator)) throw new Fail(400, "群主不能设为管理员");
            }
            t.managers.addAll(ids);
            return "设置成功";
        });
        s.on("Team/RemoveManager", r -> {
            Team t = owned(st, r);
            Set<String> ids = ids(r.need("userid", "请选择管理员"));
            if (!t.managers.removeAll(ids)) throw new Fail(400, "对方不是管理员");
            return "已取消管理员";
        });
        s.on("Team/TiChu", r -> kick(st, r, ids(r.need("idlist", "请选择成员"))));
        s.on("Team/KickoutFromTeam", r -> kick(st, r, ids(r.need("memberid", "请选择成员"))));
        s.on("Team/OutTeamSelf", r -> {
            User me = r.me();
            Team t = team(st, r.s("teamid"));
            if (!t.members.contains(me.id)) throw new Fail(400, "您不是该群成员");
            if (me.id.equals(t.creator)) throw new Fail(400, "群主不能退群，请解散该群");
            leave(t, me.id);
            chat(st, t);
            return "已退出该群";
        });
        s.on("Team/DismissGroup", r -> {
            Team t = owned(st, r);
            t.deleted = true;
            t.members.clear();
            t.managers.clear();
            t.dnd.clear();
            st.waits.removeIf(w -> w.team.equals(t.id) && w.status == 0);
            chat(st, t);
            return "该群已解散";
        });
        s.on("Team/FriendsNoInTeam", r -> {
            User me = r.me();
            return AccountApi.friendList(st, me, team(st, r.s("teamid")).members);
        });
        s.on("Team/YaoQing", r -> {
            User me = r.me();
            Team t = memberTeam(st, me, r.s("teamid"));
            boolean admin = admin(t, me);
            if (!admin && !t.invite) throw new Fail(403, "群主已关闭群成员邀请");
            Set<String> ids = ids(r.need("idlist", "请选择好友"));
            for (String id : ids) st.user(id);
            ids.removeAll(t.members);
            if (ids.isEmpty()) throw new Fail(400, "所选好友已在群中");
            if (t.audit && !admin) {
                for (String id : ids) request(st, t, id, me.id);
                return "邀请已提交，等待群主或管理员审核";
            }
            t.members.addAll(ids);
            chat(st, t);
            return "邀请成功";
        });
        s.on("Team/QrCodeJoinTeam", r -> {
            User me = r.me();
            Team t = team(st, r.s("teamid"));
            if (t.members.contains(me.id)) return info(st, me, t);
            if (!t.qrJoin) throw new Fail(403, "该群已关闭扫码进群");
            if (t.audit) {
                request(st, t, me.id, null);
                throw new Fail(202, "已申请入群，请等待群主或管理员审核");
            }
            t.members.add(me.id);
            chat(st, t);
            return info(st, me, t);
        });
        s.on("Team/WaitJoinTeamList", r -> {
            User me = r.me();
            Team t = memberTeam(st, me, r.s("teamid"));
            List<Object> out = new ArrayList<>();
            // group info asks for every viewer; a plain member is shown no requests
            if (admin(t, me)) for (Wait w : st.waits) {
                if (!w.team.equals(t.id) || w.status != 0) continue;
                User u = st.users.get(w.user);
                out.add(map("Id", w.id, "UserId", u.id, "UserCode", u.code, "NickName", u.nick, "HeadUrl", u.head,
                        "Status", w.status, "CreateDate", w.date));
            }
            return map("query", out, "ItemCount", out.size(), "count", out.size());
        });
        s.on("Team/AuditJoinTeam", r -> {
            User me = r.me();
            String wid = r.need("waitid", "缺少申请");
            int state = r.i("state", -1);
            if (state != 0 && state != 1) throw new Fail(400, "操作类型错误");
            for (Wait w : st.waits) {
                if (!w.id.equals(wid)) continue;
                Team t = team(st, w.team);
                if (!admin(t, me)) throw new Fail(403, "只有群主或管理员可以审核");
                if (w.status != 0) throw new Fail(400, "该申请已处理");
                w.status = state == 0 ? 1 : 2;
                if (state == 0) {
                    t.members.add(w.user);
                    chat(st, t);
                }
                return state == 0 ? "已同意" : "已拒绝";
            }
            throw new Fail(404, "申请不存在");
        });
        s.on("Team/IsInTeam", r -> {
            User me = r.me();
            Team t = byId(st, r.need("teamid", "缺少群"));
            return map("State", t != null && !t.deleted && t.members.contains(me.id) ? 1 : 0);
        });
        s.on("Team/UpdateTeamName", r -> {
            Team t = managed(st, r);
            String name = r.need("newname", "请输入群名称");
            if (name.length() > 30) throw new Fail(400, "群名称过长");
            t.name = name;
            return "修改成功";
        });
        s.on("Team/UpdateTeamAnnouncement", r -> {
            Team t = managed(st, r);
            t.notice = r.s("newannouncement") == null ? "" : r.s("newannouncement");
            return "修改成功";
        });
        s.on("Team/EditTeamPhoto", r -> {
            Team t = managed(st, r);
            t.photo = r.need("url", "缺少群头像");
            return "修改成功";
        });
        s.on("Team/SetTeamMessageModify", r -> {
            User me = r.me();
            Team t = memberTeam(st, me, r.s("teamid"));
            if (r.i("state", 0) == 1) t.dnd.add(me.id);
            else t.dnd.remove(me.id);
            return "设置成功";
        });
        flag(s, st, "Team/SetTeamQrCodeJoinIn", (t, on) -> t.qrJoin = on);
        flag(s, st, "Team/SetTeamStopTalk", (t, on) -> t.stopTalk = on);
        flag(s, st, "Team/SetJoinTeam", (t, on) -> t.audit = on);
        flag(s, st, "Team/SetIsCanAddFriendFromTeam", (t, on) -> t.addFriend = on);
        flag(s, st, "Team/SetIsOpenYaoQing", (t, on) -> t.invite = on);
        s.on("User/QueryInfo", r -> {
            User me = r.me();
            Team t = memberTeam(st, me, r.s("teamid"));
            long flow = 0;
            for (Store.Fin f : st.fins) if (f.user.equals(me.id)) flow += f.cents;
            String text = st.name(me, me) + " 余额:" + Store.money(me.cents) + "元 总流水:" + Store.money(flow) + "元";
            // the answer reaches the group as the support account's message, as the real backend's reply does
            for (User kf : st.users.values()) if (kf.kefu) AccountApi.say(kf, TIMConversationType.Group, t.code, text);
            return text;
        });
    }

    /** A group switch: creator or manager, state 0 on / 1 off. */
    private static void flag(BackendServer s, Store st, String path, Flag f) {
        s.on(path, r -> {
            Team t = managed(st, r);
            int state = r.i("state", -1);
            if (state != 0 && state != 1) throw new Fail(400, "状态错误");
            f.set(t, state == 0);
            return "设置成功";
        });
    }

    static Team byId(Store st, String id) {
        Team t = id == null ? null : st.teams.get(id);
        return t != null ? t : byCode(st, id);
    }

    static Team byCode(Store st, String code) {
        for (Team t : st.teams.values()) if (t.code.equals(code)) return t;
        return null;
    }

    /** A live team by Id (or TeamCode); a dismissed one answers 201. */
    static Team team(Store st, String id) throws Fail {
        if (empty(id)) throw new Fail(400, "缺少群");
        Team t = byId(st, id);
        if (t == null) throw new Fail(404, "群不存在");
        if (t.deleted) throw new Fail(201, "该群已被解散");
        return t;
    }

    /** A live team that the user is a member of. */
    static Team memberTeam(Store st, User me, String id) throws Fail {
        Team t = team(st, id);
        if (!t.members.contains(me.id)) throw new Fail(403, "您不是该群成员");
        return t;
    }

    static boolean admin(Team t, User u) {
        return u.id.equals(t.creator) || t.managers.contains(u.id);
    }

    private static Team managed(Store st, Req r) throws Fail {
        User me = r.me();
        Team t = team(st, r.s("teamid"));
        if (!admin(t, me)) throw new Fail(403, "只有群主或管理员可以操作");
        return t;
    }

    private static Team owned(Store st, Req r) throws Fail {
        User me = r.me();
        Team t = team(st, r.s("teamid"));
        if (!me.id.equals(t.creator)) throw new Fail(403, "只有群主可以操作");
        return t;
    }

    private static Object kick(Store st, Req r, Set<String> ids) throws Fail {
        User me = r.me();
        Team t = managed(st, r);
        for (String id : ids) {
            if (!t.members.contains(id)) throw new Fail(400, "对方不是群成员");
            if (id.equals(t.creator) || id.equals(me.id)) throw new Fail(403, "不能移除群主或自己");
            if (t.managers.contains(id) && !me.id.equals(t.creator)) throw new Fail(403, "只有群主可以移除管理员");
        }
        for (String id : ids) leave(t, id);
        chat(st, t);
        return "已移出群聊";
    }

    /** Keeps the chat service's group (TeamCode, members by UserCode) in step with the team, as the real backend does. */
    private static void chat(Store st, Team t) {
        List<String> codes = new ArrayList<>();
        for (String id : t.members) codes.add(st.users.get(id).code);
        LocalStore.setGroup(t.code, t.name, codes);
    }

    private static void leave(Team t, String id) {
        t.members.remove(id);
        t.managers.remove(id);
        t.dnd.remove(id);
    }

    private static void request(Store st, Team t, String user, String inviter) {
        for (Wait w : st.waits) if (w.team.equals(t.id) && w.user.equals(user) && w.status == 0) return;
        Wait w = new Wait();
        w.id = st.id();
        w.team = t.id;
        w.user = user;
        w.inviter = inviter;
        w.date = Store.now();
        st.waits.add(0, w);
    }

    static Set<String> ids(String list) {
        Set<String> out = new LinkedHashSet<>();
        if (list != null) for (String id : list.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    /** GroupBean as the viewer sees it. */
    static Map<String, Object> info(Store st, User me, Team t) {
        return map("Id", t.id, "TeamCode", t.code, "Name", t.name, "ImagePath", t.photo, "CreateDate", t.created,
                "TeamCreater", t.creator, "IsManager", t.managers.contains(me.id), "IsStopTalk", t.stopTalk,
                "IsTeamLock", t.lock, "IsOpenYaoQing", t.invite, "IsOpenAddFriendFromTeam", t.addFriend,
                "IsOpenJoinAudit", t.audit, "IsOpenQrCodeJoinIn", t.qrJoin, "IsSetMessageModify", t.dnd.contains(me.id),
                "IsDel", t.deleted, "State", "0", "TeamQrCode", st.base + "qr/team/" + t.id + ".png",
                "teamAnnouncement", t.notice, "teamIntroduce", t.intro);
    }

    /** One member row; both remark spellings, since two beans read this reply. */
    private static Object member(Store st, User me, Team t, String id) {
        User u = st.users.get(id);
        String remark = me.remarks.getOrDefault(id, "");
        return map("UserId", id, "UserCode", u.code, "NickName", u.nick, "Remarkname", remark, "RemarkName", remark,
                "HeadUrl", u.head, "IsTeamCreater", id.equals(t.creator), "IsTeamManager", t.managers.contains(id));
    }
}
