/*
 * Builds the note fragment by ARouter path and casts it, unchecked, to a Fragment that also
 * implements NoteFeature.
 */
package app.router;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import app.feature.note.NoteFeature;

public class NoteRouter {

    public <T extends Fragment & NoteFeature> T getNoteFragment() {
        return (T) ARouter.getInstance().build("/NoteModule/F_NoteFragment").navigation();
    }

}
