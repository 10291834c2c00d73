/*
 * Base for web page screens, holding the page URL, empty until set.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;

public abstract class BaseWebViewActivity extends ReadNoteBaseActivity {

    protected String url = "";


}
