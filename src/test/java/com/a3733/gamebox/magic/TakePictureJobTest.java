/*
 * Drives both ways of changing the avatar on the profile page against a local StubServer.
 * openProfile sets up the device, logs in, grants permissions and taps the avatar row, so the
 * camera-or-album dialog is showing. The camera test registers a capture app, writes the PNG bytes
 * into the file the capture intent names, and returns RESULT_OK. The album test hands a picked
 * file to the picker's result listener. Each test then waits for the upload and the changeAvatar
 * request, checks that the server holds the same bytes, and checks that the current user's avatar
 * has become that name.
 */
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
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.settings.UserManager;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Take a picture or pick one from the album, with the image upload: on the profile page the
 * avatar row offers camera or album; the camera app takes the shot into the picker's file, or the album
 * picker gives a picture; the picture is uploaded and becomes the user's avatar. The device has an Android id and a camera app, and the user grants the permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class TakePictureJobTest {
    // A 1x1 PNG: what the camera app writes.
    private static final byte[] SHOT = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset before anything else, so that this test's first picker tap is not dropped as a
        // repeat of a tap made in an earlier test.
        resetPickerTapGuard();
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    /**
     * The picker drops a tap within 600 ms of its last one, kept in a static field across tests,
     * while Robolectric's clock starts again with each test.
     */
    public static void resetPickerTapGuard() throws ReflectiveOperationException {
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        // getDeclaredField with setAccessible reaches the field whatever its declared access.
        lastTap.setAccessible(true);
        // The null target fits a static field. Halving Long.MIN_VALUE keeps any now-minus-last
        // difference from overflowing: with now at 0, the gap is 2^62 and far above 600.
        // Long.MIN_VALUE itself would wrap back to Long.MIN_VALUE, a negative gap.
        lastTap.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void cameraShotBecomesTheAvatar() throws Exception {
        // Without a resolvable ACTION_IMAGE_CAPTURE activity, the capture intent would match no
        // app; this entry gives the package manager one to answer with.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.example.camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity profile = openProfile();
        Dialog choose = ShadowDialog.getLatestDialog();
        // More than a second passes since the avatar-row tap, beyond the picker's 600 ms window,
        // so the camera tap is not dropped.
        StartApp.sleep(1100);
        StartApp.find(choose.getWindow().getDecorView(), "camera").performClick();
        // The capture start may come after other work, so this polls for up to 5 s. Peek leaves
        // the entry in the queue for the get on the next line.
        assertTrue("the camera app is asked for a shot", StartApp.waitUntil(
                () -> shadowOf(profile).peekNextStartedActivityForResult() != null, 5000));
        Intent shoot = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());

        // Only the last path segment of EXTRA_OUTPUT is used. The file is placed in GalleryMagic's
        // internal pictures directory, which is where the camera app's shot is written here.
        Uri out = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = new FileOutputStream(new File(GalleryMagic.getInternalPicturesPath(profile), out.getLastPathSegment()))) {
            os.write(SHOT);
        }
        // The result data is an empty intent, so the bytes the server later holds can only have
        // come from the output file written above.
        shadowOf(profile).receiveResult(shoot, Activity.RESULT_OK, new Intent());
        assertTrue("the avatar is changed", StartApp.waitUntil(() -> server.last("cloud/user/changeAvatar") != null, 15000));
        // The upload request must be tagged with the avatar type.
        assertEquals("avatar", server.last("upload").get("type"));
        String avatar = server.last("cloud/user/changeAvatar").get("avatar");
        // server.uploaded maps the stored name back to its bytes; equality shows the file reached
        // the server unchanged.
        assertArrayEquals("the server stored the shot", SHOT, server.uploaded(avatar));
        // The local user is updated after the server answers, so this is polled as well.
        assertTrue(StartApp.waitUntil(() -> avatar.equals(UserManager.getInstance().getCurrentUser().getAvatar()), 15000));
    }

    /** The profile page of player01, its avatar row tapped: the camera-or-album choice is up. */
    private Activity openProfile() throws Exception {
        // The device's Android id is set before the app starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        StartApp.launchToMainScreen();
        StartApp.login("player01", "cloud123");
        // Granting at application level up front means no runtime permission request interrupts
        // the camera or album path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES");

        Activity profile = Robolectric.buildActivity(PcMyProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PcMyProfileActivity.class)).setup().get();
        StartApp.sleep(600);
        StartApp.find(profile.getWindow().getDecorView(), "itemAvatar").performClick();
        StartApp.idle();
        assertTrue(StartApp.hasText(ShadowDialog.getLatestDialog(), "拍照"));
        // The single | evaluates both calls on every pass, so each pass drains one entry from each
        // queue. The loop ends only when both queues are empty. The later peeks then see only
        // starts caused by the tests' own taps.
        while (shadowOf(profile).getNextStartedActivity() != null | shadowOf(profile).getNextStartedActivityForResult() != null) {
            // screens started before this one
        }
        return profile;
    }

    @Test
    public void albumPictureBecomesTheAvatar() throws Exception {
        Activity profile = openProfile();
        Dialog choose = ShadowDialog.getLatestDialog();
        // Past the picker's tap window since the avatar-row tap, as in the camera test.
        StartApp.sleep(1100);
        StartApp.find(choose.getWindow().getDecorView(), "gallery").performClick();
        assertTrue("the album picker opens", StartApp.waitUntil(
                () -> shadowOf(profile).peekNextStartedActivity() != null, 5000));
        // The picker library's own activity is the one started; its class name is matched by
        // substring.
        assertTrue(shadowOf(profile).getNextStartedActivity().getComponent().getClassName().contains("PictureSelector"));

        // The user picks a picture in the album.
        File picture = new File(profile.getExternalFilesDir(null), "album.png");
        // The album file holds the same PNG bytes, so the final byte comparison works the same way
        // as in the camera test.
        Files.write(picture.toPath(), SHOT);
        // The media entry is built from the file, and its real path is set to the same file, so
        // the result carries that path in both fields.
        LocalMedia picked = LocalMedia.generateLocalMedia(profile, picture.getPath());
        picked.setRealPath(picture.getPath());
        // This calls the result listener the app registered in the picker config, as the picker
        // does on confirm. The listener takes an ArrayList, hence the copy of List.of.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        SelectorProviders.getInstance().destroy(); // the picker closes
        assertTrue("the avatar is changed", StartApp.waitUntil(() -> server.last("cloud/user/changeAvatar") != null, 15000));
        String avatar = server.last("cloud/user/changeAvatar").get("avatar");
        assertArrayEquals("the server stored the picture", SHOT, server.uploaded(avatar));
        assertTrue(StartApp.waitUntil(() -> avatar.equals(UserManager.getInstance().getCurrentUser().getAvatar()), 15000));
    }
}
