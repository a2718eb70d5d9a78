/*
 * Renders a ScrollView's content into a bitmap and saves it as a PNG or JPEG file under the app's
 * internal files directory. The Context overload of getScrollViewBitmap chains the two steps. The
 * Bitmap overload draws the view. saveBitmap prepares the image folder and hands encoding to
 * writeBitmap, then checks the file's size to decide between returning a path or null.
 */
package com.solrevia.third.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * android里有时候我们有必要把自己写的一段内容保存成图片
 */
public class ViewToImageUtils
{

    public static String getScrollViewBitmap(Context context, ScrollView scrollView, String fileName)
    {
       return saveBitmap(context, getScrollViewBitmap(scrollView), fileName);
    }

    /**
     * 截取scrollview的屏幕
     */
    public static Bitmap getScrollViewBitmap(ScrollView scrollView)
    {
        // Height sums only VISIBLE children, so for the single child a ScrollView hosts it is that
        // child's full height, not just the on-screen portion.
        int h = 0;
        Bitmap bitmap;

        for (int i = 0; i < scrollView.getChildCount(); i++)
        {
            View childView = scrollView.getChildAt(i);
            if (childView.getVisibility() != View.VISIBLE)
            {
                continue;
            }
            h += childView.getHeight();
        }
        // Width comes from the screen rather than the view, so content wider than the screen is
        // clipped.
        int width = ScreenUtils.getScreenWidth(scrollView.getContext());
        bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(bitmap);
        // 背景颜色
        canvas.drawColor(Color.parseColor("#f2f7fa"));
        // The background fill is drawn first, so areas the view leaves transparent show that color
        // in the image.
        scrollView.draw(canvas);
        return bitmap;
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String fileName)
    {
        isHaveSDCard();
        File fileDir = context.getFilesDir();
        File destDir = new File(fileDir.getPath() + "/image/");
        // A plain file occupying the image path is deleted so the folder can be created in its
        // place.
        if (!destDir.isDirectory())
        {
            destDir.delete();
            destDir.mkdirs();
        }
        if (!destDir.exists())
        {
            destDir.mkdirs();
        }
        writeBitmap(destDir.getPath(), fileName, bitmap);
        // Nothing is written for a name that is not png, jpg or jpeg: the empty file is removed
        // and null returned.
        File imageFile = new File(destDir, fileName);
        if (imageFile.length() == 0) {
            imageFile.delete();
            return null;
        }
        return destDir.getAbsolutePath() + File.separator + fileName;
    }

    public static void writeBitmap(String dir, String bitName, Bitmap bitmap)
    {
        File f = new File(dir);
        if (!f.exists())
        {
            f.mkdirs();
        }
        // Any previous file with this name is removed, and opening the stream then creates an
        // empty file even when no format matches.
        File imageFile = new File(dir + File.separator + bitName);
        if (imageFile.exists())
        {
            imageFile.delete();
        }

        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(imageFile);
            if (bitName != null && !bitName.equals(""))
            {
                String fileEnd = null;
                int lastPos = bitName.lastIndexOf(".");
                // The pre-increment moves lastPos past the dot, so "a.PNG" gives "png", while "a."
                // or a name with no dot leaves fileEnd null.
                if (-1 != lastPos && ++lastPos < bitName.length())
                {
                    fileEnd = bitName.substring(lastPos).toLowerCase();
                }
                if ("png".equals(fileEnd))
                {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                else if ("jpg".equals(fileEnd) || "jpeg".equals(fileEnd))
                {
                    // JPEG is written at quality 75 of 100; PNG output is lossless.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                }
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (null != fos)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    
    public static boolean isHaveSDCard()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

}
