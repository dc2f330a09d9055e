/*
 * Shows a toast text when run, reusing the single Toast kept in DisplayUtils. Texts containing
 * "failed to connect to", "502" or "404" are replaced with a fixed retry notice, and null or empty
 * text shows nothing.
 */
package app.netinfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

final class ShowToastTask implements Runnable {
    final String message;
    final Context context;

    ShowToastTask(String message, Context context) {
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        if (message != null && !TextUtils.isEmpty(message)) {
            String mess = message;
            if (mess.contains("failed to connect to")
                    || mess.contains("502") || mess.contains("404")
                    || mess.contains("failed to connect to")) {
                mess = "网络不给力，请重新尝试";
            }
            if (DisplayUtils.toast == null) {
                DisplayUtils.toast = Toast.makeText(context, mess, Toast.LENGTH_SHORT);
                DisplayUtils.toast.show();
                DisplayUtils.currentTime = System.currentTimeMillis();
            } else {
                DisplayUtils.currentTime = System.currentTimeMillis();
                // A repeat of the last text is shown again only when the elapsed milliseconds
                // exceed Toast.LENGTH_SHORT; a new text is written into the existing Toast and
                // shown.
                if (mess.equals(DisplayUtils.lastMessage)) {
                    if (DisplayUtils.currentTime - DisplayUtils.lastShowTime > Toast.LENGTH_SHORT) {
                        DisplayUtils.toast.show();
                    }
                } else {
                    DisplayUtils.lastMessage = mess;
                    DisplayUtils.toast.setText(mess);
                    DisplayUtils.toast.show();
                }
            }
            DisplayUtils.lastShowTime = DisplayUtils.currentTime;
        }
    }
}
