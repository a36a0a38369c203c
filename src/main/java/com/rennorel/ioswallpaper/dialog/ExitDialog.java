package com.rennorel.ioswallpaper.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.rennorel.ioswallpaper.R;

/**
 * Asked on back from the main screen. Exit calls OnCancel and rate calls OnRate; both then close
 * the dialog.
 */
public class ExitDialog extends DialogFragment {

    public OnClickListener onClickListener;

    /**
     * Used when the system re-creates a shown dialog. Its listener is gone then, so it closes.
     */
    public ExitDialog() {
    }

    public ExitDialog(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (onClickListener == null) {
            dismiss();
        }
        View view = inflater.inflate(R.layout.dialog_exit, container, false);
        view.findViewById(R.id.mBtnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnCancel();
                dismiss();
            }
        });
        view.findViewById(R.id.mBtnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnRate();
                dismiss();
            }
        });
        return view;
    }

    public interface OnClickListener {
        void OnCancel();

        void OnRate();
    }
}
