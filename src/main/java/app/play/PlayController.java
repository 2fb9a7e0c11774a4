/*
 * Declares a play session's operations: initialize with app id, stream token and environment,
 * start play for a game in landscape or not, stop, resume, release, plus game info, duration and
 * play time.
 */
package app.play;

import android.app.Activity;
import android.content.Context;

import com.a3733.lib_solvevia.bean.GameInfo;

public interface PlayController {
    void initialize(Context context, String appId, String streamToken, boolean useTestEnv, PlayInitListener initListener);

    void setDuration(long time);
    void setPlayContext(PlayContext context);
    void startPlay(Activity activity, GameInfo gameInfo, boolean landscape, PlayDialogListener dialogListener);
    void stopGame();
    void resumeGame();
    void release();

    GameInfo getGameInfo();

    void upPlayTime(long time);
}
