// Part of the backend stand-in (see BackendServer): wallet, pay password, transfers, withdrawals,
// bank cards, recharge orders, the pay assistant and red packets. Payments by WeChat or Alipay
// only create waiting orders: nothing here confirms them, so balances never move on them.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Card;
import backend.Store.Claim;
import backend.Store.Fin;
import backend.Store.Note;
import backend.Store.Order;
import backend.Store.Packet;
import backend.Store.Team;
import backend.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.empty;
import static backend.Store.map;
import static backend.Store.money;

final class WalletApi {
    // cash-out settings: fee percent per channel ("0" Alipay, "1" WeChat, "2" bank)
    static final String[] FEE = {"0.6", "0.6", "1"};
    static final long MIN_CASH = 100, MAX_MOVE = 5_000_000; // 1.00 and 50000.00
    static final String[] FIN_TYPES = {"发红包", "抢红包", "充值", "红包退回", "转账", "提现"};

    private WalletApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("User/UserCashInfo", r -> map("Amount", money(r.me().cents), "CachConfig", map(
                "ALServiceFeeBL", FEE[0], "WXServiceFeeBL", FEE[1], "BankServiceFeeBL", FEE[2], "Min", money(MIN_CASH),
                "Multiple", "1", "IsOpenAliCash", true, "IsOpenWXCash", true, "IsOpenBankCash", true,
                "WhyAliCash", "", "WhyWXCash", "", "WhyBanksCash", "")));
        s.on("User/FinTypeList", r -> {
            r.me();
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < FIN_TYPES.length; i++) out.add(map("Id", String.valueOf(i + 1), "Name", FIN_TYPES[i]));
            return out;
        });
        s.on("User/GUserFinList", r -> {
            User me = r.me();
            String type = r.s("type");
            List<Object> out = new ArrayList<>();
            for (Fin f : st.fins) {
                if (!f.user.equals(me.id) || (!empty(type) && !"0".equals(type) && !type.equals(String.valueOf(f.kind)))) continue;
                out.add(map("Id", f.id, "FinancialId", f.kind, "FiName", FIN_TYPES[f.kind - 1], "Amount", money(f.cents),
                        "ServiceFee", money(f.fee), "Time", f.time, "CreateDate", f.time, "IsCompanyIncome", f.income,
                        "Description", f.desc, "PackId", f.packId));
            }
            return Store.page(out, r.i("page", 1), r.i("size", 20));
        });

        s.on("User/GTransferList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            long sum = 0;
            for (Fin f : st.fins) {
                if (!f.user.equals(me.id) || f.kind != 5) continue;
                sum += f.cents;
                out.add(map("Id", f.id, "Amount", money(f.cents), "CreateDate", f.time, "Date", f.time.substring(0, 10),
                        "Description", f.desc, "IsCompanyIncome", String.valueOf(f.income)));
            }
            Map<String, Object> pg = Store.page(out, r.i("page", 1), r.i("size", 20));
            pg.put("SumData", map("Amount", money(sum), "Date", "当前月"));
            return pg;
        });

        // ---- pay password ----
        s.on("User/SendSetPayPassSms", r -> {
            User me = r.me();
            int type = r.i("type", 0);
            if (type != 0 && type != 1) throw new Fail(400, "短信类型错误");
            st.issueSms(me.mobile, 3);
            return "验证码已发送";
        });
        s.on("User/SetPayPassWord", r -> {
            User me = r.me();
            String pass = r.need("paypassword", "请输入支付密码");
            if (!pass.matches("\\d{6}")) throw new Fail(400, "支付密码须为6位数字");
            st.checkSms(me.mobile, 3, r.s("smscode"));
            me.payPass = pass;
            me.payErrors = 0;
            return "支付密码设置成功";
        });
        s.on("User/CheckPayPassWord", r -> {
            checkPay(st, r.me(), r.s("paypassword"));
            return "验证通过";
        });

        // ---- transfers and withdrawals ----
        s.on("User/Transfer", r -> {
            User me = r.me(), to = st.user(r.need("touserid", "请选择收款人"));
            if (to == me) throw new Fail(400, "不能给自己转账");
            long c = Store.amount(r.s("money"), "转账");
            if (c > MAX_MOVE) throw new Fail(400, "单笔转账不能超过50000元");
            checkPay(st, me, r.s("paypass"));
            debit(me, c);
            to.cents += c;
            String d = r.s("description");
            st.fin(me, 5, c, false, empty(d) ? "转账给" + to.nick : d, null);
            st.fin(to, 5, c, true, empty(d) ? "收到" + me.nick + "的转账" : d, null);
            return null;
        });
        s.on("User/CreateCash", r -> {
            r.need("alicount", "请输入支付宝账号");
            r.need("aliname", "请输入支付宝姓名");
            return cash(st, r, 0, "支付宝 " + r.s("alicount"));
        });
        s.on("User/CreateCashByWechat", r -> {
            if (r.me().wxOpenId == null) throw new Fail(400, "请先绑定微信");
            return cash(st, r, 1, "微信 " + r.me().wxNick);
        });
        s.on("User/CreateCashByBank", r -> {
            Card c = card(st, r.me(), r.need("bankid", "请选择银行卡"));
            return cash(st, r, 2, c.bankName + " 尾号" + c.bankCode.substring(c.bankCode.length() - 4));
        });
        s.on("User/BindWeChat", r -> {
            User me = r.me();
            me.wxOpenId = r.need("openid", "微信授权失败");
            me.wxNick = r.s("nickname") == null ? "" : r.s("nickname");
            return "绑定成功";
        });

        // ---- bank cards ----
        s.on("User/CheckBankInfo", r -> {
            checkCard(st, r);
            return "验证通过";
        });
        s.on("User/AddBank", r -> {
            User me = r.me();
            checkCard(st, r);
            Card c = new Card();
            c.id = st.id();
            c.user = me.id;
            c.bankName = r.s("bankname");
            c.bankAddress = r.s("bankaddress");
            c.bankDetail = r.s("bankdetail");
            c.bankCode = r.s("bankcode").replace(" ", "");
            c.bankUser = r.s("bankuser");
            c.idCard = r.s("idcard");
            c.mobile = r.s("mobile");
            c.date = Store.now();
            st.cards.add(c);
            return "添加成功";
        });
        s.on("User/UserBankList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (Card c : st.cards)
                if (c.user.equals(me.id))
                    out.add(map("Id", c.id, "UserId", c.user, "BankName", c.bankName, "BankAddress", c.bankAddress,
                            "BankDetail", c.bankDetail, "BankCode", c.bankCode, "BankUserName", c.bankUser,
                            "IdCard", c.idCard, "CreateDate", c.date));
            return out;
        });
        s.on("User/DelBank", r -> {
            st.cards.remove(card(st, r.me(), r.need("bankid", "请选择银行卡")));
            return new ArrayList<String>();
        });

        // ---- recharge orders ----
        s.on("User/WeixinOrderPay", r -> payFields(st, order(st, r.me(), Store.amount(r.s("amount"), "充值"), "1", "recharge")));
        s.on("User/AliPayOrder", r -> payFields(st, order(st, r.me(), Store.amount(r.s("amount"), "充值"), "0", "recharge")));

        // ---- pay assistant ----
        s.on("User/PayManager", r -> {
            User me = r.me();
            List<Note> mine = new ArrayList<>();
            for (Note n : st.notes) if (n.user.equals(me.id)) mine.add(n);
            Map<String, Object> pg = Store.page(mine, r.i("page", 1), r.i("size", 20));
            List<Object> rows = new ArrayList<>();
            for (Object o : (List<?>) pg.get("Data")) {
                Note n = (Note) o;
                rows.add(map("Id", n.id, "UserId", n.user, "FunType", n.fun, "Type", n.type, "Title", n.title,
                        "Amount", money(n.cents), "Content", n.content, "CreateDate", n.date, "CreateTime", n.date,
                        "IsRead", n.read, "IsCompanyIncome", n.income));
                n.read = true;
            }
            pg.put("Data", rows);
            return pg;
        });
        s.on("User/OnReadNums", r -> map("Nums", st.unread(r.me())));

        // ---- red packets ----
        s.on("RedPackage/SendManyRandomPacket", r -> {
            User me = r.me();
            Team t = TeamApi.memberTeam(st, me, r.s("teamid"));
            long c = Store.amount(r.s("totalamount"), "红包");
            int n = count(r.s("count"), c);
            checkPay(st, me, r.s("paypass"));
            debit(me, c);
            Packet p = packet(st, me, t, null, c, n, r.s("lei"), true);
            return map("Id", p.id, "RandomNum", p.random, "LeiNum", "", "IsCanInt", false);
        });
        s.on("RedPackage/SendOneRedPacket", r -> {
            User me = r.me(), to = st.user(r.need("touserid", "请选择好友"));
            if (to == me) throw new Fail(400, "不能给自己发红包");
            long c = Store.amount(r.s("totalamount"), "红包");
            if (c > MAX_MOVE) throw new Fail(400, "红包金额过大");
            checkPay(st, me, r.s("paypass"));
            debit(me, c);
            Packet p = packet(st, me, null, to.id, c, 1, r.s("message"), true);
            return map("Id", p.id, "RandomNum", p.random);
        });
        s.on("RedPackage/SendRedPacketByWeiXinOrAliPay", r -> {
            User me = r.me(), to = st.user(r.need("touserid", "请选择好友"));
            if (to == me) throw new Fail(400, "不能给自己发红包");
            long c = Store.amount(r.s("totalamount"), "红包");
            if (c > MAX_MOVE) throw new Fail(400, "红包金额过大");
            Packet p = packet(st, me, null, to.id, c, 1, r.s("message"), false);
            return packetOrder(st, me, p, r.i("type", 0));
        });
        s.on("RedPackage/SendManyRandomPacketByWeiXinOrAliPay", r -> {
            User me = r.me();
            Team t = TeamApi.memberTeam(st, me, r.s("teamid"));
            long c = Store.amount(r.s("totalamount"), "红包");
            Packet p = packet(st, me, t, null, c, count(r.s("count"), c), r.s("message"), false);
            return packetOrder(st, me, p, r.i("type", 0));
        });
        s.on("RedPackage/IsOpenPackage", r -> {
            User me = r.me();
            Packet p = packet(st, r.need("packid", "缺少红包"));
            return map("PackInfo", head(st, p), "IsOverTime", p.expired() ? 1 : 0,
                    "IsHave", p.paid && !p.shares.isEmpty() ? 1 : 0, "IsGet", p.claims.containsKey(me.id) ? 1 : 0);
        });
        s.on("RedPackage/GRedPackage", r -> {
            User me = r.me();
            Packet p = packet(st, r.need("packageid", "缺少红包"));
            Team t = p.team == null ? null : TeamApi.byId(st, p.team);
            Team asked = TeamApi.byId(st, r.s("teamid"));
            if (t == null || asked != t) throw new Fail(400, "红包不属于该群");
            if (t.deleted || !t.members.contains(me.id)) throw new Fail(403, "您不是该群成员");
            if (r.i("randomnum", -1) != p.random) throw new Fail(400, "红包校验失败");
            return claim(st, me, p);
        });
        s.on("RedPackage/GOneRedPackage", r -> {
            User me = r.me();
            Packet p = packet(st, r.need("packageid", "缺少红包"));
            if (p.to == null || !p.to.equals(me.id)) throw new Fail(403, "该红包不是发给您的");
            return claim(st, me, p);
        });
        s.on("RedPackage/GRedPackageDetail", r -> {
            User me = r.me();
            Packet p = packet(st, r.need("packid", "缺少红包"));
            Team t = p.team == null ? null : st.teams.get(p.team);
            if (!me.id.equals(p.sender) && !me.id.equals(p.to) && !p.claims.containsKey(me.id)
                    && (t == null || !t.members.contains(me.id))) throw new Fail(403, "无权查看该红包");
            String luck = null;
            if (p.shares.isEmpty() && p.count > 1 && p.claims.size() == p.count) {
                long best = -1;
                for (Claim c : p.claims.values()) if (c.cents > best) {
                    best = c.cents;
                    luck = c.user;
                }
            }
            List<Object> list = new ArrayList<>();
            for (Claim c : p.claims.values()) {
                User u = st.users.get(c.user);
                list.add(map("userid", u.id, "NickName", st.name(me, u), "HeadUrl", u.head, "Amount", money(c.cents),
                        "OpenTime", c.time, "CreateDate", c.time, "IsLuck", c.user.equals(luck) ? 1 : 0));
            }
            Map<String, Object> m = head(st, p);
            m.put("LastCount", p.shares.size());
            m.put("LastAmount", money(p.left()));
            m.put("Time", p.emptied == null ? "" : p.emptied);
            m.put("Lei", "");
            m.put("UserList", list);
            return m;
        });
        s.on("User/AllGetRedList", r -> {
            User me = r.me();
            List<Object[]> got = new ArrayList<>();
            long sum = 0;
            for (Packet p : st.packets.values()) {
                Claim c = p.claims.get(me.id);
                if (c == null) continue;
                sum += c.cents;
                User snd = st.users.get(p.sender);
                got.add(new Object[]{c.time, map("PackId", p.id, "CreateTime", c.time, "GetAmount", c.cents / 100.0,
                        "Amount", money(c.cents), "NickName", st.name(me, snd), "HeadUrl", snd.head, "RedType", p.team == null ? 0 : 1)});
            }
            return map("getlist", Store.page(newest(got), r.i("page", 1), r.i("size", 20)),
                    "GetRedAmount", money(sum), "GetCount", got.size());
        });
        s.on("User/AllSendRedList", r -> {
            User me = r.me();
            List<Object[]> sent = new ArrayList<>();
            long sum = 0;
            for (Packet p : st.packets.values()) {
                if (!p.paid || !p.sender.equals(me.id)) continue;
                sum += p.total;
                sent.add(new Object[]{p.date, map("PackId", p.id, "CreateTime", p.date, "SendAmount", p.total / 100.0,
                        "Amount", money(p.total), "TotalCount", p.count, "LastCount", p.shares.size(),
                        "NickName", me.nick, "HeadUrl", me.head, "RedType", p.team == null ? 0 : 1)});
            }
            return map("redlist", Store.page(newest(sent), r.i("page", 1), r.i("size", 20)),
                    "SendRedAmount", money(sum), "SendCount", sent.size());
        });
    }

    /** Checks the pay password; three wrong entries a day lock it. */
    static void checkPay(Store st, User u, String pass) throws Fail {
        if (u.payPass == null) throw new Fail(9004, "请先设置支付密码");
        if (st.payLocked(u)) throw new Fail(403, "您今日已经连续3次输错支付密码，请修改支付密码");
        if (!u.payPass.equals(pass)) {
            if (!Store.today().equals(u.payErrDay)) {
                u.payErrDay = Store.today();
                u.payErrors = 0;
            }
            u.payErrors++;
            int left = 3 - u.payErrors;
            throw new Fail(403, left > 0 ? "支付密码错误，还可输入" + left + "次" : "支付密码错误，今日已无法继续输入");
        }
        u.payErrors = 0;
    }

    private static void debit(User u, long c) throws Fail {
        if (u.cents < c) throw new Fail(400, "余额不足");
        u.cents -= c;
    }

    /** A withdrawal request: fee taken from the amount, money held at once, status reviewing. */
    private static Object cash(Store st, Req r, int channel, String to) throws Fail {
        User me = r.me();
        long c = Store.amount(r.s("amount"), "提现");
        if (c < MIN_CASH) throw new Fail(400, "提现金额不能低于" + money(MIN_CASH) + "元");
        if (c > MAX_MOVE) throw new Fail(400, "单笔提现不能超过50000元");
        checkPay(st, me, r.s("paypass"));
        debit(me, c);
        long fee = new BigDecimal(c).multiply(new BigDecimal(FEE[channel])).divide(BigDecimal.valueOf(100), 0, RoundingMode.CEILING).longValue();
        Fin f = st.fin(me, 6, c, false, "", null);
        f.fee = fee;
        st.note(me, 3, String.valueOf(channel), c, "提现申请已提交",
                "提现到" + to + "，手续费" + money(fee) + "元，预计到账" + money(c - fee) + "元，审核中", false);
        return "提现申请成功";
    }

    private static Card card(Store st, User me, String id) throws Fail {
        for (Card c : st.cards) if (c.id.equals(id) && c.user.equals(me.id)) return c;
        throw new Fail(404, "银行卡不存在");
    }

    private static void checkCard(Store st, Req r) throws Fail {
        User me = r.me();
        r.need("bankname", "请输入开户银行");
        r.need("bankuser", "请输入持卡人姓名");
        String code = r.need("bankcode", "请输入银行卡号").replace(" ", "");
        if (!code.matches("\\d{12,19}") || !luhn(code)) throw new Fail(400, "银行卡号不正确");
        if (!r.need("idcard", "请输入身份证号").matches("\\d{15}|\\d{17}[\\dXx]")) throw new Fail(400, "身份证号不正确");
        if (!r.need("mobile", "请输入预留手机号").matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        for (Card c : st.cards) if (c.user.equals(me.id) && c.bankCode.equals(code)) throw new Fail(400, "该银行卡已添加");
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static Order order(Store st, User me, long c, String channel, String purpose) throws Fail {
        if (c > MAX_MOVE) throw new Fail(400, "单笔金额不能超过50000元");
        Order o = new Order();
        o.no = st.digits(18);
        o.user = me.id;
        o.cents = c;
        o.channel = channel;
        o.purpose = purpose;
        o.date = Store.now();
        st.orders.add(o);
        return o;
    }

    /** Order bodies for both SDKs: WeChat prepay fields and the Alipay order string. */
    private static Map<String, Object> payFields(Store st, Order o) {
        String nonce = st.id().replace("-", ""), ts = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + o.no;
        // The Alipay order string here is a plain, unencoded query with no sign or sign_type
        // field. An Alipay app payment instead expects its order string URL-encoded and carrying
        // an RSA signature.
        String body = "app_id=ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + o.date
                + "&biz_content={\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + money(o.cents)
                + "\",\"subject\":\"" + ("recharge".equals(o.purpose) ? "充值" : "红包") + "\"}";
        // The sign field is an MD5 of prepayid, noncestr and timestamp joined with no key, and the
        // reply has no appid field. A WeChat Pay app signature instead hashes the sorted appid,
        // noncestr, package, partnerid, prepayid and timestamp pairs together with the merchant
        // key.
        return map("OutTradeNo", o.no, "TotalAmount", money(o.cents), "Body", body, "partnerid", "MCH_ID",
                "prepayid", prepay, "package", "Sign=WXPay", "packages", "Sign=WXPay", "noncestr", nonce,
                "timestamp", ts, "sign", md5(prepay + nonce + ts));
    }

    private static Object packetOrder(Store st, User me, Packet p, int type) throws Fail {
        Map<String, Object> m = payFields(st, order(st, me, p.total, type == 1 ? "1" : "0", p.id));
        m.put("Id", p.id);
        m.put("RandomNum", p.random);
        return m;
    }

    private static int count(String s, long cents) throws Fail {
        int n;
        try {
            n = Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "请输入红包个数");
        }
        if (n < 1 || n > 100) throw new Fail(400, "红包个数须在1到100之间");
        if (cents < n) throw new Fail(400, "单个红包金额不能低于0.01元");
        if (cents > MAX_MOVE) throw new Fail(400, "红包金额过大");
        return n;
    }

    /** Creates a packet split into random shares of at least one cent. */
    private static Packet packet(Store st, User me, Team t, String to, long c, int n, String desc, boolean paid) {
        Packet p = new Packet();
        p.id = st.id();
        p.sender = me.id;
        p.team = t == null ? null : t.id;
        p.to = to;
        p.total = c;
        p.count = n;
        p.desc = empty(desc) ? "恭喜发财，大吉大利" : desc;
        p.random = 100000 + st.rnd.nextInt(900000);
        p.created = System.currentTimeMillis();
        p.date = Store.now();
        p.paid = paid;
        long left = c;
        for (int k = n; k > 1; k--) {
            long max = Math.max(1, Math.min(left - (k - 1), 2 * left / k));
            long share = 1 + (long) (st.rnd.nextDouble() * max);
            share = Math.min(share, max);
            p.shares.add(share);
            left -= share;
        }
        p.shares.add(left);
        Collections.shuffle(p.shares, st.rnd);
        st.packets.put(p.id, p);
        if (paid) st.fin(me, 1, c, false, "", p.id);
        return p;
    }

    private static Packet packet(Store st, String id) throws Fail {
        Packet p = st.packets.get(id);
        if (p == null) throw new Fail(404, "红包不存在");
        return p;
    }

    private static Object claim(Store st, User me, Packet p) throws Fail {
        if (!p.paid) throw new Fail(400, "红包尚未支付");
        if (p.claims.containsKey(me.id)) throw new Fail(400, "您已经领过该红包");
        if (p.expired()) throw new Fail(400, "红包已过期");
        if (p.shares.isEmpty()) throw new Fail(400, "红包已被抢光");
        Claim c = new Claim();
        c.user = me.id;
        c.cents = p.shares.remove(p.shares.size() - 1);
        c.time = Store.now();
        p.claims.put(me.id, c);
        if (p.shares.isEmpty()) p.emptied = c.time;
        me.cents += c.cents;
        st.fin(me, 2, c.cents, true, "", p.id);
        return money(c.cents);
    }

    /** The sender part of a packet (HongBaoBean). */
    private static Map<String, Object> head(Store st, Packet p) {
        User s = st.users.get(p.sender);
        return map("UserId", s.id, "NickName", s.nick, "HeadUrl", s.head, "Description", p.desc,
                "TotalMoney", money(p.total), "TotalCount", p.count);
    }

    private static List<Object> newest(List<Object[]> rows) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((Object[] a) -> (String) a[0]).reversed());
        List<Object> out = new ArrayList<>();
        for (Object[] a : rows) out.add(a[1]);
        return out;
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
