/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk, not served by a package registry): shares the
 * title, text and link through the system share sheet.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The image URL is only stored and show never shares it, whereas ShareSDK's OnekeyShare sends
     * the image with the share.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Opens the system chooser with a plain-text share of the title, text and link. */
    public void show(Context context) {
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        String link = url != null ? url : titleUrl;
        if (link != null) {
            body.append(body.length() > 0 ? "\n" : "").append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
