/*
 * Both buttons go through click, so a listener set with setOnPromptClickListener gets one callback
 * per press, and nothing runs while no listener is set. setText just forwards to setMessage.
 */
package com.brivono.map.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 标题、文字和取消/确定两个按钮，点击时回调which：取消为0，确定为1
 */
public class TextDialog extends AlertDialog {

    private OnPromptClickListener listener;

    public interface OnPromptClickListener {
        void onClick(TextDialog dialog, int which);
    }

    public TextDialog(Context context) {
        super(context);
        // AlertDialog dismisses itself after either button, so the listener runs with the dialog
        // already closing.
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> click(0));
        setButton(BUTTON_POSITIVE, "确定", (d, w) -> click(1));
    }

    private void click(int which) {
        if (listener != null) {
            listener.onClick(this, which);
        }
    }

    public void setText(String text) {
        setMessage(text);
    }

    public void setOnPromptClickListener(OnPromptClickListener listener) {
        this.listener = listener;
    }
}
