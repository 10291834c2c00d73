/*
 * Resolves the file-system path behind an Intent's data Uri by querying a content provider for the
 * DATA column. Document Uris from the media and downloads providers are first mapped to their
 * content tables; other content Uris are queried directly, and anything else yields null.
 */
package com.bratenor.readnote2.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class UriPathUtils {
    private UriPathUtils() {
        // Blocks instantiation, even through reflection.
        throw new AssertionError();
    }

    public static String getPathFromIntent(Context context, Intent intent) {
        String path = null;
        Uri uri = intent.getData();
        // KITKAT and later check for document Uris; older versions take the plain query branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String temp = uri + "";
            if (DocumentsContract.isDocumentUri(context, uri)) {
                //如果是document类型的uri，则通过document id来进行处理
                String documentId = DocumentsContract.getDocumentId(uri);
                String str = documentId + "";
                String authority = uri.getAuthority() + "";
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // 使用':'分割
                    String id = documentId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    path = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    try {
                        // A numeric downloads id is appended to the public downloads content Uri,
                        // which is queried without a selection.
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                        path = queryDataColumn(context, contentUri, null);
                    } catch (NumberFormatException e) {
                        // Document id is not numeric; no path can be resolved, so it stays null.
                        path = null;
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                //如果是content类型的Uri，则使用普通方式处理
                path = queryDataColumn(context, uri, null);
            }
        } else {
            //4.4以下的版本使用这种方式处理
            path = queryDataColumn(context, uri, null);
        }
        // The path stays null for document Uris from other providers and, from KITKAT on, for Uris
        // whose scheme is not content.
        return path;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection) {
        // Only the first row is read; the result is null when there is no cursor, no row or no
        // DATA column, and the cursor is closed either way.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }

}
