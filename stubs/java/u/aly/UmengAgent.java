package u.aly;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent (u.aly), an outside SDK with its own servers. It only
 * writes each event to the log.
 */
public class UmengAgent {

    public void onEvent(Context context, String event, Map<String, String> params) {
        Log.i("UmengAgent", "event " + event + " " + params);
    }
}
