package com.frame.api;

/**
 * Paths of the app's backend, relative to the current domain (GlobalConfig's current url).
 */
public class ApiUrls {

    public static final String ADD_BINDING_INFO = "api/AddBindingInfo";
    public static final String APPLY_DRAWING = "api/ApplyDrawing";
    public static final String APP_DETAILS = "api/AppDetails";
    public static final String APP_LIST = "api/AppList";
    public static final String BANK_LIST = "api/BankList";
    public static final String BILL_DETAILS = "api/BillDetails";
    public static final String BINDING_INFO = "api/BindingInfo";
    public static final String BIND_PHONE = "api/BindPhone";
    public static final String BOOKS_CHAPTER = "api/BooksChapter";
    public static final String CASH_WITHDRAWAL = "api/CashWithdrawal";
    public static final String CHAPTER_CONTENT = "api/ChapterContent";
    public static final String CHECK_VERSION = "api/CheckVersion";
    public static final String COMPLETE_TASK = "api/CompleteTask";
    public static final String DELETE_BINDING_INFO = "api/DeleteBindingInfo";
    public static final String FEEDBACK_LIST = "api/FeedbackList";
    public static final String GET_BOOKS_CHAPTER = "api/GetBooksChapter";
    public static final String GET_INVITE_CONTENT = "api/GetInviteContent";
    public static final String GET_MODULAR = "api/GetModular";
    public static final String GET_NOVEL_CHANNEL_LIST = "api/GetNovelChannelList";
    public static final String GET_NOVEL_LIST = "api/GetNovelList";
    /** The prize list's path is named nowhere in the app; it follows the request tag getPrizeDatas. */
    public static final String GET_PRIZE_DATAS = "api/GetPrizeDatas";
    public static final String GET_RED_PACKET_DATAS = "api/GetRedPacketDatas";
    public static final String GET_SHAKE_TASK = "api/GetShakeTask";
    public static final String GET_SIGN_IN_INFO = "api/GetSignInInfo";
    public static final String GET_USER_INFO = "api/GetUserInfo";
    public static final String GET_VERSION = "api/GetVersion";
    public static final String INPUT_INVITATION_CODE = "api/InputInvitationCode";
    public static final String INVITE_CONTENT = "api/InviteContent";
    public static final String INVITE_INFO = "api/InviteInfo";
    public static final String JOURNALISM_CHANNELS = "api/JournalismChannels";
    public static final String JOURNALISM_NEWS = "api/JournalismNews";
    public static final String LOCAL_NEWS = "api/LocalNews";
    public static final String LOCAL_NEWS_LIST = "api/LocalNewsList";
    public static final String LOGIN = "api/Login";
    public static final String LUCK_DRAW_INFO = "api/LuckDrawInfo";
    public static final String LUCK_DRAW_RESULT = "api/LuckDrawResult";
    public static final String SET_WECHAT_INFO = "api/SetWechatInfo";
    public static final String SIGN_IN = "api/SignIn";
    public static final String SUBMIT_FEEDBACK = "api/SubmitFeedback";
    public static final String SUB_TASK = "api/SubTask";
    public static final String USER_INFO = "api/UserInfo";
    public static final String WECHAT_LOGIN = "api/WechatLogin";
    public static final String WINNING_INFORMATION = "api/WinningInformation";
}
