/*
 * Produces a Gaussian-blurred copy of a bitmap with RenderScript's intrinsic blur, drawing into a
 * new ARGB_8888 bitmap of the source's size.
 */
package app.util2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript renderScript = RenderScript.create(context);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            Allocation blurInput = Allocation.createFromBitmap(renderScript, source);
            Allocation blurOutput = Allocation.createFromBitmap(renderScript, bitmap);

            // ScriptIntrinsicBlur accepts radii up to 25, so larger values are capped at 25. A
            // radius of 0 or below makes setRadius throw, and the catch then returns null, as it
            // does for any other failure.
            blurScript.setRadius(radius > 25 ? 25 : radius);
            blurScript.setInput(blurInput);
            blurScript.forEach(blurOutput);

            blurOutput.copyTo(bitmap);
            renderScript.destroy();
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

}
