/*
 * Part of the backend stand-in (see BackendServer): the account area of the app's backend —
 * invites (InviteInfo, InviteContent, InvitationRecord), withdrawals (ApplyDrawing), withdrawal
 * accounts (BindingInfo, AddBindingInfo, DeleteBindingInfo, BankList, SetWechatInfo), the phone
 * (BindPhone), bills (BillDetails) and feedback (SubmitFeedback, FeedbackList). State is kept in
 * memory per user; each answer is computed from the request.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountApi {

    /** Error of ApplyDrawing when no account of the chosen kind is bound (the app opens binding). */
    public static final int ERROR_NO_ACCOUNT = -5;
    /** Error of ApplyDrawing when no phone is bound (the app opens phone binding). */
    public static final int ERROR_NO_PHONE = -8;

    /** Names of the withdrawal kinds by DistillType / BindType: WeChat, Alipay, bank card. */
    private static final String[] KINDS = {"微信", "支付宝", "银行卡"};
    private static final String[] BANKS = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "招商银行"};

    /** A bound withdrawal account. */
    private static final class Binding {
        String id;
        int bindType;
        String userName;
        String bankName;
        String number;
        long addTime;
    }

    /** A withdrawal, kept for the bills. */
    private static final class Withdrawal {
        long time;
        double amount;
        int kind;
    }

    private static final class Feedback {
        long time;
        int type;
        String content;
    }

    /** One user's account state. */
    private static final class Account {
        String phone;
        final List<Binding> bindings = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final List<Feedback> feedback = new ArrayList<>();
    }

    private final BackendServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private long nextBindingId = 1;

    private AccountApi(BackendServer server) {
        this.server = server;
    }

    public static void install(BackendServer server) {
        AccountApi api = new AccountApi(server);
        server.serve("api/InviteInfo", api::inviteInfo);
        server.serve("api/InviteContent", api::inviteContent);
        server.serve("api/InvitationRecord", api::invitationRecord);
        server.serve("api/ApplyDrawing", api::applyDrawing);
        server.serve("api/BindingInfo", api::bindingInfo);
        server.serve("api/AddBindingInfo", api::addBindingInfo);
        server.serve("api/DeleteBindingInfo", api::deleteBindingInfo);
        server.serve("api/BankList", api::bankList);
        server.serve("api/SetWechatInfo", api::setWeChatInfo);
        server.serve("api/BindPhone", api::bindPhone);
        server.serve("api/BillDetails", api::billDetails);
        server.serve("api/SubmitFeedback", api::submitFeedback);
        server.serve("api/FeedbackList", api::feedbackList);
    }

    private Account account(BackendServer.User user) {
        return accounts.computeIfAbsent(user.id, id -> new Account());
    }

    // ---------------------------------------------------------------- invites

    /** The users who entered this user's code, newest first. */
    private List<BackendServer.User> invitees(BackendServer.User user) {
        List<BackendServer.User> invitees = new ArrayList<>();
        for (BackendServer.User other : server.users()) {
            if (user.id.equals(other.invitedBy)) {
                invitees.add(0, other);
            }
        }
        return invitees;
    }

    private Map<String, Object> inviteInfo(BackendServer.User user, JsonObject data, String base) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("InviteCode", user.inviteCode);
        double income = 0;
        for (BackendServer.User invitee : invitees(user)) {
            income += invitee.inviterBonus;
        }
        d.put("InvitIncome", BackendServer.money(income));
        d.put("InvitTotal", invitees(user).size());
        return server.ok(d);
    }

    private Map<String, Object> inviteContent(BackendServer.User user, JsonObject data, String base) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ShareTitle", "送你一个现金红包");
        d.put("ShareContent", "填写我的邀请码 " + user.inviteCode + "，一起领红包");
        d.put("ShareUrl", base + "h5/invite?code=" + user.inviteCode);
        return server.ok(d);
    }

    private Map<String, Object> invitationRecord(BackendServer.User user, JsonObject data, String base) {
        List<Object> rows = new ArrayList<>();
        for (BackendServer.User invitee : invitees(user)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("NickName", invitee.nickName.isEmpty() ? "用户" + invitee.id : invitee.nickName);
            row.put("HeadUrl", invitee.headUrl);
            row.put("CreateDate", invitee.invitedAt);
            row.put("Bonus", invitee.inviterBonus);
            row.put("UserID", invitee.id);
            rows.add(row);
        }
        return server.ok(page(rows, data));
    }

    // ---------------------------------------------------------------- withdrawals

    private Map<String, Object> applyDrawing(BackendServer.User user, JsonObject data, String base) {
        Account account = account(user);
        int kind = intOf(data, "DistillType", -1);
        double amount;
        try {
            amount = Double.parseDouble(BackendServer.str(data, "DistillMoney"));
        } catch (NumberFormatException e) {
            return server.fail(-1, "提现金额有误");
        }
        if (kind < 0 || kind >= KINDS.length) {
            return server.fail(-1, "请选择提现方式");
        }
        if (BackendServer.DISTILL_MONEY_LIMIT.split("\\|")[3].charAt(kind) != '1') {
            return server.fail(-1, "暂不支持" + KINDS[kind] + "提现方式");
        }
        if (binding(account, kind) == null) {
            return server.fail(ERROR_NO_ACCOUNT, "您未绑定" + KINDS[kind] + "提现账户");
        }
        if (account.phone == null) {
            return server.fail(ERROR_NO_PHONE, "您未绑定手机号");
        }
        if (amount <= 0) {
            return server.fail(-1, "提现金额有误");
        }
        if (amount > user.balance) {
            return server.fail(-1, "余额不足，可提现" + BackendServer.money(user.balance) + "元");
        }
        user.balance = BackendServer.money(user.balance - amount);
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.time = server.nowSeconds();
        withdrawal.amount = BackendServer.money(amount);
        withdrawal.kind = kind;
        account.withdrawals.add(withdrawal);
        Map<String, Object> answer = server.ok(null);
        answer.put("msg", "提现申请已提交，" + String.format("%.2f", amount) + "元将在1-3个工作日内到账");
        return answer;
    }

    private static Binding binding(Account account, int bindType) {
        for (Binding binding : account.bindings) {
            if (binding.bindType == bindType) {
                return binding;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, Object> bindingInfo(BackendServer.User user, JsonObject data, String base) {
        List<Object> list = new ArrayList<>();
        for (Binding binding : account(user).bindings) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", binding.id);
            row.put("AddTime", dateTime(binding.addTime));
            row.put("Mobile", account(user).phone == null ? "" : account(user).phone);
            row.put("NickName", user.nickName);
            row.put("BankName", binding.bankName);
            row.put("BindType", binding.bindType);
            row.put("BankCardNumber", binding.number);
            row.put("BankUserName", binding.userName);
            row.put("UpdateTime", dateTime(binding.addTime));
            row.put("UserID", user.id);
            list.add(row);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("UserBankList", list);
        d.put("IsDelete", 1);
        return server.ok(d);
    }

    private Map<String, Object> addBindingInfo(BackendServer.User user, JsonObject data, String base) {
        Account account = account(user);
        int bindType = intOf(data, "BindType", -1);
        String userName = BackendServer.str(data, "BankUserName").trim();
        String number = BackendServer.str(data, "BankCardNumber").trim();
        String bankName = BackendServer.str(data, "BankName").trim();
        if (bindType < 0 || bindType >= KINDS.length) {
            return server.fail(-1, "不支持的账户类型");
        }
        if (userName.isEmpty() || number.isEmpty()) {
            return server.fail(-1, "账户信息不完整");
        }
        if (bindType == 2 && !Arrays.asList(BANKS).contains(bankName)) {
            return server.fail(-1, "请选择提现银行");
        }
        if (binding(account, bindType) != null) {
            return server.fail(-1, "已绑定" + KINDS[bindType] + "账户，请先解绑");
        }
        Binding binding = new Binding();
        binding.id = String.valueOf(nextBindingId++);
        binding.bindType = bindType;
        binding.userName = userName;
        binding.bankName = bankName.isEmpty() ? KINDS[bindType] : bankName;
        binding.number = number;
        binding.addTime = server.nowSeconds();
        account.bindings.add(binding);
        return server.ok(binding.id);
    }

    private Map<String, Object> deleteBindingInfo(BackendServer.User user, JsonObject data, String base) {
        String id = BackendServer.str(data, "ID");
        if (account(user).bindings.removeIf(binding -> binding.id.equals(id))) {
            return server.ok(null);
        }
        return server.fail(-1, "绑定信息不存在");
    }

    private Map<String, Object> bankList(BackendServer.User user, JsonObject data, String base) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) {
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("Code", "B" + (i + 1));
            bank.put("SerialNo", String.valueOf(i + 1));
            bank.put("BankName", BANKS[i]);
            list.add(bank);
        }
        return server.ok(list);
    }

    /** The WeChat user behind an auth code (the same openid as WechatLogin gives for it). */
    private Map<String, Object> setWeChatInfo(BackendServer.User user, JsonObject data, String base) {
        String code = BackendServer.str(data, "Code");
        if (code.isEmpty()) {
            return server.fail(-1, "微信授权失败，请重试");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("openid", "o" + BackendServer.md5(code).substring(0, 27));
        d.put("nickname", user.nickName.isEmpty() ? "微信用户" + user.id.substring(user.id.length() - 4) : user.nickName);
        d.put("sex", "0");
        d.put("language", "zh_CN");
        d.put("city", "");
        d.put("province", "");
        d.put("country", "CN");
        d.put("headimgurl", user.headUrl);
        d.put("unionid", "u" + BackendServer.md5("union:" + code).substring(0, 27));
        return server.ok(d);
    }

    // ---------------------------------------------------------------- phone

    private Map<String, Object> bindPhone(BackendServer.User user, JsonObject data, String base) {
        String mobile = BackendServer.str(data, "Mobile").trim();
        String code = BackendServer.str(data, "ValidCode").trim();
        if (!mobile.matches("1\\d{10}")) {
            return server.fail(-1, "手机号格式不正确");
        }
        if (!code.matches("\\d{4,6}")) {
            return server.fail(-1, "验证码错误");
        }
        for (Map.Entry<String, Account> entry : accounts.entrySet()) {
            if (!entry.getKey().equals(user.id) && mobile.equals(entry.getValue().phone)) {
                return server.fail(-1, "该手机号已绑定其他账号");
            }
        }
        account(user).phone = mobile;
        return server.ok(null);
    }

    // ---------------------------------------------------------------- bills

    /**
     * The user's incomes (each with the FlowType and title its payer gave) and withdrawals
     * (FlowType 10), newest first, each with the balance after it; FlowType -1 asks for all.
     */
    private Map<String, Object> billDetails(BackendServer.User user, JsonObject data, String base) {
        List<Object[]> entries = new ArrayList<>();
        for (BackendServer.Income income : user.incomes) {
            entries.add(new Object[]{income.time, income.amount, income.flowType, income.title, "领取红包奖励"});
        }
        for (Withdrawal w : account(user).withdrawals) {
            entries.add(new Object[]{w.time, -w.amount, 10, KINDS[w.kind] + "提现", "提现申请已提交"});
        }
        entries.sort((a, b) -> Long.compare((long) b[0], (long) a[0]));
        int flowType = intOf(data, "FlowType", -1);
        List<Object> rows = new ArrayList<>();
        double after = user.balance;
        int n = 0;
        for (Object[] e : entries) {
            double delta = (double) e[1];
            if (flowType == -1 || flowType == (int) e[2]) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("FlowType", e[2]);
                row.put("NickName", user.nickName);
                row.put("Balance", (delta >= 0 ? "+" : "-") + String.format("%.2f", Math.abs(delta)));
                row.put("CurBalance", BackendServer.money(after));
                row.put("AddTime", e[0]);
                row.put("Title", e[3]);
                row.put("FundFlowID", user.id + "-" + (++n));
                row.put("Remark", e[4]);
                rows.add(row);
            }
            after -= delta;
        }
        return server.ok(page(rows, data));
    }

    // ---------------------------------------------------------------- feedback

    private Map<String, Object> submitFeedback(BackendServer.User user, JsonObject data, String base) {
        String content = BackendServer.str(data, "FBContent");
        if (content.trim().isEmpty()) {
            return server.fail(-1, "反馈内容不能为空");
        }
        Feedback feedback = new Feedback();
        feedback.time = server.nowSeconds();
        feedback.type = intOf(data, "FBType", 0);
        feedback.content = content;
        account(user).feedback.add(0, feedback);
        Map<String, Object> answer = server.ok(null);
        answer.put("msg", "提交成功");
        return answer;
    }

    private Map<String, Object> feedbackList(BackendServer.User user, JsonObject data, String base) {
        List<Object> rows = new ArrayList<>();
        for (Feedback feedback : account(user).feedback) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("AddTime", dateTime(feedback.time));
            row.put("FBContent", feedback.content);
            row.put("ReplyContent", "");
            row.put("ReplyTime", "");
            rows.add(row);
        }
        return server.ok(page(rows, data));
    }

    // ---------------------------------------------------------------- helpers

    /** The page PagedIndex (from 1) of PagedSize rows, as {"data": [...]}. */
    private static Map<String, Object> page(List<Object> rows, JsonObject data) {
        int index = Math.max(1, intOf(data, "PagedIndex", 1));
        int size = Math.max(1, intOf(data, "PagedSize", 15));
        int from = Math.min(rows.size(), (index - 1) * size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return d;
    }

    private static int intOf(JsonObject data, String key, int otherwise) {
        try {
            return Integer.parseInt(BackendServer.str(data, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String dateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
