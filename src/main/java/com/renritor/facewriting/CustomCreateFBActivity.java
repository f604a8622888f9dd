/*
 * Lets the user mark cells of a rows-by-columns grid as chosen, up to the template's maximum
 * count, and hands that grid to a custom surface view for display. Starting data is a
 * TemplateInfoBean from the intent or the saved state: an empty template string builds a blank
 * grid, and any other string is parsed into seat states. In onTouch, a tap that goes down and up
 * on the same seat without dragging toggles that seat and pushes its coordinates onto undoStack,
 * while the scale and move detectors change scale and offsets, which are then clamped and copied
 * into the view on every event. chosenSeatCount, seatTable and undoStack are shared state kept in
 * step by the tap handler, the undo button and updateCountAndCheckLimit. Saving runs
 * CustomFBSaveTask only when at least one seat is chosen, and renderThumbnail paints the grid onto
 * a bitmap.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.gesture.MoveGestureDetector;
import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.BitmapLoader;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facewriting.view.CustomCreateTemplateSurfaceView;
import com.renritor.facing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 重上一个界面而来
 */
public class CustomCreateFBActivity extends BaseActivity implements View.OnTouchListener {
    @ViewInject(R.id.seat_view)
    CustomCreateTemplateSurfaceView seatView;
    @ViewInject(R.id.seat_row)
    LinearLayout seatRow;
    @ViewInject(R.id.seat_column)
    LinearLayout seatColumn;
    @ViewInject(R.id.custom_create_fb_ay2)
    LinearLayout mainLayout;
    @ViewInject(R.id.custom_create_fb2_ay_goback)
    RelativeLayout gobackButton;
    @ViewInject(R.id.custom_create_fb2_ay_save)
    RelativeLayout saveButton;
    @ViewInject(R.id.custom_create_fb_ay2_menu)
    RelativeLayout menuButton;
    @ViewInject(R.id.custom_create_fb_ay_current_num)
    TextView currentNumText;

    TemplateInfoBean templateInfo;
    /**
     * Indexed [row][column] and built by createSeatTable or parseTemplateSeats, then passed to
     * seatView with setSeatTable.
     */
    SeatBean[][] seatTable;

    private static final String BEAN_KEY = "templateInfoBean";
    private static final String UNDO_KEY = "undoStack";
    /**
     * Static, so it reads the application's window width once, when the class is initialised;
     * integer division gives, for example, 1080 / 11 = 98 px.
     */
    private static final int defaultSeatSize = GApplication.getInstance().windowWidth / 11;
    /**
     * A single shared array that findSeatAt returns for a miss; callers only read its two entries.
     */
    int[] noSeat = {-1, -1};                //表示没在座位上
    /**
     * Each entry is {row, column} of a seat whose state was toggled, newest last; the undo button
     * pops from the end.
     */
    List<int[]> undoStack = new ArrayList<int[]>();    //存个表，装着2个int数组，用来装座位信息。用来退位置。old to new
    /**
     * Number of seats in the chosen state, compared with can_contain_max_num and shown in
     * currentNumText as "count/max".
     */
    int chosenSeatCount;

    private float scale = 1.0f;        //100%
    private float baseSeatSize;

    /**
     * Pixel position of the grid's top-left corner inside seatView; findSeatAt subtracts these
     * from touch coordinates.
     */
    private float offsetX = 0.0f;        //原点偏移量
    private float offsetY = 0.0f;
    private PopupWindow menuPopup;
    PopupWindow confirmPopup;
    PopupWindow singleConfirmPopup;
    private ScaleGestureDetector scaleDetector;
    private MoveGestureDetector moveDetector;
    /**
     * How far the scaled grid is wider (X) or taller (Y) than the view; recomputed on every touch
     * event and positive only when it overflows.
     */
    private int overflowX = 0;
    private int overflowY = 0;
    int[] downSeat = new int[2];    //按下时的座位在哪
    int[] upSeat = new int[2];          //离开时的座位在哪
    /**
     * True while the current gesture counts as a drag or multi-touch; it starts true so that an up
     * event with no down before it never toggles a seat.
     */
    boolean moved = true;

    /**
     * Passes the bean as a serializable extra under BEAN_KEY, which initData reads back on first
     * creation.
     */
    public static void start(Context context, TemplateInfoBean info) {
        Intent starter = new Intent(context, CustomCreateFBActivity.class);
        starter.putExtra(BEAN_KEY, info);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_custom_create_fb);
    }

    @Override
    protected void initListener() {
        gobackButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        seatView.setOnTouchListener(this);
        gobackButton.setOnLongClickListener(new CustomFBLongClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On recreation the bundle holds the bean written by onSaveInstanceState, whose template
        // string was rebuilt from the live seats, so the existing-template branch restores the
        // grid and the undo list comes back beside it.
        if (savedInstanceState == null) {
            templateInfo = (TemplateInfoBean) getIntent().getSerializableExtra(BEAN_KEY);
        } else {
            templateInfo = (TemplateInfoBean) savedInstanceState.getSerializable(BEAN_KEY);
            undoStack = (List<int[]>) savedInstanceState.getSerializable(UNDO_KEY);
        }

        if (TextUtils.isEmpty(templateInfo.getTemplate_str())) {
            // chosenSeatCount is still 0 here, so this only writes the "0/max" label before the
            // blank grid is built.
            updateCountAndCheckLimit();
            setupNewTemplate();
        } else {
            setupExistingTemplate();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bean carries the seats as they are now, in the saved template's form, and the undo
        // steps go beside it.
        StringBuilder seats = new StringBuilder();
        // Rows are walked in order and columns within each row, so cell (r, c) lands at index r *
        // columns + c, the same order parseTemplateSeats reads.
        for (SeatBean[] row : seatTable) {
            for (SeatBean seat : row) {
                seats.append(seat.choseOrderNum).append(",");
            }
        }
        // Drops the trailing comma; a 2x2 grid with only (0,1) chosen as "0" builds ",0,,," and
        // stores ",0,,", which splits back into four cells.
        templateInfo.setTemplate_str(seats.substring(0, seats.length() - 1));
        outState.putSerializable(BEAN_KEY, templateInfo);
        outState.putSerializable(UNDO_KEY, (ArrayList<int[]>) undoStack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_create_fb2_ay_goback:
                int[] lastOnSeat;
                int status;
                if (undoStack.size() != 0) {
                    // Takes the most recent toggle off the end of the list, then flips that seat's
                    // status and order text.
                    lastOnSeat = undoStack.get(undoStack.size() - 1);
                    undoStack.remove(undoStack.size() - 1);
                    //2所对应的值为1.1所对应的值为2
                    status = seatTable[lastOnSeat[0]][lastOnSeat[1]].status == SeatBean.STATUS_NOT_CHOOSE ? SeatBean.STATUS_ALREADY_CHOOSE : SeatBean.STATUS_NOT_CHOOSE;
                    seatTable[lastOnSeat[0]][lastOnSeat[1]].status = status;
                    // Alternates the order text between "0" and "", matching the values the tap
                    // handler writes.
                    seatTable[lastOnSeat[0]][lastOnSeat[1]].choseOrderNum = "0".equals(seatTable[lastOnSeat[0]][lastOnSeat[1]].choseOrderNum) ? "" : "0";                //刚刚动过的座位肯定是0
                    // Keeps the count in step with the flipped status before the label is
                    // refreshed and checked against the limit.
                    if (status == SeatBean.STATUS_NOT_CHOOSE) {
                        chosenSeatCount--;
                    } else {
                        chosenSeatCount++;
                    }
                    updateCountAndCheckLimit();
                } else {
                    ToastUtils.showShortToast("\u5df2\u7ecf\u9000\u5230\u6700\u540e");
                }
                break;
            case R.id.custom_create_fb2_ay_save:
                // Saving needs at least one chosen seat; with none, only a toast is shown.
                if (chosenSeatCount != 0) {
                    new CustomFBSaveTask(this).execute();
                } else {
                    ToastUtils.showShortToast("\u4ec0\u4e48\u90fd\u6ca1\u8bbe\u8ba1\uff0c\u4f60\u60f3\u5b58\u4ec0\u4e48\uff1f");
                }
                break;
            case R.id.custom_create_fb_ay2_menu:
                // The menu button toggles: a visible menu is dismissed, otherwise showMenuPopup
                // builds a new popup and it is shown below the button.
                if (menuPopup != null && menuPopup.isShowing()) {
                    menuPopup.dismiss();
                } else {
                    showMenuPopup();
                    menuPopup.showAsDropDown(v, 0, 0);
                }
                break;
            // These ids belong to views inside the menu popup, which showMenuPopup wires to this
            // same onClick.
            case R.id.popupwindow_ccbf_menu_exit:
                showConfirmPopup(1);
                break;
            case R.id.popupwindow_ccbf_menu_generate_by_hanzi:
                ToastUtils.showShortToast("\u6682\u672a\u5f00\u653e");
                break;
            case R.id.popupwindow_ccbf_menu_generate_by_image:
                ToastUtils.showShortToast("\u6682\u672a\u5f00\u653e");
                break;
        }
    }

    /**
     * 新建空白的座位矩阵
     */
    final void setupNewTemplate() {
        initViewState();
        createSeatTable();
    }

    private void setupExistingTemplate() {
        initViewState();
        parseTemplateSeats();
    }

    /**
     * Resets zoom to 1, seat size to the default and puts the grid origin one seat in from the
     * top-left corner, pushes those values into seatView, and creates the two gesture detectors
     * that onTouch feeds.
     */
    private void initViewState() {
        scale = 1f;
        baseSeatSize = defaultSeatSize;
        offsetX = baseSeatSize;
        offsetY = baseSeatSize;

        seatView.setDefWidth(baseSeatSize);        //刚开始没正式设置默认值
        seatView.scale = scale;
        seatView.offsetX = offsetX;
        seatView.offsetY = offsetY;
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        moveDetector = new MoveGestureDetector(this, new DragListener());
    }

    /**
     * 设置各个座位的作用
     */
    private void createSeatTable() {
        // Every cell starts unchosen with empty order text; the view then gets the grid's size and
        // the table.
        seatTable = new SeatBean[templateInfo.getRow_num()][templateInfo.getColumn_num()];
        SeatBean currentSeat;
        for (int i = 0; i < templateInfo.getRow_num(); i++) {
            for (int j = 0; j < templateInfo.getColumn_num(); j++) {
                currentSeat = new SeatBean();
                currentSeat.row = i;
                currentSeat.column = j;
                currentSeat.status = SeatBean.STATUS_NOT_CHOOSE;
                currentSeat.choseOrderNum = "";
                seatTable[i][j] = currentSeat;
            }
        }
        seatView.setRowSize(templateInfo.getRow_num());
        seatView.setColumnSize(templateInfo.getColumn_num());
        seatView.setSeatTable(seatTable);
    }

    private void parseTemplateSeats() {
        // The limit of -1 keeps trailing empty strings, so ",0,," still yields four entries and
        // each cell has an index to read.
        String[] status = templateInfo.getTemplate_str().split(",", -1);
        seatTable = new SeatBean[templateInfo.getRow_num()][templateInfo.getColumn_num()];
        SeatBean currentSeat;
        for (int i = 0; i < templateInfo.getRow_num(); i++) {
            for (int j = 0; j < templateInfo.getColumn_num(); j++) {
                currentSeat = new SeatBean();
                currentSeat.row = i;
                currentSeat.column = j;
                // Cell (i, j) is entry i * columns + j; for example, with 2 columns, cell (1,0)
                // reads entry 2. A non-empty entry marks the seat chosen, keeps its text and adds
                // one to the count.
                if (!TextUtils.isEmpty(status[i * templateInfo.getColumn_num() + j])) {
                    chosenSeatCount++;
                    currentSeat.choseOrderNum = status[i * templateInfo.getColumn_num() + j];
                    currentSeat.status = SeatBean.STATUS_ALREADY_CHOOSE;
                } else {
                    currentSeat.choseOrderNum = "";
                    currentSeat.status = SeatBean.STATUS_NOT_CHOOSE;
                }
                seatTable[i][j] = currentSeat;
            }
        }
        // Runs after all cells are counted, so the label shows the loaded total; a total above the
        // maximum is lowered by one and the limit popup shows.
        updateCountAndCheckLimit();
        seatView.setRowSize(templateInfo.getRow_num());
        seatView.setColumnSize(templateInfo.getColumn_num());
        seatView.setSeatTable(seatTable);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer index bits, so second-finger down and up events match the
        // POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the seat under the first finger and starts a possible tap.
                downSeat = findSeatAt(event);
                moved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancel or any second finger turns the gesture into a non-tap until the next down.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                upSeat = findSeatAt(event);
                //点在了一个座位上并且判定为点击
                int sy = upSeat[0];        //用来记是属于哪个座位
                int sx = upSeat[1];
                // A seat toggles only when the gesture was not a drag, the finger lifted over a
                // seat, and that is the same seat it went down on.
                if (!moved && sy != -1 && sx != -1) {        //没有移动 点在了一个座位上
                    if (sy == downSeat[0] && sx == downSeat[1]) {        //按下和抬起是同一座位
                        if (seatTable[sy][sx].status == SeatBean.STATUS_NOT_CHOOSE) {        //从空到占座
                            // The count is raised before the check; if that passes the maximum,
                            // updateCountAndCheckLimit lowers it again and the seat stays empty
                            // with nothing pushed. For example, with max 40 and count 40 it goes
                            // to 41 and back to 40.
                            chosenSeatCount++;
                            if (!updateCountAndCheckLimit()) {    //能放下去
                                seatTable[sy][sx].status = SeatBean.STATUS_ALREADY_CHOOSE;
                                seatTable[sy][sx].choseOrderNum = "0";
                                undoStack.add(new int[]{sy, sx});
                            }
                        } else {                                    //从占座变空
                            // Deselecting cannot go over the limit, so the seat is cleared and
                            // recorded whatever the check returns.
                            chosenSeatCount--;
                            updateCountAndCheckLimit();
                            seatTable[sy][sx].status = SeatBean.STATUS_NOT_CHOOSE;
                            seatTable[sy][sx].choseOrderNum = "";
                            undoStack.add(new int[]{sy, sx});
                        }
                    }
                }
                break;
        }
        // Both detectors see every event after the tap logic; their listeners change scale and
        // offsets, which the lines below then clamp.
        scaleDetector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);
        //控制界限
        overflowX = (int) (baseSeatSize * scale * templateInfo.getColumn_num()) - seatView.getWidth();
        // When the grid overflows, offsetX stays within [-overflow, one scaled seat], here [-880,
        // 98]; when it fits, offsetX is pinned to one scaled seat from the left edge.
        offsetX = overflowX > 0 ? Math.max(-overflowX, Math.min(offsetX, baseSeatSize * scale)) : Math.max(baseSeatSize * scale, Math.min(offsetX, baseSeatSize * scale));
        // The vertical bound uses the view's measured height rather than getHeight.
        overflowY = (int) (baseSeatSize * scale * templateInfo.getRow_num()) - seatView.getMeasuredHeight();
        offsetY = overflowY > 0 ? Math.max(-overflowY, Math.min(offsetY, baseSeatSize * scale)) : Math.max(baseSeatSize * scale, Math.min(offsetY, baseSeatSize * scale));
        seatView.scale = scale;
        seatView.offsetX = offsetX;
        seatView.offsetY = offsetY;
        // Consuming every event keeps this view receiving the rest of each gesture.
        return true;
    }

    /**
     * 更新已选座椅数量,并检查是否超过限值.
     *
     * @return 是否超过限值
     */
    final boolean updateCountAndCheckLimit() {
        boolean overLimit = false;
        if (chosenSeatCount > templateInfo.getCan_contain_max_num()) {        //放不下去
            chosenSeatCount--;
            overLimit = true;
            showSingleConfirmPopup(0);
        }
        currentNumText.setText(chosenSeatCount + "/" + templateInfo.getCan_contain_max_num());
        return overLimit;
    }

    /**
     * Moves the touch point into grid space by subtracting the offsets, then scans every cell
     * using the view's current seat width. Bounds are strict, so a point exactly on a cell edge
     * matches no cell. Only cells whose status is at least 1 count; otherwise noSeat is returned.
     */
    public int[] findSeatAt(MotionEvent event) {
        float x = event.getX() - offsetX, y = event.getY() - offsetY;
        float realSeatSize = seatView.getSeatWidth();
        for (int r = 0; r < seatView.getRowSize(); r++) {
            for (int c = 0; c < seatView.getColumnSize(); c++) {
                if (c * realSeatSize < x && x < c * realSeatSize + realSeatSize && r * realSeatSize < y && y < r * realSeatSize + realSeatSize) {
                    if (seatTable[r][c] != null) {
                        if (seatTable[r][c].status >= 1) {
                            return new int[]{r, c};
                        }
                    }
                }
            }
        }
        return noSeat;
    }

    /**
     * Builds a new popup on each call; the menu items send their clicks to this activity's
     * onClick, and focusable plus outside-touchable lets a touch outside dismiss it.
     */
    public void showMenuPopup() {
        View popupView = View.inflate(this, R.layout.popupwindow_ccbf_menu, null);
        menuPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());    //鬼知道为什么要设置，不设置无法返回。
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        View menuExit = popupView.findViewById(R.id.popupwindow_ccbf_menu_exit);
        View menuGenerateByHanzi = popupView.findViewById(R.id.popupwindow_ccbf_menu_generate_by_hanzi);
        View menuGenerateByImage = popupView.findViewById(R.id.popupwindow_ccbf_menu_generate_by_image);
        menuExit.setOnClickListener(this);
        menuGenerateByHanzi.setOnClickListener(this);
        menuGenerateByImage.setOnClickListener(this);
    }

    /**
     * The cell side comes from width / columns, so cells are square and height does not affect
     * them; for example, width 300 with 30 columns gives 10 px cells. The bean only supplies the
     * dimensions, and the seats drawn come from this activity's seatTable.
     */
    final Bitmap renderThumbnail(int width, int height, TemplateInfoBean templateInfoBean) {
        Bitmap template = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(template);
        float seatSide = (float) width / templateInfoBean.getColumn_num();                //默认长=高
        drawSeats(canvas, 0, templateInfoBean.getRow_num() - 1, 0, templateInfoBean.getColumn_num() - 1, seatSide);
        return template;
    }

    /**
     * Row and column bounds are inclusive. An empty cell gets a white fill and a 2 px light grey
     * outline, and a chosen cell gets the choose_bg bitmap stretched into its square. Any other
     * status draws nothing, and the bitmap is decoded again on each call.
     */
    private void drawSeats(Canvas canvas, int startRow, int endRow, int startColumn, int endColumn, float size) {
        Paint p = new Paint();
        p.setColor(0xffdddddd);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2f);
        Paint whiteP = new Paint();
        whiteP.setColor(Color.WHITE);
        Bitmap choseBackground = BitmapLoader.decodeResourceBitmap(R.drawable.choose_bg, Bitmap.Config.ARGB_8888);
        RectF seatRect;
        if (seatTable != null) {
            for (int i = startRow; i <= endRow; i++) {
                for (int j = startColumn; j <= endColumn; j++) {
                    if (seatTable[i][j] != null) {
                        seatRect = new RectF(j * size, i * size, (j + 1) * size, (i + 1) * size);
                        switch (seatTable[i][j].status) {
                            case SeatBean.STATUS_NOT_CHOOSE:        //空座位
                                canvas.drawRect(seatRect, whiteP);
                                canvas.drawRect(seatRect, p);
                                break;
                            case SeatBean.STATUS_ALREADY_CHOOSE:        //已选中的座位
                                canvas.drawBitmap(choseBackground, null, seatRect, null);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Each scale step multiplies the zoom by the detector's factor and keeps it within 0.1 to 6.0;
     * for example, 5.0 × 1.5 = 7.5, which becomes 6.0.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            scale *= scaleGestureDetector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 6.0f));        //限制大小范围。
            return true;
        }
    }

    /**
     * Adds the focus movement to both offsets; onTouch clamps them right after the detector
     * returns.
     */
    private class DragListener extends MoveGestureDetector.MoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF delta = detector.getFocusDelta();
            // A step of more than 1 px on either axis makes the gesture a drag until the next
            // down, however slowly the finger moves after it.
            moved |= Math.abs(delta.x) > 1 || Math.abs(delta.y) > 1;        //要真的移动了一些才算拖动
            offsetX += delta.x;
            offsetY += delta.y;
            return true;
        }
    }

    /**
     * The popup is 60% of the window width wide and 0.7 × 5/9 of it high; for example, a 1080 px
     * window gives 648 × 420. Confirm gets a CustomFBMenuClickListener carrying the type, and
     * cancel gets a dismiss listener. Types 0 and 1 set different titles, and any other type keeps
     * the layout's title.
     */
    private void createConfirmPopup(int type) {
        View popupView = View.inflate(this, R.layout.popupwindow_edit_confirm_or_cancel, null);
        confirmPopup = new PopupWindow(popupView, (int) (GApplication.getInstance().windowWidth * 0.6), (int) (GApplication.getInstance().windowWidth * 0.7 * 5.0 / 9.0));
        confirmPopup.setAnimationStyle(R.style.PopupWindowStyle2);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable());    //鬼知道为什么要设置，不设置无法返回。
        confirmPopup.setFocusable(true);
        confirmPopup.setOutsideTouchable(true);
        View confirm = popupView.findViewById(R.id.popup_confirm);
        View cancel = popupView.findViewById(R.id.popup_cancel);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.popup_title);
        confirm.setOnClickListener(new CustomFBMenuClickListener(this, type));
        cancel.setOnClickListener(new CustomFBDismissListener(this));
        if (type == 0) {
            titleTextView.setText("\u6e05\u7a7a\u8bbe\u8ba1\u56fe\uff1f");
        } else if (type == 1) {
            titleTextView.setText("\u786e\u5b9a\u653e\u5f03\u672c\u6b21\u7f16\u8f91\u5417\uff1f");
        }
    }

    /**
     * Toggles: a visible confirm popup is dismissed, otherwise a new one is built for the type and
     * shown centred horizontally, half the seat view's height down from the top.
     */
    final void showConfirmPopup(int type) {
        if (confirmPopup != null && confirmPopup.isShowing()) {
            confirmPopup.dismiss();
        } else {
            createConfirmPopup(type);
            confirmPopup.showAtLocation(seatView, Gravity.TOP | Gravity.CENTER, 0, seatView.getHeight() / 2);
        }
    }

    /**
     * Same toggle as showConfirmPopup, applied to the one-button popup.
     */
    private void showSingleConfirmPopup(int type) {
        if (singleConfirmPopup != null && singleConfirmPopup.isShowing()) {
            singleConfirmPopup.dismiss();
        } else {
            createSingleConfirmPopup(type);
            singleConfirmPopup.showAtLocation(seatView, Gravity.TOP | Gravity.CENTER, 0, seatView.getHeight() / 2);
        }
    }

    /**
     * Width is 60% of the window width and height wraps the content. The single button gets a
     * CustomFBCancelListener with the type, and only type 0 sets the button and title text.
     */
    private void createSingleConfirmPopup(int type) {
        View popupView = View.inflate(this, R.layout.popupwindow_single_confirm, null);
        singleConfirmPopup = new PopupWindow(popupView, (int) (GApplication.getInstance().windowWidth * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
        singleConfirmPopup.setAnimationStyle(R.style.PopupWindowStyle2);
        singleConfirmPopup.setBackgroundDrawable(new BitmapDrawable());    //鬼知道为什么要设置，不设置无法返回。
        singleConfirmPopup.setFocusable(true);
        singleConfirmPopup.setOutsideTouchable(true);
        TextView confirm = (TextView) popupView.findViewById(R.id.popup_confirm);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.popup_title);
        confirm.setOnClickListener(new CustomFBCancelListener(this, type));
        if (type == 0) {
            confirm.setText("\u77e5\u9053\u4e86");
            titleTextView.setText("\u5df2\u7ecf\u653e\u4e0d\u4e0b\u4e86\uff01\uff01\uff01\n\u60f3\u653e\u66f4\u591a\u4eba\uff0c\u7528\u66f4\u5927\u7a7a\u95f4\u53bb\uff01\uff01");
        }
    }

    /**
     * Dims the touched view to 70% opacity on press and restores it on release; returning false
     * leaves the click handling to run as usual.
     */
    class AlphaTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.7f);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setAlpha(1.0f);
                    break;
            }
            return false;
        }
    }
}
