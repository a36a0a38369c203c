package com.rennorel.ioswallpaper.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.rennorel.ioswallpaper.R;

/**
 * Offers a rewarded ad before an action. Watch hands the open dialog to OnRate and leaves it
 * showing: the ad load closes it. Cancel calls OnCancel and closes it.
 */
public class RewardDialog extends AppCompatDialogFragment {

    public OnClickListener onClickListener;

    /**
     * Used when the system re-creates a shown dialog. Its listener is gone then, so it closes.
     */
    public RewardDialog() {
    }

    public RewardDialog(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (onClickListener == null) {
            dismiss();
        }
        View view = inflater.inflate(R.layout.dialog_reward, container, false);
        view.findViewById(R.id.mBtnWatch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnRate((AppCompatDialog) getDialog());
            }
        });
        view.findViewById(R.id.mBtnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnCancel();
                dismiss();
            }
        });
        return view;
    }

    public interface OnClickListener {
        void OnCancel();

        void OnRate(AppCompatDialog dialog);
    }
}
