/*
 * Shows an Android alert dialog in one of several typed layouts (none, error, success, warning,
 * custom image, progress, or a two-field input form), with animations on open and close. Setters
 * can be called before the dialog is shown. Each setter stores its value in a field and applies it
 * to a view only once onCreate has bound the views, and onCreate then replays every stored value.
 * Closing through cancel() or dismissWithAnimation() first plays the modalOut animation on the
 * content view. The listener attached to that animation then reaches the real Dialog close through
 * cancelDirectly or dismissDirectly, and closeFromCancel records which of the two was requested.
 */
package com.ec.union.ecdialog.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import resource.lookup.util.ResourceUtil;

import java.util.List;

public class EcAlertDialog extends Dialog implements View.OnClickListener {
	// 无类型
	public static final int TYPE_NONE=0;
	// 错误的对话框
	public static final int TYPE_ERROR = 1;
	// 成功的对话框
	public static final int TYPE_SUCCESS = 2;
	// 警告的对话框
	public static final int TYPE_WARNING = 3;
	// 自定义图片
	public static final int TYPE_CUSTOM_IMAGE = 4;
	// 进度对话框
	public static final int TYPE_PROGRESS = 5;

	/**
	 * Input type: shows editFrame, which holds a text field and a number field. Their text is read
	 * with getInputStr/getInputNum or is passed to OnInputListener when confirm is clicked.
	 */
	public static final int TYPE_EDIT = 6;

	private static final String EMPTY_STR="";
	// 弹出类型
	private int type;
	// 确认按钮
	private Button confirmButton;
	// 取消按钮
	private Button cancelButton;
	// 错误框
	private FrameLayout errorFrame;
	// 成功框
	private FrameLayout successFrame;
	// 警告的框
	private FrameLayout warningFrame;
	// 进度框
	private FrameLayout progressFrame;

	private FrameLayout editFrame;

	private ImageView customImage;
	private EditText inputStrEdit;
	private EditText inputNumEdit;
	/**
	 * The hints are kept in fields so that they can be set before the fields exist, and onCreate
	 * applies them after binding.
	 */
	private String inputStrHint;
	private String inputNumHint;

	/**
	 * Title, content and HTML message are held here so that values set before show() survive until
	 * onCreate replays them.
	 */
	private String title;
	private String content;
	private String htmlMessage;

	private ImageView errorX;
	private SuccessTickView successTick;
	private View maskRight;
	private View maskLeft;
	private Drawable customDrawable;

	/**
	 * Read once in onCreate: false installs a new DialogMovementMethod.create(context), true uses
	 * the shared DialogMovementMethod.getInstance().
	 */
	private boolean useDefaultMovement;


	/**
	 * The window's android.R.id.content view, bound in onCreate. It stays null until then, and
	 * showType uses that null to defer its work; it is also the target of the modalIn and modalOut
	 * animations.
	 */
	View contentView;

	/**
	 * Created in the constructor so callers can hold it early, but its ProgressWheel is attached
	 * only in onCreate.
	 */
	private ProgressHelper progressController;
	// 动画
	private Animation errorFrameIn, bowRotate, fadeAnimation;
	private AnimationSet errorXIn, successMaskLayout, modalIn, modalOut;
	private MovementMethod movementMethod;
	// 关闭动画结束后是否走 cancel（否则走 dismiss）
	boolean closeFromCancel;

	/**
	 * Kept for ResourceUtil, which resolves every style, animation, layout, drawable and view id
	 * by name at runtime.
	 */
	private Context context;

	private OnInputListener inputListener;

	// 确定按钮回调
	private OnButtonClickListener confirmListener;
	// 取消按钮被点击了的回调
	private OnButtonClickListener cancelListener;

	private String cancelText;
	private String confirmText;

	private TextView titleView;
	private TextView messageView;

	/**
	 * These two fields mirror the last requested visibility even while the views are unbound.
	 */
	private boolean messageVisible;
	private boolean cancelVisible;


	/**
	 * With TYPE_NONE no icon frame is shown; only title, message and buttons remain.
	 */
	public EcAlertDialog( Context context ) {
		this( context, TYPE_NONE );
	}

	public EcAlertDialog( Context context, int type ) {
		super( context, ResourceUtil.getStyleId(context, "ec_dialog_alert_dialog"));
		this.context=context;
		// The back key may cancel, but since cancel() is overridden it goes through the close
		// animation; touching outside does nothing.
		setCancelable( true );
		setCanceledOnTouchOutside( false );
		progressController=new ProgressHelper( context );
		this.type = type;

		errorFrameIn = AnimationLoader.loadAnimation( getContext(), ResourceUtil.getAnimId(context, "ec_dialog_error_frame_in"));
		errorXIn = (AnimationSet) AnimationLoader.loadAnimation( getContext(), ResourceUtil.getAnimId(context, "ec_dialog_error_x_in"));

		// On API level 10 and below, removes the first AlphaAnimation from the error-X set. The
		// loop leaves i equal to the size when none is found, so the check below prevents removing
		// an index that is out of range.
		if ( Build.VERSION.SDK_INT <= 10 ) {
			List<Animation> listAnimation = errorXIn.getAnimations();
			int i = 0;
			for ( ; i<listAnimation.size(); i++ ) {
				if ( listAnimation.get( i ) instanceof AlphaAnimation ) {
					break;
				}
			}
			if ( i<listAnimation.size() ) {
				listAnimation.remove( i );
			}
		}

		bowRotate = AnimationLoader.loadAnimation( getContext(), ResourceUtil.getAnimId(context, "ec_dialog_success_bow_roate"));
		successMaskLayout = (AnimationSet) AnimationLoader.loadAnimation( getContext() , ResourceUtil.getAnimId(context, "ec_dialog_success_mask_layout"));

		modalIn = (AnimationSet)AnimationLoader.loadAnimation( getContext(), ResourceUtil.getAnimId(context, "ec_dialog_modal_in"));
		modalOut = (AnimationSet)AnimationLoader.loadAnimation( getContext() , ResourceUtil.getAnimId(context, "ec_dialog_modal_out"));
		// Attaches the listener that performs the real close once modalOut finishes, so the dialog
		// stays on screen during the animation.
		modalOut.setAnimationListener( new DismissAnimationListener( this ) );

		// A 120 ms animation on the confirm button that runs alongside modalOut during close.
		fadeAnimation=new DismissButtonAnimation( this );
		fadeAnimation.setDuration( 120 );
	}

	/**
	 * Always records the type. Before onCreate (contentView null) it returns early, and onCreate's
	 * showType(type, true) later applies it. With fromCreate true, the reset is skipped because
	 * the views are fresh from the layout, and the enter animation is skipped because onStart
	 * plays it. Otherwise every frame is hidden, the frame for the new type is shown, and its
	 * animation is played at once.
	 */
	private void showType(int type,boolean fromCreate){
		this.type = type;
		if(contentView==null){
			return;
		}
		if ( !fromCreate ) {
			resetState();
		}
		switch ( type ) {
			case TYPE_ERROR:
				errorFrame.setVisibility( View.VISIBLE );
				break;
			case TYPE_SUCCESS:
				successFrame.setVisibility( View.VISIBLE );
				// Requires the success mask set to hold at least two child animations: index 0
				// drives the left mask and index 1 the right mask.
				maskLeft.startAnimation( successMaskLayout.getAnimations().get( 0 ) );
				maskRight.startAnimation( successMaskLayout.getAnimations().get( 1 ) );
				break;
			case TYPE_WARNING:
				// Only the warning type gets the red confirm background; resetState restores the
				// blue one on the next type change.
				confirmButton.setBackgroundResource(ResourceUtil.getDrawableId(context, "ec_dialog_red_button_background"));
				warningFrame.setVisibility( View.VISIBLE );
				break;
			case TYPE_PROGRESS:
				progressFrame.setVisibility( View.VISIBLE );
				// Progress hides confirm, message and cancel. resetState makes only confirm
				// visible again, so a later type change leaves message and cancel hidden until
				// their setters are called.
				confirmButton.setVisibility( View.GONE );
				setMessageVisible(false);
				setCancelVisible(false);
				break;
			case TYPE_CUSTOM_IMAGE:
				// Shows the image only if a drawable was stored; with none, this type displays no
				// icon.
				setCustomImage(customDrawable);
				break;
			case TYPE_EDIT:
				editFrame.setVisibility( View.VISIBLE );
				break;
		}
		if ( !fromCreate ) {
			playEnterAnimation();
		}
	}

	// 供关闭动画的监听在动画结束后直接关闭对话框
	static void cancelDirectly( EcAlertDialog dialog ) {
		dialog.superCancel();
	}

	/**
	 * Needs the views bound by onCreate. The dialog is not closed here; the modalOut listener
	 * closes it later, and closeFromCancel tells it whether to cancel or dismiss.
	 */
	private void startDismissAnimation( final boolean onCancel ) {
		closeFromCancel = onCancel;
		confirmButton.startAnimation( fadeAnimation );
		contentView.startAnimation( modalOut );
	}

	static void dismissDirectly( EcAlertDialog dialog ) {
		dialog.superDismiss();
	}

	/**
	 * Returns every type-specific view to hidden and un-animated, and restores the default confirm
	 * button, so the next type starts from the same base.
	 */
	private void resetState() {
		customImage.setVisibility( View.GONE );
		errorFrame.setVisibility( View.GONE );
		successFrame.setVisibility( View.GONE );
		warningFrame.setVisibility( View.GONE );
		progressFrame.setVisibility( View.GONE);
		editFrame.setVisibility(View.GONE );
		confirmButton.setVisibility( View.VISIBLE );
		confirmButton.setBackgroundResource(ResourceUtil.getDrawableId(context, "ec_dialog_blue_button_background" ) );
		errorFrame.clearAnimation();
		errorX.clearAnimation();
		successTick.clearAnimation();
		maskLeft.clearAnimation();
		maskRight.clearAnimation();
	}

	/**
	 * Only the error and success types have enter animations; every other type plays nothing here.
	 */
	private void playEnterAnimation(){
		if ( type == TYPE_ERROR ) {
			errorFrame.startAnimation( errorFrameIn );
			errorX.startAnimation( errorXIn );
		}
		else if ( type == TYPE_SUCCESS ) {
			successTick.startTickAnim();
			maskRight.startAnimation( bowRotate );
		}
	}
	/**
	 * 获得对话框类型
	 */
	public int getType() {
		return type;
	}

	/**
	 * 设置自定义的图片
	 */
	public EcAlertDialog setCustomImage( Drawable drawable ) {
		customDrawable=drawable;
		if ( customImage != null && customDrawable != null ) {
			customImage.setVisibility( View.VISIBLE );
			customImage.setImageDrawable( customDrawable );
		}
		return this;
	}



	public EcAlertDialog setCancelListener( OnButtonClickListener listener) {
		this.cancelListener=listener;
		return this;
	}

	public EcAlertDialog setInputListener( OnInputListener listener) {
		this.inputListener=listener;
		return this;
	}


	/**
	 * A null title leaves the current view text unchanged. When the movement method is a
	 * DialogMovementMethod, the title is forwarded to it as well.
	 */
	public EcAlertDialog setTitle( String newTitle ) {
		this.title =newTitle;
		if ( titleView != null && title!=null ) {
			titleView.setText( title );
		}
		if ( movementMethod != null && movementMethod instanceof DialogMovementMethod ) {
			((DialogMovementMethod)movementMethod).setTitle(title);
		}
		return this;
	}

	public EcAlertDialog setCancelVisible( boolean visibility ) {
		this.cancelVisible=visibility;
		if ( cancelButton != null ) {
			cancelButton.setVisibility( cancelVisible?View.VISIBLE:View.GONE );
		}
		return this;
	}



	/**
	 * After onCreate this resets the views, shows the new type and plays its animation at once;
	 * before onCreate it only stores the type.
	 */
	public void setType( int newType) {
		this.showType(newType,false);
	}

	/**
	 * 设置自定义的图片
	 */
	public EcAlertDialog setCustomImageResource( int resourceId ) {
		// Resolves the drawable through the context's Resources and then follows the same path as
		// setCustomImage.
		return setCustomImage( getContext().getResources().getDrawable( resourceId ) );
	}

	/**
	 * 设置自定义的图片
	 */
	public EcAlertDialog setCustomDrawable( Drawable drawable ) {
		this.customDrawable=drawable;
		if ( customImage != null && customDrawable != null ) {
			customImage.setVisibility( View.VISIBLE );
			customImage.setImageDrawable( customDrawable );
		}
		return this;
	}



	public EcAlertDialog setConfirmListener( OnButtonClickListener listener) {
		this.confirmListener=listener;
		return this;
	}


	/**
	 * Content is not written to messageView here. Its only destination is the
	 * DialogMovementMethod, if that is the installed movement method.
	 */
	public EcAlertDialog setContent( String newContent ) {
		this.content =newContent;
		if ( movementMethod != null && movementMethod instanceof DialogMovementMethod ) {
			((DialogMovementMethod)movementMethod).setContent( content );
		}
		return this;
	}

	public EcAlertDialog setMessageVisible( boolean visibility ) {
		this.messageVisible=visibility;
		if ( messageView != null ) {
			messageView.setVisibility( messageVisible?View.VISIBLE:View.GONE );
		}
		return this;
	}


	public String getTitle() {
		return title;
	}

	/**
	 * 设置自定义的图片
	 */
	public EcAlertDialog setCustomImageResourceAlt( int resourceId ) {
		return setCustomImage( getContext().getResources().getDrawable( resourceId ) );
	}

	/**
	 * A null message leaves the view untouched. A non-null message forces the message visible and
	 * is rendered as HTML, using compact mode on API 24 (N) and above and the one-argument form
	 * below that.
	 */
	public EcAlertDialog setHtmlMessage( String newHtmlMessage ) {
		this.htmlMessage=newHtmlMessage;
		if ( messageView != null ) {
			if ( htmlMessage==null ) {
				//不处理
			} else {
				setMessageVisible( true );
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
					messageView.setText( Html.fromHtml( this.htmlMessage, Html.FROM_HTML_MODE_COMPACT ) );
				} else {
					messageView.setText( Html.fromHtml( this.htmlMessage ) );
				}
			}
		}
		return this;
	}

	public String getHtmlMessage() {
		return htmlMessage;
	}


	/**
	 * Every cancel, including the back key, first runs the close animation; the real cancel
	 * happens afterwards through superCancel.
	 */
	@Override
	public void cancel() {
		startDismissAnimation(true);
	}

	/**
	 * A non-null text also forces the cancel button visible. In onCreate the progress type still
	 * ends hidden, because showType runs after this replay.
	 */
	public EcAlertDialog setCancelText( String newCancelText ) {
		this.cancelText=newCancelText;
		if ( cancelButton != null ) {
			//不处理
			if (cancelText != null) {
				setCancelVisible( true );
				cancelButton.setText( cancelText );
			}
		}
		return this;
	}




	public boolean isCancelVisible() {
		return cancelVisible;
	}


	public EcAlertDialog setConfirmText( String newConfirmText ) {
		this.confirmText=newConfirmText;
		if ( confirmButton != null ) {
			if (confirmText != null) {
				confirmButton.setText( confirmText );
			} else {
				//不处理
			}
		}
		return this;
	}






	public boolean isMessageVisible() {
		return messageVisible;
	}


	public EcAlertDialog setInputStrHint( String newHint ) {
		this.inputStrHint=newHint;
		if ( inputStrEdit != null ) {
			if (inputStrHint == null) {
				//不处理
			} else {
				inputStrEdit.setHint( inputStrHint );
			}
		}
		return this;
	}


	public String getCancelText() {
		return cancelText;
	}

	public EcAlertDialog setInputNumHint( String newHint ) {
		this.inputNumHint=newHint;
		if ( inputNumEdit != null ) {
			if (inputNumHint == null) {
				//不处理
			} else {
				inputNumEdit.setHint( inputNumHint );
			}
		}
		return this;
	}


	public String getConfirmText() {
		return confirmText;
	}


	/**
	 * Valid only after onCreate, since the field is bound there; returns the field's current text.
	 */
	public String getInputStr() {
		return inputStrEdit.getText().toString();
	}


	public String getInputNum() {
		return inputNumEdit.getText().toString();
	}

	/**
	 * Requests a dismiss rather than a cancel once modalOut ends.
	 */
	public void dismissWithAnimation() {
		startDismissAnimation(false);
	}

	public ProgressHelper getProgressController() {
		return progressController;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( ResourceUtil.getLayoutId(context, "ec_alert_dialog" ));

		// The content frame inside the decor view, which receives the modal enter and exit
		// animations.
		contentView=getWindow().getDecorView().findViewById( android.R.id.content );

		titleView = findViewById( ResourceUtil.getViewId(context, "ec_dialog_title_text" ));
		messageView = findViewById( ResourceUtil.getViewId(context, "ec_dialog_content_text" ));


		errorFrame=findViewById( ResourceUtil.getViewId(context, "ec_dialog_error_frame" ));
		errorX=errorFrame.findViewById( ResourceUtil.getViewId(context, "ec_dialog_error_x" ));

		successFrame=findViewById( ResourceUtil.getViewId(context, "ec_dialog_success_frame" ));
		progressFrame=findViewById( ResourceUtil.getViewId(context, "ec_dialog_progress_dialog" ));
		editFrame=findViewById(ResourceUtil.getViewId(context,"ec_dialog_edit_frame"));

		successTick=successFrame.findViewById( ResourceUtil.getViewId(context, "ec_dialog_success_tick" ));
		maskLeft=successFrame.findViewById( ResourceUtil.getViewId(context, "ec_dialog_mask_left" ));
		maskRight=successFrame.findViewById( ResourceUtil.getViewId(context, "ec_dialog_mask_right" ));


		customImage=findViewById( ResourceUtil.getViewId(context, "ec_dialog_custom_image" ));
		warningFrame=findViewById( ResourceUtil.getViewId(context, "ec_dialog_warning_frame" ));
		confirmButton=findViewById( ResourceUtil.getViewId(context, "ec_dialog_confirm_button" ));
		cancelButton=findViewById( ResourceUtil.getViewId(context, "ec_dialog_cancel_button" ));
		inputStrEdit=editFrame.findViewById( ResourceUtil.getViewId(context, "ec_dialog_input_str_edit") );
		inputNumEdit=editFrame.findViewById( ResourceUtil.getViewId(context, "ec_dialog_input_num_edit") );

		// Hands the progress wheel to the helper that was created in the constructor.
		progressController.setProgressWheel((ProgressWheel) findViewById( ResourceUtil.getViewId(context, "ec_dialog_progressWheel" )));

		confirmButton.setOnClickListener( this );
		cancelButton.setOnClickListener( this );

		if ( !useDefaultMovement ) {
			movementMethod = DialogMovementMethod.create(context);
		} else {
			movementMethod = DialogMovementMethod.getInstance();
		}
		messageView.setMovementMethod( movementMethod );
		messageView.setLinkTextColor(Color.parseColor( EMPTY_STR ) );

		// Replays the values set before creation; each setter now reaches its bound view.
		setTitle( title );
		setContent( content );
		setHtmlMessage( htmlMessage );
		setCancelText( cancelText );
		setConfirmText( confirmText );
		showType( type, true );
		setInputStrHint( inputStrHint );
		setInputNumHint( inputNumHint );

	}

	@Override
	protected void onStart() {
		contentView.startAnimation( modalIn );
		playEnterAnimation();
	}

	/**
	 * These two helpers call the Dialog implementations directly. Calling the overridden cancel()
	 * from the close listener would start the animation again instead of closing.
	 */
	private void superCancel() {
		super.cancel();
	}

	private void superDismiss() {
		super.dismiss();
	}

	@Override
	public void onClick( View view ) {
		if ( view.getId()==ResourceUtil.getViewId(context, "ec_dialog_cancel_button" ) ) {
			if(cancelListener==null){
				dismissWithAnimation();
			}else{
				cancelListener.onClick(EcAlertDialog.this);
			}
		} else if(view.getId()==ResourceUtil.getViewId(context, "ec_dialog_confirm_button" ) ) {
			if(confirmListener!=null){
				confirmListener.onClick( EcAlertDialog.this);
			}
			if(inputListener!=null){
				inputListener.onInput( EcAlertDialog.this,inputStrEdit.getText().toString(),inputNumEdit.getText().toString());
			}else{
				dismissWithAnimation();
			}
		}
	}

}
