// Stand-in for the Facebook analytics plug-in: sends nothing; it keeps each level event.
package user.sdk.thirdparty.sns.facebook;

import java.util.ArrayList;
import java.util.List;

public class PgpFaceBook {

    private static final PgpFaceBook instance = new PgpFaceBook();

    public final List<Integer> levelEvents = new ArrayList<>();

    public static PgpFaceBook getInstance() {
        return instance;
    }

    public void logLevelEvent(int level) {
        levelEvents.add(level);
    }
}
