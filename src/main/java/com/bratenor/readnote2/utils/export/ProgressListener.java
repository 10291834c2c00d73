/*
 * Receives an export's progress maximum, current value and status text.
 */
package com.bratenor.readnote2.utils.export;

public interface ProgressListener {
    void setMax(int max);
    void setProgress(int progress);
    void setMessage(String message);
}
