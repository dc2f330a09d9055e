/*
 * Part of the backend stand-in (see BackendServer): the shake screen's endpoints
 * (GET_RED_PACKET_DATAS, GET_SHAKE_TASK) and the shake reward's claim (COMPLETE_TASK of type 2).
 * A shake spends energy (a day's allotment, refilled on the first shake call of a new day) and
 * hands out a task whose red packet is paid once.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.User;

public final class ShakeApi {

    /** Energy a user has each day, and what one shake costs. */
    public static final int DAILY_ENERGY = 100;
    public static final int SHAKE_ENERGY = 10;

    /** Seconds the red packet turns before it can be opened (the screen's countdown). */
    static final int TASK_DURATION = 3;

    /** The tasks a shake hands out, in turn: name, introduction, amount. */
    private static final Object[][] TASKS = {
            {"浏览活动页面", "浏览活动页面即可领取红包", 0.3},
            {"逛逛精选好物", "逛一逛精选好物领取红包", 0.5},
            {"了解新品推荐", "看看今天的新品推荐领取红包", 0.2},
    };

    /** One shake task handed to a user. */
    public static final class Task {
        public final String recordId;
        public final int taskId;
        public final double amount;
        public boolean claimed;
        public long claimedAt;

        Task(String recordId, int taskId, double amount) {
            this.recordId = recordId;
            this.taskId = taskId;
            this.amount = amount;
        }
    }

    private final BackendServer server;
    private int nextRecord = 1;

    private ShakeApi(BackendServer server) {
        this.server = server;
    }

    static void install(BackendServer server) {
        ShakeApi api = new ShakeApi(server);
        server.serve("api/GetRedPacketDatas", (user, data, base) -> server.ok(api.records(base)));
        server.serve("api/GetShakeTask", (user, data, base) -> api.shakeTask(user, base));
        server.serveTask(2, (user, data, base) -> api.completeTask(user, data));
    }

    /** Refills the day's energy on the first call of a day after the one it was given for. */
    static void refillEnergy(BackendServer server, User user) {
        long today = SignInApi.today(server);
        if (user.energyDay == -1) {
            user.energyDay = today;
        } else if (user.energyDay != today) {
            user.energyDay = today;
            user.energyValue = DAILY_ENERGY;
        }
    }

    /** The rule page and the latest claimed shake packets of all users, newest first. */
    private Map<String, Object> records(String base) {
        List<Object[]> claimed = new ArrayList<>();
        for (User user : server.users()) {
            for (Task task : user.shakeTasks.values()) {
                if (task.claimed) {
                    claimed.add(new Object[]{user, task});
                }
            }
        }
        claimed.sort((a, b) -> Long.compare(((Task) b[1]).claimedAt, ((Task) a[1]).claimedAt));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] entry : claimed.subList(0, Math.min(20, claimed.size()))) {
            User user = (User) entry[0];
            Task task = (Task) entry[1];
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("HeadUrl", user.headUrl);
            record.put("NickName", user.nickName);
            record.put("TaskAmount", task.amount);
            record.put("TaskDetailID", String.valueOf(task.taskId));
            record.put("UserID", user.id);
            list.add(record);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ShakeUrl", base + "h5/shake_rule");
        d.put("TaskRecordList", list);
        return d;
    }

    private Map<String, Object> shakeTask(User user, String base) {
        refillEnergy(server, user);
        if (user.energyValue < SHAKE_ENERGY) {
            return server.fail(-1, "今天的能量值已用完，请明天再来!");
        }
        user.energyValue -= SHAKE_ENERGY;
        int index = user.shakeTasks.size() % TASKS.length;
        Task task = new Task("R" + (nextRecord++), index + 1, (Double) TASKS[index][2]);
        user.shakeTasks.put(task.recordId, task);

        Map<String, Object> d = new LinkedHashMap<>();
        d.put("LoadUrl", base + "h5/task" + task.taskId);
        d.put("Package", "");
        d.put("DownUrl", "");
        d.put("TaskName", TASKS[index][0]);
        d.put("TaskIntroduce", TASKS[index][1]);
        d.put("TaskAmount", task.amount);
        d.put("EnergyValue", user.energyValue);
        d.put("DrawEndTime", server.nowSeconds() + TASK_DURATION);
        d.put("TaskDuration", TASK_DURATION);
        d.put("ID", String.valueOf(task.taskId));
        d.put("TaskRecordID", task.recordId);
        d.put("JumpType", 0);
        d.put("JumpUrl", base + "h5/task" + task.taskId);
        return server.ok(d);
    }

    /** Claims a shake task's packet (type 2): paid once, for a task this user was given. */
    private Map<String, Object> completeTask(User user, JsonObject data) {
        if (!"2".equals(BackendServer.str(data, "type"))) {
            return server.fail(-1, "不支持的任务类型");
        }
        Task task = user.shakeTasks.get(BackendServer.str(data, "TaskRecordID"));
        if (task == null || !String.valueOf(task.taskId).equals(BackendServer.str(data, "TaskDetailID"))) {
            return server.fail(-1, "任务不存在");
        }
        if (task.claimed) {
            return server.fail(-1, "该红包已经领取过了");
        }
        task.claimed = true;
        task.claimedAt = server.nowSeconds();
        user.pay(task.claimedAt, task.amount, 2, "摇一摇红包");

        int index = task.taskId - 1;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", String.valueOf(task.taskId));
        d.put("TaskDuration", TASK_DURATION);
        d.put("TaskAmount", task.amount);
        d.put("TaskStatus", 1);
        d.put("TaskType", 2);
        d.put("Title", TASKS[index][0]);
        d.put("Remark", TASKS[index][1]);
        Map<String, Object> answer = server.ok(d);
        answer.put("msg", "红包领取成功");
        return answer;
    }
}
