/*
 * Shows one bitmap through drawMatrix and lets the user drag, pinch-zoom and rotate it.
 * setBottomBitmap fits the bitmap to the measured height and centres it horizontally. onTouchEvent
 * snapshots drawMatrix into savedMatrix at each finger-down, builds changeMatrix from that
 * snapshot on every move, and copies it to drawMatrix only when isOutOfBounds accepts it.
 * captureBitmap renders the current transform into a screen-sized bitmap.
 */
package com.renritor.facewriting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renritor.facewriting.util.Logger;

public class TouchImageView extends ImageView {

	//进行标识
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	/**
	 * Pixel size of the default display, read once at construction; the bounds checks and
	 * captureBitmap use it, not the view's own size.
	 */
	int screenWidth;
	int screenHeight;
	float startX = 0.0f;
	float startY = 0.0f;
	/**
	 * 用于记录开始时候的坐标位置
	 */
	PointF prevPoint = new PointF();
	/**
	 * 用于记录两个手指并拢处的中间点
	 */
	PointF midPoint = new PointF();

	/**
	 * 用于记录并紧模式下，即第二个手指按下之后两手指之间的距离
	 **/
	float oldDist = 1f;
	float oldDegree = 0f;

	/**
	 * drawMatrix is what onDraw and captureBitmap paint with; changeMatrix holds each move's
	 * candidate and is copied in only when isOutOfBounds accepts it.
	 */
	Matrix drawMatrix = new Matrix();
	Matrix changeMatrix = new Matrix();
	/**
	 * 用于存放拖动前的原始矩阵
	 */
	Matrix savedMatrix = new Matrix();

	/**
	 * Becomes DRAG on the first finger, ZOOM on a second, and NONE when any finger lifts; moves in
	 * NONE are ignored until a fresh ACTION_DOWN.
	 */
	int touchMode = NONE;
	boolean outOfBounds = false;

	public TouchImageView(Context context) {
		super(context);
		initScreenSize(context);
	}
	private Bitmap bottomBitmap;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreenSize(context);
	}

	private void initScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// super.onDraw is not called, so only bottomBitmap is painted, never the ImageView's own
		// drawable.
		if (bottomBitmap != null) {
			canvas.save();
			canvas.drawBitmap(bottomBitmap, drawMatrix, null);
			canvas.restore();
		}
	}

	/**
	 * Needs a prior measure pass and a non-null bitmap. drawMatrix is not reset, so each call
	 * posts its scale and shift onto the existing transform.
	 */
	public void setBottomBitmap(Bitmap bitmap) {
		this.bottomBitmap = bitmap;
		float measuredWidth = getMeasuredWidth();
		float measuredHeight = getMeasuredHeight();

		float bitmapHeight = bottomBitmap.getHeight();
		float bitmapWidth = bottomBitmap.getWidth();

		float scaleRadio = measuredHeight / bitmapHeight;
		float scaleWidth = scaleRadio * bitmapWidth;

		float dx = 0;
		// With a 1080x1920 view and a 1000x1000 bitmap, the scale is 1.92 and the scaled width is
		// 1920. This gives dx = -(1920-1080)/2 = -420, which centres it horizontally; a narrower
		// image moves right by half the gap.
		if (scaleWidth > measuredWidth) {
			dx = -(scaleWidth - measuredWidth) / 2;
		} else {
			dx = (measuredWidth - scaleWidth) / 2;
		}
		
		Logger.info("scaleRadio:"+scaleRadio);
		drawMatrix.postScale(scaleRadio, scaleRadio);
		drawMatrix.postTranslate(dx, 0);
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		// 主点按下 第一个触点落下时触发
		case MotionEvent.ACTION_DOWN:
			touchMode = DRAG;
			startX = event.getX();
			startY = event.getY();
			/**
			 * 记录图片当前的位置
			 */
			savedMatrix.set(drawMatrix);
			break;
		// 副点按下
		case MotionEvent.ACTION_POINTER_DOWN:
			touchMode = ZOOM;
			oldDist = spacing(event);
			/**
			 * 用于记录并紧模式下，即第二个手指按下之后两手指之间的角度
			 */
			oldDegree = rotation(event);
			/**
			 * 记录图片当前的位置
			 */
			savedMatrix.set(drawMatrix);
			computeMidPoint(midPoint, event);
			break;
			
		// 主点按起
		case MotionEvent.ACTION_UP:
		// 副点按起
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any one finger ends the gesture; the finger still down moves nothing until
			// all lift and a new ACTION_DOWN arrives.
			touchMode = NONE;
			break;

		// 移动时
		case MotionEvent.ACTION_MOVE:
			if (touchMode == ZOOM) {
				// Each move rebuilds from the snapshot, so scale and angle are totals: fingers
				// spreading from 200 to 300 px apart give scale 1.5 about the fixed midPoint.
				changeMatrix.set(savedMatrix);
				float newDegree = rotation(event) - oldDegree;
				float newScale = spacing(event) / oldDist;
				// 设置缩放/旋转 比例
				changeMatrix.postScale(newScale, newScale, midPoint.x, midPoint.y);
				// 设置旋转角度和位置
				changeMatrix.postRotate(newDegree, midPoint.x, midPoint.y);
				
				outOfBounds = isOutOfBounds();

				// A rejected move leaves drawMatrix unchanged; later moves still start from
				// savedMatrix, so the picture jumps straight to the next accepted position.
				if (!outOfBounds) {
					drawMatrix.set(changeMatrix);
					invalidate();
				}

			} else if (touchMode == DRAG) {
				// 用矩阵变幻原始位置
				changeMatrix.set(savedMatrix);
				changeMatrix.postTranslate(event.getX() - startX, event.getY()
						- startY);
				outOfBounds = isOutOfBounds();
				// 超出范围时不允许移动
				if (!outOfBounds) {
					drawMatrix.set(changeMatrix);
					invalidate();
				}
			}
			break;
		}
		return true;
	}

	/**
	 * @function
	 *           判断图片当前位置，即原点和宽高是否超出2/3屏幕范围。
	 * @return
	 */
	private boolean isOutOfBounds() {
		
		//true表示超出，false表示未超出范围
		boolean outOfBounds = false;
		//左上,右上,左下,右下顶点X,Y坐标--用映射做判断
		float imgLeftUpX = 0;
		float imgLeftUpY = 0;
		float imgRightUpX = 0;
		float imgRightUpY = 0;
		float imgLeftDownX = 0;
		float imgLeftDownY = 0;
		float imgRightDownX = 0;
		float imgRightDownY = 0;
		
		if (bottomBitmap != null) {
			float[] values = new float[9];
			changeMatrix.getValues(values);
			
			// Each corner (x, y) of the bitmap maps to (scaleX*x + skewX*y + transX, skewY*x +
			// scaleY*y + transY); the matrix's perspective row is left out.
			imgLeftUpX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
			imgLeftUpY = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];
			imgRightUpX = values[Matrix.MSCALE_X] * bottomBitmap.getWidth() + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
			imgRightUpY = values[Matrix.MSKEW_Y] * bottomBitmap.getWidth() + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];
			imgLeftDownX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X]  * bottomBitmap.getHeight() + values[Matrix.MTRANS_X];
			imgLeftDownY = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y]  * bottomBitmap.getHeight() + values[Matrix.MTRANS_Y];
			imgRightDownX = values[Matrix.MSCALE_X] * bottomBitmap.getWidth() + values[Matrix.MSKEW_X] * bottomBitmap.getHeight() + values[Matrix.MTRANS_X];
			imgRightDownY = values[Matrix.MSKEW_Y] * bottomBitmap.getWidth() + values[Matrix.MSCALE_Y] * bottomBitmap.getHeight() + values[Matrix.MTRANS_Y];
			
			
			//图像上边两个顶点之间的距离
			double topEdgeLength = Math.sqrt( (imgLeftUpX-imgRightUpX)*(imgLeftUpX-imgRightUpX) + (imgLeftUpY-imgRightUpY)*(imgLeftUpY-imgRightUpY) );
			
			// 当图片缩小到小于屏幕宽度的1/3的时候，就不允许图片继续缩小了
			// 当图片放大到大于屏幕宽度的3倍的时候，就不允许图片继续放大了
			if (topEdgeLength < screenWidth/3 || topEdgeLength > screenWidth*3) {
				// The top edge is measured along its rotated length, so on a 1080 px wide screen
				// it must stay between 1080/3 = 360 and 3240 px at any angle.
				outOfBounds = true;
			} 
			// 1.当图片向左、上移动的时候，图片的所有顶点都在屏幕的1/3偏左（偏上）的位置，就不允许图片继续移动了
			else if ((imgLeftUpX < screenWidth/3 && imgRightUpX < screenWidth/3 && imgLeftDownX < screenWidth/3 &&imgRightDownX < screenWidth/3)||
					 (imgLeftUpY < screenHeight/3 && imgRightUpY < screenHeight/3 && imgLeftDownY < screenHeight/3 &&imgRightDownY < screenHeight/3)) {
				outOfBounds = true;
			}
			// 2.当图片向右、下移动的时候，图片的所有顶点都在屏幕的2/3偏右（偏下）的位置，就不允许图片继续移动了
			else if (	(imgLeftUpX > screenWidth*2/3 && imgRightUpX > screenWidth*2/3 && imgLeftDownX > screenWidth*2/3 &&imgRightDownX > screenWidth*2/3)||
						(imgLeftUpY > screenHeight*2/3 && imgRightUpY > screenHeight*2/3 && imgLeftDownY > screenHeight*2/3 &&imgRightDownY > screenHeight*2/3)) {
				// screenWidth*2/3 multiplies before dividing, so 1080 gives 720; a move is
				// rejected only when all four corners lie past the same line.
				outOfBounds = true;
			}
		}
		return outOfBounds;
	}

	/**
	 * 多点触控时的缩放,计算两个手指的距离
	 * 
	 * @param event
	 * @return
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 计算两点间的中点位置
	 * 
	 * @param event
	 * @param point
	 */
	private void computeMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * 计算两点间的角度
	 * 
	 * @param event
	 * @return
	 */
	private float rotation(MotionEvent event) {
		// atan2 returns -180 to 180 degrees; when the finger line crosses that seam the difference
		// jumps by 360, which is the same orientation.
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}
	
	
	/**
	 * @function 
	 *		 	 获取当前图层的Bitmap对象
	 * @return
	 */
	public Bitmap captureBitmap() {
		// The result has the screen's size, so anything drawn beyond the screen is cut; with no
		// bitmap set the draw call throws.
		Bitmap newBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		
		//绘制底层的背景图
		canvas.drawBitmap(bottomBitmap, drawMatrix, null);
		
		//绘制图层
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return newBitmap;
	}
	

}
