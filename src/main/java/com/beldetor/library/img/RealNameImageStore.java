/*
 * Persists images as files under an images directory inside FileUtils' temp dir, naming each file
 * after the last path segment of the URL. load and store find the same file only because both
 * derive the path through urlToPath.
 */
package com.beldetor.library.img;

import android.content.Context;
import android.util.Log;

import com.beldetor.library.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RealNameImageStore implements AsyncImageLoader.ImageStore {

	private final String IMAGE_PATH;
	
	public RealNameImageStore(Context ctx) {
		IMAGE_PATH = FileUtils.getTempDir(ctx) + "/images/";
	}
	
	private String urlToPath(String url) {
		if(url == null || url.equals("")) {
			return null;
		}
		
		// Keeps the segment after the last '/' and cuts it at its first '.', so "a/b/pic.v2.jpg"
		// becomes "pic" and URLs that share that stem share one file. A name that starts with '.'
		// is kept whole, because the dot index is then 0.
		int p = url.lastIndexOf('/');
		String filename = url.substring(p + 1);
		p = filename.indexOf('.');
		if(p > 0) {
			filename = filename.substring(0, p);
		}
		
		String path = IMAGE_PATH + filename;

		Log.d("RealNameImageStore", path);
		return path;
	}
	
	@Override
	public void store(String imgUrl, InputStream is) {
		String path = urlToPath(imgUrl);
		if(path == null) {
			return;
		}
		
		File file = new File(path);
		OutputStream os = null;
		// On an IOException the partial file is deleted. The input stream is never closed here, so
		// the caller must close it.
		try {
			file.getParentFile().mkdirs();
			os = new BufferedOutputStream(new FileOutputStream(file));
			
			byte[] bs = new byte[512];
			int n = 0;
			while((n = is.read(bs)) > 0) {
				os.write(bs, 0, n);
			}
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
			if(os != null) {
				try {
					os.close();
				} catch (IOException ignored) {
				}
			}
			file.delete();
		}
		
	}

	@Override
	public InputStream load(String imgUrl) {
		
		String path = urlToPath(imgUrl);
		if(path == null) {
			return null;
		}
		
		File file = new File(path);
		if(!file.isFile() || !file.exists()) {
			return null;
		}
		
		InputStream is;
		try {
			is = new BufferedInputStream(new FileInputStream(path));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return is;
	}

}
