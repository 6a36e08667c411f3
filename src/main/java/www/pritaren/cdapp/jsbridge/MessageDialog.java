/*
 * Shows an HTML-formatted message in a dialog with up to two buttons, chosen by a code: 0 shows
 * both buttons and the divider, 1 only the positive button, 2 only the negative one. Each
 * constructor first calls init, which creates the Dialog, inflates the layout and binds the views
 * through initDialogView. It then stores the message and code and calls initButton to hide the
 * unused parts. showDialog attaches the inflated view and shows it. A click on either button
 * notifies the optional MessageListener and then dismisses the dialog.
 */
package www.pritaren.cdapp.jsbridge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import www.pritaren.cdapp.R;

public class MessageDialog implements View.OnClickListener {
	
	/**
	 * mTvP and mTvN are the positive and negative buttons, and line is the divider between them;
	 * all three are bound in initDialogView.
	 */
	private TextView mTvP, mTvN, mTvMessage;
	private View line;
	protected Dialog dialog;
	/**
	 * 按钮点击监听
	 */
	private MessageListener listener;
	/**
	 * 提示内容
	 */
	private String msg, pMsg, nMsg;
	/**
	 * 0显示全部，1只显示确定，2只显示取消
	 */
	private int code;
	/**
	 * 点击返回按钮时是否拦截返回键
	 */
	private boolean isCanceledOnKeyBack;
	
	/**
	 * view
	 */
	protected View view;
	/**
	 * The context passed to init; it is kept only for subclasses, since this class reads it
	 * nowhere else.
	 */
	protected Context mContext;
	
	/**
	 * @param msg
	 * @param code
	 *            确定 0 显示全部，1只显示确定，2表示只显示取消
	 * @param listener
	 */
	public MessageDialog(Context context, String msg, int code, MessageListener listener) {
		init(context);
		this.listener = listener;
		this.msg = msg;
		this.code = code;
		// Html.fromHtml turns markup in msg into styled text, so tags such as line breaks render
		// rather than showing literally.
		mTvMessage.setText(Html.fromHtml(msg));
		// When init runs initDialogView, code is still 0, so its visibility checks hide nothing;
		// initButton must run after code is set for the mode to take effect.
		initButton();
	}
	
	
	/**
	 * @param rightText 确定按钮的文字
	 */
	public MessageDialog(Context context, String msg, int code, String rightText, MessageListener listener) {
		init(context);
		this.listener = listener;
		this.msg = msg;
		this.code = code;
		mTvMessage.setText(Html.fromHtml(msg));
		initButton();
		// Overrides the positive button's label only after the button has been bound by init.
		if (mTvP != null) {
			mTvP.setText(rightText);
		}
	}

	/**
	 * @param isCanceledOnKeyBack 点击返回按钮时是否拦截返回键
	 */
	public MessageDialog(Context context, String msg, int code, boolean isCanceledOnKeyBack, MessageListener listener) {
		init(context);
		this.listener = listener;
		this.msg = msg;
		this.code = code;
		this.isCanceledOnKeyBack = isCanceledOnKeyBack;
		mTvMessage.setText(Html.fromHtml(msg));
		initButton();
	}

	/**
	 * @param msg
	 * @param code
	 *            确定 0 显示全部，1只显示确定，2表示只显示取消
	 */
	public MessageDialog(Context context, String msg, int code) {
		init(context);
		this.msg = msg;
		this.code = code;
		mTvMessage.setText(Html.fromHtml(msg));
		initButton();
	}
	
	public void dismiss() {
		// Guarded so that calling dismiss on a dialog that is not showing is a no-op.
		if (dialog.isShowing())
			dialog.dismiss();
	}


	private void init(Context mContext) {
		dialog = new Dialog(mContext, R.style.banben_dialog);
		this.mContext = mContext;
		// The layout is inflated without a parent; showDialog later installs it as the dialog's
		// content.
		view = LayoutInflater.from(mContext).inflate(R.layout.dialog_message, null);
		initDialogView();
	}
	
	public void setpMsg(String pMsg) {
		this.pMsg = pMsg;
		if (mTvP != null)
			mTvP.setText(pMsg);
	}
	
	public void setnMsg(String nMsg) {
		this.nMsg = nMsg;
		if (mTvN != null)
			mTvN.setText(nMsg);
	}
	
	public void initDialogView() {
		
		mTvMessage = view.findViewById(R.id.dialog_message_tv);
		// Lets a message longer than the text area scroll inside the TextView instead of being cut
		// off.
		mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
		mTvP = view.findViewById(R.id.dialog_positive);
		line = view.findViewById(R.id.dialog_line);
		mTvN = view.findViewById(R.id.dialog_negtive);
		mTvN.setOnClickListener(this);
		mTvP.setOnClickListener(this);
		if (code != 0) {
			line.setVisibility(View.GONE);
		}
		if (code == 1) {
			mTvN.setVisibility(View.GONE);
		}
		if (code == 2) {
			mTvP.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Always false, so showDialog never lets a touch outside close the dialog; a subclass can
	 * override this, because showDialog reads it on every show.
	 */
	public boolean isCanceledOnTouchOutside() {
		return false;
	}
	
	/**
	 * 点击返回按钮时是否拦截返回键：返回 true 时返回键被消费，dialog 不消失
	 *
	 * @return
	 */
	public boolean isCanceledOnKeyBack() {
		return isCanceledOnKeyBack;
	}
	
	public boolean isShowing() {
		return dialog.isShowing();
	}
	
	/**
	 * Calling this on a dialog that is already showing dismisses it first, then re-applies the
	 * listeners and content view before showing it again. Any exception raised while showing
	 * cancels the dialog instead of propagating.
	 */
	public void showDialog() {
		try {
			if (dialog.isShowing())
				dialog.dismiss();
			dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							// Returning true consumes the back key and keeps the dialog open;
							// false lets the default handling cancel it.
							return isCanceledOnKeyBack();
					}
					return false;
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
			dialog.setContentView(view);
			dialog.show();
		} catch (Exception e) {
			dialog.cancel();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_negtive:
				// listener is null when the three-argument constructor is used and
				// setOnMessageListener has not been called, so it is checked before each callback.
				if (listener != null)
					listener.doFalse();
				dismiss();
				break;
			case R.id.dialog_positive:
				if (listener != null)
					listener.doOk();
				dismiss();
				break;
		}
	}
	
	public void cancel() {
		dialog.cancel();
	}
	
	public void setMessage(String msg) {
		mTvMessage.setText(Html.fromHtml(msg));
	}
	
	public void setOnMessageListener(MessageListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Repeats the visibility rules from initDialogView and runs after code is assigned. For
	 * example, code 2 hides the divider and the positive button, leaving only the negative one.
	 */
	public void initButton() {
		if (code != 0) {
			line.setVisibility(View.GONE);
		}
		if (code == 1) {
			mTvN.setVisibility(View.GONE);
		}
		if (code == 2) {
			mTvP.setVisibility(View.GONE);
		}
	}
	
	public interface MessageListener {
		void doOk();
		
		void doFalse();
	}
	
}
