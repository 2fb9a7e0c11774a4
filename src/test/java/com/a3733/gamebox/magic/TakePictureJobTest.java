package com.a3733.gamebox.magic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.a3733.pccloud.ui.mine.setting.PcMyProfileActivity;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;

import app.settings.UserManager;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * gamebox J24 (take a picture) with J25's image upload: on the profile page the avatar row offers camera or
 * album; the camera app takes the shot into the picker's file, the picture is uploaded and becomes the
 * user's avatar. The device has an Android id and a camera app, and the user grants the permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class TakePictureJobTest {
    // A 1x1 PNG: what the camera app writes.
    private static final byte[] SHOT = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void cameraShotBecomesTheAvatar() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.example.camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity splash = StartApp.launch(RuntimeEnvironment.getApplication());
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());
        assertNotNull("the main screen is reached", StartApp.waitForNextActivity(splash, 15000));
        StartApp.login("player01", "cloud123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES");

        Activity profile = Robolectric.buildActivity(PcMyProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PcMyProfileActivity.class)).setup().get();
        StartApp.sleep(600);
        StartApp.find(profile.getWindow().getDecorView(), "itemAvatar").performClick();
        StartApp.idle();
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.hasText(choose, "拍照"));
        while (shadowOf(profile).getNextStartedActivity() != null) {
            // screens started before this one
        }
        StartApp.sleep(1100);
        StartApp.find(choose.getWindow().getDecorView(), "camera").performClick();
        assertTrue("the camera app is asked for a shot", StartApp.waitUntil(
                () -> shadowOf(profile).peekNextStartedActivityForResult() != null, 5000));
        Intent shoot = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());

        Uri out = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = new FileOutputStream(new File(GalleryMagic.getInternalPicturesPath(profile), out.getLastPathSegment()))) {
            os.write(SHOT);
        }
        shadowOf(profile).receiveResult(shoot, Activity.RESULT_OK, new Intent());
        assertTrue("the avatar is changed", StartApp.waitUntil(() -> server.last("cloud/user/changeAvatar") != null, 15000));
        assertEquals("avatar", server.last("upload").get("type"));
        String avatar = server.last("cloud/user/changeAvatar").get("avatar");
        assertArrayEquals("the server stored the shot", SHOT, server.uploaded(avatar));
        assertTrue(StartApp.waitUntil(() -> avatar.equals(UserManager.getInstance().getCurrentUser().getAvatar()), 15000));
    }
}
