/* Stand-in for Spotlight 2.x (com.takusemba.spotlight, not served): the members the app calls. */
package com.takusemba.spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}
