/*
 * Captures an activity's screen through a headless ProjectionCaptureFragment attached to it under
 * a fixed tag. capture finds or adds that fragment, asks it for a capture, and returns null at
 * once. The bitmap reaches deliver later through the Callback, and null is delivered when the
 * fragment reports that capture is not possible.
 */
package com.pritedor.appbase.view.capture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;

import com.pritedor.appbase.view.screenshot.core.BitmapCapture;
import com.pritedor.appbase.view.screenshot.core.engine.ProjectionCaptureFragment;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ActivityCapturer extends BitmapCapture<Activity>
{

    /**
     * Tag under which the fragment is added and looked up, so repeated captures on one activity
     * reuse a single fragment.
     */
    private final String tag = "Window-Capture";
    private ProjectionCaptureFragment fragment;

    // Reuses the capture fragment attached to the activity, or adds a new one
    private ProjectionCaptureFragment obtainFragment(@NonNull Activity activity)
    {
        ProjectionCaptureFragment fragment = findFragment(activity);
        boolean isNewFragment = fragment == null;
        if (isNewFragment)
        {
            fragment = new ProjectionCaptureFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. executePendingTransactions runs the add now, so the fragment is attached
            // before requestCapture is called on it.
            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }


    private ProjectionCaptureFragment findFragment(@NonNull Activity activity)
    {
        FragmentManager fragmentManager = activity.getFragmentManager();
        return (ProjectionCaptureFragment) fragmentManager.findFragmentByTag(tag);
    }


    @Override
    public Bitmap capture(@NonNull Activity activity)
    {
        fragment = obtainFragment(activity);
        fragment.requestCapture(new Callback()
        {
            @Override
            public void onCaptured(boolean canCapture)
            {
                if (canCapture)
                {
                    Bitmap bitmap = fragment.captureScreen();
                    deliver(bitmap);
                } else
                {
                    deliver(null);
                }
            }
        });
        return null;
    }


    public interface Callback
    {

        public void onCaptured(boolean canCapture);
    }

}
