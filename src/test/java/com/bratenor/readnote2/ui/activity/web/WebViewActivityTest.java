/*
 * Checks which URL WebViewActivity loads from its intent, and the WebView callbacks it installs.
 * With no extras it loads its default article page and hides the right-hand button. With "boolean"
 * true and a "url" extra it loads that URL and shows the button. The chrome client and download
 * listener are taken from Robolectric's WebView shadow and called directly.
 */
package com.bratenor.readnote2.ui.activity.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.readnote.AppRes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feedback/article web page: which page it shows, full-screen video and downloads handed to the system. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void feedbackPageVideoAndDownloads() {
        WebViewActivity article = open(new Intent());
        assertEquals("https://feedback.example/article", shadowOf((WebView) article.findViewById(AppRes.id.rc_webview)).getLastLoadedUrl());
        assertEquals(View.GONE, article.findViewById(AppRes.id.rightTv).getVisibility());

        WebViewActivity page = open(new Intent().putExtra("boolean", true).putExtra("url", "https://feedback.example/homepage"));
        WebView web = page.findViewById(AppRes.id.rc_webview);
        assertEquals("https://feedback.example/homepage", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(AppRes.id.rightTv).getVisibility());

        // full-screen video goes over the whole window and back
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // The count is recorded first so the full-screen view added next can be found at that
        // index.
        int children = decor.getChildCount();
        View video = new View(page);
        // A one-element array lets the lambda record that the custom-view callback ran.
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(children + 1, decor.getChildCount());
        // The video is appended to the decor view inside a wrapper, so the new child is the
        // video's parent, not the video itself.
        assertSame(decor.getChildAt(children), video.getParent());
        chrome.onHideCustomView();
        assertEquals(children, decor.getChildCount());
        // Hiding removes the wrapper again and invokes the callback given when the view was shown.
        assertTrue(hidden[0]);

        // downloads: handed to an app that can open them; a local text file also closes the page
        DownloadListener downloads = shadowOf(web).getDownloadListener();
        // No app can open this URL, so nothing is started and the page stays open.
        downloads.onDownloadStart("https://files.example/book.epub", "", "", "application/epub+zip", 10);
        assertNull(shadowOf(page).getNextStartedActivity());
        String text = "file:///sdcard/notes.txt";
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "org.example.viewer";
        viewer.activityInfo.name = "Viewer";
        // Registering a viewer for ACTION_VIEW of the file URI makes the second download
        // resolvable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(text)), viewer);
        assertFalse(page.isFinishing());
        downloads.onDownloadStart(text, "", "", "text/plain", 10);
        // The view intent carries the file URI, and the page finishes after handing it over.
        assertEquals(text, shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(page.isFinishing());
    }
}
