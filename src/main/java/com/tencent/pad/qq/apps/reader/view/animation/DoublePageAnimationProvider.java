/*
 * Draws a two-page book spread and animates a page curl on one half: forward from the right half,
 * backward from the left. A touch picks the corner quadrant and direction, scrollTo tracks the
 * finger while dragging, startAnimation hands the remaining path to a Scroller, and computeScroll
 * copies its positions into downX/downY until finishAnimation resets the state. On each frame,
 * draw reads that state: while dragging or animating it paints the two halves underneath and calls
 * drawCurl, which builds the curled sheet in an offscreen bitmap; otherwise it paints the still
 * spread. getPageOffset and getOtherPageOffset, under a shared lock, commit any running turn and
 * step the BookPage by two halves, filling or marking pending the neighbouring cache slots.
 */
package com.tencent.pad.qq.apps.reader.view.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.DisplayMetrics;
import android.widget.Scroller;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.reader.Config;
import com.tencent.pad.qq.apps.reader.parser.BookPage;
import com.tencent.pad.qq.apps.reader.parser.BookPage.PageIndex;
import com.tencent.pad.qq.apps.reader.parser.PageCache;

public class DoublePageAnimationProvider extends AnimationProvider
{
	private static final String LOG_TAG = "DoublePageAnimationProvider";

	/**
	 * Serializes the two page-offset methods, so committing a running animation and stepping the
	 * book page happen as one unit; draw and computeScroll do not take it.
	 */
	private Object mLock = new Object();
	private Paint mBitmapPaint = new Paint();
	private Paint mPagePaint = null;
	private Paint mCurlPaint = null;

	private TouchArea mTouchArea = TouchArea.None;
	/**
	 * Set by scrollTo; while true, startAnimation starts the scroll from the last dragged point in
	 * downX/downY instead of the clamped touch point.
	 */
	boolean mDragging = false;
	/**
	 * Set by getTouchPageIndex so startAnimation keeps that area instead of calling
	 * calculateTouchArea; setTouchPoint clears it for each new gesture.
	 */
	boolean mTouchHandled = false; // gesture have been handled.

	private Path mCurlPath = null;
	private Path mBackCurlPath = null;

	/**
	 * Offscreen buffer, drawn through mCanvas, that holds the curled sheet; draw clears it at the
	 * start of every animated frame.
	 */
	private Bitmap mBitmap = null;
	private Canvas mCanvas = null;

	private int mScreenWidth = -1;
	private int mScreenHeight = -1;

	private Drawable mLeftShadow;
	private Drawable mSpineShadow;
	private Drawable mCornerShadow;
	private Drawable mRightShadow;

	private Scroller mScroller;

	public DoublePageAnimationProvider(PageCache cache, Context ctx)
	{
		super(cache, ctx);

		color = defaultColor;
		this.animState = AnimState.READY;
		mTouchArea = TouchArea.None;

		mScroller = new Scroller(ctx);
		pageCache.clearAll();

		this.mLeftShadow = ctx.getResources().getDrawable(
				R.drawable.left_shadow);
		this.mSpineShadow = ctx.getResources().getDrawable(
				R.drawable.spining_shadow);
		this.mCornerShadow = ctx.getResources().getDrawable(
				R.drawable.corners_shadow);
		this.mRightShadow = ctx.getResources().getDrawable(
				R.drawable.right_shadow);

		mCurlPath = new Path();
		mBackCurlPath = new Path();

		mPagePaint = new Paint();
		mPagePaint.setAntiAlias(true);
		mPagePaint.setStyle(Paint.Style.FILL);

		mCurlPaint = new Paint();
		mCurlPaint.setAntiAlias(true);
		mCurlPaint.setStyle(Paint.Style.FILL);

		if (mBitmap == null)
		{
			DisplayMetrics dm = context.getApplicationContext().getResources()
					.getDisplayMetrics();
			mScreenWidth = dm.widthPixels;
			mScreenHeight = dm.heightPixels;
			// Sized to the whole display rather than the view; at 4 bytes per ARGB_8888 pixel, a
			// 1280x800 display needs about 4 MB.
			mBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
					Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
		}
	}

	/**
	 * Limits a touch point to where the page corner can reach while the page stays attached at the
	 * spine (w/2). fx is the horizontal distance from the spine, fy the vertical distance from the
	 * top or bottom edge, and the reach at that angle is a circle of radius w/2 around the spine.
	 * For the right areas the result is shifted into the right half's own coordinates.
	 */
	private Point computeCurlPoint(int x, int y, TouchArea area, int w, int h)
	{
		float fx = x, fy = y;
		int newX = -1, newY = -1;
		int shadowWidth = mLeftShadow.getIntrinsicWidth();

		if (area == TouchArea.leftTop)
		{
			fx = Math.abs(w / 2 - x);

			fy = y;
		}
		else if (area == TouchArea.rightTop)
		{
			fx = Math.abs(w / 2 - x);

			fy = y;
		}
		else if (area == TouchArea.rightButtom)
		{
			fx = Math.abs(w / 2 - x);
			fy = Math.abs((float) h - y);
		}
		else if (area == TouchArea.leftButtom)
		{
			fx = Math.abs(w / 2 - x);
			fy = Math.abs((float) h - y);
		}

		// Example, w=1000, h=800, rightTop, touch (900,100): fx=400, fy=100, fa≈0.245; newX=485,
		// newY=121-28=93, so y becomes 93; x stays between 15 and 985, then shifts to 400, giving
		// (400,93).
		double fa = Math.atan2(fy, fx);

		if (area == TouchArea.rightTop || area == TouchArea.leftTop)
		{
			newX = (int) ((float) (w / 2) * Math.cos(fa));
			newY = (int) ((float) (w / 2) * Math.sin(fa));
			newY = newY - (int) (fa * 180 / Math.PI * 2);
			if (y > newY)
				y = newY;
		}
		else if (area == TouchArea.rightButtom || area == TouchArea.leftButtom)
		{
			newX = (int) ((float) (w / 2) * Math.cos(fa));
			newY = (int) ((float) (w / 2) * Math.sin(fa));

			newY = h - newY;
			newY = newY + (int) (fa * 180 / Math.PI * 2);
			if (y < newY)
				y = newY;
		}

		// For None or a center area newX stays -1, so x is forced to w/2+1 or w/2-1 and y comes
		// back unchanged.
		if (x < w / 2 - newX)
		{
			x = w / 2 - newX;
		}
		else if (x > w / 2 + newX)
		{
			x = w / 2 + newX;
		}

		if (area == TouchArea.rightTop || area == TouchArea.rightButtom)
		{
			x = x - w / 2;

		}

		return new Point(x, y);
	}

	/**
	 * Loader results 0 and 1 fill the cached page, and any other value marks it pending.
	 */
	private void updatePageCache(int earliestLoaded, BookPage.PageIndex index)
	{
		switch (earliestLoaded)
		{
		case 0:
		case 1:
			pageCache.fill(index);
			break;
		default:
			pageCache.markPending(index);
			break;
		}
	}

	private void drawCurl(Canvas curl, Canvas cbase, PageIndex pi, PageIndex bi)
	{
		Bitmap mForeBitmap = pageCache.getBitmap(pi);
		int _w = mLeftShadow.getIntrinsicWidth();

		int i, j, n, m;

		// Works in half-page coordinates: n is the half width and m the height. (a,b) is the fixed
		// corner being lifted: a is 0 for left areas and n for right, b is 0 for top and m for
		// bottom.
		n = viewWidth / 2;
		m = viewHeight;

		int a, b, c, d, e, f, k, u, v;

		if (mTouchArea == TouchArea.leftTop
				|| mTouchArea == TouchArea.leftButtom
				|| mTouchArea == TouchArea.leftCenter)
		{
			a = 0;
		}
		else
		{
			a = n;
		}

		if (mTouchArea == TouchArea.rightTop
				|| mTouchArea == TouchArea.leftTop)
		{
			b = 0;
		}
		else
		{
			b = m;
		}

		// c is the spine-side edge, inset by the spine shadow width: n-size for the left half,
		// size for the right. d is the edge opposite b.
		c = Math.abs(n - a - mSpineShadow.getIntrinsicWidth());
		d = Math.abs(m - b);

		e = (int) downX;
		f = (int) downY;

		// i and j are floored at 1 so the divisions below never divide by zero.
		i = Math.max(1, Math.abs(e - a));
		j = Math.max(1, Math.abs(f - b));

		// k is where the fold line, the perpendicular bisector between the corner and the touch
		// point, meets the edge y=b. u is where it meets the edge x=a. Example: right-bottom,
		// n=500, m=800, touch (300,600): i=j=200, k=500-200=300, u=800-200=600.
		if (a == 0)
		{
			k = (j * j / i + i) / 2;
		}
		else
		{
			k = a - (j * j / i + i) / 2;
		}

		k = k < 0 ? 0 : k;
		k = k > n ? n : k;

		if (b == 0)
		{
			u = (i * i / j + j) / 2;
		}
		else
		{
			u = b - (i * i / j + j) / 2;
		}

		boolean f1 = false;
		float r = (float) Math.sqrt(((float) (e - k) * (e - k) + (f - b)
				* (float) (f - b))) / 2;

		// If the fold would run past the half's far side, r is limited to the remaining width and
		// f1 makes the outline end in a curve through (cx,cy) instead of a straight run.
		if ((a == n) && (k - r < 0))
		{
			r = k;
			f1 = true;
		}
		else if ((a == 0) && (k + r > n))
		{
			r = Math.abs(n - k);
			f1 = true;
		}

		// Negating r and mr for the left or top corners makes k-r and u-mr step away from the
		// corner in every quadrant.
		if (a == 0)
		{
			r = -r;
		}

		float mk, mu, mr;
		mk = e - a;

		mu = f - u;
		mr = (float) Math.sqrt(mk * mk + mu * mu) / 2;
		if (b == 0)
		{
			mr = -mr;
		}

		float matrix[] = new float[10];
		cbase.getMatrix().getValues(matrix);
		// The horizontal translation that draw set (lsw or the spine x). It is added back wherever
		// setMatrix below replaces that translation.
		float x = matrix[Matrix.MTRANS_X];

		double radians0 = 40 * Math.PI / 180;

		@SuppressWarnings("unused")
		double hypotenuse = n / Math.cos(radians0);
		Math.sqrt(Math.abs(a - e) * Math.abs(a - e)
				+ Math.abs(b - f) * Math.abs(b - f));

		// Angle of the fold from vertical. It rotates the gradient cast on the page beneath, which
		// is _hs wide and _h2 long, starting at y=_m on the edge x=a.
		double radians1 = Math.atan2(Math.abs(a - k), Math.abs(b - u));
		float _hs = (float) (Math.abs(mr) * Math.sin(radians1));
		float _m = u - mr;
		float _h2 = (float) Math.sqrt(Math.abs(u - mr - b)
				* Math.abs(u - mr - b)
				+ Math.abs(k - r - a) * Math.abs(k - r - a));

		LinearGradient shader;

		if (a == 0)
		{
			shader = new LinearGradient(a + x - _hs, _m, a + x, _m, 0,
					0xaa000000, Shader.TileMode.CLAMP);
		}
		else
		{
			shader = new LinearGradient(a + x, _m, a + x + _hs, _m, 0xaa000000,
					0, Shader.TileMode.CLAMP);
		}

		Matrix matrix1 = new Matrix();
		float degrees = (float) ((b == 0 ? -1 : 1) * (a == 0 ? -1 : 1));
		degrees = degrees * (float) (180 * radians1 / Math.PI);
		int size = mSpineShadow.getIntrinsicWidth();
		matrix1.postRotate(degrees, a + x, _m);
		cbase.save();
		// The clip keeps the fold shadow off the spine shadow strip of the half being turned.
		if (pageIndex == PageIndex.previous)
			cbase.clipRect(0, 0, n - size, m);
		else
			cbase.clipRect(size, 0, n, m);
		// setMatrix drops draw's translation, which is why the bounds below add x by hand.
		cbase.setMatrix(matrix1);
		ShapeDrawable drawable = new ShapeDrawable();
		drawable.setBounds((int) (a == 0 ? (a + x - _hs) : (a + x)),
				(int) (b == 0 ? _m - _h2 : _m), (int) (a == 0 ? a + x
						: (a + x + _hs)), (int) (b == 0 ? _m : _m + _h2));
		drawable.getPaint().setAntiAlias(true);
		drawable.getPaint().setShader(shader);
		drawable.draw(cbase);
		cbase.restore();

		// Outlines the part of the turning page that still shows its front: from the touch point
		// along the curved fold to the edge x=a, round the far edges, and back along the edge y=b
		// to the fold.
		mCurlPath.reset();
		mCurlPath.moveTo(e, f);
		mCurlPath.lineTo((e + a) / 2, (f + u) / 2);
		mCurlPath.quadTo(a, u, a, u - mr);

		if (Math.abs(u - mr - b) < m)
			mCurlPath.lineTo(a, d);
		mCurlPath.lineTo(c, d);

		mCurlPath.lineTo(c, b);

		float cx = -1, cy = -1;
		if (f1)
		{
			float angle = (float) Math.atan2(b == 0 ? f : b - f, a == 0 ? k - e
					: e - k);
			cx = k + (float) (a == 0 ? -1 : 1) * (float) Math.abs(r)
					* (float) Math.cos(angle);
			cy = b + (b == 0 ? 1 : -1) * Math.abs(r) * (float) Math.sin(angle);
			mCurlPath.quadTo(k, b, cx, cy);
		}
		else
		{
			mCurlPath.lineTo(k - r, b);
			mCurlPath.quadTo(k, b, (e + k) / 2, (f + b) / 2);
		}

		mCurlPath.close();

		curl.save();
		curl.clipPath(mCurlPath);

		// The left half gets the -x offset so the bitmap starts at the buffer's origin despite
		// mCanvas's translation.
		if (pageIndex == PageIndex.previous)
		{
			// draw previous page bitmap
			curl.drawBitmap(mForeBitmap, -x, 0, mPagePaint);
		}
		else
		{
			// draw previous page bitmap
			curl.drawBitmap(mForeBitmap, 0, 0, mPagePaint);
		}

		curl.restore();

		// cbase still carries the same translation as mCanvas, so drawing the buffer at -x lines
		// it up pixel for pixel.
		cbase.drawBitmap(mBitmap, 0 - x, 0, mPagePaint);

		float startX, startY, endX, endY;
		// Quarter-weighted points on the two fold curves, which pull the back face's inner edge in
		// from the fold.
		startX = ((e + a) / 2 + a + a) / 4;
		startY = (u + u + (f + u) / 2 + u - mr) / 4;
		if (f1)
		{
			endX = (cx + (k + k + c)) / 4;
			endY = (cy + (b + b + b)) / 4;
		}
		else
		{
			endX = (k - r + k + k + (e + k) / 2) / 4;
			endY = (b + b + b + (f + b) / 2) / 4;
		}

		// Recomputed as the back face's inner-edge angle, used to rotate the back shadow.
		radians1 = (float) Math.atan2(Math.abs(endX - startX),
				Math.abs(endY - startY));
		mBackCurlPath.reset();
		mBackCurlPath.moveTo(e, f);
		mBackCurlPath.lineTo((e + a) / 2, (f + u) / 2);
		mBackCurlPath.quadTo((a + a + a + e) / 4, (u + u + u + f) / 4, startX,
				startY);
		mBackCurlPath.lineTo(endX, endY);
		mBackCurlPath.quadTo((k + k + k + e) / 4, (b + b + b + f) / 4,
				(e + k) / 2, (f + b) / 2);
		mBackCurlPath.close();
		Bitmap mBackBitmap = pageCache.getBitmap(bi);
		curl.save();

		curl.clipPath(mBackCurlPath);
		// The back face is filled with the flat color only once the curl radius is wider than the
		// spine shadow.
		if (Math.abs(r) > size)
		{
			mCurlPaint.setColor(color);
			curl.drawPath(mBackCurlPath, mCurlPaint);
		}

		// Moves the back bitmap's corner onto the touch point (the left half shifts by n so its
		// right edge lands there), then rotates it about the touch point to follow the direction
		// from the touch to k.
		Matrix matrix2 = new Matrix();
		if (a == 0)
		{
			matrix2.postTranslate(e - n, f - b);
		}
		else
		{
			matrix2.postTranslate(e, f - b);
		}

		// Rotate it.

		float rotatingAngle = 0;

		if (a == 0)
		{
			rotatingAngle = (float) (57.295647f * (float) Math.atan2((f - b),
					(e - k)));
		}
		else
		{
			rotatingAngle = (float) (-57.295647f * (float) Math.atan2((f - b),
					(k - e)));
		}
		matrix2.postRotate(rotatingAngle, e, f);
		curl.drawBitmap(mBackBitmap, matrix2, mCurlPaint);

		float q11_length = (float) Math.sqrt(Math.abs(u - mr - b)
				* Math.abs(u - mr - b) + Math.abs(k - r - a)
				* Math.abs(k - r - a));

		float matrixback[] = new float[10];
		// Draw the shader on the back of the curl.
		curl.getMatrix().getValues(matrixback);
		float xback = matrixback[Matrix.MTRANS_X];

		ShapeDrawable drawableback = new ShapeDrawable();
		LinearGradient shaderback;
		float k_back;
		// Width in pixels of the gradient laid along the back face's inner edge.
		int back_shader_width = 20;

		// setMatrix below discards the view translation, so xback is added to keep the shadow on
		// the back face.
		k_back = startX + xback;
		if (a == 0)
		{
			shaderback = new LinearGradient(k_back, startY, k_back
					+ back_shader_width, startY, new int[]
			{ 0x20000000, 0x33000000, 0 }, new float[]
			{ 0, 0.3f, 1 }, Shader.TileMode.CLAMP);
		}
		else
		{
			shaderback = new LinearGradient(k_back - back_shader_width, startY,
					k_back, startY, new int[]
					{ 0, 0x33000000, 0x20000000 }, new float[]
					{ 0, 0.7f, 1 }, Shader.TileMode.CLAMP);
		}

		Matrix matrixback2 = new Matrix();

		int s = a == 0 ? -1 : 1;
		matrixback2.setTranslate(0, 0);
		degrees = (float) (s * (b == 0 ? -1 : 1));
		degrees = degrees * (float) (180 * radians1 / Math.PI);
		matrixback2.postRotate(degrees, k_back, startY);
		curl.setMatrix(matrixback2);

		drawableback
				.setBounds((int) (a == 0 ? k_back : (k_back - back_shader_width)),
						(int) (b == 0 ? startY - q11_length : startY),
						(int) (a == 0 ? k_back + back_shader_width : k_back),
						(int) (b == 0 ? startY : startY + q11_length));
		drawableback.getPaint().setAntiAlias(true);
		drawableback.getPaint().setShader(shaderback);
		drawableback.draw(curl);

		// Removes the back clip and the rotated matrix before the buffer is blitted again, now
		// with the back face included.
		curl.restore();
		cbase.drawBitmap(mBitmap, 0 - x, 0, mPagePaint);
	}

	private void drawStaticPage(Canvas canvas)
	{
		Bitmap left = pageCache.getBitmap(BookPage.PageIndex.current_left);
		Bitmap right = pageCache.getBitmap(BookPage.PageIndex.current_right);
		int _w = left.getWidth();
		int lsw = mLeftShadow.getIntrinsicWidth();
		int rsw = mSpineShadow.getIntrinsicWidth();
		// a is the spine's screen x, because viewWidth excludes an edge shadow on each side.
		// Example: width 1280, shadow 20, so viewWidth 1240, spine 640, full width n 1280.
		int a = viewWidth / 2 + lsw;
		int n = viewWidth + lsw * 2;
		// The left page is right-aligned to the spine and the right page starts at it.
		canvas.drawBitmap(left, a - _w, 0, mBitmapPaint); // left part of a two page.
		canvas.drawBitmap(right, a, 0, mBitmapPaint); // right part of a two page.

		// Edge shadows are left out in night mode.
		if (!Config.UserConfig.getNightMode(context.getApplicationContext()))
		{
			mLeftShadow.setBounds(0, 0, lsw, viewHeight);
			mLeftShadow.draw(canvas);

			mRightShadow.setBounds(n - lsw, 0, n, viewHeight);
			mRightShadow.draw(canvas);
		}
	}

	private void calculateTouchArea()
	{
		int i, j, n, m;
		n = viewWidth;
		m = viewHeight;
		i = startPoint.x;
		j = startPoint.y;

		// A start on the vertical midline counts as right (turn forward), and one on the
		// horizontal midline counts as top.
		if (i >= n / 2)
		{
			// Touch on right side of the window
			setPageIndex(PageIndex.next);
			if (j <= m / 2)
			{
				mTouchArea = TouchArea.rightTop;
			}
			else
			{
				mTouchArea = TouchArea.rightButtom;
			}
		}
		else
		{
			// Touch on left side of the window.
			setPageIndex(PageIndex.previous);
			if (j <= m / 2)
			{
				mTouchArea = TouchArea.leftTop;
			}
			else
			{
				mTouchArea = TouchArea.leftButtom;
			}
		}
	}

	@Override
	public int getPageOffset(BookPage book_page)
	{
		synchronized (mLock)
		{
			// A turn still running is committed and stopped first, so the page steps below start
			// from the page it reached.
			if (animState == AnimState.ANIMATING)
			{
				applyPageChange();
				animState = AnimState.READY;
				downX = downY = -1;
				mScroller.abortAnimation();

				if (!mScroller.isFinished())
					mScroller.forceFinished(true);

				mDragging = false;
			}

			// turnToPreviousPage() is called twice, once for each half of the previous spread, and its result is
			// kept as the status passed to updatePageCache.
			int pl = book_page.turnToPreviousPage();
			updatePageCache(pl, PageIndex.previous_right);
			int pr = book_page.turnToPreviousPage();
			updatePageCache(pr, PageIndex.previous_left);

			// If the first step filled its slot but the second returned 3, the skip flag is set,
			// which makes getOtherPageOffset omit its leading turnToNextPage. Two results of 3
			// leave an already-set flag alone, and every other case clears it.
			if (pr == 3 && (pl == 0 || pl == 1))
			{
				book_page.setSkipNext(true);
			}
			else if (book_page.isSkipNext() && pl == 3 && pr == 3)
			{
				// Do nothing.
			}
			else
			{
				book_page.setSkipNext(false);
			}
			return pl;
		}
	}

	@Override
	public PageIndex getTouchPageIndex(float x, float y)
	{
		// The drag direction relative to the start chooses the turn: moving right turns back,
		// moving left turns forward. Equal x leaves both pageIndex and the area unchanged.
		if (startPoint.x < x)
		{
			setPageIndex(PageIndex.previous);
			int j = viewHeight;
			int i = startPoint.y;

			downX = -1;
			downY = -1;
			mTouchHandled = true;

			if (i <= j / 2)
			{
				// Touch the left top side of the page.
				mTouchArea = TouchArea.leftTop;
			}
			else
			{
				mTouchArea = TouchArea.leftButtom;
			}
		}
		else if (startPoint.x > x)
		{
			setPageIndex(PageIndex.next);

			int j = viewHeight;
			if (startPoint.y <= j / 2)
			{
				mTouchArea = TouchArea.rightTop;
			}
			else
			{
				mTouchArea = TouchArea.rightButtom;
			}

			downX = -1;
			downY = -1;
			mTouchHandled = true;
		}
		return pageIndex;
	}

	@Override
	public void setScreenSize(int width, int height)
	{
		int _w = mLeftShadow.getIntrinsicWidth();
		// Leaves room for an edge shadow on each side; every view-coordinate calculation adds the
		// shadow width back.
		this.viewWidth = width - 2 * _w;
		this.viewHeight = height;
	}

	@Override
	public void startAnimation(int x1, int y1, int x2, int y2, Mode mode,
			int speed)
	{
		Point newPoint;
		// A new animation first ends any running one, resetting its area and drag point.
		if (animState == AnimState.ANIMATING)
		{
			finishAnimation();
		}
		animState = AnimState.ANIMATING;

		if (!mTouchHandled)
		{
			// Touch area not set by getTouchPageIndex() yet.
			calculateTouchArea();
		}

		int deltaX, duration;
		this.mode = mode;

		int half_w = viewWidth / 2;
		int _height = viewHeight;

		newPoint = computeCurlPoint(x1, y1, mTouchArea, viewWidth, _height);
		x1 = newPoint.x;
		y1 = newPoint.y;
		// A drag that is already under way continues from where the finger left the corner, so the
		// page does not jump.
		startPoint = new Point(mDragging ? (int) downX : x1,
				mDragging ? (int) downY : y1);

		// forward completes the turn and otherwise the page falls back. For next, x is relative to
		// the right half, so -half_w carries the corner to the left edge. The corner ends at the
		// bottom unless the turn started from a top area.
		boolean forward = (mode == Mode.AutoScrollingForward || mode == Mode.ForceScrolling);
		if (pageIndex == PageIndex.previous)
		{
			endPoint = new Point(forward ? half_w * 2 : 0, mTouchArea != TouchArea.leftTop ? _height
					: 0);
		}
		else if (pageIndex == PageIndex.next) 
		{
			endPoint = new Point(forward ? -half_w : half_w, mTouchArea != TouchArea.rightTop ? _height
					: 0);
		}
		else
		{
			endPoint = new Point(x2, y2);
		}

		deltaX = endPoint.x - startPoint.x;
		// Duration scales with horizontal travel. Example: viewWidth 1000, start x 400, end -500:
		// travel 900, scale 0.9, speed 500 gives 450 ms.
		float scale = (float) Math.abs(deltaX) / viewWidth;
		duration = (int) (scale * speed);
		mScroller.startScroll(startPoint.x, startPoint.y, endPoint.x
				- startPoint.x, endPoint.y - startPoint.y, duration);
	}

	@Override
	public boolean draw(Canvas canvas)
	{
		int lsw = mLeftShadow.getIntrinsicWidth();
		int rsw = mSpineShadow.getIntrinsicWidth();
		int a = viewWidth / 2 + lsw;
		int n = viewWidth + lsw * 2;

		// isAnimating is true only while dragging; that frame and scripted-scroll frames both draw
		// the curl.
		if (isScrolling() || isAnimating())
		{
			// reset mcanvas
			mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
			Matrix mPreMatrix = canvas.getMatrix();
			Matrix mTranslateMatrix = new Matrix();

			// Turning back shows current_right and previous_left flat; the curl's front is
			// current_left and its back is previous_right. The translation by lsw or the spine x
			// lets drawCurl work in the turning half's own coordinates.
			if (pageIndex == PageIndex.previous)
			{
				// get the right part of current page and draw it at middle of the view
				Bitmap bbs = pageCache.getBitmap(BookPage.PageIndex.current_right);
				canvas.drawBitmap(bbs, a, 0, mBitmapPaint);

				// get the left part of previous page and draw it left of the middle of the view
				Bitmap bbs0 = pageCache.getBitmap(BookPage.PageIndex.previous_left);
				canvas.drawBitmap(bbs0, a - bbs0.getWidth(), 0, mBitmapPaint);

				mTranslateMatrix.setTranslate(lsw, 0);
				canvas.setMatrix(mTranslateMatrix);
				mCanvas.setMatrix(mTranslateMatrix);
				drawCurl(mCanvas, canvas, BookPage.PageIndex.current_left,
						BookPage.PageIndex.previous_right);
			}
			else if (pageIndex == PageIndex.next)
			{
				// just the opposite to previous .
				Bitmap bbs = pageCache.getBitmap(BookPage.PageIndex.current_left);
				canvas.drawBitmap(bbs, a - bbs.getWidth(), 0, mBitmapPaint);
				Bitmap bbs0 = pageCache.getBitmap(BookPage.PageIndex.next_right);
				canvas.drawBitmap(bbs0, a, 0, mBitmapPaint);

				mTranslateMatrix.setTranslate(a, 0);
				canvas.setMatrix(mTranslateMatrix);
				mCanvas.setMatrix(mTranslateMatrix);
				drawCurl(mCanvas, canvas, BookPage.PageIndex.current_right,
						BookPage.PageIndex.next_left);
			}
			// Finished drawing curl
			canvas.setMatrix(mPreMatrix);
			if (!Config.UserConfig.getNightMode(context.getApplicationContext()))
			{
				mLeftShadow.setBounds(0, 0, lsw, viewHeight);
				mLeftShadow.draw(canvas);

				mRightShadow.setBounds(n - lsw, 0, n, viewHeight);
				mRightShadow.draw(canvas);
			}
		}
		else
		{
			drawStaticPage(canvas);
		}
		return true;
	}

	@Override
	public int getOtherPageOffset(BookPage page)
	{
		synchronized (mLock)
		{
			if (animState == AnimState.ANIMATING)
			{
				applyPageChange();
				animState = AnimState.READY;
				downX = downY = -1;
				mScroller.abortAnimation();

				if (!mScroller.isFinished())
					mScroller.forceFinished(true);

				mDragging = false;
			}

			// Without a pending skip, the page first moves to the right half of the spread.
			if (!page.isSkipNext())
			{
				// Step trace with both results 0: without skip the calls give +1, +1, +1, -1, a
				// net advance of two; with skip, +1, +1, -1, a net of one.
				page.turnToNextPage();
			}

			int pl = page.turnToNextPage();
			updatePageCache(pl, PageIndex.next_left);
			int pr = page.turnToNextPage();
			updatePageCache(pr, PageIndex.next_right);

			// A right half with status 0 or 1 steps back once, to the left half of the new spread.
			if (pr == 0 || pr == 1)
			{
				page.turnToPreviousPage();
			}

			if ((pl == 0 || pl == 1) && pr == 3)
			{
				page.setSkipNext(true);
			}
			else if (page.isSkipNext() && pl == 3 && pr == 3)
			{
				// Do nothing
			}
			else
			{
				page.setSkipNext(false);
			}

			return pl;
		}
	}

	@Override
	public void setTouchPoint(float x, float y)
	{
		// Starts a new gesture: drag state and the handled flag are cleared so the next
		// startAnimation recomputes the touch area.
		this.startPoint.set((int) x, (int) y);
		downX = downY = -1;
		mDragging = false;
		mTouchHandled = false;
	}

	@Override
	public void scrollTo(int x, int y)
	{
		int n, m;
		n = this.viewWidth;
		m = this.viewHeight;
		int lsw = mLeftShadow.getIntrinsicWidth();

		// x is bounded to the view between the edge shadows and y to the view height before the
		// corner limit is applied.
		if (x < lsw)
		{
			x = lsw;
		}
		else if (x > this.viewWidth + lsw)
		{
			x = this.viewWidth + lsw;
		}

		if (y < 0)
		{
			y = 0;
		}
		else if (y > this.viewHeight)
		{
			y = this.viewHeight;
		}
		Point newPoint;
		newPoint = computeCurlPoint(x, y, mTouchArea, n, m);
		this.downX = newPoint.x;
		this.downY = newPoint.y;
		this.animState = AnimState.DRAGING;
		mDragging = true;
	}

	@Override
	public boolean isAnimating()
	{
		return this.animState == AnimState.DRAGING;
	}

	@Override
	public boolean isReady()
	{
		// True only while a scripted scroll is running.
		return this.animState == AnimState.ANIMATING;
	}

	@Override
	public void computeScroll()
	{
		if (animState == AnimState.ANIMATING)
		{
			// Runs each frame; Scroller positions become the curl corner, and once the scroll ends
			// the animation is finished and the state reset.
			if (mScroller.computeScrollOffset())
			{
				downX = mScroller.getCurrX();
				downY = mScroller.getCurrY();
			}
			else
			{
				finishAnimation();
			}
		}
	}

	@Override
	public void finishAnimation()
	{
		super.finishAnimation();
		mTouchArea = TouchArea.None;
		this.animState = AnimState.READY;
		this.downX = this.downY = -1;
		mScroller.abortAnimation();
		// forceFinished runs only if aborting left the Scroller unfinished.
		if (!mScroller.isFinished())
		{
			mScroller.forceFinished(true);
		}
		mDragging = false;
	}

	/**@\brief Apply page changes*/
	@Override
	public void applyPageChange()
	{
		// forward reflects pageIndex, so a turn from the left half passes false.
		boolean forward = (this.getPageIndex() == BookPage.PageIndex.next);
		switch (mode)
		{
		case NoScrolling:
			break;
		case AutoScrollingForward:
		{
			pageCache.turnPage(forward);
			break;
		}
		case ForceScrolling:
		{
			pageCache.invalidate(BookPage.PageIndex.previous_left);
			pageCache.invalidate(BookPage.PageIndex.previous_right);
			pageCache.invalidate(BookPage.PageIndex.next_left);
			pageCache.invalidate(BookPage.PageIndex.next_right);
			break;
		}
		default:
			break;
		}
		// Resetting the mode makes a second call do nothing, so committing a turn twice cannot
		// move the cache twice.
		mode = Mode.NoScrolling;
	}

	public enum TouchArea
	{
		/**
		 * Only drawCurl checks a center value; computeCurlPoint treats None and the center values
		 * with its no-area branch.
		 */
		leftTop, leftCenter, leftButtom, rightTop, rightCenter, rightButtom, None
	}

}
