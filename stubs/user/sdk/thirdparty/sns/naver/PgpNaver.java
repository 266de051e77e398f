// Stand-in for the Naver cafe (community) plug-in: there is no cafe app here; it counts the times
// the cafe was opened.
package user.sdk.thirdparty.sns.naver;

public class PgpNaver {

    public interface CallBackListener {
        void OnJoinedListener(long user_no, int isMember, String nickname);

        void OnPostedArticleListener(long user_no, int is_success, String article_serial, int level, int vip, int user_power);

        void OnPostedCommentListener(long user_no, int is_success, String comment_serial, int user_power);

        void OnVotedListener(long user_no, int is_success, String survey_serial, int user_power);

        void setOnWidgetScreenshotClickListener(long user_no, int isCapture, String imagePath);

        void setOnRecordFinishListener(long user_no, int isRecord, String videoPath);
    }

    private static final PgpNaver instance = new PgpNaver();
    private static CallBackListener listener;

    public int cafeOpened;

    public static PgpNaver getInstance() {
        return instance;
    }

    public static void setCallBackListener(CallBackListener callBackListener) {
        listener = callBackListener;
    }

    public void openNaverCafeApp() {
        cafeOpened++;
    }
}
