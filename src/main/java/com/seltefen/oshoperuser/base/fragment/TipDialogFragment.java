/*
 * Confirmation dialog whose title comes from its arguments and so survives re-creation. Callers
 * chain newInstance(...).addOnExitListener(...) and then show it.
 */
package com.seltefen.oshoperuser.base.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltefen.oshoperuser.R;

/**
 * Confirm dialog: a question and 取消/确定. 确定 calls the listener's submit() and both buttons
 * dismiss. The listener is a plain field, so it is not restored when the dialog is re-created.
 */
public class TipDialogFragment extends DialogFragment {

    public interface OnTipDialogClickListener {
        void submit();
    }

    private OnTipDialogClickListener listener;

    public static TipDialogFragment newInstance(String title, String content) {
        TipDialogFragment fragment = new TipDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance; a later call replaces the
     * listener.
     */
    public TipDialogFragment addOnExitListener(OnTipDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the window title, so only the layout shows; theme 0 keeps the
        // default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tip_dialog, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString("title"));
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. A null listener, as after
                // re-creation, makes 确定 act like 取消.
                dismiss();
                if (listener != null) {
                    listener.submit();
                }
            }
        });
        return view;
    }
}
