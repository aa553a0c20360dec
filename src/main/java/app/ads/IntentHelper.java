/*
 * Sets flag1 with setFlags, replacing any existing flags, then adds flag2 and one string extra.
 */
package app.ads;

import android.content.Intent;

public final class IntentHelper {

    public static void addFlagsAndExtra(Intent i, int flag1, int flag2, String key, String value) {
        i.setFlags(flag1);
        i.addFlags(flag2);
        i.putExtra(key, value);
    }
}
