/*
 * Shows one template's seats as a grid and lets the user zoom, pan and tap a seat to act on it
 * through popup menus. initData reads the template id and calls requestPositionInfo. onHoleReceive
 * turns the template string into seatTable and hands it, with row and column counts, to the seat
 * view. onTouch tells a tap from a drag, selects the tapped seat and opens the plate, confirm or
 * hole popup based on the seat's status and on who is asking. The scale and drag detectors change
 * scale and the offsets; onTouch clamps them and copies them into the view. Popup buttons lead to
 * add or delete requests, each signed over sorted parameters and sent on the application's Volley
 * queue.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.gesture.MoveGestureDetector;
import com.renritor.facewriting.model.FaceBookSeatInfo;
import com.renritor.facewriting.model.FaceBookSeatInfo.HoleList;
import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facewriting.view.CircleImageView;
import com.renritor.facewriting.view.EditAvatarSurfaceView;
import com.renritor.facing.R;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

/**
 * Serves as the seat view's touch listener and as the click listener for the back button, the
 * actor-table button and the three plate-popup buttons, all handled in onClick.
 */
public class EditTemplateAvatarActivity extends BaseActivity implements
		OnTouchListener {


	/**
	 * The seat selected before the latest tap; selectSeat uses it to give that seat back its
	 * pre-tap status.
	 */
	private int previousRow;
	private int previousColumn;
	/**
	 * Sent as facewrite_sign in every request; kept in the saved-state bundle so it survives
	 * recreation.
	 */
	String templateId;
	@ViewInject(R.id.edit_template_avatar_ay_back)
	RelativeLayout backView;
	@ViewInject(R.id.edit_template_avatar_ay_look_actor_table)
	RelativeLayout actorTableView;
	@ViewInject(R.id.edit_template_avatar_ay_seat_view)
	EditAvatarSurfaceView seatView;
	@ViewInject(R.id.edit_template_avatar_ay_look_thumb)
	CheckBox thumbCheckBox;
	/**座位表*/
	SeatBean[][] seatTable;  
	// 初始座位宽度
	private static final int defaultSeatWidth = GApplication.getInstance().windowWidth / 11;
	// 用于手势缩放
	private float scale = 1;
	// 上面的等比缩放和下面的拖动都是需要这两个值的
	private float offsetX = 0;
	private float offsetY = 0;
	/**
	 * -1 means no seat is selected; onClick checks both values before any plate action, and
	 * clearSelection resets both.
	 */
	int selectedRow = -1;
	int selectedColumn = -1;
	private static final int STATE_EMPTY = 0; // 空座位
	private static final int STATE_TAKEN = 1; // 有座位，没有头像
	private static final int STATE_OWN = 2;	 // 有座位，有头像
	/**
	 * Status the tapped seat had before onTouch switched it to a highlighted state. On the next
	 * tap selectSeat writes it back to the old seat. Example: tap a TAKEN seat, so pendingStatus
	 * is 1 and the seat becomes STATUS_NOT_CHOOSE_XUAN_ZHONG; tap another seat and that first seat
	 * returns to 1.
	 */
	private int pendingStatus;	//临时状态
	PopupWindow confirmPopup;
	PopupWindow holePopup;
	/**
	 * Y of the last release; the popups go above or below the middle depending on it.
	 */
	private float touchY;  // 触摸抬起时的纵坐标
	public static final int MODE_UPLOAD = 1;
	public static final int MODE_NO_UPLOAD = 2;
	/**
	 * MODE_RANDOM is passed as the request type by fillAllEmptySeats.
	 */
	public static final int MODE_RANDOM = 3;
	private ScaleGestureDetector scaleDetector;
	private MoveGestureDetector dragDetector;
	private int screenWidth;
	/**
	 * Seat side before scale is applied; thumb mode swaps it for a width that fits every column on
	 * screen.
	 */
	private float baseSeatWidth;
	FaceBookSeatInfo faceBook;
	private int rowNum;		// 座位矩阵的行数， Y轴
	private int columnNum;	// 座位矩阵的列数， X轴
	/**
	 * Built anew by showPlateMenu each time togglePlateMenu opens it.
	 */
	private PopupWindow plateWindow;


	/**
	 * Logs an analytics event, then opens this screen with the template id as the only extra.
	 */
	public static void start(Context context, String templateId) {
		MobclickAgent.onEvent(context, "open_checkpage");  //友盟统计
		Intent intent = new Intent(context, EditTemplateAvatarActivity.class);
		intent.putExtra("templateId", templateId);
		context.startActivity(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("templateId", templateId);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_edit_template_avatar);
	}

	/**
	 * Back and actor-table clicks go to onClick; the checkbox switches between normal and thumb
	 * layouts through its own listener.
	 */
	@Override
	protected void initListener() {
		backView.setOnClickListener(this);
		actorTableView.setOnClickListener(this);
		thumbCheckBox.setOnCheckedChangeListener(new ToggleCheckListener(this));
	}
	
	/**
	 * The intent supplies the id on a fresh start and the bundle after recreation; either way the
	 * first fetch asks for the UI to be built.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			templateId = intent.getStringExtra("templateId");
		}else {
			templateId = savedInstanceState.getString("templateId");
		}
		requestPositionInfo(templateId, true);
	}
	
	/**
	 * With initUI false, zoom, offsets and detectors are kept and only the seat table is rebuilt,
	 * so the user's view does not jump after a refresh.
	 */
	void onHoleReceive(FaceBookSeatInfo faceBook, boolean initUI){
		if (initUI) {
			initSeatView();
		}
		applyTemplate(faceBook);  //应用这套模板
	}

	/**
	 * Both offsets start at one seat width, leaving a one-seat margin at the top and left.
	 * Example: window width 1080 gives a default seat width of 98 (integer 1080/11), so the grid
	 * starts at (98, 98).
	 */
	private void initSeatView() {
		seatView.setOnTouchListener(this);
		screenWidth = GApplication.getInstance().windowWidth;
		baseSeatWidth = defaultSeatWidth;
		scale = 1;
		offsetX = baseSeatWidth;
		offsetY = baseSeatWidth;
		scaleDetector = new ScaleGestureDetector(this,  new ScaleListener());
		dragDetector = new MoveGestureDetector(this, new DragListener());
		seatView.setDefWidth(baseSeatWidth); // 设置初始值
		seatView.scale = scale;
		seatView.offsetX = offsetX;
		seatView.offsetY = offsetY;
	}
	
	/*
	 * 逐个位置判断,如果都不是,则空的
	 */
	private void applyTemplate(FaceBookSeatInfo faceBook) {
		rowNum = faceBook.getRow_num();
		columnNum = faceBook.getColumn_num();
		// Eleven default-width seats span the window, so the thumb toggle is only offered when
		// there are more columns than fit.
		if (columnNum <= 11) {
			thumbCheckBox.setVisibility(View.GONE);
		}else {
			thumbCheckBox.setVisibility(View.VISIBLE);
		}
		// Limit -1 keeps trailing empty entries, so a row ending in empty seats still contributes
		// its cells: "a,," yields three entries, not one. The string needs at least
		// rowNum*columnNum entries.
		String seatEntries[] = faceBook.getTemplate_str().split(",", -1);  // 这里要取到空串别忘了
		seatTable = new SeatBean[rowNum][columnNum];
		for (int i = 0; i < rowNum; i++) {
			for (int j = 0; j < columnNum; j++) {
				// Row-major index, the same formula used for position_id in requests: with 12
				// columns, row 2 column 3 is entry 27.
				String posLogoStr = seatEntries[i * columnNum + j];
				SeatBean seatBean = new SeatBean();
				seatBean.row = i;
				seatBean.column = j;
				// Empty means no seat; "0" or a leading '-' means a seat without an avatar;
				// anything else is an avatar reference, which showHoleMenu later splits on '_'.
				if (TextUtils.isEmpty(posLogoStr)) {
					seatBean.status = STATE_EMPTY;
					seatBean.choseOrderNum = "";
				}else if("0".equals(posLogoStr) || posLogoStr.charAt(0) == '-'){
					seatBean.status = STATE_TAKEN;
					seatBean.choseOrderNum = posLogoStr;
				}else {
					seatBean.status = STATE_OWN;
					seatBean.choseOrderNum = posLogoStr;
				}
				seatTable[i][j] = seatBean;
			}
		}
		seatView.setRowSize(rowNum);
		seatView.setColumnSize(columnNum);
		seatView.setSeatTable(seatTable);
		seatView.setAvatarUrlList(faceBook.getImg_list());  // 记录URL
	}
	
	/**更新座位信息，根据当前模式来*/
	void updateSeatLayout(boolean isThumb){
		if(faceBook != null){
			if(!isThumb){
				baseSeatWidth = defaultSeatWidth;
				offsetX = savedOffsetX;
				offsetY = savedOffsetY;
			}else {
				/**
				 * 由于开始时 scale 是 1， offsetX 是一个座位的宽度，故这里先加一，再除。
				 * */ 
				baseSeatWidth = (float)GApplication.getInstance().windowWidth/(columnNum + 1);
				savedOffsetX = offsetX;
				savedOffsetY = offsetY;
				offsetX = baseSeatWidth;
				offsetY = baseSeatWidth;
			}
			seatView.setDefWidth(baseSeatWidth);
			seatView.setThumb(isThumb);
			seatView.setTotalHoleNum(faceBook.getTotal_hole_num());
			seatView.offsetX = offsetX;
			seatView.offsetY = offsetY;
		}else {
			// Shown when faceBook is null, leaving the layout as it was.
			ToastUtils.showShortToast("数据异常，请切换出去重新进入");
		}
	}
	
	/*
	 * 以下两个变量  记录按下的位置，与抬起时的位置对比，这样就能知道用户是点了列还是拖动了
	 *  */
	int[] downSeat = new int[2];
	int[] upSeat = new int[2];
	/**
	 * Starts true so a release with no preceding down never counts as a tap.
	 */
	boolean moved = true; // 为true时抬起不算点击（拖动过或多点触控）
	/**
	 * Shared {-1, -1} result that findSeatAt returns when no seat is hit.
	 */
	int[] noSeat = new int[] {-1, -1};
	private int maxOffsetX = 0;
	private int maxOffsetY = 0;
	/**
	 * Offsets saved when entering thumb mode, restored when leaving it.
	 */
	private float savedOffsetX = 0;
	private float savedOffsetY = 0;
	/**
	 * Handles tap detection first, then feeds the event to both detectors, then clamps and
	 * publishes the offsets. Always returns true so this listener keeps getting the rest of each
	 * gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking removes the pointer index so secondary pointer down and up events match their
		// cases.
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downSeat = findSeatAt(event);
			moved = false;
			break;
		case MotionEvent.ACTION_UP:
			// Recorded before any popup is shown, since showConfirmMenuAt reads the field to place
			// itself.
			touchY = event.getY();
			upSeat = findSeatAt(event);
			int row = upSeat[0];
			int column = upSeat[1];
			
			// A tap counts only when down and up land on the same existing seat and moved was
			// not set by a drag, a second pointer or a cancel.
			if (!moved && !(row == -1 || column == -1) && row == downSeat[0] && column == downSeat[1]) {
				// 抬起时有点，按下时也有点，而且两个点要一样，这时才算是有效点击
				selectSeat(row, column);

				// 找到这个位置对应的头像信息
				HoleList holeItem = null;
				// Looks for the hole whose position_id equals the seat's row-major index; holeItem
				// stays null when none matches.
				for (HoleList item: faceBook.getHole_list()) {
					if (item.getPosition_id() == (faceBook.getColumn_num() * row + column)) {
						holeItem = item;
						break;
					}
				}
				// An empty seat opens nothing and closes the plate if it is open.
				if (seatTable[row][column].status == STATE_EMPTY) {
					pendingStatus = STATE_EMPTY;
					// 空位，如果大框还开着，把大框去掉
					if (plateWindow == null || !plateWindow.isShowing()) {
						
					}else {
						togglePlateMenu();
					}
					
				}else if (seatTable[row][column].status == STATE_TAKEN) {
					pendingStatus = STATE_TAKEN;
					// 如果是团长，显示大框
					if (faceBook.getCreate_user_sign().equals(GApplication.getInstance().userSign)) {
						if (plateWindow == null || !plateWindow.isShowing()) {
							togglePlateMenu();
						}
					}else {
						// 否则，弹出小框
						showConfirmMenuAt(0);
					}
					seatTable[row][column].status = SeatBean.STATUS_NOT_CHOOSE_XUAN_ZHONG;
				}else if (seatTable[row][column].status == STATE_OWN) {
					// 有图
					if (plateWindow != null && plateWindow.isShowing()) {
						togglePlateMenu();
					}
					// 自己的，可以删除自己的，团长的，可以删除所有的
					pendingStatus = STATE_OWN;
					if (holeItem != null) {
						if (faceBook.getCreate_user_sign().equals(GApplication.getInstance().userSign)) {
							showHoleMenuAt(touchY, 0, row, column, holeItem);
						}else if (holeItem.getUser_sign().equals(GApplication.getInstance().userSign)) {
							showHoleMenuAt(touchY, 0, row, column, holeItem);
						}else {
							showHoleMenuAt(touchY, 1, row, column, holeItem);
						}
						
					}
					seatTable[row][column].status = SeatBean.STATUS_ALREADY_CHOOSE_XUAN_ZHONG; 
				}else if (seatTable[row][column].status == SeatBean.STATUS_CACHE_ADD_AVATAR) {
					pendingStatus = SeatBean.STATUS_CACHE_ADD_AVATAR;
					if (plateWindow != null && plateWindow.isShowing()) {
						togglePlateMenu();
					}
					if (faceBook.getCreate_user_sign().equals(GApplication.getInstance().userSign)) {
						showHoleMenuAt(touchY, 0, row, column, holeItem);
					}else if (GApplication.getInstance().userSign.equals(seatTable[row][column].cache_usersign)) {
						showHoleMenuAt(touchY, 0, row, column, holeItem);
					}else {
						showHoleMenuAt(touchY, 1, row, column, holeItem);
					}
					seatTable[row][column].status = SeatBean.STATUS_CACHE_ADD_AVATAR_XUAN_ZHONG;
				}else if (seatTable[row][column].status == SeatBean.STATUS_CACHE_REMOVE_AVATAR) {
					pendingStatus = SeatBean.STATUS_CACHE_REMOVE_AVATAR;
					// 如果是团长，显示大框，否则，弹出小框
					if (faceBook.getCreate_user_sign().equals(GApplication.getInstance().userSign)) {
						if (plateWindow == null || !plateWindow.isShowing()) {
							togglePlateMenu();
						}
					}else {
						showConfirmMenuAt(0);
					}
					seatTable[row][column].status = SeatBean.STATUS_CACHE_REMOVE_AVATAR_XUAN_ZHONG;
				}
				
			}
			break;
		// Any cancel or second pointer marks the gesture as moved, so its release is not taken as
		// a tap.
		case  MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_DOWN:
			moved = true;  //多点触控与取消时不算点击
			break;
		}
		
		// The detectors run after the tap check, so findSeatAt above uses the offsets from before
		// this event.
		scaleDetector.onTouchEvent(event);
		dragDetector.onTouchEvent(event);
		// 最大偏移量
		maxOffsetX = (int) (baseSeatWidth * scale * columnNum - screenWidth);
		offsetX = maxOffsetX > 0 ? Math.max(-maxOffsetX, Math.min(offsetX, baseSeatWidth * scale)) : Math.max(baseSeatWidth * scale, Math.min(offsetX, baseSeatWidth * scale));
		// The vertical limit uses the seat view's measured height instead of the screen height.
		maxOffsetY = (int) (baseSeatWidth * scale * rowNum - seatView.getMeasuredHeight());
		offsetY = maxOffsetY > 0 ? Math.max(-maxOffsetY, Math.min(offsetY, baseSeatWidth * scale)): Math.max(baseSeatWidth * scale, Math.min(offsetY, baseSeatWidth * scale));
		
		
		// Copied into the view's fields on every event, including plain taps.
		seatView.scale = scale;
		seatView.offsetX = offsetX;
		seatView.offsetY = offsetY;

		return true;
	}
	
	/**记录选中的座位，并复原之前座位的状态*/
	private void selectSeat(int row, int column){
		previousColumn = selectedColumn;
		previousRow = selectedRow;
		selectedRow = row;
		selectedColumn = column;
		if (previousColumn == selectedColumn && previousRow == selectedRow) {
			seatTable[row][column].status = pendingStatus; 
		}else {
			if(previousColumn == -1 || previousRow == -1){
				
			}else {
				// 以前的那个座位要复原
				seatTable[previousRow][previousColumn].status = pendingStatus;
			}
		}
	}
	/**
	 * 根据监听到的点击位置来找到点在了哪儿个椅子
	 * 
	 * @param event
	 * @return [0行，1列]
	 */
	public int[] findSeatAt(MotionEvent event){
		float eventX = event.getX() - offsetX;
		float eventY = event.getY() - offsetY;
		float realSeatSize = seatView.getSeatWidth();
		for (int i = 0; i < seatView.getRowSize(); i++) {
			for (int j = 0; j < seatView.getColumnSize(); j++) {
				if (j * realSeatSize < eventX && eventX < j * realSeatSize + realSeatSize
					&& i * realSeatSize < eventY && eventY < i * realSeatSize + realSeatSize
					&& seatTable[i][j] != null) {
					
					return new int[]{i, j};   //返回行列
				}
			}
		}
		return noSeat;
	}

	/**添加头像到指定位置*/
	void requestSignIn(String pictureSign, int row, int column, int type, boolean fromBatch){
		String timestamp = String.valueOf(System.currentTimeMillis());
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("facewrite_sign", templateId);
		params.put("position_id", String.valueOf(columnNum * row + column));
		params.put("picture_sign", pictureSign);
		params.put("type", String.valueOf(type));
		params.put("timestamp", timestamp);
		params.put("usersign", GApplication.getInstance().userSign);
		String sign = CommonUtils.signParams(params);
		StringRequest request = new ParamsStringRequest(this, Method.POST, "http://api.example/facewrite/facewrite/addhole",
				new SignInResponseListener(this, type, row, column), this, params, timestamp, sign);
		request.setmRequestId(0);
		GApplication.getInstance().getRequestQueue().add(request);
	}

	/**获取模板的位置信息*/
	void requestPositionInfo(String templateId, boolean initUI){
		String url = "http://api.example/facewrite/facewrite/getpositioninfo?facewrite_sign=" + templateId;
		String timestamp = String.valueOf(System.currentTimeMillis());
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("facewrite_sign", templateId);
		params.put("timestamp", timestamp);
		params.put("usersign", GApplication.getInstance().userSign);
		String sign = CommonUtils.signParams(params);
		StringRequest request = new HeaderStringRequest(this, Method.GET, url, new HoleInfoResponseListener(this, initUI), this, timestamp, sign);
		request.setmRequestId(2);
		GApplication.getInstance().getRequestQueue().add(request);
	}

	/**删除指定位置的头像*/
	final void requestDeleteHole(int row, int column){
		String timestamp = String.valueOf(System.currentTimeMillis());
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("facewrite_sign", templateId);
		params.put("position_id", String.valueOf(columnNum * row + column));
		params.put("timestamp", timestamp);
		params.put("usersign", GApplication.getInstance().userSign);
		String sign = CommonUtils.signParams(params);
		StringRequest request = new DeleteAvatarRequest(this, Method.POST, "http://api.example/facewrite/facewrite/delhole",
				new DeleteAvatarListener(this, row, column), this, params, timestamp, sign);
		request.setmRequestId(1);
		GApplication.getInstance().getRequestQueue().add(request);
	}
	
	@SuppressWarnings("deprecation")
	private void showPlateMenu(){
		View v = View.inflate(this, R.layout.popupwindow_edit_plate, null);
		// 设置宽度是屏幕宽度的90%
		plateWindow = new PopupWindow(v, (int)(GApplication.getInstance().windowWidth 
				* 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
		plateWindow.setAnimationStyle(R.style.PopupWindowStyle1);
		View noUpload = v.findViewById(R.id.eidt_plate_popup_no_upload);
		View upload = v.findViewById(R.id.eidt_plate_popup_upload);
		View random = v.findViewById(R.id.eidt_plate_popup_random);
		noUpload.setOnClickListener(this);
		upload.setOnClickListener(this);
		random.setOnClickListener(this);
		noUpload.setOnTouchListener(new TouchAlphaListener());
		upload.setOnTouchListener(new TouchAlphaListener());
		random.setOnTouchListener(new TouchAlphaListener());

	}
	
	/**删除椅子并人的菜单，来自于已有人椅子的点击*/
	private void showHoleMenu(int mode, int row, int column, HoleList holeItem){
		View v = View.inflate(this, R.layout.popupwindow_edit_delete_and_report, null);
		holePopup = new PopupWindow(v, (int)(GApplication.getInstance().windowWidth*0.7)
				, (int)(GApplication.getInstance().windowWidth * 0.7 * 2/3));
		holePopup.setAnimationStyle(R.style.PopupWindowStyle2);
		holePopup.setBackgroundDrawable(new BitmapDrawable());
		holePopup.setFocusable(true);
		holePopup.setOutsideTouchable(true);
		TextView deleteBtn = (TextView) v.findViewById(R.id.popupwindow_eidt_delete_btn);
		CircleImageView headImageView = (CircleImageView) v.findViewById(R.id.popupwindow_user_avatar);
		TextView userNameTextView = (TextView) v.findViewById(R.id.popupwindow_user_name);
		if (seatTable[row][column].status != SeatBean.STATUS_CACHE_ADD_AVATAR) {
			String[] choseIds = seatTable[row][column].choseOrderNum.split("_");
			int p_index = Integer.parseInt(choseIds[0]);
			int index = Integer.parseInt(choseIds[1]);
			String url = faceBook.getImg_list().get(p_index);
			ImageLoader.getInstance().loadImage(url, new CropImageLoadListener(this, index, headImageView));
			if (holeItem != null) {
				userNameTextView.setText(holeItem.getUser_name());
			}
		}else {	// 使用缓存的头像和名字
			ImageLoader.getInstance().loadImage(seatTable[row][column].cache_url, new ImageLoadListener(this, headImageView));
			userNameTextView.setText(seatTable[row][column].cache_name);
		}

		if (mode == 0) {
			deleteBtn.setText("删除");
		}else {
			deleteBtn.setText("取消");
		}
		deleteBtn.setOnClickListener(new DialogActionClickListener(this, mode));
	}
	
	/**小窗口，用于确定，如删除操作，放置椅子...
	 * @param mode 操作模式   入座，删除，随机
	 * */
	private void showConfirmMenu(int mode){
		// 60% of window width by 0.7×5/9 of it: 1080 gives 648 by 420. Mode 0 asks to sit, 1 to
		// delete, 2 to place a random face; any other mode leaves the title unset.
		View v = View.inflate(this, R.layout.popupwindow_edit_confirm_or_cancel, null);
		confirmPopup = new PopupWindow(v, (int)(GApplication.getInstance().windowWidth*0.6)
				, (int)(GApplication.getInstance().windowWidth * 0.7 * 5/9));
		confirmPopup.setAnimationStyle(R.style.PopupWindowStyle2);
		confirmPopup.setBackgroundDrawable(new BitmapDrawable());
		confirmPopup.setFocusable(true);
		confirmPopup.setOutsideTouchable(true);
		View confirmBtn = v.findViewById(R.id.popup_confirm);
		View cancelBtn = v.findViewById(R.id.popup_cancel);
		TextView titleTextView = (TextView) v.findViewById(R.id.popup_title);
		confirmBtn.setOnClickListener(new HoleActionClickListener(this, mode));
		cancelBtn.setOnClickListener(new DismissDialogClickListener(this));
		if (mode == 0) {
			titleTextView.setText("就选择这个位置，把脸刷上？");
		}else if (mode == 1) {
			titleTextView.setText("确定要删除该头像吗？");
		}else if (mode == 2) {
			titleTextView.setText("到街上随便拉个路人充数？");
		}
	}
	
	/**接下来，是一些工具方法*/
	/**是否显示处理墙面*/
	private void togglePlateMenu(){
		if(plateWindow != null && plateWindow.isShowing()){   // 大框开着就关掉
			plateWindow.dismiss();
		}else {
			showPlateMenu();
			plateWindow.showAtLocation(seatView, Gravity.BOTTOM , 0, 50);
		}
	}
	
	/**是否显示有人头像的座位处理菜单*/
	private void showHoleMenuAt(float touchY, int mode, int row, int column, HoleList holeItem){
		if(holePopup != null && holePopup.isShowing()){
			holePopup.dismiss();
		}else {
			showHoleMenu(mode, row, column, holeItem);
			float seatViewHeight = seatView.getMeasuredHeight();
			if (touchY > seatViewHeight/2) {
				holePopup.showAtLocation(seatView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int)(seatViewHeight/2) - holePopup.getHeight()/2);
			}else {
				holePopup.showAtLocation(seatView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int)(seatViewHeight/2) + holePopup.getHeight()/2);
			}
		}
	}
	
	/**是否显示确定菜单*/
	final void showConfirmMenuAt(int mode){
		if(confirmPopup != null && confirmPopup.isShowing()){
			confirmPopup.dismiss();
		}else {
			showConfirmMenu(mode);
			float seatViewHeight = seatView.getMeasuredHeight();
			if (touchY > seatViewHeight/2) {
				confirmPopup.showAtLocation(seatView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int)(seatViewHeight/2) - confirmPopup.getHeight()/2);
			}else {
				confirmPopup.showAtLocation(seatView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int)(seatViewHeight/2) + confirmPopup.getHeight()/2);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_template_avatar_ay_back:
			finish();
			break;
		case R.id.edit_template_avatar_ay_look_actor_table:
			ToastUtils.showShortToast(getResources().getString(R.string.edit_template_yangyuanbiao));
			break;
		case R.id.eidt_plate_popup_no_upload:
			if(faceBook.getIs_self_addhole() == 0){
				// 无需上传
				if (selectedColumn != -1 && selectedRow != -1) {
					// 这里，要放个确定的提示
					showConfirmMenuAt(0);
				}else {
					ToastUtils.showShortToast("您还没有选择您中意的位置哦~");
				}
			}else {
				ToastUtils.showShortToast(getResources().getString(R.string.already_add_hole));
			}
			break;
		case R.id.eidt_plate_popup_upload:
			// 上传头像 set
			if (selectedColumn != -1 && selectedRow != -1) {
				SetImageActivity.startForResult(this, SetImageActivity.STATE_SIGN_IN, templateId, selectedRow * columnNum + selectedColumn);
			}else {
				ToastUtils.showShortToast("您还没有选择您中意的位置哦~");
			}
			break;
		case R.id.eidt_plate_popup_random:
			// 随机上传
			if (selectedColumn != -1 && selectedRow != -1) {
				showConfirmMenuAt(2);
			}else {
				ToastUtils.showShortToast("您还没有选择您中意的位置哦~");
			}
			break;
		}
	}
	
	/**清除当前选择项*/
	final void clearSelection(){
		selectedRow = selectedColumn = -1;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 666){
			// 从上传头像回来的
			requestPositionInfo(templateId, false);
		}
	}
	
	
	@Override
	public void onErrorResponse(int requestId, VolleyError error) {
		super.onErrorResponse(requestId, error);
	}
	
	/**
	 * 一次添加完空座
	 */
	private void fillAllEmptySeats(){
		for (int i = 0; i < rowNum; i++) {
			for (int j = 0; j < columnNum; j++) {
				if (seatTable[i][j].status == STATE_TAKEN) {
					// 有座但没有头像，填头像
					requestSignIn("0", i, j, MODE_RANDOM, true);
				}
			}
		}
		ToastUtils.showShortToast("完成");
	}
	

	/**
	 * Multiplies in each step's factor and clamps to [0.1, 6]: scale 5 times 1.5 gives 7.5, which
	 * becomes 6.
	 */
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			scale *= detector.getScaleFactor();
			// Don't let the object get too small or too large.
			scale = Math.max(0.1f, Math.min(scale, 6.0f));
			return true;
		}
	}
	
	/**
	 * Adds each focus delta to the offsets; onTouch clamps them afterwards.
	 */
	private class DragListener extends MoveGestureDetector.MoveGestureListener{
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			PointF movePoint = detector.getFocusDelta();
			// Movement over 1 px on either axis marks the gesture as a drag until the next down, so
			// the release is not taken as a tap.
			moved |= (Math.abs(movePoint.x) > 1) || (Math.abs(movePoint.y) > 1);
			offsetX += movePoint.x;
			offsetY += movePoint.y;
			return true;
		}
		
	}
	
	/**
	 * Dims a pressed plate button to 70% opacity and restores it on release. Returning false lets
	 * the click listener still fire.
	 */
	class TouchAlphaListener implements  OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				v.setAlpha(0.7f);
				break;

			case MotionEvent.ACTION_UP:
				v.setAlpha(1f);
				
				break;
			}
			return false;
		}
	}
}
