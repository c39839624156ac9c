/*
 * Two-button warning dialog with a title, an optional message and an optional "do not show again"
 * checkbox row. The constructors run initUI and then initControl, which fills in the text and sets
 * what is visible. Yes and No call the OnDialogClickedListener before dismissing and pass the
 * dialog itself, so the listener can read cbIsShowAgain and the attached object. Callers can
 * relabel the buttons or reduce the row to the positive button alone.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import allavel.photo.editor.beauty.camera.R;

public class WarningDialog extends Dialog implements OnClickListener {

    private Button btNo, btYes;
    private TextView tvTitle;
    private TextView tvMessage;
    private OnDialogClickedListener mOnDialogClickedListener;
    private Context mContext;
    /**
     * Caller data carried with the dialog and read back through getObject, typically inside the
     * listener callbacks; the dialog itself never reads it.
     */
    private Object object;
    private LinearLayout llShowCheckBoxHolder;
    /**
     * Public so that a listener can read the checked state when handling the dialog.
     */
    public CheckBox cbIsShowAgain;

    public WarningDialog(@NonNull Context context, String title, String message) {
        super(context);
        this.mContext = context;

        initUI();
        // The three-argument form always hides the checkbox row.
        initControl(title, message, false);
    }

    public WarningDialog(@NonNull Context context, String title, String message, boolean isShowCheckbox) {
        super(context);
        this.mContext = context;

        initUI();
        initControl(title, message, isShowCheckbox);
    }

    private void initUI() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_warning);
        // A transparent window, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        llShowCheckBoxHolder = (LinearLayout) findViewById(R.id.ll_do_not_show_warning_holder);
        cbIsShowAgain = (CheckBox) findViewById(R.id.cb_do_not_show_again);
        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
    }

    private void initControl(String title, String message, boolean isShowCheckBox) {
        llShowCheckBoxHolder.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        // The whole row is clickable, so a tap anywhere on it toggles the checkbox (see onClick).
        llShowCheckBoxHolder.setOnClickListener(this);

        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
        // A null title becomes empty text but the view stays visible, whereas a null or empty
        // message hides its view.
        tvTitle.setText(title == null ? "" : title);
        if (message == null || message.equals(""))
            tvMessage.setVisibility(View.GONE);
        else
            tvMessage.setText(message);
    }

    public void setPostiveButtonTitle(String title) {
        this.btYes.setText(title);
    }

    public void setNegativeButtonTitle(String title) {
        this.btNo.setText(title);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog's current state, such as
        // the checkbox.
        if (v.getId() == R.id.bt_yes) {
            if (mOnDialogClickedListener != null) {
                mOnDialogClickedListener.onDialogAccepted(this);
            }
            dismiss();
        } else if (v.getId() == R.id.bt_no) {
            if (mOnDialogClickedListener != null) {
                mOnDialogClickedListener.onDialogCancelled(this);
            }
            dismiss();
        } else if (v.getId() == R.id.ll_do_not_show_warning_holder) {
            // Flips the checkbox for taps on the row outside the checkbox itself.
            cbIsShowAgain.setChecked(!cbIsShowAgain.isChecked());
        }

    }

    public void setOnDialogClickedListener(OnDialogClickedListener listener) {
        this.mOnDialogClickedListener = listener;
    }

    public interface OnDialogClickedListener {

        void onDialogAccepted(WarningDialog dialog);

        void onDialogCancelled(WarningDialog dialog);
    }

    /**
     * True hides No and gives Yes weight 2 with 10-pixel margins (LayoutParams margins are in
     * pixels), so it fills the row; false shows No again and sets the weight back to 1.
     */
    public void setShowPositiveButtonOnly(boolean isShow) {
        if (isShow) {
            btNo.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btYes.getLayoutParams();
            params.weight = 2.0f;
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.bottomMargin = 10;
            btYes.setLayoutParams(params);
        } else {
            btNo.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btYes.getLayoutParams();
            params.weight = 1.0f;
            btYes.setLayoutParams(params);
        }
    }
}
