package app.ad.sdk.manager.config;

/**
 * Fixed addresses of the news pages.
 */
public final class AppConstant {

    /** The reading-reward help page opened from the news detail page. */
    public static final String readHelpUrl = "https://sdk.apihost.example/h5/readHelp.html";

    private AppConstant() {
    }
}
