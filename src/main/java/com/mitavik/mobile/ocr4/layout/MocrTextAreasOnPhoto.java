/*
 * Collects the text areas found on one photo, together with a timing report and a bitmap, and can
 * scale the areas through the native context or write them to external storage for debugging.
 * writeAllAreasToDisk picks the first free numbered folder and creates it. It then saves the
 * photo, a copy with the area outlines drawn, each area image, the timing report and the
 * recognized text, all under one shared file name prefix. Private methods fill and reset the area
 * list, and the getters hand out the live list.
 */
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Environment;
import android.util.Log;

import com.mitavik.mobile.ocr4.NativeObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import junit.framework.Assert;

public class MocrTextAreasOnPhoto extends NativeObject
{
	private static final long serialVersionUID = 1L;

	private ArrayList<MocrTextAreaOnPhoto> _textAreas = new ArrayList<MocrTextAreaOnPhoto>();
	private String _debugTimersReport = null;
	private Bitmap _bitmap;
	
	MocrTextAreasOnPhoto()
	{
	}
	
	private void addTextArea(MocrTextAreaOnPhoto _textArea) {
		_textAreas.add(_textArea);
	}
	
	private void clear() {
		_textAreas.clear();
		_debugTimersReport = null;
	}
	
	private Bitmap drawAreas(Bitmap source)
	{
		// The copy is a mutable ARGB_8888 bitmap, so a Canvas can draw on it while the source
		// bitmap stays unchanged.
		Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setARGB(0xFF, 0xFF, 0x80, 0);
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < _textAreas.size(); ++i) {
			MocrTextAreaOnPhoto area = _textAreas.get(i);
			for(int j = 0; j < 4; j++) {
				Point pj = area.getQuadrangleVertex(j);
				// (j+1)%4 joins vertex 3 back to vertex 0, which closes the outline of each
				// quadrangle.
				Point pj1 = area.getQuadrangleVertex((j+1)%4); 
				canvas.drawLine(pj.x, pj.y, pj1.x, pj1.y, paint);
			}
		}
		return bitmap;
	}

	private static String[] getLogDirectory(String kind)
	{
		// A null or empty kind gives the folder findText.logs, and a kind of "x" gives
		// findText.x.logs.
		if(kind == null || kind.isEmpty())
			kind = "findText";
		else
			kind = "findText." + kind;
		String directory = kind + ".logs";
		// Subfolders are named 0, 1, 2 and so on. The first name that does not exist is returned
		// as {name, full path}; if 0 to 2 already exist, the name is "3".
		for (int i = 0; i < 10000; i++)
		{
			String outDirName = Integer.toString(i);
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + directory + "/" + outDirName;
			File file = new File(path);
			if (!file.exists())
				return new String[] {outDirName, path};
		}
		Assert.assertTrue(false);
		return new String[] {"", ""};
	}
	
	private static void saveBitmapToFile(final String filename, final Bitmap bitmap) {
		FileOutputStream out;
		try {
			File file = new File(filename);
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect. A failure prints its
			// stack trace and is not passed to the caller.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void saveTextToFile(final String filename, final String text) {
		try {
			FileWriter fileWriter = new FileWriter(new File(filename));
			fileWriter.write(text);
			fileWriter.close();
		}
		catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}
	
	private void setBitmap(Bitmap bitmap) {
		_bitmap = bitmap;
	}
	
	private void setDebugTimersReport(String debugTimersReport) {
		_debugTimersReport = debugTimersReport;
	}
	
	public Bitmap getBitmap() {
		return _bitmap;
	}
	
	public String getDebugTimersReport() {
		return _debugTimersReport == null ? new String() : _debugTimersReport;
	}
	
	public Collection<MocrTextAreaOnPhoto> getTextAreas() {
		return _textAreas;
	}
	
	public void scaleTextAreas(int photoWidth, int photoHeight, int dstImageWidth, int dstImageHeight){
		// The scaling is done by the object that getContext returns, which receives this
		// collection and both pairs of sizes.
		getContext().scaleTextAreas(this, photoWidth, photoHeight, dstImageWidth, dstImageHeight);
	}
	
	@Override
	public String toString() {
		String str = _debugTimersReport+"\n";
		for(int i = 0; i < _textAreas.size(); i++) 
			str += _textAreas.get(i).toString();
		str += "\n";
		return str;
	}
	
	public void writeAllAreasToDisk(Bitmap _photoBitmap, String comment, String debugLogsDirKind) {
		String[] path = getLogDirectory(debugLogsDirKind);
		// Every file goes inside the new folder and starts with the folder's number, for example
		// .../3/3.source.png.
		String prefix = path[1]+"/"+path[0]+".";
		(new File(path[1])).mkdirs();
		saveBitmapToFile(prefix + "source.png", _photoBitmap);
		// A non-empty comment is used as a file name for an extra copy of the photo.
		if (comment != null && !comment.isEmpty()) {
			saveBitmapToFile(prefix + comment, _photoBitmap);
		}
		saveBitmapToFile(prefix + "sourceWithAreas.png", drawAreas(_photoBitmap));
		for(int i = 0; i < _textAreas.size(); i++) {
			Bitmap bitmap = _textAreas.get(i).getImage();
			saveBitmapToFile(prefix + "area_" + Integer.toString(i)+".png", bitmap);
			Log.i("writeAllAreasToDisk", "image#"+Integer.toString(i)+"  w:"+bitmap.getWidth()+"  h:"+bitmap.getHeight());
		}
		saveTextToFile(prefix + "timers.txt", getDebugTimersReport());
		String recognized = "";
		for(int i = 0; i < _textAreas.size(); i++) 
			recognized += Integer.toString(i) +"):  "+_textAreas.get(i).getText()+"\n";
		saveTextToFile(prefix+"recognized.txt", recognized);
	}
}
