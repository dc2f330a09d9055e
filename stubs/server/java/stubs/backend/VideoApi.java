/*
 * Part of the backend stand-in (BackendServer): the video area. The app's videos come from the
 * video module's backend (VideoServer); this pays the watching reward (CompleteTask, type 14) by
 * GetVersion's VideoRule.
 */
package stubs.backend;

public final class VideoApi {

    /**
     * GetVersion's VideoRule, as the app reads it: "min seconds|countdown seconds|the watching time
     * of each reward of a day, comma separated". A watch counts once it lasts 10 s; the video
     * page's timer runs 30 s; each of the day's 5 rewards needs 30 s of watching.
     */
    public static final String RULE = "10|30|30,30,30,30,30";

    /** Rewards of the video task a day: the number of watching times in the rule. */
    public static final int DAILY_COUNT = RULE.split("\\|")[2].split(",").length;

    /** The task type the video lists claim with. */
    static final int VIDEO_TASK_TYPE = 14;

    public static void install(BackendServer server) {
        server.serveTask(VIDEO_TASK_TYPE, new DailyTaskReward(server, VIDEO_TASK_TYPE, RULE, "video", "视频", "观看视频", 13, 29));
    }
}
