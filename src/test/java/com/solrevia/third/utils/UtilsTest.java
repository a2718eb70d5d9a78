package com.solrevia.third.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void md5MainPrintsUppercaseDigest() throws Exception {
		File file = File.createTempFile("md5", ".txt");
		byte[] bytes = { 0, 10, -1, 'a' };
		Files.write(file.toPath(), bytes);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try {
			MD5.main(new String[] { file.getPath() });
		} finally {
			System.setOut(old);
		}
		String[] lines = out.toString().split("\\R");
		assertTrue(lines[0], lines[0].matches("[0-9A-F]{32}"));
		assertEquals(MD5.getFileMD5String(file).toUpperCase(), lines[0]);
		assertTrue(lines[1], lines[1].matches("Consume \\d+ms"));
		assertEquals(MD5.encryptionMD5(bytes), MD5.getInputStreamMD5String(bytes));
	}

	@Test
	public void md5OfFileLeavesNoHandleOpen() throws Exception {
		File file = File.createTempFile("md5", ".txt");
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		MD5.getFileMD5String(file);
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				assertNotEquals(file.toPath().toRealPath(), Files.readSymbolicLink(fd.toPath()));
			} catch (NoSuchFileException closedMeanwhile) {
			}
		}
	}

	@Test
	public void scrollViewSavedAsPngOrJpegByExtension() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ScrollView scrollView = new ScrollView(context);
		View child = new View(context);
		child.setMinimumHeight(300);
		scrollView.addView(child);
		scrollView.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		scrollView.layout(0, 0, 100, 200);
		File dir = new File(context.getFilesDir(), "image");
		assertEquals(new File(dir, "a.png").getAbsolutePath(),
				ViewToImageUtils.getScrollViewBitmap(context, scrollView, "a.png"));
		ViewToImageUtils.getScrollViewBitmap(context, scrollView, "b.JPG");
		byte[] png = Files.readAllBytes(new File(dir, "a.png").toPath());
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
		// IHDR: the screen's width, the visible children's height
		assertEquals(ScreenUtils.getScreenWidth(context), ByteBuffer.wrap(png).getInt(16));
		assertEquals(300, ByteBuffer.wrap(png).getInt(20));
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF },
				Arrays.copyOf(Files.readAllBytes(new File(dir, "b.JPG").toPath()), 3));
	}
}
