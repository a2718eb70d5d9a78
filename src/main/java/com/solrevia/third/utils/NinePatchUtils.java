/*
 * Reads images from the app's assets. decodeDrawable returns a plain BitmapDrawable.
 * decodeDrawableFromAsset reads the nine-patch border with markers, crops it off and builds the
 * serialized chunk that NinePatchDrawable needs. Both return null instead of throwing when the
 * file is missing or can't be decoded.
 */
package com.solrevia.third.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads images from assets. Nine-patches are raw .9.png files with the one-pixel marker border.
 */
public class NinePatchUtils {
	/**
	 * Written once per region in the chunk's colour table.
	 */
	private static final int NO_COLOR = 0x00000001;

	public static Drawable decodeDrawable(Context context, String assetPath) {
		try {
			Bitmap bitmap = readBitmap(context, assetPath);
			return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
		} catch (Exception e) {
			return null;
		}
	}

	public static Drawable decodeDrawableFromAsset(Context context, String assetPath) {
		try {
			Bitmap raw = readBitmap(context, assetPath);
			// A null raw bitmap fails here and is caught below, so the method returns null.
			int w = raw.getWidth(), h = raw.getHeight();
			// Top and left rows mark the stretch regions, bottom and right the content (padding).
			List<Integer> xDivs = markers(raw, 1, w - 1, true, 0);
			List<Integer> yDivs = markers(raw, 1, h - 1, false, 0);
			List<Integer> xPad = markers(raw, 1, w - 1, true, h - 1);
			List<Integer> yPad = markers(raw, 1, h - 1, false, w - 1);
			Rect padding = new Rect();
			// Padding needs both a start and an end. With w = 10 the cropped width is 8, and xPad
			// [2, 5] gives left 2 and right 10 - 2 - 5 = 3. With fewer than two marks, that side
			// keeps 0.
			if (xPad.size() >= 2) {
				padding.left = xPad.get(0);
				padding.right = w - 2 - xPad.get(xPad.size() - 1);
			}
			if (yPad.size() >= 2) {
				padding.top = yPad.get(0);
				padding.bottom = h - 2 - yPad.get(yPad.size() - 1);
			}
			// Drops the one-pixel border. The div offsets were counted from index 1, so they
			// already line up with the cropped image.
			Bitmap bitmap = Bitmap.createBitmap(raw, 1, 1, w - 2, h - 2);
			// n divs split an axis into n + 1 strips. For example, 2 x divs and 2 y divs give 9
			// regions and a buffer of 32 + 4 * 13 = 84 bytes.
			int numColors = (xDivs.size() + 1) * (yDivs.size() + 1);
			ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + numColors))
					.order(ByteOrder.nativeOrder());
			// Header: four count bytes, each stored in a single byte, then seven ints. Only the
			// four paddings among them carry values.
			buffer.put((byte) 1);
			buffer.put((byte) xDivs.size());
			buffer.put((byte) yDivs.size());
			buffer.put((byte) numColors);
			buffer.putInt(0);
			buffer.putInt(0);
			buffer.putInt(padding.left);
			buffer.putInt(padding.right);
			buffer.putInt(padding.top);
			buffer.putInt(padding.bottom);
			buffer.putInt(0);
			// After the header come the x divs, then the y divs, then one colour per region, in
			// that order.
			for (int x : xDivs) {
				buffer.putInt(x);
			}
			for (int y : yDivs) {
				buffer.putInt(y);
			}
			for (int i = 0; i < numColors; i++) {
				buffer.putInt(NO_COLOR);
			}
			Resources res = context.getResources();
			return new NinePatchDrawable(res, bitmap, buffer.array(), padding, null);
		} catch (Exception e) {
			return null;
		}
	}

	private static Bitmap readBitmap(Context context, String assetPath) throws Exception {
		InputStream in = context.getAssets().open(assetPath);
		try {
			// decodeStream returns null for data it can't decode, and decodeDrawable turns that
			// into a null drawable.
			return BitmapFactory.decodeStream(in);
		} finally {
			// Runs even when decoding throws, so the asset stream is always closed.
			in.close();
		}
	}

	/**
	 * Start and end offsets (in the cropped image) of the black runs along one border line.
	 */
	private static List<Integer> markers(Bitmap bitmap, int from, int to, boolean horizontal, int line) {
		// Each switch between black and non-black adds its offset, so runs come out as start and
		// end pairs. With from 1 and black at pixels 3 to 5, the result is [2, 5]. Only fully
		// opaque black counts.
		List<Integer> divs = new ArrayList<Integer>();
		boolean inRun = false;
		for (int i = from; i < to; i++) {
			int color = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
			boolean black = color == 0xFF000000;
			if (black != inRun) {
				divs.add(i - from);
				inRun = black;
			}
		}
		// A run still open at the end is closed at to - from, so the list always has an even
		// length.
		if (inRun) {
			divs.add(to - from);
		}
		return divs;
	}
}
