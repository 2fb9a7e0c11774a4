/*
 * Each test opens the review screen of game 104 through openPublishScreen. It then hands the album
 * picker's result straight to the screen's result listener instead of driving the picker. The
 * first test puts two generated PNGs into a review and publishes it, then traces each img src in
 * the posted content to the exact bytes the server received. It also checks that the review page's
 * WebView loads those same addresses. The second checks that deleting text typed after an inline
 * picture leaves the picture's ImageSpan in place.
 */
package com.a3733.pccloud.ui.gdetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.magic.TakePictureJobTest;
import com.a3733.zyy.StartApp;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album and pictures inline in a review, on the publish screen of 雾林传说 (104):
 * the image tool opens the album picker, the two pictures picked go inline beside the text, and
 * publishing uploads them and posts the review with them in place, and the review's page, opened
 * from the community tab, shows both. The device has an Android id and
 * grants all-files access, which the code asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewPicturesJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clears the picker tap guard kept by TakePictureJobTest before each test, so every test
        // starts from the same state whatever ran before it.
        TakePictureJobTest.resetPickerTapGuard();
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void albumPicturesArePostedInlineInTheReview() throws Exception {
        Activity publish = openPublishScreen();
        View root = publish.getWindow().getDecorView();
        EditText editor = (EditText) StartApp.find(root, "editor");
        String review = "雾气里的森林非常好看，云玩一个小时几乎没有延迟，截图两张推荐给大家。";
        editor.setText(review);
        // The cursor is placed at the end of the typed text before any picture is added.
        editor.setSelection(review.length());
        StartApp.idle();

        StartApp.sleep(1100);
        StartApp.find(root, "ivImage").performClick();
        assertTrue("the album picker opens", StartApp.waitUntil(
                () -> shadowOf(publish).peekNextStartedActivity() != null, 5000));
        // getNextStartedActivity also takes off the intent that peekNextStartedActivity only
        // looked at; it must name a PictureSelector screen.
        assertTrue(shadowOf(publish).getNextStartedActivity().getComponent().getClassName().contains("PictureSelector"));

        // The user picks two pictures in the album.
        File[] pictures = {picture(publish, "forest.png", 0x2e7d32), picture(publish, "lake.png", 0x1565c0)};
        // Each file becomes a LocalMedia built from its path, with the same path also set as its
        // real path.
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File f : pictures) {
            LocalMedia m = LocalMedia.generateLocalMedia(publish, f.getPath());
            m.setRealPath(f.getPath());
            picked.add(m);
        }
        // Calls the result listener the screen left in the picker's shared SelectorProviders
        // config, as if the user had confirmed both pictures.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        SelectorProviders.getInstance().destroy(); // the picker closes
        // An inline picture shows as U+FFFC, the object replacement character. Stripping every
        // other character leaves a length of 2 once both pictures are in.
        assertTrue("both pictures go inline", StartApp.waitUntil(() -> editor.getText().toString()
                .replaceAll("[^\uFFFC]", "").length() == 2, 15000));

        StartApp.sleep(1100);
        StartApp.find(root, "tvPublish").performClick();
        // A longer wait than elsewhere, since publishing also covers the picture uploads.
        assertTrue("the review is posted", StartApp.waitUntil(
                () -> server.last("game/comment/submit") != null, 20000));
        String content = server.last("game/comment/submit").get("content");
        // fromHtml turns the posted HTML into plain text, so the typed words are found whatever
        // tags surround them; the raw content is the failure message.
        assertTrue(content, android.text.Html.fromHtml(content, 0).toString().contains("推荐给大家"));
        // Each img src is taken in order, one per picture in the order picked. The bytes
        // server.uploaded holds at that address must equal the file's bytes, so a swapped or
        // missing picture fails.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(content);
        ArrayList<String> shown = new ArrayList<>();
        for (File f : pictures) {
            assertTrue(content, img.find());
            assertArrayEquals("the server holds the picture shown there", Files.readAllBytes(f.toPath()),
                    server.uploaded(img.group(1)));
            shown.add(img.group(1));
        }
        // The latest upload request must carry type comment.
        assertEquals("comment", server.last("upload").get("type"));
        assertTrue("the publish screen closes", StartApp.waitUntil(publish::isFinishing, 15000));

        // The posted review, opened from the game's community tab, shows both pictures inline.
        Activity again = StartApp.openDetail("104", "雾林传说");
        ((ViewPager) StartApp.find(again.getWindow().getDecorView(), "viewPager")).setCurrentItem(1);
        // The community list, reached by moving the pager to its second page, must list the review
        // by its text.
        assertTrue("the review is listed", StartApp.waitUntil(() -> StartApp.findText(
                again.getWindow().getDecorView(), "推荐给大家") != null, 15000));
        StartApp.findText(again.getWindow().getDecorView(), "推荐给大家").performClick();
        Intent opened = StartApp.waitForNextActivity(again, 15000);
        // The review page is built from the intent that tapping the listed review started.
        Activity page = Robolectric.buildActivity(StartApp.activityClass(opened), opened).setup().get();
        WebView body = (WebView) StartApp.find(page.getWindow().getDecorView(), "richTextView");
        // This wait's result is not asserted; the null check below reports a page that never
        // loaded.
        StartApp.waitUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null, 15000);
        ShadowWebView.LoadDataWithBaseURL html = shadowOf(body).getLastLoadDataWithBaseURL();
        assertNotNull("the review's page shows its content", html);
        assertTrue(html.data, android.text.Html.fromHtml(html.data, 0).toString().contains("推荐给大家"));
        // Every uploaded address must appear as an img src in the HTML the page loaded.
        for (String address : shown) assertTrue(html.data, html.data.contains("<img src=\"" + address + "\""));
    }

    @Test
    public void deletingTextAfterAPictureKeepsThePicture() throws Exception {
        // The editor holds 雾林 with the cursor at its end before the single picture is added.
        Activity publish = openPublishScreen();
        EditText editor = (EditText) StartApp.find(publish.getWindow().getDecorView(), "editor");
        editor.setText("雾林");
        editor.setSelection(2);
        StartApp.idle();

        StartApp.sleep(1100);
        StartApp.find(publish.getWindow().getDecorView(), "ivImage").performClick();
        File f = picture(publish, "forest.png", 0x2e7d32);
        LocalMedia m = LocalMedia.generateLocalMedia(publish, f.getPath());
        m.setRealPath(f.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        SelectorProviders.getInstance().destroy();
        // Counts ImageSpans rather than U+FFFC characters, since the span is what must survive the
        // deletion.
        assertTrue("the picture goes inline", StartApp.waitUntil(() -> editor.getText().getSpans(0,
                editor.getText().length(), android.text.style.ImageSpan.class).length == 1, 15000));

        // The user types two characters after the picture, then deletes both at once.
        int end = editor.getText().length();
        // end is the text length right after the picture. Appending 传说 and then deleting the range
        // from end to end + 2 removes exactly those two characters in one edit, leaving the
        // picture last in the text.
        editor.getText().append("传说");
        editor.getText().delete(end, end + 2);
        StartApp.idle();
        assertEquals("the picture stays", 1, editor.getText().getSpans(0, editor.getText().length(),
                android.text.style.ImageSpan.class).length);
    }

    /** Logged in as player01, the review screen opened from the detail page of 雾林传说 (104). */
    private static Activity openPublishScreen() throws Exception {
        // Gives the device a fixed Android id before the app launches.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        StartApp.launchToMainScreen();
        StartApp.login("player01", "cloud123");
        // Granted before any screen is built, so the permission is already held when the publish
        // screen checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        Activity detail = StartApp.openDetail("104", "雾林传说");
        // llComment on the detail starts the review screen; that intent is caught and the activity
        // built from it.
        StartApp.find(detail.getWindow().getDecorView(), "llComment").performClick();
        Intent next = StartApp.waitForNextActivity(detail, 15000);
        return Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
    }

    /** A picture in the device's album. */
    private static File picture(Activity activity, String name, int rgb) throws Exception {
        // A 64x48 image whose pixels add the column index to the given colour value, so the
        // columns differ and each file has its own bytes.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb + x);
        // Written under the app's external files dir, the path the picked entries point at.
        File f = new File(activity.getExternalFilesDir(null), name);
        ImageIO.write(image, "png", f);
        return f;
    }
}
