/*
 * Lets an export task get its context and report whether it succeeded.
 */
package com.bratenor.readnote2.utils.export;

import android.content.Context;

public interface ExportCallback
{
    Context getContext();
    void onExportFinished(boolean success);
}
