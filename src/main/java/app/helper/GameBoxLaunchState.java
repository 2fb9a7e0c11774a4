/*
 * Holds process-wide launch flags and a tip text in one shared instance, and shows that tip as a
 * short message through AppInitializer. Setters are plain assignments; showTip reads the enabled
 * flag and tip message at the moment it is called.
 */
package app.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.cloud2.AppInitializer;
import app.util2.ActivityUtils;

import com.a3733.cwbgamebox.ui.sdk.ExternalLaunchActivity;
import com.a3733.cwbgamebox.ui.sdk.SdkEnterActivity;
import com.a3733.pccloud.ui.PcCloudSplashActivity;

public class GameBoxLaunchState {

    /**
     * Defaults are disabled, inactive and empty, so showTip shows nothing until setEnabled(true)
     * and a non-empty setTipMessage have both been called.
     */
    private boolean enabled = false;
    private boolean active = false;
    private String tipTitle = "";
    private String tipMessage = "";

    private GameBoxLaunchState() {
    }

    private static final class SingletonHolder {
        static final GameBoxLaunchState INSTANCE = new GameBoxLaunchState();

        static GameBoxLaunchState getInstance() {
            return INSTANCE;
        }
    }

    public static GameBoxLaunchState getInstance() {
        return GameBoxLaunchState.SingletonHolder.getInstance();
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 显示提示信息
     * @param activity
     */
    public void showTip(Activity activity){
        // Splash, SDK entry and external launch screens never show the tip; instanceof is false
        // for null, so a null activity reaches the null check below.
        if(activity instanceof PcCloudSplashActivity){
            return;
        }
        if(activity instanceof SdkEnterActivity){
            return;
        }
        if(activity instanceof ExternalLaunchActivity){
            return;
        }
        if(activity == null || ActivityUtils.isActivityInvalid(activity)){
            return;
        }

        String tipMessage = getTipMessage();
        boolean enabled = isEnabled();
        // Both conditions are required; tipTitle and active are not read here.
        if(!TextUtils.isEmpty(tipMessage) && enabled) {
            AppInitializer.getInstance().show(activity, tipMessage, Toast.LENGTH_SHORT);
        }
    }
}
