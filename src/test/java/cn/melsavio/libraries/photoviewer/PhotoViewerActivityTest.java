/*
 * Tests PhotoViewerActivity end to end under Robolectric, with its pictures fetched over HTTP.
 * Before each test a loopback HttpServer starts on a free port and answers every path with the
 * same PNG bytes; after each test it stops. open() launches the viewer through a plain host
 * activity and replays the captured intent, and waitFor keeps pumping the main looper while the
 * image loader works on other threads. The tests cover the page counter and paging, double-tap
 * zoom and rotate, saving to Pictures, and opening with an empty URL.
 */
package cn.melsavio.libraries.photoviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import cn.melsavio.libraries.R;
import cn.melsavio.libraries.widget.SmoothImageView;
import util.HashUtils;

/**
 * The photo viewer as the app opens it: PhotoViewerActivity.start with picture URLs served from
 * a loopback server, then what the user does there: page, zoom, rotate, save.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivityTest {
    // A 1x1 PNG.
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /**
     * Recreated in every test, so each test gets its own server and port.
     */
    private HttpServer server;
    private String baseUrl;

    @Before
    public void startImageServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default;
        // the real port is read back when baseUrl is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so a.png, b.png and shot.png all get identical
        // bytes, which the save test compares against PNG.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The fixed length PNG.length tells the client exactly how many body bytes to read;
            // try-with-resources closes the body, which ends the exchange.
            exchange.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PNG);
            }
        });
        server.start();
        // The trailing slash lets tests append a file name directly, e.g. baseUrl + "a.png".
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopImageServer() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** Opens the viewer the way a screen does and returns it, laid out and shown. */
    private PhotoViewerActivity open(ArrayList<PhotoItem> items, int position) {
        // start needs a launching activity; Robolectric only records the intent it starts, so that
        // intent is fetched and replayed to build the viewer.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoViewerActivity.start(host, null, items, position);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<PhotoViewerActivity> controller =
                Robolectric.buildActivity(PhotoViewerActivity.class, started).setup().visible();
        // Runs work the viewer posted during setup (pager pages, counter) before the test reads
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Runs the main looper while the image loader works on its own threads. */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        // The 10 s deadline ends the loop silently; the assertion that follows each call reports
        // the timeout.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up waiting instead of swallowing the
                // interrupt.
                Thread.currentThread().interrupt();
                return;
            }
            // Robolectric's main looper is paused, so results the loader posts back run only when
            // it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ArrayList<PhotoItem> items(String... urls) {
        ArrayList<PhotoItem> list = new ArrayList<>();
        for (String url : urls) {
            list.add(new PhotoItem(url));
        }
        return list;
    }

    @Test
    public void opensTheChosenPictureWithItsCounter() {
        // Opening at index 1 of two items must show "2/2", because the counter is one-based.
        PhotoViewerActivity viewer = open(items(baseUrl + "a.png", baseUrl + "b.png"), 1);

        TextView counter = viewer.findViewById(R.id.textView);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("2/2", counter.getText().toString());
        assertEquals(1, viewer.hackyViewPager.getCurrentItem());

        // The picture itself arrives from the server and replaces the spinner.
        SmoothImageView photo = viewer.pagerAdapter.getPhotoView(1).findViewById(R.id.photoView);
        View spinner = viewer.pagerAdapter.getPhotoView(1).findViewById(R.id.progressBar);
        // Both conditions are needed, because the drawable and the spinner's visibility may change
        // in separate posted steps.
        waitFor(() -> photo.getDrawable() != null && spinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, spinner.getVisibility());

        viewer.hackyViewPager.setCurrentItem(0);
        // Idling lets the page-change callback update the counter to "1/2" before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", counter.getText().toString());
    }

    @Test
    public void doubleTapZoomsAndRotateTurnsToLandscape() {
        PhotoViewerActivity viewer = open(items(baseUrl + "a.png"), 0);
        SmoothImageView photo = viewer.pagerAdapter.getPhotoView(0).findViewById(R.id.photoView);

        // Two down/up pairs 150 ms apart at the view's centre form a double tap; the expected zoom
        // is a scale of 2.
        long t = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(2f, photo.getScale(), 0.001f);

        View rotate = viewer.findViewById(R.id.btnRotateImg);
        assertEquals(View.VISIBLE, rotate.getVisibility());
        rotate.performClick();
        // The rotate button's effect is read back as the requested orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.getRequestedOrientation());
    }

    @Test
    public void savesThePictureToPictures() throws Exception {
        // The permission is granted up front so that saving can proceed without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = baseUrl + "shot.png";
        PhotoViewerActivity viewer = open(items(url), 0);

        viewer.findViewById(R.id.btnSaveImg).performClick();

        // The expected file is named from HashUtils.hash of the URL plus ".png", in the public
        // Pictures directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                HashUtils.hash(url) + ".png");
        // Saving finishes asynchronously; its success toast is the signal that the file has been
        // written.
        waitFor(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.exists());
        assertArrayEquals(PNG, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void openingWithoutAPictureSaysSoAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty URL: during setup the viewer shows "no image" and finishes itself.
        PhotoViewerActivity.start(host, null, "");
        Intent started = shadowOf(host).getNextStartedActivity();
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, started).setup().get();

        assertEquals("no image", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
