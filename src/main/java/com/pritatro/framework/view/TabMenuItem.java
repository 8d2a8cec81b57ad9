/*
 * Reads its icon, color, text and text size from TabMenuItem XML attributes once, in the
 * constructor, and draws everything in onDraw. setIconAlpha stores the highlight level and
 * invalidates, so the next onDraw draws with the new blend.
 */
package com.pritatro.framework.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pritatro.R;

/**
 * A bottom tab: its icon above its text. setIconAlpha blends the tab's color over both, 0 plain
 * and 1 highlighted.
 */
public class TabMenuItem extends View {
	private static final int PLAIN_TEXT_COLOR = 0xFF555555;
	private static final ArgbEvaluator TEXT_BLEND = new ArgbEvaluator();

	private final Drawable mIcon;
	private final int mColor;
	private final String mText;
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mAlpha = 0;

	public TabMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabMenuItem);
		mIcon = a.getDrawable(R.styleable.TabMenuItem_icon);
		// With no color attribute, the tint equals the plain grey, so highlighting shows no
		// change.
		mColor = a.getColor(R.styleable.TabMenuItem_color, PLAIN_TEXT_COLOR);
		mText = a.getString(R.styleable.TabMenuItem_text);
		mTextPaint.setTextSize(a.getDimension(R.styleable.TabMenuItem_text_size, mTextPaint.getTextSize()));
		a.recycle();
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setIconAlpha(float alpha) {
		mAlpha = alpha;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float textHeight = mTextPaint.descent() - mTextPaint.ascent();
		// The icon is two thirds of the smaller of the width and the height left above the text:
		// width 120, height 150 and text height 30 give min(120, 120)*2/3 = 80.
		int size = (int) Math.min(getWidth(), getHeight() - textHeight) * 2 / 3;
		int left = (getWidth() - size) / 2;
		// This centers the icon and text together: (150 - 30 - 80)/2 = 20, so the icon spans
		// 20..100, the text 100..130, and 20 is left below.
		int top = (int) (getHeight() - textHeight - size) / 2;
		if (mIcon != null) {
			mIcon.setBounds(left, top, left + size, top + size);
			// The first pass draws the icon as it is; the second draws it tinted mColor (SRC_IN
			// keeps the icon's shape) at alpha 255*mAlpha, e.g. 0.5 gives 128. Clearing first
			// matters because the drawable keeps the filter set by the previous onDraw.
			mIcon.clearColorFilter();
			mIcon.setAlpha(255);
			mIcon.draw(canvas);
			mIcon.setColorFilter(mColor, PorterDuff.Mode.SRC_IN);
			mIcon.setAlpha(Math.round(255 * mAlpha));
			mIcon.draw(canvas);
		}
		// ArgbEvaluator blends each channel linearly, from the grey at 0 to mColor at 1.
		mTextPaint.setColor((Integer) TEXT_BLEND.evaluate(mAlpha, PLAIN_TEXT_COLOR, mColor));
		// ascent is negative, so the baseline top + size - ascent puts the top of the text right
		// under the icon.
		canvas.drawText(mText, getWidth() / 2f, top + size - mTextPaint.ascent(), mTextPaint);
	}
}
