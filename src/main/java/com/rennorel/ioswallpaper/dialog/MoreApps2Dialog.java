package com.rennorel.ioswallpaper.dialog;

/**
 * The second "more apps" offer: the same dialog, with its own listener type.
 */
public class MoreApps2Dialog extends MoreAppsDialog {

    public MoreApps2Dialog() {
    }

    public MoreApps2Dialog(OnClickListener onClickListener) {
        super(onClickListener);
    }

    public interface OnClickListener extends MoreAppsDialog.OnClickListener {
    }
}
