/*
 * Wraps a SendProgressDialog that opens with an indeterminate "sending" message as soon as it is
 * constructed and stays up until dismissDialog is called.
 */
package com.talbero.toolbox.shareit.utils;

import android.content.Context;

import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.SendProgressDialog;

/**
 * 发送loading
 */
public final class LoadingDialog {

	public SendProgressDialog dialog;

	public LoadingDialog(Context context) {
		this.dialog = new SendProgressDialog(context);
		/* 设置展示信息 */
		this.dialog.setMessage(context.getString(R.string.sending));
		/* 设置进度展示风格 */
		this.dialog.setIndeterminate(true);
		/* 设置是否可以按下返回键取消 */
		this.dialog.setCancelable(false);

		// 显示
		if (!this.dialog.isShowing()) {
			this.dialog.show();
		}
	}

	/**
	 * 关闭对话框
	 */
	public final void dismissDialog() {
		// The isShowing check makes repeated calls harmless.
		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
	}
}
