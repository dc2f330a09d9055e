/*
 * Part of the backend stand-in (see BackendServer): the daily sign-in's endpoints
 * (GET_SIGN_IN_INFO, SIGN_IN) and the invite content it shares (GET_INVITE_CONTENT).
 * A user signs in once a day; the pay grows with the run of days in a row, and the user who
 * invited them gets a bonus for each of their sign-ins.
 */
package stubs.backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.User;

final class SignInApi {

    /** What the inviter gets for each sign-in of a friend. */
    static final double FRIEND_BONUS = 0.05;

    private final BackendServer server;

    private SignInApi(BackendServer server) {
        this.server = server;
    }

    static void install(BackendServer server) {
        SignInApi api = new SignInApi(server);
        server.serve("api/GetSignInInfo", (user, data, base) -> server.ok(api.info(user)));
        server.serve("api/SignIn", (user, data, base) -> api.signIn(user));
        server.serve("api/GetInviteContent", (user, data, base) -> server.ok(inviteContent(user, base)));
    }

    /** Today's epoch day on the server's clock. */
    static long today(BackendServer server) {
        return LocalDate.ofInstant(Instant.ofEpochSecond(server.nowSeconds()), ZoneId.systemDefault()).toEpochDay();
    }

    /** Pay of the n-th day in a row: 0.10 a day more, up to the seventh. */
    static double signInAmount(int days) {
        return BackendServer.money(0.1 * Math.min(days, 7));
    }

    private Map<String, Object> info(User user) {
        long today = today(server);
        List<Map<String, Object>> friends = new ArrayList<>();
        for (User friend : server.users()) {
            if (user.id.equals(friend.invitedBy) && friend.signInDay == today) {
                Map<String, Object> click = new LinkedHashMap<>();
                click.put("HbAmount", FRIEND_BONUS);
                click.put("ClickHeadUrl", friend.headUrl);
                click.put("ClickNickName", friend.nickName);
                friends.add(click);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("IsSignInToday", user.signInDay == today ? 1 : 0);
        d.put("HBAmountTotal", BackendServer.money(FRIEND_BONUS * friends.size()));
        // A run broken before yesterday counts as none.
        d.put("SignTotalDays", user.signInDay >= today - 1 ? user.signInDays : 0);
        d.put("SignActivityRule", "每天可签到一次，领取现金红包@连续签到天数越多红包越大，第1天0.1元，每天多0.1元，7天封顶"
                + "@好友每签到一次，您可获得" + FRIEND_BONUS + "元");
        d.put("ShareClickList", friends);
        return d;
    }

    private Map<String, Object> signIn(User user) {
        long today = today(server);
        if (user.signInDay == today) {
            return server.fail(-1, "今天已经签到过了，明天再来吧~");
        }
        user.signInDays = user.signInDay == today - 1 ? user.signInDays + 1 : 1;
        user.signInDay = today;
        double amount = signInAmount(user.signInDays);
        user.pay(server.nowSeconds(), amount, 4, "签到奖励");
        if (user.invitedBy != null && server.findUser(user.invitedBy) != null) {
            server.findUser(user.invitedBy).pay(server.nowSeconds(), FRIEND_BONUS, 5, "邀请奖励");
            user.inviterBonus = BackendServer.money(user.inviterBonus + FRIEND_BONUS);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("SignTotalDays", user.signInDays);
        d.put("SignAmount", amount);
        Map<String, Object> answer = server.ok(d);
        answer.put("msg", "签到成功");
        return answer;
    }

    private static Map<String, Object> inviteContent(User user, String base) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ShareTitle", "每天签到领现金，快来一起赚零花");
        d.put("ShareContent", "填写我的邀请码 " + user.inviteCode + "，签到、摇一摇、抽奖都有红包");
        d.put("ShareUrl", base + "h5/invite?code=" + user.inviteCode);
        return d;
    }
}
