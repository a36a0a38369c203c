package com.rennorel.ioswallpaper.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.rennorel.ioswallpaper.R;

/**
 * Offers one of the other apps. Its button calls discard(), which opens the app's market page,
 * and then closes the dialog.
 */
public class MoreAppsDialog extends DialogFragment {

    public OnClickListener onClickListener;

    /**
     * Used when the system re-creates a shown dialog. Its listener is gone then, so it closes.
     */
    public MoreAppsDialog() {
    }

    public MoreAppsDialog(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (onClickListener == null) {
            dismiss();
        }
        View view = inflater.inflate(R.layout.dialog_more_apps, container, false);
        view.findViewById(R.id.mBtnInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.discard();
                dismiss();
            }
        });
        return view;
    }

    public interface OnClickListener {
        void discard();
    }
}
