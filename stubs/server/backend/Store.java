// Part of the backend stand-in (see BackendServer): the in-memory store, its records and the
// views the endpoints share. Money is kept in cents. Guarded by synchronizing on the Store.
package backend;

import backend.BackendServer.Fail;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long PACKET_TTL_MS = 24L * 3600 * 1000;

    static class User {
        String id, code, mobile, password, nick, head = "", address = "", sign = "", bg = "", cover = "";
        String ryToken, created, payPass, wxOpenId, wxNick;
        int sex, payErrors;
        LocalDate payErrDay;
        long cents;
        boolean searchByMobile = true, addNoPass, kefu;
        final Map<String, String> friends = new LinkedHashMap<>(); // friend id -> since
        final Map<String, String> remarks = new HashMap<>();       // friend id -> remark
        final Map<String, String> black = new LinkedHashMap<>();   // blocked id -> since
    }

    static class Sms {
        String code;
        long expires;
    }

    static class Apply {
        String id, from, to, date;
        int status; // 0 pending, 1 agreed, 2 refused
    }

    static class Team {
        String id, code, name, photo = "", intro = "", notice = "", creator, created;
        final Set<String> members = new LinkedHashSet<>(), managers = new LinkedHashSet<>(), dnd = new LinkedHashSet<>();
        boolean stopTalk, lock, invite = true, addFriend = true, audit, qrJoin = true, deleted;
    }

    static class Wait {
        String id, team, user, inviter, date;
        int status; // 0 pending, 1 agreed, 2 refused
    }

    static class Post {
        String id, user, content, address, video, cover, date;
        int type;
        final List<String> pics = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final List<String[]> comments = new ArrayList<>(); // {id, user, toUser, content}
    }

    static class Fin {
        String id, user, desc, packId, time;
        int kind; // FinancialId
        long cents, fee;
        boolean income;
    }

    static class Note {
        String id, user, type, title, content, date;
        int fun;
        long cents;
        boolean read, income;
    }

    static class Card {
        String id, user, bankName, bankAddress, bankDetail, bankCode, bankUser, idCard, mobile, date;
    }

    static class Order {
        String no, user, channel, purpose, date;
        long cents;
        int status; // 0 waiting for payment
    }

    static class Claim {
        String user, time;
        long cents;
    }

    static class Packet {
        String id, sender, team, to, desc, date, emptied;
        long total, created;
        int count, random;
        boolean paid, refunded;
        final List<Long> shares = new ArrayList<>();
        final Map<String, Claim> claims = new LinkedHashMap<>();

        long left() {
            long s = 0;
            for (Long c : shares) s += c;
            return s;
        }

        boolean expired() {
            return System.currentTimeMillis() > created + PACKET_TTL_MS;
        }
    }

    final BackendServer server;
    final SecureRandom rnd = new SecureRandom();
    String base; // absolute base URL of the current request
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<String, Packet> packets = new LinkedHashMap<>();
    final List<Apply> applies = new ArrayList<>();
    final List<Wait> waits = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<String[]> collects = new ArrayList<>(); // {id, user, type, content, date}
    final List<String[]> news = new ArrayList<>();     // {id, user or "", title, content, date}
    final List<String[]> feedback = new ArrayList<>(); // {user, title, content, date}
    final List<Fin> fins = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();

    Store(BackendServer server) {
        this.server = server;
        // The support account the customer-service list names; it signs in like anyone else.
        User kf = newUser("10000000000", UUID.randomUUID().toString(), "在线客服", "");
        kf.kefu = true;
        news.add(new String[]{id(), "", "欢迎使用", "欢迎使用，祝您聊得愉快。", now()});
    }

    // ---- ids, time, money ----

    String id() {
        return UUID.randomUUID().toString();
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        b.append(1 + rnd.nextInt(9));
        while (b.length() < n) b.append(rnd.nextInt(10));
        return b.toString();
    }

    static String now() {
        return LocalDateTime.now(ZONE).format(FMT);
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** Parses a positive amount with at most two decimals into cents. */
    static long cents(String s) {
        try {
            BigDecimal d = new BigDecimal(s.trim());
            if (d.signum() <= 0 || d.stripTrailingZeros().scale() > 2) return -1;
            return d.movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static long amount(String s, String what) throws Fail {
        long c = s == null ? -1 : cents(s);
        if (c <= 0) throw new Fail(400, what + "金额不正确");
        return c;
    }

    // ---- users ----

    User newUser(String mobile, String password, String nick, String head) {
        User u = new User();
        u.id = id();
        do u.code = digits(8); while (byCode(u.code) != null);
        u.mobile = mobile;
        u.password = password;
        u.nick = nick;
        u.head = head == null ? "" : head;
        u.ryToken = "sig-" + UUID.randomUUID().toString().replace("-", "");
        u.created = now();
        users.put(u.id, u);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User byCode(String code) {
        for (User u : users.values()) if (u.code.equals(code)) return u;
        return null;
    }

    User user(String id) throws Fail {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    /** Issues a random code for (key, type), logged for testers. */
    String issueSms(String key, int type) {
        Sms s = new Sms();
        s.code = String.format("%06d", rnd.nextInt(1_000_000));
        s.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        sms.put(key + "#" + type, s);
        String[] purpose = {"login", "register", "forgot", "paypass"};
        System.out.println("SMS mobile=" + key + " type=" + type + " purpose=" + purpose[type] + " code=" + s.code);
        return s.code;
    }

    /** Checks and consumes a code. */
    void checkSms(String key, int type, String code) throws Fail {
        Sms s = sms.get(key + "#" + type);
        if (s == null || code == null || !s.code.equals(code.trim()) || s.expires < System.currentTimeMillis())
            throw new Fail(400, "验证码错误");
        sms.remove(key + "#" + type);
    }

    String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, u.id);
        return t;
    }

    boolean friends(User a, User b) {
        return a.friends.containsKey(b.id) && b.friends.containsKey(a.id);
    }

    /** How the viewer sees the user's name: remark first. */
    String name(User viewer, User u) {
        String r = viewer == null ? null : viewer.remarks.get(u.id);
        return r == null || r.isEmpty() ? u.nick : r;
    }

    String userQr(User u) {
        return base + "qr/user/" + u.id + ".png";
    }

    boolean payLocked(User u) {
        return u.payErrors >= 3 && today().equals(u.payErrDay);
    }

    /** The chat screens' rolling notice: the title of the newest system news for everyone. */
    String notice() {
        for (String[] n : news)
            if (n[1].isEmpty()) return n[2];
        return "";
    }

    /** The caller's own full record, as Login and UserInfo return it. */
    Map<String, Object> self(User u) {
        Map<String, Object> m = brief(u);
        m.put("Mobile", u.mobile);
        m.put("Sex", u.sex);
        m.put("Address", u.address);
        m.put("PersonalSign", u.sign);
        m.put("BigHeadUrl", u.head);
        m.put("RYToken", u.ryToken);
        m.put("QrCode", userQr(u));
        m.put("Marquee", notice());
        m.put("TalkBackGround", u.bg);
        m.put("IsHavePayPassWord", u.payPass != null);
        m.put("IsErrorThreeTimes", payLocked(u));
        m.put("IsSearchMeByMobile", u.searchByMobile);
        m.put("IsAddFriendNotPass", u.addNoPass);
        m.put("Amount", u.cents / 100.0);
        m.put("UnReadCount", unread(u));
        m.put("Status", 0);
        return m;
    }

    /** Another user as the viewer sees them. */
    Map<String, Object> other(User viewer, User u) {
        if (viewer == u) return self(u);
        boolean fr = friends(viewer, u);
        Map<String, Object> m = brief(u);
        m.put("UserId", u.id);
        m.put("IsFriend", fr);
        m.put("RemarkName", viewer.remarks.getOrDefault(u.id, ""));
        m.put("BigHeadUrl", u.head);
        m.put("PersonalSign", u.sign);
        m.put("Sex", u.sex);
        m.put("Address", u.address);
        m.put("QrCode", userQr(u));
        if (fr) m.put("Mobile", u.mobile);
        return m;
    }

    static Map<String, Object> brief(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", u.id);
        m.put("UserCode", u.code);
        m.put("NickName", u.nick);
        m.put("HeadUrl", u.head);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A page of an ArrayBean with the list in Data (1-based page). */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int p = Math.max(page, 1), s = size <= 0 ? 20 : size;
        int from = Math.min((p - 1) * s, all.size()), to = Math.min(from + s, all.size());
        return map("Data", new ArrayList<>(all.subList(from, to)), "ItemCount", all.size(),
                "PageNum", String.valueOf(p), "PageSize", String.valueOf(s),
                "PageCount", String.valueOf((all.size() + s - 1) / s));
    }

    // ---- ledger ----

    Fin fin(User u, int kind, long cents, boolean income, String desc, String packId) {
        Fin f = new Fin();
        f.id = id();
        f.user = u.id;
        f.kind = kind;
        f.cents = cents;
        f.income = income;
        f.desc = desc == null ? "" : desc;
        f.packId = packId;
        f.time = now();
        fins.add(0, f);
        return f;
    }

    Note note(User u, int fun, String type, long cents, String title, String content, boolean income) {
        Note n = new Note();
        n.id = id();
        n.user = u.id;
        n.fun = fun;
        n.type = type;
        n.cents = cents;
        n.title = title;
        n.content = content;
        n.income = income;
        n.date = now();
        notes.add(0, n);
        return n;
    }

    int unread(User u) {
        int n = 0;
        for (Note x : notes) if (x.user.equals(u.id) && !x.read) n++;
        return n;
    }

    /** A confirmed recharge: credit, ledger 3, pay-assistant entry 2. */
    void recharge(User u, long cents, String channel) {
        u.cents += cents;
        fin(u, 3, cents, true, "", null);
        note(u, 2, channel, cents, "充值成功", "充值" + money(cents) + "元已到账", true);
    }

    /** Refunds what is left of expired packets (a lazy check before every call). */
    void sweep() {
        for (Packet p : packets.values()) {
            if (!p.paid || p.refunded || !p.expired()) continue;
            p.refunded = true;
            long left = p.left();
            if (left <= 0) continue;
            p.shares.clear();
            User s = users.get(p.sender);
            s.cents += left;
            fin(s, 4, left, true, "", p.id);
            note(s, 1, "3", left, "红包超时退回通知", "红包超过24小时未被领完，退回" + money(left) + "元", true);
        }
    }
}
