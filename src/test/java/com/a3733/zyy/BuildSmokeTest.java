package com.a3733.zyy;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void appNameResolves() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("PC Cloud", context.getString(R.string.app_name));
    }
}
